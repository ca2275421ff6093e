/*
 * Shows Compose UI for choosing a photo and hands the choice to callers as a File. Sources are a
 * paged grid of device images, the system photo picker or content chooser, and the camera.
 * PickerWithPermissions puts its content behind a CAMERA permission gate. It passes the content a
 * callback that asks ImagePickerViewModel for a target and then launches TakePicture. ImagePicker
 * loads images and draws the grid or a status view from the view model's uiState, while
 * NativeImagePicker waits for an imageFile in that same state and forwards it.
 */
package app.pribedor.v2.presentation.components.imagepicker

import android.Manifest
import android.content.Context
import android.os.Environment
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddAPhoto
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.pribedor.R
import app.pribedor.v2.app.theme.blue
import app.pribedor.v2.data.model.deviceimages.DeviceImageModel
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.LoadingView
import app.pribedor.v2.presentation.components.WithPermissions
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.components.extimage.ExternalImage
import app.pribedor.v2.presentation.ext.ignoreHorizontalParentPadding
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.handler.handle
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.io.File
import kotlinx.coroutines.flow.Flow

/**
 * Shared by both pickers, which pass their own view model so that camera results and picked images
 * use one uiState.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PickerWithPermissions(
    viewModel: ImagePickerViewModel = hiltViewModel(),
    onPhotoSelected: ((File) -> Unit),
    errorIconSize: Dp = 128.dp,
    errorIconPadding: Dp = 96.dp,
    content: @Composable (() -> Unit) -> Unit
) {
    val context = LocalContext.current
    // Registered at the top level of the composable, so the launcher stays the same across
    // recompositions and survives while the permission UI switches.
    val launcher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.TakePicture(),
            onResult = {
                if (it) {
                    // A true result means TakePicture saved the image, so the view model supplies
                    // the latest camera image, which is then mapped to a File.
                    viewModel.selectLastCameraImage(context) { it1 ->
                        onPhotoSelectedHandler(it1, onPhotoSelected)
                    }
                } else {
                    // A false result means the capture was cancelled or failed, so onPhotoSelected
                    // is not called on this path.
                    viewModel.deleteLastCameraImage(context)
                }
            },
        )

    // Only the CAMERA permission is requested here; the error image and the two string resources
    // make up the UI passed for the permission case.
    WithPermissions(
        permissions = listOf(Manifest.permission.CAMERA),
        errorImage = {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(color = blue)
                        .padding(horizontal = 0.dp, vertical = errorIconPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    imageVector = Icons.Filled.CameraAlt,
                    contentDescription = "Camera Permissions",
                    modifier =
                        Modifier
                            .size(errorIconSize)
                            .ignoreHorizontalParentPadding(0.dp),
                    tint = Color.White,
                )
            }
        },
        errorTitle =
            stringResource(
                id = R.string.camera_read_ext_storage_permission_rationale_dialog_title,
            ),
        errorContent =
            stringResource(
                id = R.string.camera_read_ext_storage_permission_rationale_dialog_message,
            ),
    ) {
        content {
            // The view model reports the capture target asynchronously; when it yields null, the
            // camera is simply not launched.
            viewModel.requestNewDeviceImage(context) {
                if (it != null) {
                    launcher.launch(it)
                }
            }
        }
    }
}

@Composable
fun ImagePicker(
    navigator: DestinationsNavigator,
    onPhotoSelected: ((File) -> Unit),
    viewModel: ImagePickerViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // Reading uiState through a delegated State recomposes this picker whenever the view model
    // emits a new view state.
    val uiState by viewModel.uiState.collectAsState()
    val state = rememberLazyGridState()

    // Keyed on the view model, so LoadImages is sent once per view model instance rather than on
    // every recomposition.
    LaunchedEffect(viewModel) { viewModel.onTriggerEvent(ImagePickerEvent.LoadImages(context)) }

    PickerWithPermissions(viewModel, onPhotoSelected) { cameraLauncher ->
        when (val stateValue = uiState) {
            is BaseViewState.Data ->
                PhotosGrid(
                    context,
                    state,
                    cameraLauncher,
                    stateValue.value.pagedData,
                ) {
                    // Grid items arrive as DeviceImageModel and go through the same File mapping
                    // as camera results.
                    onPhotoSelectedHandler(it, onPhotoSelected)
                }
            is BaseViewState.Empty -> EmptyView()
            is BaseViewState.Error ->
                ErrorView(
                    throwable = stateValue.throwable,
                    navigator = navigator,
                ) {
                    // The retry callback sends the same LoadImages event as the first load.
                    viewModel.onTriggerEvent(
                        ImagePickerEvent.LoadImages(context),
                    )
                }
            is BaseViewState.Loading -> Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                LoadingView()
            }
        }
    }
}

/**
 * The content lambda receives a flag, a gallery-launch callback and the camera callback; both
 * branches below pass true as the flag.
 */
@Composable
fun NativeImagePicker(
    onPhotoSelected: ((File) -> Unit),
    viewModel: ImagePickerViewModel = hiltViewModel(),
    errorIconSize: Dp = 128.dp,
    errorIconPadding: Dp = 96.dp,
    content: @Composable ((Boolean, () -> Unit, () -> Unit) -> Unit),
) {
    val context = LocalContext.current

    PickerWithPermissions(
        viewModel = viewModel,
        onPhotoSelected = onPhotoSelected,
        errorIconSize = errorIconSize,
        errorIconPadding = errorIconPadding,
    ) { cameraLauncher ->
        val uiState by viewModel.uiState.collectAsState()

        // A file exists only in the Data state, so Loading, Empty and Error states all give null
        // here.
        val imageFile =
            if (uiState is BaseViewState.Data) {
                (uiState as BaseViewState.Data<ImagePickerViewState>).value.imageFile
            } else {
                null
            }

        // Keyed on the file, so onPhotoSelected runs once per new non-null file and not again on
        // recompositions that keep the same value.
        LaunchedEffect(imageFile) {
            imageFile?.let { onPhotoSelected(it) }
        }

        // Uses the system photo picker when the device offers it and otherwise falls back to
        // GetContent. Both branches hand the returned Uri to the view model the same way.
        when (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(context)) {
            true -> {
                val launcher =
                    rememberLauncherForActivityResult(
                        contract = ActivityResultContracts.PickVisualMedia(),
                        onResult = {
                            if (it != null) {
                                // A null Uri means the user closed the picker without choosing, so
                                // no event is sent.
                                viewModel.onTriggerEvent(ImagePickerEvent.GetImageFile(context, it))
                            }
                        },
                    )
                content(
                    true,
                    {
                        // ImageOnly limits the system picker to images, excluding videos.
                        launcher.launch(
                            PickVisualMediaRequest(
                                ActivityResultContracts.PickVisualMedia.ImageOnly,
                            ),
                        )
                    },
                    cameraLauncher,
                )
            }
            false -> {
                val launcher =
                    rememberLauncherForActivityResult(
                        contract = ActivityResultContracts.GetContent(),
                        onResult = {
                            if (it != null) {
                                // As in the photo-picker branch, the chosen Uri is turned into a
                                // file by the view model, and the result comes back through
                                // uiState and the effect above.
                                viewModel.onTriggerEvent(ImagePickerEvent.GetImageFile(context, it))
                            }
                        },
                    )
                content(
                    true,
                    {
                        launcher.launch("image/*")
                    },
                    cameraLauncher,
                )
            }
        }
    }
}

/**
 * Builds the File from getExternalStoragePublicDirectory with the image's relativePath, then
 * resolves displayName against it. For example, relativePath "DCIM" and displayName "a.jpg" give
 * DCIM/a.jpg under external storage. When displayName is null, the callback is skipped and null is
 * returned.
 */
private fun onPhotoSelectedHandler(
    image: DeviceImageModel,
    onPhotoSelected: ((File) -> Unit),
) = image.displayName?.let {
    onPhotoSelected(
        Environment.getExternalStoragePublicDirectory(image.relativePath).resolve(it),
    )
}

@Composable
fun PhotosGrid(
    context: Context,
    gridState: LazyGridState,
    cameraLauncher: () -> Unit,
    dataSource: Flow<PagingData<DeviceImageModel>>,
    onPhotoSelected: (DeviceImageModel) -> Unit,
) {
    // Collecting the paging flow here ties page loading to the grid; indexing data triggers loads
    // as cells scroll into view.
    val data = dataSource.collectAsLazyPagingItems()

    val modifier =
        Modifier
            .padding(Dimens.halfQuarter)

    // Shared by all image cells in this grid. The flag is set before the callback and cleared
    // right after it, inside the same click handler.
    val debouncer = remember { mutableStateOf(false) }

    LazyVerticalGrid(
        GridCells.Fixed(3),
        modifier =
            Modifier
                .fillMaxSize(),
        state = gridState,
    ) {
        // The camera tile always occupies the first cell and has a fixed key, so it keeps its
        // identity as pages load.
        item(key = "camera") { CameraIcon(modifier, cameraLauncher) }

        // Keys come from the loaded item's toString. While an item is still a placeholder, its
        // index is used instead, so every position always gets a key.
        items(
            count = data.itemCount,
            key = { index ->
                data[index]?.toString() ?: index.toString()
            },
        ) { index ->
            val image = data[index]
            // Unloaded placeholders render nothing, which leaves the cell empty until its page
            // arrives.
            if (image != null) {
                ImageBox(
                    modifier,
                    image,
                ) {
                    if (!debouncer.value) {
                        debouncer.value = true
                        onPhotoSelected(image)
                        debouncer.value = false
                    }
                }
            }
        }
    }
}

@Composable
fun CameraIcon(
    modifier: Modifier,
    launchCamera: () -> Unit,
) {
    // Remembered per tile and handed to the handle extension together with the camera callback.
    val completed = remember { mutableStateOf(false) }
    Box(
        modifier =
            modifier
                .size(Dimens.sixteen)
                .clickable {
                    // Clicks go through handle rather than calling launchCamera directly, so the
                    // completed flag is involved in every launch.
                    launchCamera.handle(completed)
                },
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = Icons.Filled.AddAPhoto,
            contentDescription = null,
            modifier = Modifier.size(Dimens.six),
            tint = Color.Black,
        )
    }
}

@Composable
fun ImageBox(
    modifier: Modifier,
    deviceImageModel: DeviceImageModel,
    onClick: () -> Unit,
) {
    // Same pattern as the grid's debouncer, but this flag is scoped to one cell.
    val completed = remember { mutableStateOf(false) }
    Box(
        modifier = modifier.size(Dimens.sixteen),
        contentAlignment = Alignment.Center,
    ) {
        // The image is drawn from the item's content Uri as a string.
        ExternalImage(
            deviceImageModel.uri.toString(),
            false,
            modifier = modifier,
        )
        // An empty overlay placed after the image fills the cell and takes the clicks. fillMaxSize
        // comes after clickable, so the whole cell area responds.
        Box(
            modifier =
                modifier
                    .clickable {
                        if (!completed.value) {
                            completed.value = true
                            onClick()
                            completed.value = false
                        }
                    }.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) { }
    }
}
