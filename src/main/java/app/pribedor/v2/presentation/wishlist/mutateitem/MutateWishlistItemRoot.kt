/*
 * Compose screen for creating, editing or generating from a URL one wishlist item, driven by
 * events sent to MutateWishlistItemViewModel. MutateWishlistItemRoot turns its arguments into a
 * mode and fires setup events whenever its keys change. It then reads uiState and shows either the
 * generate page or the edit form, forwarding user actions back as events. Edits travel as copied
 * WishlistItem values through SetMutatingItem, so the form always shows what uiState holds. A
 * confirmed delete navigates away at once, and a save navigates back only once uiState reports
 * didSave.
 */
package app.pribedor.v2.presentation.wishlist.mutateitem

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.pribedor.R
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.pribedor.network.api.model.UserWishlist
import app.pribedor.network.api.model.WishlistItem
import app.pribedor.v2.app.theme.red
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.components.PribedorButton
import app.pribedor.v2.presentation.components.PribedorDialog
import app.pribedor.v2.presentation.components.PribedorDropdownMenu
import app.pribedor.v2.presentation.components.PribedorSheetScaffold
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.PribedorSwitch
import app.pribedor.v2.presentation.components.PribedorTextButton
import app.pribedor.v2.presentation.components.PribedorTextField
import app.pribedor.v2.presentation.components.DoneButton
import app.pribedor.v2.presentation.components.imagepicker.PhotoPicker
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.wishlist.components.WishlistGeneratingOverlay
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.io.File
import java.util.Locale
import java.util.UUID

/**
 * Text colour follows pribedorDarkMode, white in dark mode and black otherwise.
 */
val deleteConfirmLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.delete_wishlist_item_confirm),
        color = if (pribedorDarkMode) Color.White else Color.Black,
        textAlign = TextAlign.Center,
        style = pribedorTypography.bodyLarge
    )
}

/**
 * Colours are the inverse of deleteConfirmLambda: black text in dark mode and white otherwise.
 */
val generateButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.generate),
        color = if (pribedorDarkMode) Color.Black else Color.White,
        style = pribedorTypography.headlineMedium
    )
}

/**
 * wishlistItemId chooses between loading an existing item and starting a new one. It also sets the
 * title, the done-button text and whether the delete button and the archived switch can appear.
 */
@Composable
fun MutateWishlistItemRoot(
    wishlistId: UUID,
    wishlistItemId: UUID? = null,
    /**
     * When present, the item is generated from this URL; otherwise the
     * Edit / New form is shown.
     */
    urlString: String? = null,
    navigateBackToWishlistOnDelete: Boolean = false,
    navigator: DestinationsNavigator,
    viewModel: MutateWishlistItemViewModel = hiltViewModel(),
) {
    // Any non-null urlString selects Generate, even an empty one, because only null is tested
    // here.
    val mode = if (urlString != null) {
        WishlistItemEditMode.Generate(urlString)
    } else {
        WishlistItemEditMode.Edit
    }

    // Compose keys compare by equality, so this block reruns with a fresh scope only when an id or
    // mode changes, not on every recomposition. Subscribing is sent first, so the scope it carries
    // belongs to this run of the effect.
    LaunchedEffect(wishlistId, wishlistItemId, mode) {
        viewModel.onTriggerEvent(MutateWishlistItemEvent.SubscribeWishlists(this))
        viewModel.onTriggerEvent(MutateWishlistItemEvent.FetchWishlists)

        // When an item id is given, mode is never sent. The page then follows editMode from
        // uiState, not the local mode, so a urlString passed with an item id has no effect here.
        if (wishlistItemId != null) {
            viewModel.onTriggerEvent(MutateWishlistItemEvent.LoadItem(wishlistItemId))
        } else {
            viewModel.onTriggerEvent(
                MutateWishlistItemEvent.InitNew(wishlistId, mode)
            )
        }
    }

    val uiState by viewModel.uiState.collectAsState()
    // Any state other than Data leaves data null. Every flag below then falls back to a default:
    // Edit mode, not generating, not uploading, not saving, not saved, and no wishlists.
    val data = (uiState as? BaseViewState.Data)?.value
    val mutatingItem = data?.mutatingItem
    val editMode = data?.editMode ?: WishlistItemEditMode.Edit
    val isGenerating = data?.isGenerating ?: false
    val isUploadingImage = data?.isUploadingImage ?: false
    val isSaving = data?.isSaving ?: false
    val didSave = data?.didSave ?: false
    val availableWishlists = data?.availableWishlists ?: emptyList()

    // Taken from the argument rather than from uiState, so it is already true before LoadItem has
    // produced an item.
    val isEditing = wishlistItemId != null

    // A null item, or a name made only of whitespace such as "  ", makes the form invalid and
    // keeps the done button disabled.
    val isValid = mutatingItem?.name?.isNotBlank() == true

    // Generate mode maps to null and so to an empty title. Edit picks the edit or new string by
    // isEditing.
    val pageTitle = when (editMode) {
        is WishlistItemEditMode.Generate -> null
        is WishlistItemEditMode.Edit -> {
            if (isEditing) R.string.edit_wishlist_item else R.string.new_wishlist_item
        }
    }?.let { stringResource(it) } ?: ""

    // Local dialog state that remember keeps across recompositions. The delete button sets it to
    // true, and it is passed to PribedorDialog as openState.
    val showDeleteAlertDialog = remember { mutableStateOf(false) }

    // The done button can only be enabled in Edit
    // mode, with a valid item and no generate, upload or save in flight.
    PribedorSheetScaffold(
        title = pageTitle,
        onBack = { navigator.navigateBack() },
        doneButton = { onClick ->
            val text = (if (isEditing) R.string.update else R.string.add)
                .let { stringResource(it).uppercase(Locale.ROOT) }
            DoneButton(
                text = text,
                onClick = onClick,
                enabled = !isGenerating
                        && !isUploadingImage
                        && !isSaving
                        && editMode is WishlistItemEditMode.Edit
                        && isValid,
            )
        },
        onDone = { viewModel.onTriggerEvent(MutateWishlistItemEvent.SaveItem) },
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // The body stays empty until uiState is Data, even though the defaults above would
            // allow an Edit form.
            if (uiState is BaseViewState.Data) {
                when (editMode) {
                    is WishlistItemEditMode.Generate -> {
                        // While generating, the overlay replaces the whole body, so the URL field
                        // and any error stay hidden until generation ends.
                        if (isGenerating) {
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center,
                            ) {
                                WishlistGeneratingOverlay(isGenerating = isGenerating)
                            }
                        } else {
                            // urlText comes back from uiState, so each keystroke goes through
                            // SetUrlText before the field shows it. generationError is the only
                            // way a failed attempt reaches this page.
                            GenerateWishlistItemPage(
                                urlText = data?.urlText ?: "",
                                onUrlChange = { viewModel.onTriggerEvent(MutateWishlistItemEvent.SetUrlText(it)) },
                                onGenerate = { viewModel.onTriggerEvent(MutateWishlistItemEvent.GenerateFromURL) },
                                isGenerating = isGenerating,
                                error = data?.generationError,
                            )
                        }
                    }
                    is WishlistItemEditMode.Edit -> {
                        // showDelete and showArchived need both an item id and a loaded item, so a
                        // new item never gets a delete button or an archived switch.
                        MutateWishlistItemPage(
                            item = mutatingItem,
                            setMutatingItem = { viewModel.onTriggerEvent(MutateWishlistItemEvent.SetMutatingItem(it)) },
                            showDelete = isEditing && mutatingItem != null,
                            onDeleteClick = { showDeleteAlertDialog.value = true },
                            availableWishlists = availableWishlists,
                            onWishlistSelected = { viewModel.onTriggerEvent(MutateWishlistItemEvent.SetWishlistId(it)) },
                            onImageSelected = { file -> viewModel.onTriggerEvent(MutateWishlistItemEvent.UploadImage(file)) },
                            onRemoveImage = { viewModel.onTriggerEvent(MutateWishlistItemEvent.RemoveImage) },
                            showArchived = isEditing && mutatingItem != null,
                        )
                    }
                }
            }
        }
    }

    // On confirm, DeleteItem is sent only when an item id exists. Navigation then happens straight
    // away without waiting for any result from the view model.
    PribedorDialog(
        title = stringResource(R.string.are_you_sure),
        confirmButtonText = stringResource(R.string.delete),
        dismissButtonText = stringResource(R.string.cancel),
        onConfirm = {
            if (wishlistItemId != null) {
                viewModel.onTriggerEvent(MutateWishlistItemEvent.DeleteItem(wishlistItemId))
            }

            if (navigateBackToWishlistOnDelete) {
                // In this branch popBackStack runs before navigateBack, while the other branch
                // calls navigateBack alone.
                navigator.popBackStack()
                navigator.navigateBack()
            } else {
                navigator.navigateBack()
            }
        },
        openState = showDeleteAlertDialog,
        content = deleteConfirmLambda,
    )

    // Keyed on didSave, so this runs each time the flag changes value, and it navigates only when
    // the value is true.
    LaunchedEffect(didSave) {
        if (didSave) {
            navigator.navigateBack()
        }
    }
}

/**
 * Holds no state of its own: text, busy flag and error all come from the caller, and input leaves
 * only through onUrlChange and onGenerate.
 */
@Composable
private fun GenerateWishlistItemPage(
    urlText: String,
    onUrlChange: (String) -> Unit,
    onGenerate: () -> Unit,
    isGenerating: Boolean,
    error: String?,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(PribedorSizes.padding),
        verticalArrangement = Arrangement.spacedBy(PribedorSizes.padding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(PribedorSizes.padding))
        Text(
            text = stringResource(R.string.wishlist_item_generate_description),
            modifier = Modifier.padding(horizontal = PribedorSizes.wishlistTextHorizontalPadding),
            color = if (pribedorDarkMode) Color.White.copy(alpha = 0.7f) else Color.Black.copy(alpha = 0.7f),
            style = pribedorTypography.bodyMedium,
            textAlign = TextAlign.Center,
        )
        // The field is disabled while generating, so the URL cannot change while a request built
        // from it is running.
        PribedorTextField(
            value = urlText,
            onValueChange = onUrlChange,
            modifier = Modifier.fillMaxWidth(),
            placeholder = stringResource(R.string.wishlist_item_url_placeholder),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
            enabled = !isGenerating,
        )
        // The error string is shown exactly as received, with no mapping to a string resource.
        if (error != null) {
            Text(
                text = error,
                color = red,
                style = pribedorTypography.bodySmall,
                textAlign = TextAlign.Center,
            )
        }
        // Disabled for a blank URL, such as only spaces, and while generating. isLoading shows the
        // busy state in place of the label.
        PribedorButton(
            onClick = onGenerate,
            modifier = Modifier.fillMaxWidth(),
            enabled = urlText.isNotBlank() && !isGenerating,
            isLoading = isGenerating,
            content = generateButtonLambda,
        )
    }
}

/**
 * Each edit is written as a copy of item and passed to setMutatingItem, never changed in place.
 * With a null item, the fields show empty or off values and ignore input.
 */
@Composable
private fun MutateWishlistItemPage(
    item: WishlistItem?,
    setMutatingItem: (WishlistItem) -> Unit,
    showDelete: Boolean = false,
    onDeleteClick: () -> Unit = {},
    availableWishlists: List<UserWishlist> = emptyList(),
    onWishlistSelected: (UUID) -> Unit = {},
    onImageSelected: (File) -> Unit = {},
    onRemoveImage: () -> Unit = {},
    showArchived: Boolean = false,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = PribedorSizes.padding)
    ) {
        // The picker shows the item's current image URL and hands back a chosen File; the root
        // turns that File into an UploadImage event.
        PhotoPicker(
            imageUrl = item?.imageUrl,
            onPhotoSelected = onImageSelected,
            modifier = Modifier.padding(bottom = PribedorSizes.padding),
        )

        // Remove photo appears only when the item has an image URL. It sends RemoveImage rather
        // than editing the item here.
        if (item?.imageUrl != null) {
            PribedorTextButton(
                text = stringResource(R.string.remove_photo),
                onClick = onRemoveImage,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = PribedorSizes.padding),
                textStyle = pribedorTypography.bodyLarge,
                textColor = red,
            )
        }

        // The selector needs a loaded item and at least one wishlist. Options are wishlist ids,
        // and labels are looked up by id, so an id missing from availableWishlists shows an empty
        // label.
        if (availableWishlists.isNotEmpty() && item != null) {
            PribedorDropdownMenu<UUID>(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = PribedorSizes.padding),
                label = stringResource(R.string.wishlist_item_wishlist_selection_title),
                selectedOption = item.wishlistId,
                options = availableWishlists.map { it.wishlistId },
                onOptionSelected = onWishlistSelected,
                optionToLabel = { id -> availableWishlists.find { it.wishlistId == id }?.name ?: "" },
                selectedOptionToLabel = { id -> availableWishlists.find { it.wishlistId == id }?.name ?: "" },
            )
        }

        PribedorTextField(
            value = item?.name ?: "",
            onValueChange = {
                if (item != null) {
                    // The name keeps exactly what is typed, blanks included, and isValid in the
                    // root judges it.
                    setMutatingItem(item.copy(name = it))
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = PribedorSizes.padding),
            placeholder = stringResource(R.string.wishlist_item_name_hint),
        )

        PribedorTextField(
            value = item?.notes ?: "",
            onValueChange = {
                if (item != null) {
                    // Blank notes such as "" or "   " are stored as null, so an emptied field
                    // clears the value instead of saving whitespace.
                    setMutatingItem(item.copy(notes = it.ifBlank { null }))
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = PribedorSizes.padding),
            placeholder = stringResource(R.string.wishlist_item_notes_hint),
        )

        // A missing item shows the switch as off. Changing it still needs a loaded item, as with
        // the text fields.
        PribedorSwitch(
            checked = item?.privateItem ?: false,
            onCheckedChange = {
                if (item != null) {
                    setMutatingItem(item.copy(privateItem = it))
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = PribedorSizes.padding),
            padding = PaddingValues(horizontal = PribedorSizes.padding, vertical = 0.dp),
            label = stringResource(R.string.hide_from_partner)
        )

        // The archived switch appears only when the root passes showArchived, which needs both an
        // item id and a loaded item.
        if (showArchived) {
            PribedorSwitch(
                checked = item?.archived ?: false,
                onCheckedChange = {
                    if (item != null) {
                        setMutatingItem(item.copy(archived = it))
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = PribedorSizes.padding),
                padding = PaddingValues(horizontal = PribedorSizes.padding, vertical = 0.dp),
                label = stringResource(R.string.wishlist_item_archived)
            )
        }

        // This button only calls onDeleteClick, which opens the confirmation dialog in the root;
        // no delete event is sent from here.
        if (showDelete) {
            PribedorTextButton(
                text = stringResource(R.string.delete),
                onClick = onDeleteClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = PribedorSizes.padding,
                        bottom = PribedorSizes.padding,
                    ),
                textStyle = pribedorTypography.headlineMedium,
                textColor = red,
            )
        }
    }
}
