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
        // Intercom is only initialized when both the API key and the app id are set
        if ("YOUR_INTERCOM_API_KEY".isNotBlank() && "YOUR_INTERCOM_APP_ID".isNotBlank()) {
            Intercom.initialize(application, "YOUR_INTERCOM_API_KEY", "YOUR_INTERCOM_APP_ID")
        } else {
            Timber.tag("Intercom").i("Intercom not configured; skipping initialization")
        }
        // IntercomService is returned on both branches, so injection never fails when
        // initialization is skipped.
        return IntercomService(application, intercomPushClient)
    }
}
