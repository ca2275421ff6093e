/*
 * Bundles an optional icon and an optional badge count with a click handler.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.ui.graphics.vector.ImageVector

data class PribedorTitleIcon(val icon: ImageVector?, val badgeCount: Int? = null, val onClick: () -> Unit)
