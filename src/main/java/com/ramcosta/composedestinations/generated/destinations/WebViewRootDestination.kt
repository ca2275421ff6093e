package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.pribedor.v2.presentation.webview.WebViewRoot
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

public object WebViewRootDestination : BaseRoute(), TypedDestinationSpec<WebViewRootDestinationNavArgs> {
  override val baseRoute: String = "web_view_root"

  /**
   * The {url} placeholder, the navArgument name and both argsFrom keys must all be "url". Renaming
   * only one of them breaks argument lookup. invoke fills the route as "web_view_root/" followed
   * by the serialized url.
   */
  override val route: String = "$baseRoute/{url}"

  /**
   * There is no default value, so a missing url throws instead of opening an empty page.
   */
  override fun argsFrom(savedStateHandle: SavedStateHandle): WebViewRootDestinationNavArgs {
    return WebViewRootDestinationNavArgs(
      stringNavType.get(savedStateHandle, "url")
        ?: throw RuntimeException("'url' argument is mandatory, but was not present!")
    )
  }

  override val arguments: List<NamedNavArgument> get() = listOf(
    navArgument("url") {
      type = stringNavType
    }
  )

  @Composable
  override fun DestinationScope<WebViewRootDestinationNavArgs>.Content() {
    // Takes the first component of the nav args, which is the url.
    val (url) = navArgs
    WebViewRoot(
      url = url,
      navigator = destinationsNavigator
    )
  }

  /**
   * Call this method when you want to navigate to this route
   *
   * @param url [String] argument for this destination
   */
  public operator fun invoke(url: String): Direction = Direction(
    "$baseRoute/${stringNavType.serializeValue("url", url)}"
  )

  /**
   * Call this method when you want to navigate to this route
   *
   * @param navArgs [WebViewRootDestinationNavArgs] arguments for this destination
   */
  override operator fun invoke(navArgs: WebViewRootDestinationNavArgs): Direction = 
      invoke(navArgs.url)

  /**
   * Use this in your singleTop reselection logic to make sure [WebViewRootDestinationNavArgs] will be provided correctly in interceptors.
   * @see [WebViewRootDestinationNavArgs]
   */
  override fun argsFrom(bundle: Bundle?): WebViewRootDestinationNavArgs {
    // A missing url fails the same way as in the SavedStateHandle overload.
    return WebViewRootDestinationNavArgs(
      stringNavType.safeGet(bundle, "url")
        ?: throw RuntimeException("'url' argument is mandatory, but was not present!")
    )
  }

  override fun toString(): String = "WebViewRootDestination"
}
