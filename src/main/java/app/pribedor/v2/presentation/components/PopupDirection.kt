package app.pribedor.v2.presentation.components

/**
 * Which side of its anchor a popup opens on.
 */
enum class PopupDirection {
    TOP,
    BOTTOM,
}
