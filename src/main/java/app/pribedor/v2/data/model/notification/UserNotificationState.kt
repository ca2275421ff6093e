/*
 * Marks a user notification as new or already read.
 */
package app.pribedor.v2.data.model.notification

enum class UserNotificationState {
    NEW,
    READ,
}
