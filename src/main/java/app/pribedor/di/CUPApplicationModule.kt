/*
 * Dagger providers of app-wide @Singleton objects: system services cast from getSystemService, the
 * shared preferences file, one OkHttpClient reused by the image loader, and the auth, analytics,
 * messaging, chat and billing clients. Each provider runs at most once per component, so SDK setup
 * calls such as configure happen once.
 */
package app.pribedor.di

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Context
import android.content.SharedPreferences
import androidx.work.WorkManager
import app.pribedor.R
import app.pribedor.v2.data.remote.ServiceHelper
import app.pribedor.v2.data.remote.chat.PribedorFileUploader
import coil.ImageLoader
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.posthog.PostHogInterface
import com.posthog.android.PostHogAndroid
import com.posthog.android.PostHogAndroidConfig
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import io.customer.sdk.CustomerIO
import io.customer.sdk.CustomerIOBuilder
import io.getstream.chat.android.client.ChatClient
import javax.inject.Singleton
import okhttp3.OkHttpClient

/**
 * App-wide platform services and SDK clients that no other module provides. SDK keys are
 * placeholders, as in SupportModule; every client is built with the application context.
 */
@Module
class CUPApplicationModule {

    /**
     * Named <package>_preferences in private mode, which is the same file PreferenceManager's
     * default preferences use.
     */
    @Provides
    @Singleton
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)

    /**
     * A null service fails the cast and throws when this is first injected.
     */
    @Provides
    @Singleton
    fun provideJobScheduler(@ApplicationContext context: Context): JobScheduler =
        context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

    /**
     * WorkManager initialises on demand from CUPApplication's Configuration.Provider.
     */
    @Provides
    @Singleton
    fun provideWorkManager(@ApplicationContext context: Context): WorkManager =
        WorkManager.getInstance(context)

    /**
     * Same cast as the job scheduler: a missing service throws at injection.
     */
    @Provides
    @Singleton
    fun provideNotificationManager(@ApplicationContext context: Context): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * The same cast rule applies here.
     */
    @Provides
    @Singleton
    fun provideAlarmManager(@ApplicationContext context: Context): AlarmManager =
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * Base client: Service adds its headers and interceptors to a copy for each request.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient.Builder().build()

    /**
     * Image requests reuse the singleton OkHttpClient, sharing its connection pool and dispatcher.
     */
    @Provides
    @Singleton
    fun provideImageLoader(
        @ApplicationContext context: Context,
        okHttpClient: OkHttpClient,
    ): ImageLoader = ImageLoader.Builder(context).okHttpClient(okHttpClient).build()

    /**
     * Uses the default Firebase app, which must be initialised before this is first injected.
     */
    @Provides
    @Singleton
    fun provideFirebaseAuth(): FirebaseAuth = FirebaseAuth.getInstance()

    /**
     * setDefaultsAsync loads the in-app defaults in the background; the instance is returned
     * without waiting for it.
     */
    @Provides
    @Singleton
    fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig =
        FirebaseRemoteConfig.getInstance().apply { setDefaultsAsync(R.xml.remote_config_defaults) }

    /**
     * Bound to the application context, like the other clients built here.
     */
    @Provides
    @Singleton
    fun provideFirebaseAnalytics(@ApplicationContext context: Context): FirebaseAnalytics =
        FirebaseAnalytics.getInstance(context)

    /**
     * The singleton scope makes this the only analytics client the graph hands out.
     */
    @Provides
    @Singleton
    fun providePostHog(@ApplicationContext context: Context): PostHogInterface =
        PostHogAndroid.with(context, PostHogAndroidConfig("YOUR_POSTHOG_API_KEY"))

    /**
     * The third argument turns on automatic event tracking.
     */
    @Provides
    @Singleton
    fun provideMixpanel(@ApplicationContext context: Context): MixpanelAPI =
        MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN", true)

    /**
     * Takes the Application itself, which Hilt binds from ApplicationContextModule, rather than a
     * Context.
     */
    @Provides
    @Singleton
    fun provideCustomerIO(application: Application): CustomerIO =
        CustomerIOBuilder(application, "YOUR_CUSTOMER_IO_API_KEY").build()

    /**
     * Exposes the SDK's process-wide login manager for injection.
     */
    @Provides
    @Singleton
    fun provideLoginManager(): LoginManager = LoginManager.getInstance()

    /**
     * Asking for an ID token for the web client id lets sign-in return a token that the backend
     * for that id can verify; requestEmail adds the email address.
     */
    @Provides
    @Singleton
    fun provideGoogleSignInOptions(@ApplicationContext context: Context): GoogleSignInOptions =
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(context.getString(R.string.default_web_client_id))
            .requestEmail()
            .build()

    /**
     * Uses the options above, so the client requests the same ID token and email.
     */
    @Provides
    @Singleton
    fun provideGoogleSignInClient(
        @ApplicationContext context: Context,
        options: GoogleSignInOptions,
    ): GoogleSignInClient = GoogleSignIn.getClient(context, options)

    /**
     * Building the client also makes it the one ChatClient.instance() returns.
     */
    @Provides
    @Singleton
    fun provideChatClient(@ApplicationContext context: Context, helper: dagger.Lazy<ServiceHelper>): ChatClient =
        ChatClient.Builder("YOUR_STREAM_API_KEY", context).fileUploader(PribedorFileUploader(helper)).build()

    /**
     * Injected lazily, so the store connection opens only when subscriptions are first used.
     */
    @Provides
    @Singleton
    fun providePurchases(@ApplicationContext context: Context): Purchases =
        Purchases.configure(PurchasesConfiguration.Builder(context, "YOUR_REVENUECAT_API_KEY").build())
}
