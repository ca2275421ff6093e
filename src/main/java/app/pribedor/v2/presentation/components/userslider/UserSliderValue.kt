/*
 * The three positions the user slider can select.
 */
package app.pribedor.v2.presentation.components.userslider

enum class UserSliderValue {
    Me,
    Partner,
    Us
}
