package app.pribedor.v2.presentation.dateplanner.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.CenterAlignedTopAppBar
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
@Composable
fun DatePlannerHeader(
    navigator: DestinationsNavigator,
    placeholders: Boolean,
    content: @Composable () -> Unit,
) {
    // The image always comes from one fixed URL, and the placeholder drawable is passed alongside
    // it. The placeholders flag is forwarded as visible, and the expanded height is zero. The app
    // bar below sets zero window insets, so it adds no status-bar padding of its own. Its
    // container is transparent and its content is drawn white.
    PribedorImageHeader(
        imageUrl = "https://api.dateshost.example/api/v2/date_planner/image",
        placeholderImage = R.drawable.home_image_placeholder,
        visible = placeholders,
        expandedHeight = 0.dp,
        content = { content() },
        topBar = {
            CenterAlignedTopAppBar(
                title = { },
                modifier = Modifier.fillMaxWidth(),
                navigationIcon = {
                    BackButton(onClick = { navigator.navigateBack() }, color = Color.White)
                },
                actions = {
                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        // Both actions are always enabled and navigate without arguments. The
                        // camera button opens the photo uploader, and the edit button opens the
                        // frequency rule screen.
                        MaterialIconButton(
                            imageVector = Icons.Default.CameraAlt,
                            color = Color.White,
                            onClick = { navigator.navigate(DatePlannerPhotoUploaderRootDestination) },
                            enabled = true,
                        )
                        MaterialIconButton(
                            imageVector = Icons.Default.Edit,
                            color = Color.White,
                            onClick = { navigator.navigate(DateFrequencyRuleScreenDestination) },
                            enabled = true,
                        )
                    }
                },
                windowInsets = WindowInsets(bottom = 0.dp, top = 0.dp, right = 0.dp, left = 0.dp),
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.Transparent, titleContentColor = Color.White),
            )
        },
    )
}
