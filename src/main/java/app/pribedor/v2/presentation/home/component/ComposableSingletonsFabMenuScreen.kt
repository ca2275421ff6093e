package app.pribedor.v2.presentation.home.component

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator

// Shared composable lambdas that show FabMenuScreen with a no-op callback and navigator.
internal object `ComposableSingletons$FabMenuScreenKt` {
  /**
   * The empty callback and EmptyDestinationsNavigator make every action and navigation request
   * from this screen do nothing.
   */
  internal val `lambda$-1935846111`: @Composable () -> Unit = {
    FabMenuScreen(
      { },
      EmptyDestinationsNavigator,
    )
  }

  internal val `lambda$706753512`: @Composable () -> Unit = {
    FabMenuScreen(
      { },
      EmptyDestinationsNavigator,
    )
  }
}
