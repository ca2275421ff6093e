/*
 * Draws a circular avatar that shows a remote image or, when no image URL is available, a coloured
 * circle with the first letter of a name. The IconBadge composable subscribes its view model to
 * user and custom-colour changes, then reads the view model's state to pick the colour, name and
 * image URL for the requested IconBadgeType. IMAGE badges use only the caller's URL, while USER
 * and PARTNER badges take their data from the view model. UploadIcon supplies an optional camera
 * overlay, and the preview renders one badge of each type.
 */
package app.pribedor.v2.presentation.components.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.PhotoCamera
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.TopStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color.Companion.Black
import androidx.compose.ui.graphics.Color.Companion.Transparent
import androidx.compose.ui.graphics.Color.Companion.White
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.data.model.user.partnerName
import app.pribedor.v2.presentation.components.extimage.ExternalImage
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.ext.noRippleClickable
import app.pribedor.v2.presentation.components.IconPreview

@Composable
fun IconBadge(
    modifier: Modifier = Modifier,
    type: IconBadgeType = IconBadgeType.IMAGE,
    imageUrl: String? = null,
    size: Dp = 64.dp,
    fontSize: TextUnit = pribedorTypography.labelLarge.fontSize,
    hasUploadIcon: Boolean = false,
    onIconClick: () -> Unit = {},
    viewModel: IconBadgeViewModel = hiltViewModel(),
    error: Painter? = null
) {
    // Keyed on viewModel, so the subscriptions restart only if a different view model instance is
    // passed in; each event receives the effect's CoroutineScope, which Compose cancels when the
    // badge leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.onTriggerEvent(IconBadgeEvent.SubscribeUserChanges(this))
        viewModel.onTriggerEvent(IconBadgeEvent.SubscribeToCustomColorChanges(this))
    }

    val uiStateViewState = viewModel.uiState.collectAsState()

    // Any state other than BaseViewState.Data, such as a loading or error state, yields null here,
    // so every value below falls back to defaults or empty text.
    val uiData = (uiStateViewState.value as? BaseViewState.Data<IconBadgeViewState>)?.value

    val customColorStateData = uiData?.customColors ?: defaultCustomColors

    // The IMAGE colour is never painted, because IMAGE badges always take the image branch below.
    val colorValue = when (type) {
        IconBadgeType.USER -> customColorStateData.me
        IconBadgeType.PARTNER -> customColorStateData.partner
        IconBadgeType.IMAGE -> Transparent
    }
    // This holds the whole name, and only its first character is displayed further down.
    val firstLetter = when (type) {
        IconBadgeType.USER -> uiData?.user?.firstName ?: ""
        IconBadgeType.PARTNER -> uiData?.user?.partnerName() ?: ""
        IconBadgeType.IMAGE -> ""
    }
    val imageUrlValue = when (type) {
        // Blank URLs become null, so a user whose profileImageUrl is "" gets the letter circle
        // instead of an empty image.
        IconBadgeType.USER -> uiData?.user?.profileImageUrl.takeIf { !it.isNullOrBlank() }
        IconBadgeType.PARTNER -> uiData?.user?.partnerProfileImageUrl.takeIf { !it.isNullOrBlank() }
        IconBadgeType.IMAGE -> imageUrl
    }
    // Blocks re-entrant clicks while onIconClick is running
    var uploadDisabled by remember { mutableStateOf(false) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
    ) {
        Box(
            modifier = Modifier
                .then(modifier)
                .noRippleClickable {
                    if(!uploadDisabled) {
                        uploadDisabled = true
                        onIconClick()
                        uploadDisabled = false
                    }
                },
            contentAlignment = TopStart
        ) {
            // An IMAGE badge always goes through ExternalImage, even when imageUrl is null, and
            // then loads the fixed default URL instead.
            if (imageUrlValue != null || type == IconBadgeType.IMAGE) {
                ExternalImage(
                    imageUrlValue ?: "https://assets.appmaker.example/img/icons/favicon512.png",
                    false,
                    modifier = Modifier
                        .size(size)
                        .clip(CircleShape),
                    error = error,
                )
            } else {
                // This is the fallback path for USER or PARTNER badges whose view model supplies
                // no usable image URL.
                Box(
                    modifier = Modifier
                        .size(size)
                        .clip(CircleShape)
                        .background(colorValue),
                    contentAlignment = TopStart
                ) {
                    Text(
                        modifier = Modifier.align(Alignment.Center),
                        text = if (firstLetter.isNotEmpty()) {
                            // This takes the first UTF-16 character, so "Anna" shows "A". The
                            // isNotEmpty check prevents substring from throwing when the name is
                            // empty.
                            firstLetter.substring(
                                0,
                                1
                            )
                        } else {
                            ""
                        },
                        color = White,
                        fontSize = fontSize
                    )
                }
            }
            // The overlay is declared after the avatar, so it draws on top of it, and it is pinned
            // to the bottom-end corner of the outer Box.
            if (hasUploadIcon) {
                UploadIcon(Modifier.align(Alignment.BottomEnd))
            }
        }
    }
}

@Composable
fun UploadIcon(modifier: Modifier) {
    // The shadow is applied before clip so it is not clipped away, and background before padding,
    // so the icon sits 16dp wide inside a 24dp white circle.
    Box(
        modifier = modifier
            .size(24.dp)
            .shadow(elevation = 4.dp, shape = CircleShape)
            .clip(CircleShape)
            .background(White)
            .padding(4.dp),
        contentAlignment = TopStart
    ) {
        Icon(Icons.Sharp.PhotoCamera, "Upload", tint = Black)
    }
}

@PreviewScreenSizes
@Composable
private fun PreviewUploadIcon() {
    PribedorTheme {
        Column {
            // USER and PARTNER badges here rely on the Hilt view model, so they show initials or
            // images only if the preview environment can provide one.
            IconBadge(type = IconBadgeType.USER)
            IconBadge(type = IconBadgeType.PARTNER)
            IconBadge(Modifier, IconBadgeType.IMAGE, imageUrl = IconPreview)
        }
    }
}
