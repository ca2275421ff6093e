/*
 * Shows a sheet for creating or editing a wishlist. MutateWishlistRoot asks the view model to load
 * a draft on entry and reads that draft back from the view model's state flow. It sends edits,
 * image uploads, saves and deletions back as MutateWishlistEvent values. MutateWishlistPage holds
 * no state of its own: each field change copies the current Wishlist with one field replaced and
 * passes the copy up through setMutatingWishlist. WishlistTypeOption draws one radio row for the
 * list type.
 */
package app.pribedor.v2.presentation.wishlist.mutate

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.pribedor.R
import app.pribedor.network.api.model.Wishlist
import app.pribedor.network.api.model.WishlistType
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.red
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.components.PribedorDialog
import app.pribedor.v2.presentation.components.PribedorSheetScaffold
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.PribedorSwitch
import app.pribedor.v2.presentation.components.PribedorTextButton
import app.pribedor.v2.presentation.components.PribedorTextField
import app.pribedor.v2.presentation.components.DoneButton
import app.pribedor.v2.presentation.components.imagepicker.PhotoPicker
import app.pribedor.v2.presentation.framework.BaseViewState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.io.File
import java.util.UUID

/**
 * A null wishlistId means a new list is being created. The editing flag, the title and the
 * done-button label all come from this parameter, not from the loaded draft.
 */
@Composable
fun MutateWishlistRoot(
    wishlistId: UUID? = null,
    navigator: DestinationsNavigator,
    viewModel: MutateWishlistViewModel = hiltViewModel()
) {
    // This effect is keyed on wishlistId, so the load event fires on first composition and again
    // only if the id changes. For a new list, GetWishlist receives null.
    LaunchedEffect(wishlistId) {
        viewModel.onTriggerEvent(MutateWishlistEvent.GetWishlist(wishlistId))
    }

    val state = viewModel.uiState.collectAsState()
    // Any state that is not BaseViewState.Data makes viewState null. In that case the draft is
    // null, the done button is disabled and the page body is not drawn.
    val viewState = (state.value as? BaseViewState.Data<MutateWishlistViewState>)?.value
    val mutatingWishlist = viewState?.mutatingWishlist
    val uploadingImage = viewState?.isUploadingImage == true

    val editing = wishlistId != null
    val showDeleteDialog = remember { mutableStateOf(false) }
    // Both conditions must hold. For example, a name of "   " is blank, so the button is disabled.
    // A name of "Books" still leaves it disabled while isUploadingImage is true. A null draft also
    // disables it, because the comparison with true fails.
    val enableDoneButton = !uploadingImage && mutatingWishlist?.name?.isNotBlank() == true

    PribedorSheetScaffold(
        title = stringResource(if (editing) R.string.edit_wishlist else R.string.new_wishlist),
        onBack = { navigator.navigateBack() },
        doneButton = {
            DoneButton(stringResource(if (editing) R.string.update else R.string.add).uppercase(), it, enableDoneButton)
        },
        onDone = {
            viewModel.onTriggerEvent(MutateWishlistEvent.SaveWishlist)
            navigator.navigateBack()
        },
    ) {
        if (viewState != null) {
            MutateWishlistPage(
                mutatingWishlist = mutatingWishlist,
                setMutatingWishlist = { viewModel.onTriggerEvent(MutateWishlistEvent.SetMutatingWishlist(it)) },
                showPrivacySettings = wishlistId == null && viewState.systemId == null,
                showDelete = wishlistId != null && mutatingWishlist != null && viewState.systemId == null,
                onDeleteClick = { showDeleteDialog.value = true },
                onImageSelected = { viewModel.onTriggerEvent(MutateWishlistEvent.UploadImage(it)) },
                onRemoveImage = { viewModel.onTriggerEvent(MutateWishlistEvent.RemoveImage) },
            )
        }
    }

    // The dialog is opened and closed through showDeleteDialog. On confirm, DeleteWishlist is sent
    // only if wishlistId is non-null, but the screen navigates back in either case.
    PribedorDialog(
        title = stringResource(R.string.are_you_sure),
        confirmButtonText = stringResource(R.string.delete),
        dismissButtonText = stringResource(R.string.cancel),
        onConfirm = {
            wishlistId?.let { viewModel.onTriggerEvent(MutateWishlistEvent.DeleteWishlist(it)) }
            navigator.navigateBack()
        },
        openState = showDeleteDialog,
    ) {}
}

/**
 * Every editing callback starts with a null check on mutatingWishlist. While the draft is null,
 * input is dropped and the controls keep showing empty or default values.
 */
@Composable
private fun MutateWishlistPage(
    mutatingWishlist: Wishlist?,
    setMutatingWishlist: (Wishlist) -> Unit,
    showPrivacySettings: Boolean,
    showDelete: Boolean = false,
    onDeleteClick: () -> Unit = {},
    onImageSelected: (File) -> Unit = {},
    onRemoveImage: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = PribedorSizes.padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The picker shows the draft's current imageUrl. A chosen File is passed to
        // onImageSelected, which the root turns into an UploadImage event.
        PhotoPicker(
            imageUrl = mutatingWishlist?.imageUrl,
            onPhotoSelected = onImageSelected,
            modifier = Modifier.padding(bottom = PribedorSizes.padding),
        )
        // The remove-photo button appears only when the draft has an imageUrl, so it disappears
        // once RemoveImage clears that image.
        if (mutatingWishlist?.imageUrl != null) {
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
        // The field displays "" for a null draft or null name. Typing then changes nothing,
        // because onValueChange only acts when a draft exists.
        PribedorTextField(
            value = mutatingWishlist?.name ?: "",
            onValueChange = { name -> mutatingWishlist?.let { setMutatingWishlist(it.copy(name = name)) } },
            modifier = Modifier.fillMaxWidth().padding(bottom = PribedorSizes.padding),
            placeholder = stringResource(R.string.list_name),
        )
        // The list type can only be chosen while creating a new list
        if (mutatingWishlist?.wishlistId == null) {
            Text(
                text = stringResource(R.string.list_type),
                modifier = Modifier
                    .padding(bottom = PribedorSizes.smallPadding),
                color = if (pribedorDarkMode) Color.White else Color.Black,
                style = pribedorTypography.bodyMedium,
            )
            // The condition above is also true when the whole draft is null. The options are then
            // drawn with none selected, and tapping them does nothing.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = PribedorSizes.padding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Each option is marked selected by comparing it with the draft's listType. If
                // listType matches none of the four, no radio button is checked. Selecting an
                // option copies the draft with only listType changed.
                WishlistTypeOption(
                    type = WishlistType.GENERIC,
                    label = stringResource(R.string.wishlist_type_generic),
                    selected = mutatingWishlist?.listType == WishlistType.GENERIC,
                    onSelect = { mutatingWishlist?.let { setMutatingWishlist(it.copy(listType = WishlistType.GENERIC)) } },
                )
                WishlistTypeOption(
                    type = WishlistType.GIFTS,
                    label = stringResource(R.string.wishlist_type_gifts),
                    selected = mutatingWishlist?.listType == WishlistType.GIFTS,
                    onSelect = { mutatingWishlist?.let { setMutatingWishlist(it.copy(listType = WishlistType.GIFTS)) } },
                )
                WishlistTypeOption(
                    type = WishlistType.DATE_IDEAS,
                    label = stringResource(R.string.wishlist_type_date_ideas),
                    selected = mutatingWishlist?.listType == WishlistType.DATE_IDEAS,
                    onSelect = { mutatingWishlist?.let { setMutatingWishlist(it.copy(listType = WishlistType.DATE_IDEAS)) } },
                )
                WishlistTypeOption(
                    type = WishlistType.TRAVEL,
                    label = stringResource(R.string.wishlist_type_travel),
                    selected = mutatingWishlist?.listType == WishlistType.TRAVEL,
                    onSelect = { mutatingWishlist?.let { setMutatingWishlist(it.copy(listType = WishlistType.TRAVEL)) } },
                )
            }
        }
        // The switch reads privateList and falls back to false when the draft is null. Toggling it
        // copies the draft with the new privateList value.
        if (showPrivacySettings) {
            PribedorSwitch(
                checked = mutatingWishlist?.privateList ?: false,
                onCheckedChange = { if (mutatingWishlist != null) setMutatingWishlist(mutatingWishlist.copy(privateList = it)) },
                modifier = Modifier.fillMaxWidth().padding(bottom = PribedorSizes.padding),
                padding = PaddingValues(horizontal = PribedorSizes.padding, vertical = 0.dp),
                label = stringResource(R.string.hide_from_s, stringResource(R.string.your_partner))
            )
        }
        // This button only opens the confirmation dialog through onDeleteClick. The deletion
        // itself is sent from the dialog's confirm action in the root.
        if (showDelete) {
            PribedorTextButton(
                text = stringResource(R.string.delete),
                onClick = onDeleteClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = PribedorSizes.padding, bottom = PribedorSizes.padding),
                textStyle = pribedorTypography.headlineMedium,
                textColor = red,
            )
        }
    }
}

/**
 * The row is laid out with its radio button on the left and its label to the right.
 */
@Composable
private fun WishlistTypeOption(type: WishlistType, label: String, selected: Boolean, onSelect: () -> Unit) {
    // Both the row's clickable and the RadioButton call onSelect, so a tap on the label or on the
    // button selects this type.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onSelect)
            .padding(horizontal = PribedorSizes.padding, vertical = PribedorSizes.smallPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(
            selected = selected,
            onClick = onSelect,
        )
        // The text colour follows pribedorDarkMode: white in dark mode, black otherwise.
        Text(
            text = label,
            modifier = Modifier.padding(start = PribedorSizes.smallPadding),
            color = if (pribedorDarkMode) Color.White else Color.Black,
            style = pribedorTypography.bodyLarge,
        )
    }
}
