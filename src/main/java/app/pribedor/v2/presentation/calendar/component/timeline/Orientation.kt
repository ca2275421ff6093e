/*
 * Lists the two layout axes, vertical and horizontal, as enum constants.
 */
package app.pribedor.v2.presentation.calendar.component.timeline

enum class Orientation {
    Vertical,
    Horizontal
}
