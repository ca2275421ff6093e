/*
 * Names the two element kinds of a multi-selector: Option and Background.
 */
package app.pribedor.v2.presentation.components

enum class MultiSelectorOption{
    Option, Background
}
