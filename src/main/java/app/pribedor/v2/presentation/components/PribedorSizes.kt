/*
 * Defines fixed dimension constants in dp for shapes, paddings, icons, images, tiles, elevations
 * and label widths, read directly by Compose components. Some values are aliases of others or are
 * computed from them, so changing a base value also moves every value that points at it.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.ui.unit.dp

object PribedorSizes {
    val smallShape = 4.dp
    val mediumShape = 8.dp
    val semiShape = 12.dp
    val largeShape = 16.dp
    val largerShape = 40.dp

    val tinyPadding = 2.dp
    val extraSmallPadding = 4.dp
    val smallerPadding = 6.dp
    val smallPadding = 8.dp
    val mediumPadding = 12.dp
    val padding = 16.dp
    val largePadding = 32.dp
    val largerPadding = 48.dp
    val hugePadding = 72.dp

    /**
     * Aliases take the value of the property they name. Object properties initialize top to
     * bottom, so these lines must stay below padding, smallPadding and mediumPadding.
     */
    val margin = padding
    val spacingSmall = smallPadding
    val spacingMedium = mediumPadding

    val smallIconSize = 16.dp
    val iconSize = 24.dp
    val largeIconSize = 32.dp
    val largerIconSize = 48.dp

    val separatorHeight = 32.dp

    val imageSize = 80.dp
    val mediumImageSize = 96.dp
    val largeImageSize = 128.dp
    val bannerSize = 200.dp

    val smallLogoSize = 32.dp
    val logoSize = 44.dp
    val largeLogoSize = 96.dp

    val imageHeaderHeight = 300.dp

    val wishlistTileHeight = 180.dp
    val wishlistTileImageHeight = 120.dp

    val wishlistItemTileHeight = 200.dp
    val wishlistItemTileImageHeight = 140.dp

    val wishlistEmptyImageWidth  = 220.dp

    val wishlistGeneratingAnimationSize = 120.dp

    val wishlistWelcomeIconButtonSize = 40.dp

    val wishlistTextHorizontalPadding = 26.dp

    val wishlistInnerSpacing = 10.dp

    val shortcutTileIconSize = 34.dp
    val shortcutTileContainerPadding = 22.dp
    val shortcutTileLabelWidth = 64.dp
    val shortcutTileLabelTopPadding = 12.dp

    val shortcutSectionSpacing = 20.dp
    val shortcutSectionOverlap = 28.dp

    val homeScreenTileHeight = 180.dp

    val homeScreenFeatureTileHeight = 240.dp
    /**
     * The width is four thirds of the height: 240 × 4/3 = 320dp. It must stay declared after the
     * height it reads.
     */
    val homeScreenFeatureTileWidth = homeScreenFeatureTileHeight * (4f / 3f)
    /**
     * The image takes two fifths of the tile width: 320 × 2/5 = 128dp, and it follows the height
     * if that changes.
     */
    val homeScreenFeatureTileImageWidth = homeScreenFeatureTileWidth * (2f / 5f)

    val genericItemHeight = 40.dp
    val largeGenericItemHeight = 64.dp
    val extraLargeGenericItemHeight = 128.dp

    val genericItemTimeWidth = 64.dp

    val nowIndicatorSize = 8.dp

    val lineSize = 1.dp

    val shadowElevation = 1.dp
    val lightElevation = 4.dp
    val tonalElevation = 12.dp

    val labelWidth = 42.dp

    val timelineLabelWidth = 38.dp
}
