/*
 * Supplies the local storage and on-device access objects to the Dagger/Hilt graph, each as a
 * @Singleton so one instance is kept per component. Preference-backed stores are built from the
 * SharedPreferences injected into their provider, Room DAOs are taken from the database returned
 * by LocalDatabase.getInstance, and calendar, contacts, resource and timezone helpers are built
 * around the application context. Consumers ask only for the type; this module decides how each
 * one is created.
 */
package app.pribedor.v2.data.local.di

import android.content.Context
import android.content.SharedPreferences

import app.pribedor.v2.data.local.app.AppResources
import app.pribedor.v2.data.local.app.AppStateDao
import app.pribedor.v2.data.local.auth.AuthTokenDao
import app.pribedor.v2.data.local.calendar.DeviceCalendarEventReader
import app.pribedor.v2.data.local.calendar.DeviceCalendarReader
import app.pribedor.v2.data.local.calendar.DeviceCalendarWriter
import app.pribedor.v2.data.local.calendar.LocalCalendarEventDao
import app.pribedor.v2.data.local.calendar.UserCalendarEventDao
import app.pribedor.v2.data.local.consent.ConsentStateDao
import app.pribedor.v2.data.local.customcolors.CustomColorsDao
import app.pribedor.v2.data.local.devicecontacts.DeviceContactsReader
import app.pribedor.v2.data.local.deviceimages.DeviceImagesReader
import app.pribedor.v2.data.local.filters.PribedorFilterDao
import app.pribedor.v2.data.local.notification.NotificationStateDao
import app.pribedor.v2.data.local.notification.ScheduledNotificationDao
import app.pribedor.v2.data.local.offline.OfflineDao
import app.pribedor.v2.data.local.timezone.TimezoneLocationDao
import app.pribedor.v2.data.local.user.UserDao
import app.pribedor.v2.data.local.welcome.WelcomeStateDao

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
class LocalModule {
    /**
     * The only provider here that passes both a Context and the SharedPreferences; the other
     * preference-backed stores receive just the preferences.
     */
    @Provides
    @Singleton
    fun provideAuthTokenDao(
        @ApplicationContext context: Context,
        preferences: SharedPreferences,
    ): AuthTokenDao = AuthTokenDao(context, preferences)

    @Provides
    @Singleton
    fun provideWelcomeStateDao(
        preferences: SharedPreferences,
    ): WelcomeStateDao = WelcomeStateDao(preferences)

    @Provides
    @Singleton
    fun provideAppStateDao(
        preferences: SharedPreferences,
    ): AppStateDao = AppStateDao(preferences)

    @Provides
    @Singleton
    fun provideNotificationStateDao(
        preferences: SharedPreferences,
    ): NotificationStateDao = NotificationStateDao(preferences)

    /**
     * Built without any dependency, unlike every other provider in this module.
     */
    @Provides
    @Singleton
    fun provideDeviceImagesReader(): DeviceImagesReader = DeviceImagesReader()

    @Provides
    @Singleton
    fun provideConsentStateDao(
        preferences: SharedPreferences,
    ): ConsentStateDao = ConsentStateDao(preferences)

    /**
     * The Room DAO providers take only a context and call LocalDatabase.getInstance themselves
     * instead of receiving the LocalDatabase bound below, so each DAO comes from whatever instance
     * that call returns.
     */
    @Provides
    @Singleton
    fun provideLocalCalendarEventDao(
        @ApplicationContext context: Context,
    ): LocalCalendarEventDao = LocalDatabase.getInstance(context).localCalendarEventDao()

    @Provides
    @Singleton
    fun provideUserCalendarEventDao(
        @ApplicationContext context: Context,
    ): UserCalendarEventDao = LocalDatabase.getInstance(context).userCalendarEventDao()

    @Provides
    @Singleton
    fun providePribedorFilterDao(
        @ApplicationContext context: Context,
    ): PribedorFilterDao = LocalDatabase.getInstance(context).pribedorFilterDao()

    @Provides
    @Singleton
    fun provideOfflineDao(
        @ApplicationContext context: Context,
    ): OfflineDao = LocalDatabase.getInstance(context).offlineDao()

    @Provides
    @Singleton
    fun provideUserDao(
        @ApplicationContext context: Context,
    ): UserDao = LocalDatabase.getInstance(context).userDao()

    @Provides
    @Singleton
    fun provideScheduledNotificationDao(
        @ApplicationContext context: Context,
    ): ScheduledNotificationDao = LocalDatabase.getInstance(context).scheduledNotificationDao()

    /**
     * Being singletons, the device readers and writer are created on first injection and the same
     * object is reused by every later consumer.
     */
    @Provides
    @Singleton
    fun provideDeviceCalendarReader(
        @ApplicationContext context: Context,
    ): DeviceCalendarReader = DeviceCalendarReader(context)

    @Provides
    @Singleton
    fun provideDeviceCalendarEventReader(
        @ApplicationContext context: Context,
    ): DeviceCalendarEventReader = DeviceCalendarEventReader(context)

    @Provides
    @Singleton
    fun provideDeviceContactsReader(
        @ApplicationContext context: Context,
    ): DeviceContactsReader = DeviceContactsReader(context)

    @Provides
    @Singleton
    fun provideAppResources(
        @ApplicationContext context: Context,
    ): AppResources = AppResources(context)

    @Provides
    @Singleton
    fun provideDeviceCalendarWriter(
        @ApplicationContext context: Context,
    ): DeviceCalendarWriter = DeviceCalendarWriter(context)

    @Provides
    @Singleton
    fun provideTimezoneLocationDao(
        @ApplicationContext context: Context,
    ): TimezoneLocationDao = TimezoneLocationDao(context)

    @Provides
    @Singleton
    fun provideCustomColorsDao(
        preferences: SharedPreferences,
    ): CustomColorsDao = CustomColorsDao(preferences)

    /**
     * Exposes the database object itself for code that needs more than one DAO or the database API
     * directly; it comes from the same getInstance call the DAO providers use.
     */
    @Provides
    @Singleton
    fun provideLocalDatabase(
        @ApplicationContext context: Context,
    ): LocalDatabase = LocalDatabase.getInstance(context)
}
