/*
 * Provides SubmitFeedback as a singleton whose only dependency is the FeedbackRepository binding,
 * so one instance serves every injector in the component.
 */
package app.pribedor.v2.domain.di

import app.pribedor.v2.data.repository.feedback.FeedbackRepository
import app.pribedor.v2.domain.usecase.feedback.SubmitFeedback

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class FeedbackModule {

    @Provides
    @Singleton
    fun provideSubmitFeedback(feedbackRepository: FeedbackRepository): SubmitFeedback {
        return SubmitFeedback(repository = feedbackRepository)
    }
}
