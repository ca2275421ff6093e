/*
 * Shows a four-page onboarding pager in which each page draws a background and a foreground image
 * above a fixed-height panel holding a two-colour title, a dot indicator and a button.
 * OnboardingScreen owns the page list and the pager state and hands both down through PageScreen;
 * TopView draws the images and BottomView draws the panel. BottomView reads the same pager state
 * to feed PagerIndicator. The button moves forward one page at a time until the last page, where
 * it saves completion through the view model and navigates to sign-in. The preview functions wrap
 * the screen in the theme with an empty navigator.
 */
package app.pribedor.v2.presentation.welcome.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.blue
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.app.theme.pink
import app.pribedor.v2.presentation.components.PribedorButton
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.MultiStyleText

import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.generated.destinations.SignInRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The view model defaults to a Hilt-provided instance, so callers normally pass only the
 * navigator.
 */
@Destination<RootGraph>
@Composable
fun OnboardingScreen(
    navigator: DestinationsNavigator,
    model: OnboardingViewModel = hiltViewModel()
) {
    // The order of this list is the page order, and its size drives both the pager's page count
    // and the last-page checks below.
    val list = listOf(
        OnboardingPage.Calendar,
        OnboardingPage.Todo,
        OnboardingPage.Month,
        OnboardingPage.Lists
    )

    // The page-count lambda returns list.size, which is 4 here, so valid page indexes run from 0
    // to 3.
    val pagerState = rememberPagerState {
        list.size
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The pager is the only weighted child of the column, so it takes all of the screen
        // height.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(0.9f),
            verticalAlignment = Alignment.Top
        ) { position ->
            val page = list[position]

            // This reads pagerState.currentPage rather than position, so every page composed
            // during a swipe shows the label for the current page. With 4 pages, indexes 0 to 2
            // give "next" (3 > index) and index 3 gives "get started".
            val buttonTitle = if (list.size - 1 > pagerState.currentPage) {
                stringResource(R.string.action_next)

            } else {
                stringResource(R.string.action_get_started)
            }

            PageScreen(
                page = page,
                pagerState = pagerState,
                buttonTitle = buttonTitle,
                buttonOnClick = {
                    if (list.size - 1 > pagerState.currentPage) {
                        // scrollToPage is a suspend call, so it is launched in a coroutine on the
                        // main dispatcher; it jumps straight to the next index without animating.
                        CoroutineScope(Dispatchers.Main).launch {
                            pagerState.scrollToPage(pagerState.currentPage + 1)
                        }
                    } else {
                        // Finish onboarding. Save status and route to sign in.
                        model.saveOnboardingState(
                            completed = true,
                        )

                        // Navigation is issued right after the save call, with no navigation
                        // options passed.
                        navigator.navigate(SignInRootDestination)
                    }
                }
            )
        }
    }
}

/**
 * The image area is weighted to take whatever height remains after the fixed 200dp bottom panel.
 * The default title "Next" applies only when a caller omits buttonTitle.
 */
@Composable
fun PageScreen(
    page: OnboardingPage,
    pagerState: PagerState,
    buttonTitle: String = "Next",
    buttonOnClick: () -> Unit = {},
    ) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopView(page, modifier = Modifier.weight(0.9f))

        // buttonTitle is passed positionally after named arguments, which Kotlin allows because it
        // sits in its own fourth parameter slot.
        BottomView(
            page = page,
            pagerState = pagerState,
            onClick = buttonOnClick,
            buttonTitle,
            modifier = Modifier.height(200.dp),
        )
    }
}

/**
 * Both images are aligned to the bottom centre. The background is cropped to fill the box, and the
 * page image is drawn over it at full width, inset 16dp at the top and sides.
 */
@Composable
private fun TopView(
    page: OnboardingPage,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.BottomCenter
    ) {

        // Background Image
        Image(
            painter = painterResource(id = page.background),
            contentDescription = "Tutorial Bg",
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // Page image
        Image(
            painter = painterResource(id = page.image),
            contentDescription = "Tutorial",
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp)
                .fillMaxSize(),
            contentScale = ContentScale.FillWidth
        )
    }

}

/**
 * SpaceBetween pushes the title to the top of the panel and the indicator-plus-button group to the
 * bottom.
 */
@Composable
private fun BottomView(
    page: OnboardingPage,
    pagerState: PagerState,
    onClick: () -> Unit,
    buttonTitle: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .background(pribedorColors.primary)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The title is drawn in two parts: the start in pink, and the end in white in dark mode or
        // blue otherwise.
        MultiStyleText(
            text1 = stringResource(id = page.titleStart),
            newColor1 = pink,
            text2 = stringResource(id = page.titleEnd),
            newColor2 = if (pribedorDarkMode) Color.White else blue,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            fontSize = pribedorTypography.displayMedium.fontSize,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        // The indicator and button are grouped so that SpaceBetween treats them as a single bottom
        // block.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Page indicator
            PagerIndicator(
                pagerState.pageCount,
                pagerState.currentPage,
                pink,
                grey,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )

            // The button stretches to full width inside a 16dp margin.
            PribedorButton(
                onClick = onClick,
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
            ) {
                // Locale.ROOT keeps the uppercasing independent of the device locale.
                Text(
                    text = buttonTitle.uppercase(Locale.ROOT),
                    color = if (pribedorDarkMode) Color.Black else Color.White
                )
            }
        }
    }
}

/**
 * Draws one circle per page and gives the circle at currentPageIndex the active colour. The
 * modifier parameter is applied to each dot, not to the outer Box.
 */
@Composable
fun PagerIndicator(
    pageCount: Int,
    currentPageIndex: Int,
    activeColor: Color,
    inactiveColor: Color,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(bottom = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // For example, with pageCount 4 and currentPageIndex 2, the third dot is active and
            // the other three are inactive.
            for (i in 0 until pageCount) {
                val color =
                    if (currentPageIndex == i) activeColor else inactiveColor

                // Padding comes before size and clip, so each dot is a 16dp coloured circle with
                // transparent spacing around it.
                Box(
                    modifier = modifier
                        .padding(PribedorSizes.tinyPadding)
                        .size(16.dp)
                        .clip(CircleShape)
                        .background(color)
                )
            }

        }
    }
}

/**
 * Renders the full onboarding screen under the theme, in light mode unless darkTheme is true.
 */
@Preview
@Composable
fun OnboardingScreenPreview(
    darkTheme: Boolean = false
) {
    PribedorTheme(darkTheme = darkTheme) {
        // EmptyDestinationsNavigator lets the screen render in a preview without a real navigation
        // host.
        OnboardingScreen(EmptyDestinationsNavigator)
    }
}

@Preview
@Composable
fun OnboardingScreenPreviewLightMode() {
    // Light-theme preview.
    OnboardingScreenPreview(
        false
    )
}

@Preview
@Composable
fun OnboardingScreenPreviewDarkMode() {
    // Dark-theme preview.
    OnboardingScreenPreview(
        true
    )
}
