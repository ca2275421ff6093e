/*
 * Enumerates three color roles, Me, Partner and Shared, in that order.
 */
package app.pribedor.v2.data.model.customcolors

enum class CustomColorType {
    Me,
    Partner,
    Shared
}
