package app.pribedor.v2.presentation.widget.todos

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.color.ColorProvider

import app.pribedor.R
import app.pribedor.v2.presentation.MainActivity
import app.pribedor.v2.presentation.widget.components.CircleButton

/**
 * An object property is initialized once, so every widget render reuses the same lambda; the icon
 * and circle colors swap between day and night, keeping white on black or black on white.
 */
internal object ComposableSingletonsPribedorTodosWidget {
    // Button that opens the app to create a new todo
    val newTodoButton: @Composable () -> Unit = {
        CircleButton(
            iconRes = R.drawable.ic_plus,
            iconColor = ColorProvider(day = Color.White, night = Color.Black),
            color = ColorProvider(day = Color.Black, night = Color.White),
            onClick = actionStartActivity(
                MainActivity::class.java,
                actionParametersOf(ActionParameters.Key<String>("action") to "new_todo"),
            ),
        )
    }
}
