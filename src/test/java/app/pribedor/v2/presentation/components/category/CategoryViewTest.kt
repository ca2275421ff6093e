/*
 * Renders CategoryView for one UserCategory, with no theme around it, and checks that the
 * category's name shows as text.
 */
package app.pribedor.v2.presentation.components.category

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.pribedor.network.api.model.UserCategory
import java.time.OffsetDateTime
import java.util.UUID
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CategoryViewTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun showsTheCategoryName() {
        // Only the name is asserted, so the ids, color, timestamps and flag just need valid
        // values.
        val category = UserCategory(categoryId = UUID.randomUUID(), userId = UUID.randomUUID(), color = "#FF0000", name = "Date night",
            createdAt = OffsetDateTime.now(), updatedAt = OffsetDateTime.now(), isPartners = false)
        rule.setContent { CategoryView(category) }
        rule.onNodeWithText("Date night").assertExists()
    }
}
