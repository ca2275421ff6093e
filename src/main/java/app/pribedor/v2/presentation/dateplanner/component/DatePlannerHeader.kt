package app.pribedor.v2.presentation.dateplanner.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.pribedor.R
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.components.BackButton
import app.pribedor.v2.presentation.components.PribedorImageHeader
import app.pribedor.v2.presentation.components.MaterialIconButton

import com.ramcosta.composedestinations.generated.destinations.DateFrequencyRuleScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DatePlannerPhotoUploaderRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * The content lambda is passed through unchanged as the header's content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePlannerHeader(
    navigator: DestinationsNavigator,
    placeholders: Boolean,
    content: @Composable () -> Unit,
) {
    // The image always comes from one fixed URL, and the placeholder drawable is passed alongside
    // it, with the placeholders flag. The app
    // bar below sets zero window insets, so it adds no status-bar padding of its own. Its
    // container is transparent and its content is drawn white.
    PribedorImageHeader(
        imageUrl = "https://api.dateshost.example/api/v2/date_planner/image",
        placeholderImageId = R.drawable.home_image_placeholder,
        placeholders = placeholders,
        content = { content() },
        topBar = {
            CenterAlignedTopAppBar(
                title = { },
                modifier = Modifier.fillMaxWidth(),
                navigationIcon = {
                    BackButton(onClick = { navigator.navigateBack() }, tint = Color.White)
                },
                actions = {
                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        // Both actions navigate without arguments. The
                        // camera button opens the photo uploader, and the edit button opens the
                        // frequency rule screen.
                        MaterialIconButton(
                            icon = Icons.Default.CameraAlt,
                            tint = Color.White,
                            onClick = { navigator.navigate(DatePlannerPhotoUploaderRootDestination) },
                        )
                        MaterialIconButton(
                            icon = Icons.Default.Edit,
                            tint = Color.White,
                            onClick = { navigator.navigate(DateFrequencyRuleScreenDestination) },
                        )
                    }
                },
                windowInsets = WindowInsets(bottom = 0.dp, top = 0.dp, right = 0.dp, left = 0.dp),
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.Transparent, titleContentColor = Color.White),
            )
        },
    )
}
