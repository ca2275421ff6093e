/*
 * Empty type that only fills the view-state type parameter of the buttons view model.
 */
package app.pribedor.v2.presentation.more.calendar.connections.external

class ConnectExternalCalendarButtonsViewState
