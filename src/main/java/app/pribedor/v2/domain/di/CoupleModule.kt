package app.pribedor.v2.domain.di

import app.pribedor.v2.data.repository.calendar.EventRepository
import app.pribedor.v2.data.repository.couple.CoupleRepository
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.calevent.RefetchEvents
import app.pribedor.v2.domain.usecase.couple.CreateCouple
import app.pribedor.v2.domain.usecase.couple.DisconnectCouple
import app.pribedor.v2.domain.usecase.couple.SubscribeCouple
import app.pribedor.v2.domain.usecase.home.FetchHomeSections
import app.pribedor.v2.domain.usecase.todos.RefetchTodos
import app.pribedor.v2.domain.usecase.user.FetchUser

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class CoupleModule {

    /**
     * Dagger keys this binding by its return type, SubscribeCouple, not by the method name, so
     * callers inject SubscribeCouple to receive this instance.
     */
    @Provides
    @Singleton
    fun provideGetCouple(coupleRepository: CoupleRepository): SubscribeCouple {
        return SubscribeCouple(repository = coupleRepository)
    }

    @Provides
    @Singleton
    fun provideCreateCouple(
        coupleRepository: CoupleRepository,
        fetchUser: FetchUser,
        refetchEvents: RefetchEvents,
        refetchTodos: RefetchTodos,
        fetchHomeSections: FetchHomeSections,
    ): CreateCouple {
        return (
            CreateCouple(
                repository = coupleRepository,
                fetchUser = fetchUser,
                refetchEvents = refetchEvents,
                refetchTodos = refetchTodos,
                fetchHomeSections = fetchHomeSections,
            )
        )
    }

    @Provides
    @Singleton
    fun provideDisconnectCouple(
        coupleRepository: CoupleRepository,
        userRepository: UserRepository,
        eventRepository: EventRepository,
    ): DisconnectCouple {
        return (
            DisconnectCouple(
                repository = coupleRepository,
                userRepository = userRepository,
                eventRepository = eventRepository,
            )
        )
    }
}
