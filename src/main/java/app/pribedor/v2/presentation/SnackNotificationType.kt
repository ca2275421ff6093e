/*
 * Lists the kinds a snack notification can have, as carried by SnackData.
 */
package app.pribedor.v2.presentation

enum class SnackNotificationType {
    Success,
    Error,
    Info
}
