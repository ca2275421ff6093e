package app.pribedor.v2.data.remote.di

import android.app.Application

import app.pribedor.v2.data.remote.support.IntercomService

import dagger.Module
import dagger.Provides

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.push.IntercomPushClient

import javax.inject.Singleton

import timber.log.Timber

@Module
class SupportModule {

    /**
     * A single push client instance is shared with IntercomService and any other injection site.
     */
    @Provides
    @Singleton
    fun provideIntercomPushClient(): IntercomPushClient {
        return IntercomPushClient()
    }

    @Provides
    @Singleton
    fun provideIntercomService(
        application: Application,
        intercomPushClient: IntercomPushClient,
    ): IntercomService {
        // Intercom is only initialized when both the API key and the app id are set. This build has
        // no Intercom workspace, so both are empty and Intercom stays off.
        if ("".isNotBlank() && "".isNotBlank()) {
            Intercom.initialize(application, "", "")
        } else {
            Timber.tag("Intercom").i("Intercom not configured; skipping initialization")
        }
        // IntercomService is returned on both branches, so injection never fails when
        // initialization is skipped.
        return IntercomService(application, intercomPushClient)
    }
}
