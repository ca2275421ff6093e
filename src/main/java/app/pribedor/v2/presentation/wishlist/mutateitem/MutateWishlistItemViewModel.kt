/*
 * Keeps the editing state for one wishlist item as a MutateWishlistItemViewState wrapped in
 * BaseViewState.Data, and changes it in response to events. onTriggerEvent hands each event to a
 * handler, and each handler runs its work inside safeLaunch. A handler reads the current data
 * state, or a fresh default if the state is not Data, copies it with its changes and writes it
 * back with setState. Handlers that call a use case through call, such as generating, uploading or
 * saving, read the state again after the call, so edits made while the call ran are kept. InitNew
 * or LoadItem is expected to set the item first; once SetMutatingItem(null) has run,
 * SetWishlistId, RemoveImage and SaveItem leave the state as it is.
 */
package app.pribedor.v2.presentation.wishlist.mutateitem

import android.net.Uri
import app.pribedor.R
import app.pribedor.network.api.model.Upload
import app.pribedor.network.api.model.UserWishlistItem
import app.pribedor.network.api.model.WishlistItem
import app.pribedor.network.api.model.WishlistItemSourceType
import app.pribedor.v2.domain.usecase.upload.UploadResizedImage
import app.pribedor.v2.domain.usecase.wishlist.DeleteWishlistItem
import app.pribedor.v2.domain.usecase.wishlist.FetchWishlists
import app.pribedor.v2.domain.usecase.wishlist.GenerateWishlistItemFromURL
import app.pribedor.v2.domain.usecase.wishlist.GetWishlistItem
import app.pribedor.v2.domain.usecase.wishlist.SaveWishlistItem
import app.pribedor.v2.domain.usecase.wishlist.SubscribeWishlists
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import java.io.File
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

/**
 * The starting state holds a placeholder item whose wishlistItemId and wishlistId are both random
 * UUIDs, with a blank name, white colour and source type NONE. It stays until InitNew, LoadItem or
 * SetMutatingItem replaces it.
 */
class MutateWishlistItemViewModel @Inject constructor(
    private val getWishlistItem: GetWishlistItem,
    private val saveWishlistItem: SaveWishlistItem,
    private val deleteWishlistItem: DeleteWishlistItem,
    private val generateWishlistItemFromURL: GenerateWishlistItemFromURL,
    private val fetchWishlists: FetchWishlists,
    private val subscribeWishlists: SubscribeWishlists,
    private val uploadResizedImage: UploadResizedImage,
) : MviViewModel<
        MutateWishlistItemViewState,
        BaseViewState<MutateWishlistItemViewState>,
        MutateWishlistItemEvent,
        >(
    defaultState =
        BaseViewState.Data(
            value =
                MutateWishlistItemViewState(
                    mutatingItem =
                        WishlistItem(
                            wishlistItemId = UUID.randomUUID(),
                            wishlistId = UUID.randomUUID(),
                            name = "",
                            privateItem = false,
                            color = "#FFFFFF",
                            sourceType = WishlistItemSourceType.NONE,
                            archived = false,
                            seen = true,
                            seenByPartner = false,
                        ),
                ),
        ),
) {

    override fun onTriggerEvent(eventType: MutateWishlistItemEvent) {
        when (eventType) {
            is MutateWishlistItemEvent.LoadItem -> onLoadItem(eventType.wishlistItemId)
            is MutateWishlistItemEvent.InitNew -> onInitNew(eventType.wishlistId, eventType.editMode)
            is MutateWishlistItemEvent.SetMutatingItem -> onSetMutatingItem(eventType.item)
            is MutateWishlistItemEvent.SetWishlistId -> onSetWishlistId(eventType.wishlistId)
            is MutateWishlistItemEvent.SetUrlText -> onSetUrlText(eventType.url)
            // GenerateFromURL carries no URL of its own; it uses the urlText already in state, so
            // SetUrlText or InitNew must supply that text first.
            MutateWishlistItemEvent.GenerateFromURL -> onGenerateFromURL()
            is MutateWishlistItemEvent.UploadImage -> onUploadImage(eventType.file)
            MutateWishlistItemEvent.RemoveImage -> onRemoveImage()
            // SaveItem likewise carries no item; it saves whatever mutatingItem the state holds at
            // that moment.
            MutateWishlistItemEvent.SaveItem -> onSaveItem()
            is MutateWishlistItemEvent.DeleteItem -> onDeleteItem(eventType.wishlistItemId)
            // The result of FetchWishlists is never stored here; the wishlist list reaches the
            // state only through SubscribeWishlists.
            MutateWishlistItemEvent.FetchWishlists -> onFetchWishlists()
            is MutateWishlistItemEvent.SubscribeWishlists -> onSubscribeWishlists(eventType.scope)
        }
    }

    /**
     * Builds a blank item for the given wishlist, with a new random item id. The third state
     * argument is null here, while onLoadItem passes the loaded item's id in that position.
     */
    private fun onInitNew(
        wishlistId: UUID,
        editMode: WishlistItemEditMode = WishlistItemEditMode.Edit,
    ) {
        safeLaunch {
            val prefilledUrl = when (editMode) {
                is WishlistItemEditMode.Generate -> editMode.urlString ?: ""
                else -> ""
            }

            val newItem = WishlistItem(
                wishlistItemId = UUID.randomUUID(),
                wishlistId = wishlistId,
                name = "",
                privateItem = false,
                color = "#FFFFFF",
                sourceType = WishlistItemSourceType.NONE,
                archived = false,
                seen = true,
                seenByPartner = false,
            )

            // The whole state is replaced, so fields not passed here, such as availableWishlists
            // or generationError, go back to the defaults of MutateWishlistItemViewState.
            setState(
                BaseViewState.Data(
                    MutateWishlistItemViewState(
                        newItem,
                        wishlistId,
                        null,
                        editMode,
                        prefilledUrl,
                    ),
                ),
            )

            // If prefilled with URL, trigger generation
            if (editMode is WishlistItemEditMode.Generate &&
                !editMode.urlString.isNullOrBlank()) {
                // This runs after setState so that onGenerateFromURL reads the prefilled urlText
                // from state. A blank urlText, for example "  ", does not start generation.
                onGenerateFromURL()
            }
        }
    }

    /**
     * When the fetched item arrives, the whole state is replaced with it. editMode, urlText and
     * the other fields not passed go back to their defaults.
     */
    private fun onLoadItem(wishlistItemId: UUID) {
        safeLaunch {
            call(getWishlistItem(GetWishlistItem.Params(wishlistItemId))) { wishlistWithItem ->
                setState(
                    BaseViewState.Data(
                        MutateWishlistItemViewState(
                            wishlistWithItem.toWishlistItem(),
                            wishlistWithItem.wishlistId,
                            wishlistWithItem.wishlistItemId,
                        ),
                    ),
                )
            }
        }
    }

    /**
     * Copies the fetched item into the editable model field by field, keeping its ids, image and
     * source URL.
     */
    private fun UserWishlistItem.toWishlistItem(): WishlistItem =
        WishlistItem(
            wishlistItemId = wishlistItemId,
            wishlistId = wishlistId,
            name = name,
            privateItem = privateItem,
            color = color,
            sourceType = sourceType,
            archived = archived,
            notes = notes,
            imageUrl = imageUrl,
            imageUploadId = imageUploadId,
            sourceUrl = sourceUrl,
            seen = seen,
            seenByPartner = seenByPartner,
        )

    /**
     * Stores the given item as it is, including null.
     */
    private fun onSetMutatingItem(item: WishlistItem?) {
        safeLaunch {
            // If the current state is not Data, a default state is used as the base.
            val currentState = dataStateOr(MutateWishlistItemViewState())
            setState(BaseViewState.Data(currentState.copy(mutatingItem = item)))
        }
    }

    private fun onSetWishlistId(wishlistId: UUID) {
        safeLaunch {
            val currentState = dataStateOr(MutateWishlistItemViewState())
            // With no item in state, the wishlist change is dropped completely, including the
            // state's own wishlistId.
            val currentItem = currentState.mutatingItem ?: return@safeLaunch

            // The item and the state get the same wishlistId; generation later gives the state's
            // value precedence.
            setState(
                BaseViewState.Data(
                    currentState.copy(
                        mutatingItem = currentItem.copy(wishlistId = wishlistId),
                        wishlistId = wishlistId,
                    ),
                ),
            )
        }
    }

    /**
     * Clearing generationError hides an old error as soon as the URL text changes.
     */
    private fun onSetUrlText(url: String) {
        safeLaunch {
            val currentState = dataStateOr(MutateWishlistItemViewState())
            setState(
                BaseViewState.Data(
                    currentState.copy(
                        urlText = url,
                        generationError = null,
                    ),
                ),
            )
        }
    }

    private fun onFetchWishlists() {
        safeLaunch {
            call(fetchWishlists(Unit)) {
            }
        }
    }

    /**
     * Runs in the caller's scope rather than the default one. Every list passed to the block
     * replaces availableWishlists, and a null list becomes empty.
     */
    private fun onSubscribeWishlists(scope: CoroutineScope) {
        safeLaunch(scope) {
            call(subscribeWishlists(Unit)) { wishlists ->
                val currentState = dataStateOr(MutateWishlistItemViewState())
                setState(
                    BaseViewState.Data(
                        currentState.copy(
                            availableWishlists = wishlists ?: emptyList(),
                        ),
                    ),
                )
            }
        }
    }

    /**
     * Checks the trimmed urlText, marks the state as generating, then merges the generated item
     * into the state. For example, " example.com " trims to "example.com", which has no scheme, so
     * only an error is set and the generator is never called.
     */
    internal fun onGenerateFromURL() {
        safeLaunch {
            val currentState = dataStateOr(MutateWishlistItemViewState())
            val url = currentState.urlText.trim()

            if (url.isBlank()) {
                setState(BaseViewState.Data(currentState.copy(generationError = "Please enter a URL")))
                return@safeLaunch
            }

            // Basic URL validation
            if (!isValidUrl(url)) {
                setState(
                    BaseViewState.Data(
                        currentState.copy(
                            editMode = WishlistItemEditMode.Generate(null),
                            isGenerating = false,
                            generationError = "Invalid URL. Please enter a valid URL.",
                        ),
                    ),
                )
                return@safeLaunch
            }

            // isGenerating is set before the call so the UI can show progress while it runs.
            setState(BaseViewState.Data(currentState.copy(isGenerating = true, generationError = null)))

            try {
                call(generateWishlistItemFromURL(GenerateWishlistItemFromURL.Params(url))) { wishlistWithItem ->
                    val currentStateDuring = dataStateOr(MutateWishlistItemViewState())
                    setState(
                        BaseViewState.Data(
                            currentStateDuring.copy(
                                mutatingItem = wishlistWithItem?.toWishlistItem()?.copy(
                                    wishlistId = currentStateDuring.wishlistId ?: wishlistWithItem.wishlistId,
                                ) ?: currentStateDuring.mutatingItem,
                                editMode = WishlistItemEditMode.Edit,
                                isGenerating = false,
                                generationError = null,
                            ),
                        ),
                    )
                }
            } catch (e: Exception) {
                // On an exception the state returns to Generate(null) with the exception's
                // message, or a generic message if the exception has none.
                val failedState = dataStateOr(MutateWishlistItemViewState())
                setState(
                    BaseViewState.Data(
                        failedState.copy(
                            editMode = WishlistItemEditMode.Generate(null),
                            isGenerating = false,
                            generationError = e.message ?: "Failed to generate item from URL",
                        ),
                    ),
                )
            }
        }
    }

    private fun isValidUrl(url: String): Boolean {
        try {
            val parsedUrl = Uri.parse(url)
            val scheme = parsedUrl.scheme?.lowercase()
            val host = parsedUrl.host

            return !host.isNullOrBlank() &&
                (scheme == "http" || scheme == "https")
        } catch (_: Exception) {
            // Any exception while parsing counts as an invalid URL instead of being passed on.
            return false
        }
    }

    private fun onUploadImage(file: File) {
        safeLaunch {
            val startState = dataStateOr(MutateWishlistItemViewState())
            // While isUploadingImage is true, onSaveItem returns without saving.
            setState(BaseViewState.Data(startState.copy(isUploadingImage = true)))
            // If the upload result never arrives, uploadResult stays null and the item keeps its
            // previous image.
            var uploadResult: Upload? = null

            call(
                uploadResizedImage(
                    UploadResizedImage.Params(
                        file,
                        1200f,
                        1200f,
                        true,
                    )
                )
            ) { upload ->
                uploadResult = upload
            }

            // The state is read again after the upload; isUploadingImage is cleared whether or not
            // the upload succeeded.
            val currentState = dataStateOr(MutateWishlistItemViewState())
            val currentItem = currentState.mutatingItem
            setState(
                BaseViewState.Data(
                    currentState.copy(
                        mutatingItem = currentItem?.let {
                            // imageUrl and imageUploadId are always set together from the same
                            // upload.
                            uploadResult?.let { result ->
                                it.copy(
                                    imageUrl = result.url,
                                    imageUploadId = result.id,
                                )
                            } ?: it
                        },
                        isUploadingImage = false,
                    ),
                ),
            )
        }
    }

    /**
     * Clears both image fields together so the URL and the upload id never point at different
     * images.
     */
    private fun onRemoveImage() {
        safeLaunch {
            val currentState = dataStateOr(MutateWishlistItemViewState())
            val currentItem = currentState.mutatingItem ?: return@safeLaunch

            setState(
                BaseViewState.Data(
                    currentState.copy(
                        mutatingItem = currentItem.copy(
                            imageUrl = null,
                            imageUploadId = null,
                        )
                    ),
                ),
            )
        }
    }

    private fun onSaveItem() {
        safeLaunch {
            val currentState = dataStateOr(MutateWishlistItemViewState())
            // A save requested during an image upload is dropped without any message, so it has to
            // be triggered again afterwards.
            if (currentState.isUploadingImage) return@safeLaunch

            val item = currentState.mutatingItem ?: return@safeLaunch

            // A name of only spaces, such as "   ", counts as blank; the user sees a notification
            // and nothing is sent.
            if (item.name.isBlank()) {
                showNotification(messageId = R.string.wishlist_item_name_required)
                return@safeLaunch
            }

            // didSave is reset to false before the call, so observers see it turn true again on
            // each successful save.
            setState(BaseViewState.Data(currentState.copy(isSaving = true, didSave = false)))

            var itemSaved = false
            call(
                saveWishlistItem(
                    SaveWishlistItem.Params(
                        wishlistItemId = item.wishlistItemId,
                        wishlistId = item.wishlistId,
                        name = item.name,
                        privateItem = item.privateItem,
                        color = item.color,
                        sourceType = item.sourceType,
                        notes = item.notes?.takeIf { it.isNotBlank() },
                        imageUrl = item.imageUrl,
                        imageUploadId = item.imageUploadId,
                        sourceUrl = item.sourceUrl,
                    )
                )
            ) {
                // itemSaved becomes true only if call runs this block; otherwise didSave ends up
                // false.
                itemSaved = true
            }

            // The state is read again so that edits made during the save are not overwritten when
            // isSaving is cleared.
            val savedState = dataStateOr(MutateWishlistItemViewState())
            setState(BaseViewState.Data(savedState.copy(isSaving = false, didSave = itemSaved)))
        }
    }

    /**
     * Deletes the item by id; neither the result nor a failure changes this view model's state.
     */
    private fun onDeleteItem(wishlistItemId: UUID) {
        safeLaunch {
            call(deleteWishlistItem(DeleteWishlistItem.Params(wishlistItemId))) {
            }
        }
    }
}
