/*
 * Lists three theme preference values: On, Off and System.
 */
package app.pribedor.v2.data.model.preference

enum class ThemePreference { On, Off, System }
