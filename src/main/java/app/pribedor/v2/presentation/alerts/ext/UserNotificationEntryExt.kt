/*
 * Shows dismiss only while unread, and action only for non-empty button text.
 */
package app.pribedor.v2.presentation.alerts.ext

import app.pribedor.network.api.model.UserNotificationEntry

fun UserNotificationEntry.showDismissButton() = !read

fun UserNotificationEntry.showActionButton() = !this.button?.text.isNullOrEmpty()
