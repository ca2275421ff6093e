/*
 * Registers the app's remote-layer services with Dagger as singletons. Most of them are built from
 * a lazily provided ServiceHelper, so that helper is created only when a service first asks for
 * it, not when the service itself is created. Location support chains providers: the Places client
 * and the fused location client are built first, then handed to LocationService. The other
 * services wrap SDK objects such as Firebase, the sign-in clients, the chat client and purchases.
 * This module does not provide those objects, so Dagger must resolve them from other bindings in
 * the graph.
 */
package app.pribedor.v2.data.remote.di

import android.content.Context
import android.util.Base64

import app.pribedor.v2.data.remote.ServiceHelper
import app.pribedor.v2.data.remote.analytics.AnalyticsService
import app.pribedor.v2.data.remote.app.AppLinkService
import app.pribedor.v2.data.remote.app.FacebookService
import app.pribedor.v2.data.remote.app.FirebaseAuthService
import app.pribedor.v2.data.remote.app.GoogleService
import app.pribedor.v2.data.remote.app.LogService
import app.pribedor.v2.data.remote.auth.AuthService
import app.pribedor.v2.data.remote.calendar.UserCalendarEventService
import app.pribedor.v2.data.remote.calendar.UserCalendarRecurringEventService
import app.pribedor.v2.data.remote.calendar.UserCalendarService
import app.pribedor.v2.data.remote.category.CategoryService
import app.pribedor.v2.data.remote.chat.ChatService
import app.pribedor.v2.data.remote.consent.ConsentService
import app.pribedor.v2.data.remote.couple.CoupleService
import app.pribedor.v2.data.remote.dateplanner.DatePlannerService
import app.pribedor.v2.data.remote.device.UserDeviceService
import app.pribedor.v2.data.remote.emailforwarding.EmailForwardingService
import app.pribedor.v2.data.remote.feature.FeatureToggleService
import app.pribedor.v2.data.remote.feedback.FeedbackService
import app.pribedor.v2.data.remote.home.HomeService
import app.pribedor.v2.data.remote.invite.InviteService
import app.pribedor.v2.data.remote.location.LocationService
import app.pribedor.v2.data.remote.shortcuts.ShortcutsService
import app.pribedor.v2.data.remote.statechange.StateChangeService
import app.pribedor.v2.data.remote.subscription.SubscriptionService
import app.pribedor.v2.data.remote.support.IntercomService
import app.pribedor.v2.data.remote.todos.TodosService
import app.pribedor.v2.data.remote.updates.UserNotificationEntryService
import app.pribedor.v2.data.remote.upload.S3UploadHttpClient
import app.pribedor.v2.data.remote.upload.UploadService
import app.pribedor.v2.data.remote.user.UserService
import app.pribedor.v2.data.remote.whatsnew.WhatsNewService
import app.pribedor.v2.data.remote.wishlist.WishlistService

import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.posthog.PostHogInterface
import com.revenuecat.purchases.Purchases

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import io.customer.sdk.CustomerIO
import io.getstream.chat.android.client.ChatClient

import javax.inject.Singleton

import kotlin.text.Charsets

@Module
class RemoteModule {

    /**
     * Because the service gets a dagger.Lazy instead of a ServiceHelper, Dagger does not build
     * ServiceHelper when it constructs the service. The first get() inside the service builds it,
     * and later get() calls on that Lazy return the same object.
     */
    @Provides @Singleton fun provideAuthService(helper: dagger.Lazy<ServiceHelper>) = AuthService(helper)
    @Provides @Singleton fun provideInviteService(helper: dagger.Lazy<ServiceHelper>) = InviteService(helper)
    @Provides @Singleton fun provideAppLinkService(helper: dagger.Lazy<ServiceHelper>) = AppLinkService(helper)
    @Provides @Singleton fun provideUserNotificationEntryService(helper: dagger.Lazy<ServiceHelper>) = UserNotificationEntryService(helper)
    @Provides @Singleton fun provideUserCalendarEventService(helper: dagger.Lazy<ServiceHelper>) = UserCalendarEventService(helper)
    @Provides @Singleton fun provideUserCalendarRecurringEventService(helper: dagger.Lazy<ServiceHelper>) = UserCalendarRecurringEventService(helper)
    @Provides @Singleton fun provideUserService(helper: dagger.Lazy<ServiceHelper>) = UserService(helper)
    @Provides @Singleton fun provideHomeService(helper: dagger.Lazy<ServiceHelper>) = HomeService(helper)
    @Provides @Singleton fun provideCoupleService(helper: dagger.Lazy<ServiceHelper>) = CoupleService(helper)
    @Provides @Singleton fun provideConsentService(helper: dagger.Lazy<ServiceHelper>) = ConsentService(helper)
    @Provides @Singleton fun provideUserCalendarService(helper: dagger.Lazy<ServiceHelper>) = UserCalendarService(helper)
    @Provides @Singleton fun provideUserDeviceService(helper: dagger.Lazy<ServiceHelper>) = UserDeviceService(helper)
    @Provides @Singleton fun provideStateChangeService(helper: dagger.Lazy<ServiceHelper>) = StateChangeService(helper)
    @Provides @Singleton fun provideFeedbackService(helper: dagger.Lazy<ServiceHelper>) = FeedbackService(helper)
    @Provides @Singleton fun provideTodosService(helper: dagger.Lazy<ServiceHelper>) = TodosService(helper)

    /**
     * Places initialization must run before Places.createClient, so both happen here in that order.
     * Because this is a singleton, initialization runs once, on first injection of PlacesClient.
     */
    @Provides @Singleton
    fun providePlacesClient(@ApplicationContext context: Context): PlacesClient {
        // The Places key is kept as a Base64 constant and decoded to a UTF-8 string each time this
        // provider runs, which is once because of @Singleton. A malformed constant would make
        // Base64.decode throw IllegalArgumentException, and that would fail every injection that
        // needs PlacesClient.
        val apiKey = String(Base64.decode("QUs1XEG2CspSPPtRrZXHxVWaDJzax0HQODO6C0Z8ejS6UyKyp0gz", Base64.DEFAULT), Charsets.UTF_8)
        Places.initializeWithNewPlacesApiEnabled(context, apiKey)
        return Places.createClient(context)
    }

    @Provides @Singleton
    fun provideFusedLocationProviderClient(@ApplicationContext context: Context): FusedLocationProviderClient {
        // This uses the application context, so the client is not tied to any Activity's lifetime
        // and can safely be held as long as the singleton lives.
        return LocationServices.getFusedLocationProviderClient(context)
    }

    @Provides @Singleton
    fun provideLocationService(
        placesClient: PlacesClient,
        fusedLocationProviderClient: FusedLocationProviderClient,
    ): LocationService {
        // Because PlacesClient is a parameter, Dagger runs providePlacesClient before this
        // provider, so Places is already initialized whenever a LocationService exists.
        return LocationService(placesClient, fusedLocationProviderClient)
    }

    @Provides @Singleton
    fun provideSubscriptionService(
        purchases: dagger.Lazy<Purchases>,
        remoteConfig: FirebaseRemoteConfig,
    ): SubscriptionService {
        // Purchases arrives as dagger.Lazy, so the purchases instance is not obtained until
        // SubscriptionService first calls get(). FirebaseRemoteConfig, by contrast, is resolved
        // before this provider runs.
        return SubscriptionService(purchases, remoteConfig)
    }

    @Provides @Singleton
    fun provideAnalyticsService(
        customerIO: CustomerIO,
        firebaseAnalytics: FirebaseAnalytics,
        mixpanelAPI: MixpanelAPI,
        authRepository: app.pribedor.v2.data.repository.auth.AuthRepository,
        intercomService: IntercomService,
        postHog: PostHogInterface,
        helper: dagger.Lazy<ServiceHelper>,
        remoteConfig: FirebaseRemoteConfig,
    ): AnalyticsService {
        // Only the ServiceHelper dependency is lazy here. The other seven, including the
        // AuthRepository from the repository layer and IntercomService, are created if needed
        // before AnalyticsService is built, so the first injection of analytics can trigger all of
        // their providers.
        return AnalyticsService(
            customerIO,
            firebaseAnalytics,
            mixpanelAPI,
            authRepository,
            intercomService,
            postHog,
            helper,
            remoteConfig,
        )
    }

    @Provides @Singleton
    fun provideFirebaseService(auth: FirebaseAuth) = FirebaseAuthService(auth)

    @Provides @Singleton
    fun provideFacebookService(loginManager: LoginManager) = FacebookService(loginManager)

    @Provides @Singleton
    fun provideGoogleService(signInClient: GoogleSignInClient) = GoogleService(signInClient)

    @Provides @Singleton
    fun provideFeatureToggleService(helper: dagger.Lazy<ServiceHelper>) = FeatureToggleService(helper)

    @Provides @Singleton
    fun provideDatePlannerService(helper: dagger.Lazy<ServiceHelper>) = DatePlannerService(helper)

    @Provides @Singleton
    fun provideCategoryService(helper: dagger.Lazy<ServiceHelper>) = CategoryService(helper)

    @Provides @Singleton
    fun provideChatService(
        @ApplicationContext context: Context,
        chatClient: ChatClient,
        helper: dagger.Lazy<ServiceHelper>,
    ) = ChatService(context, chatClient, helper)

    @Provides @Singleton
    fun provideShortcutsService(helper: dagger.Lazy<ServiceHelper>) = ShortcutsService(helper)

    @Provides @Singleton
    fun provideLogService(helper: dagger.Lazy<ServiceHelper>) = LogService(helper)

    @Provides @Singleton
    fun provideUploadService(helper: dagger.Lazy<ServiceHelper>) = UploadService(helper)

    /**
     * S3UploadHttpClient takes no graph dependencies, unlike UploadService, which reaches the
     * network through ServiceHelper.
     */
    @Provides @Singleton
    fun provideS3UploadHttpClient() = S3UploadHttpClient()

    @Provides @Singleton
    fun provideWishlistService(helper: dagger.Lazy<ServiceHelper>) = WishlistService(helper)

    @Provides @Singleton
    fun provideEmailForwardingService(helper: dagger.Lazy<ServiceHelper>) = EmailForwardingService(helper)

    @Provides @Singleton
    fun provideWhatsNewService(helper: dagger.Lazy<ServiceHelper>) = WhatsNewService(helper)
}
