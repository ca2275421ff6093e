/*
 * Keeps composable lambdas as stored values, so each one is built once and reused instead of being
 * recreated on every call. Two are slot contents: a back button and a share button that forward
 * the handler they are given. The third lays out a grid with one sample item and no real
 * navigation.
 */
package app.pribedor.v2.presentation.wishlist.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.pribedor.network.api.model.UserWishlistItem
import app.pribedor.network.api.model.WishlistItemSourceType
import app.pribedor.v2.presentation.components.BackButton
import app.pribedor.v2.presentation.components.MaterialIconButton
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import java.time.OffsetDateTime
import java.util.UUID

internal object ComposableSingletonsWishlistItemsRootKt {
  /**
   * Passes the given click handler straight to BackButton and captures nothing else.
   */
  internal val lambda399510323_prev: @Composable (onClick: () -> Unit) -> Unit = { onClick ->
    BackButton(onClick = onClick)
  }

  /**
   * The RowScope receiver means this can only be invoked inside a Row. Tapping the share icon
   * calls openDialog.
   */
  internal val lambda634201550_prev: @Composable RowScope.(openDialog: () -> Unit) -> Unit = { openDialog ->
    MaterialIconButton(
      onClick = openDialog,
      icon = Icons.Filled.Share
    )
  }

  /**
   * Fills the available space and places children from the top-start corner.
   */
  internal val lambda1718608669_prev: @Composable () -> Unit = {
    Column(
      modifier = Modifier.fillMaxSize(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // These values are not remembered, so random ids and now() timestamps are made again each
      // time this body runs.
      val items = listOf(
        UserWishlistItem(
          wishlistItemId = UUID.randomUUID(),
          wishlistId = UUID.randomUUID(),
          name = "Test Item",
          archived = false,
          color = "#FF0000",
          sourceType =  WishlistItemSourceType.NONE,
          privateItem = false,
          sharedWithUser = false,
          userId = UUID.randomUUID(),
          todoIds = emptyList(),
          attachments = emptyList(),
          calendarEventIds = emptyList(),
          createdAt = OffsetDateTime.now(),
          updatedAt = OffsetDateTime.now(),
        )
      )

      // The grid gets its own random wishlistId, unrelated to the item's.
      // EmptyDestinationsNavigator ignores every navigation call.
      WishlistItemsGrid(
        wishlistItems = items,
        wishlistId = UUID.randomUUID(),
        navigator = EmptyDestinationsNavigator
      )
    }
  }
}
