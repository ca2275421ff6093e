/*
 * Supplies the invite use cases. CreateInvite and UpdateInviteStatus share the injected
 * InviteRepository, and each is created once per component.
 */
package app.pribedor.v2.domain.di

import app.pribedor.v2.data.repository.app.AppStateRepository
import app.pribedor.v2.data.repository.invite.InviteRepository
import app.pribedor.v2.domain.usecase.couple.CreateCouple
import app.pribedor.v2.domain.usecase.invite.CreateInvite
import app.pribedor.v2.domain.usecase.invite.ProcessInviteLink
import app.pribedor.v2.domain.usecase.invite.UpdateInviteStatus
import app.pribedor.v2.domain.usecase.user.GetUser

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
internal class InviteModule {

    @Provides
    @Singleton
    fun provideCreateInvite(inviteRepository: InviteRepository) =
        CreateInvite(inviteRepository)

    @Provides
    @Singleton
    fun provideUpdateInviteStatus(inviteRepository: InviteRepository) =
        UpdateInviteStatus(inviteRepository)

    /**
     * ProcessInviteLink is built from two other use cases, GetUser and CreateCouple, plus
     * AppStateRepository, so those bindings must resolve in the same component. The binding key is
     * ProcessInviteLink, whatever the method is called.
     */
    @Provides
    @Singleton
    fun provideProcessInviteToken(
        getUser: GetUser,
        createCouple: CreateCouple,
        appStateRepository: AppStateRepository,
    ) = ProcessInviteLink(getUser, createCouple, appStateRepository)
}
