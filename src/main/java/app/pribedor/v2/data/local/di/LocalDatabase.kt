/*
 * Declares the app's Room database with one DAO accessor per local store and builds a single
 * shared instance on the first getInstance call.
 */
package app.pribedor.v2.data.local.di

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase

import app.pribedor.v2.data.local.calendar.LocalCalendarEventDao
import app.pribedor.v2.data.local.calendar.UserCalendarEventDao
import app.pribedor.v2.data.local.experiment.ExperimentFlagDao
import app.pribedor.v2.data.local.filters.PribedorFilterDao
import app.pribedor.v2.data.local.notification.ScheduledNotificationDao
import app.pribedor.v2.data.local.offline.OfflineDao
import app.pribedor.v2.data.local.user.UserDao

abstract class LocalDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao
    abstract fun pribedorFilterDao(): PribedorFilterDao
    abstract fun localCalendarEventDao(): LocalCalendarEventDao
    abstract fun userCalendarEventDao(): UserCalendarEventDao
    abstract fun offlineDao(): OfflineDao
    abstract fun scheduledNotificationDao(): ScheduledNotificationDao
    abstract fun experimentFlagDao(): ExperimentFlagDao

    companion object {
        /**
         * Written only inside the synchronized getInstance, so concurrent first callers cannot
         * build two databases.
         */
        private var instance: LocalDatabase? = null

        @Synchronized
        fun getInstance(ctx: Context): LocalDatabase {
            if (instance == null) {
                // The application context keeps the database from holding an Activity alive;
                // destructive fallback means a schema version change without a migration drops all
                // stored data.
                instance = Room.databaseBuilder(
                    ctx.applicationContext,
                    LocalDatabase::class.java, "pribedor_db"
                )
                    .fallbackToDestructiveMigration()
                    .addCallback(roomCallback)
                    .build()
            }
            return instance!!
        }

        /**
         * Overrides no hooks, so registering it changes nothing on creation or opening.
         */
        private val roomCallback = object : RoomDatabase.Callback() {}
    }
}
