/*
 * Renders the subscription paywall screen and sends its actions to SubscriptionViewModel.
 * SubscriptionRoot fires events that load and observe products and the user, reads the view
 * model's state, and passes the product list and user down to SubscriptionRootScreen, which picks
 * the colours, and SubscriptionContent, which lays out the title, features, purchase buttons and
 * links. Whether any product has isBlackFriday set is computed again in several composables and
 * switches colours, title text and a countdown. Purchase and restore events carry a callback that
 * navigates back, and the close button navigates back directly.
 */
package app.pribedor.v2.presentation.subscription

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.pribedor.R
import app.pribedor.network.api.model.User
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.app.theme.pink
import app.pribedor.v2.data.model.subscription.SubscriptionProduct
import app.pribedor.v2.data.model.subscription.SubscriptionProductType
import app.pribedor.v2.data.model.user.freeTrialAvailable
import app.pribedor.v2.data.model.user.hasValidSubscription
import app.pribedor.v2.data.model.user.partnerReference
import app.pribedor.v2.data.model.user.subscriptionExempt
import app.pribedor.v2.ext.saveComparedTo
import app.pribedor.v2.navigation.UniversalNavigator
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.components.PribedorPageScaffold
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.PribedorTextButton
import app.pribedor.v2.presentation.ext.formatMillis
import app.pribedor.v2.presentation.ext.withDayAndMonthName
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.previewstubs.SubscriptionProductStubs
import app.pribedor.v2.presentation.previewstubs.UserStubs
import app.pribedor.v2.presentation.subscription.component.SubscriptionButton
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.delay

/**
 * Entry composable for the screen: it starts data loading once, then redraws from the view model's
 * state flow. The navigator is used both for closing and, through BottomButtons, for opening
 * links.
 */
@Composable
fun SubscriptionRoot(
    navigator: DestinationsNavigator,
    viewModel: SubscriptionViewModel = hiltViewModel(),
) {
    // Keyed on the view model, so these three events fire once per view model instance, not on
    // every recomposition. SubscribeUserChanges receives this effect's coroutine scope, which
    // Compose cancels when SubscriptionRoot leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.onTriggerEvent(SubscriptionEvent.LoadSubscriptionProducts)
        viewModel.onTriggerEvent(SubscriptionEvent.SubscribeToSubscriptionProductChanges)
        viewModel.onTriggerEvent(SubscriptionEvent.SubscribeUserChanges(this))
    }

    val state by viewModel.uiState.collectAsState()
    // Any state other than BaseViewState.Data (for example loading or error) gives null here. The
    // children then get null products and a null user, and fall back to the demo buttons and the
    // bare layout.
    val viewState = (state as? BaseViewState.Data<SubscriptionViewState>)?.value

    SubscriptionRootScreen(
        products = viewState?.subscriptionProducts,
        onClose = { navigator.navigateBack() },
    ) {
        SubscriptionContent(
            products = viewState?.subscriptionProducts,
            user = viewState?.user,
            navigator = navigator,
            onSubscribe = { product ->
                viewModel.onTriggerEvent(SubscriptionEvent.PurchaseSubscriptionProduct(product) {
                    navigator.navigateBack()
                })
            },
            onRestorePurchases = {
                viewModel.onTriggerEvent(SubscriptionEvent.RestorePurchases {
                    navigator.navigateBack()
                })
            },
        )
    }
}

/**
 * Wraps the content in the page scaffold and uses the same container colour for the page and the
 * top bar, so the two always match.
 */
@Composable
private fun SubscriptionRootScreen(
    products: List<SubscriptionProduct>? = null,
    onClose: () -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    // Comparing with true turns a null product list into false, so the default colours are used
    // while products are still loading.
    val hasBlackFridayOffer = products?.any { it.isBlackFriday } == true
    val containerColor = if (hasBlackFridayOffer) {
        Color.Black
    } else {
        pribedorColors.primary
    }

    PribedorPageScaffold(
        title = "",
        onBack = onClose,
        backButton = {
            IconButton(
                onClick = it,
                colors = if (hasBlackFridayOffer) {
                    IconButtonDefaults.iconButtonColors()
                        .copy(contentColor = Color.White)
                } else {
                    IconButtonDefaults.iconButtonColors()
                },
            ) { Icon(Icons.Default.Close, contentDescription = null) }
        },
        backgroundColor = containerColor,
        topBarBackgroundColor = containerColor,
    ) { content() }
}

@Composable
private fun SubscriptionContent(
    products: List<SubscriptionProduct>? = null,
    user: User? = null,
    navigator: DestinationsNavigator = EmptyDestinationsNavigator,
    onSubscribe: (SubscriptionProduct) -> Unit = {},
    onRestorePurchases: () -> Unit = {},
) {
    // Computed again rather than passed in from SubscriptionRootScreen, so both composables must
    // get the same product list to agree on the theme.
    val hasBlackFridayOffer = products?.any { it.isBlackFriday } == true

    Column(
        modifier = Modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.spacedBy(64.dp),
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Logo()

            Title(user, hasBlackFridayOffer)

            // Takes the first LIFETIME product, if there is one. With none, or with no products at
            // all, Features leaves out the lifetime-offer line.
            val lifetimeOffer = products?.find { it.type == SubscriptionProductType.LIFETIME }

            Features(user, lifetimeOffer, hasBlackFridayOffer)
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Purchase options appear only once the user has loaded and hasValidSubscription()
            // returns false. While the user is still null, the 120 dp box is drawn in their place.
            if (user != null && !user.hasValidSubscription()) {
                CancelInfo()
                ProductButtons(products, hasBlackFridayOffer, onSubscribe)
            } else {
                Box(modifier = Modifier.height(120.dp))
            }

            // BottomButtons repeats the same user check to choose between restore and manage
            // links, so the two bottom sections always switch together.
            BottomButtons(user, navigator, onRestorePurchases)
        }
    }
}

@Composable
private fun ProductButtons(
    products: List<SubscriptionProduct>?,
    hasBlackFridayOffer: Boolean,
    onSubscribe: (SubscriptionProduct) -> Unit = {},
) {
    // Without loaded products, placeholder buttons are shown that do nothing when tapped.
    val isDummy = products.isNullOrEmpty()

    val demoButtons = listOf(
        SubscriptionProductStubs.monthlySubscriptionProduct,
        SubscriptionProductStubs.yearlySubscriptionProduct,
    )
    // takeIf returns the list only when it is non-empty; otherwise the two stub products are
    // shown. isDummy above uses the same condition, so it is true exactly when those stubs are
    // drawn.
    val actualProducts = products.takeIf { it.isNullOrEmpty().not() } ?: demoButtons

    // Used as the baseline for each product's save badge. It may be null if no MONTHLY product
    // exists, for example in the Black Friday preview, which has only Black Friday and yearly
    // products.
    val monthlyProduct = actualProducts.find { it.type == SubscriptionProductType.MONTHLY }

    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        actualProducts.forEach { product ->
            val isFreeTrial = product.freeTrial
            // Black Friday products always get the fixed save_80 text instead of a value computed
            // against the monthly product.
            val saveComparedTo = if (product.isBlackFriday) {
                stringResource(R.string.save_80)
            } else {
                product.saveComparedTo(monthlyProduct)
            }

            val textColor = if (product.isBlackFriday) {
                Color.White
            } else {
                null
            }
            val alpha = if (product.isBlackFriday) 1f else 0.1f

            SubscriptionButton(
                product = product,
                hasBlackFridayOffer = hasBlackFridayOffer,
                freeTrialAvailable = isFreeTrial,
                saveBadge = saveComparedTo,
                isPlaceholder = isDummy,
                textColor = textColor,
                alpha = alpha,
            ) {
                // Guards against purchasing a stub product: taps on the demo buttons are ignored.
                if (isDummy.not()) {
                    onSubscribe(product)
                }
            }
        }
    }
}

@Composable
private fun BottomButtons(
    user: User?,
    navigator: DestinationsNavigator = EmptyDestinationsNavigator,
    onRestorePurchases: () -> Unit = {},
) {
    val context = LocalContext.current
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // Always shown, whatever the user's state; the link opens through UniversalNavigator with
        // the current context.
        PribedorTextButton(
            text = stringResource(R.string.subscription_terms),
            onClick = { UniversalNavigator.openUrl(context, navigator, "https://vendor.example/terms") },
            textColor = grey,
        )

        Text(
            text = "•",
            modifier = Modifier.padding(horizontal = 8.dp),
            color = grey,
        )

        if (user != null && !user.hasValidSubscription()) {
            PribedorTextButton(
                text = stringResource(R.string.restore_purchase),
                onClick = onRestorePurchases,
                textColor = grey,
            )
        } else {
            // Shown for subscribed users and also while the user is null, because only a loaded
            // user without a valid subscription gets the restore button.
            PribedorTextButton(
                text = stringResource(R.string.manage_subscription),
                onClick = { UniversalNavigator.openUrl(
                    context,
                    navigator,
                    "https://play.google.com/store/account/subscriptions"
                ) },
                textColor = grey,
            )
        }
    }
}

@Composable
private fun Logo() {
    Image(
        painter = painterResource(R.drawable.ic_logo),
        contentDescription = "ExampleApp",
        modifier = Modifier
            .width(44.dp)
            .padding(top = 16.dp),
    )
}

@Composable
private fun Title(
    user: User?,
    hasBlackFridayOffer: Boolean,
) {
    // Branches are checked top to bottom, so a subscribed user sees better_time_together even when
    // a Black Friday product exists. A user without a valid subscription sees the Black Friday
    // title ahead of the free-trial title.
    val title = when {
        user?.hasValidSubscription() == true -> R.string.better_time_together
        hasBlackFridayOffer -> R.string.black_friday_lifetime_offer_80_off
        user?.freeTrialAvailable() == true -> R.string.subscription_freeTrialTitle
        else -> R.string.subscription_title
    }

    // An exempt user gets the exempt message even if hasValidSubscription() is also true, because
    // that branch is checked first.
    val description = when {
        user?.subscriptionExempt() == true -> R.string.subscription_exemptMessage
        user?.hasValidSubscription() == true -> R.string.subscription_subscribed_subtitle
        else -> R.string.subscription_freeTrial_subtitle
    }

    // The Black Friday countdown is only shown until this date.
    val offerEndMillis = remember {
        // The cut-off is midnight in the device's own time zone, so it falls at a different
        // instant in each zone.
        LocalDate.of(2025, 12, 2).atStartOfDay(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli()
    }
    // Remembered once at first composition, so this flag does not change while Title stays on
    // screen, even after the cut-off passes.
    val isOfferActive = remember { System.currentTimeMillis() < offerEndMillis }

    Column {
        Text(
            text = stringResource(title),
            modifier = Modifier.padding(bottom = PribedorSizes.padding),
            fontSize = pribedorTypography.displayLarge.fontSize,
            fontWeight = FontWeight.Bold,
            textAlign = if (hasBlackFridayOffer) TextAlign.Center else TextAlign.Start,
            color = if (hasBlackFridayOffer) {
                Color.White
            } else {
                Color.Unspecified
            }
        )

        // The countdown replaces the description text rather than appearing next to it, so users
        // in the Black Friday state do not see the subtitle.
        if (hasBlackFridayOffer && isOfferActive) {
            CountdownTimer(offerEndMillis)
        } else {
            Text(
                text = stringResource(description),
                fontWeight = FontWeight.Bold,
                fontSize = pribedorTypography.headlineLarge.fontSize,
            )
        }
    }
}

@Composable
private fun CountdownTimer(targetMillis: Long) {
    // The initial value lets the first frame show a remaining time before the coroutine runs. The
    // loop then recomputes it about once a second from the clock, so a late tick does not build up
    // drift. The loop stops only when produceState's coroutine is cancelled as the timer leaves
    // composition.
    val remainingMillis by produceState(
        initialValue = targetMillis - System.currentTimeMillis(),
    ) {
        while (true) {
            value = targetMillis - System.currentTimeMillis()
            delay(1000)
        }
    }

    val timeString = remainingMillis.formatMillis()

    Text(
        text = timeString,
        modifier = Modifier.fillMaxWidth(),
        fontSize = pribedorTypography.displayLarge.fontSize,
        textAlign = TextAlign.Center,
        fontFamily = FontFamily.Monospace,
        color = pink,
    )
}

@Composable
private fun Feature(text: String, hasBlackFridayOffer: Boolean) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_check_circle),
            contentDescription = "ExampleApp",
            modifier = Modifier.size(24.dp),
        )
        Text(
            text = text,
            color = if (hasBlackFridayOffer) {
                Color.White
            } else {
                Color.Unspecified
            }
        )
    }
}

@Composable
private fun Features(
    user: User?,
    lifetimeOffer: SubscriptionProduct?,
    hasBlackFridayOffer: Boolean,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The lifetime line comes first and only when a LIFETIME product was found; priceString is
        // put into the format string as it is.
        lifetimeOffer?.let {
            Feature(
                text = stringResource(
                    R.string.limited_time_offer_get_lifetime_access_for,
                    it.priceString,
                ),
                hasBlackFridayOffer = hasBlackFridayOffer,
            )
        }

        Feature(
            text = stringResource(R.string.subscription_feature1),
            hasBlackFridayOffer = hasBlackFridayOffer,
        )
        // When the user or its partner reference is null, the format argument is an empty string,
        // so the text is still built.
        Feature(
            stringResource(R.string.subscription_feature2_format, user?.partnerReference() ?: ""),
            hasBlackFridayOffer = hasBlackFridayOffer,
        )
        Feature(
            text = stringResource(R.string.subscription_feature3),
            hasBlackFridayOffer = hasBlackFridayOffer,
        )
    }
}

@Composable
private fun CancelInfo() {
    Text(
        text = stringResource(R.string.subscription_buttons_header),
        modifier = Modifier.fillMaxWidth(),
        fontSize = pribedorTypography.bodySmall.fontSize,
        textAlign = TextAlign.Center,
        color = grey,
    )

    // Uses today's date from the system clock and is recomputed on each recomposition. For
    // example, a screen shown on the 1st shows a trial end on the 15th, whatever trial the
    // products offer.
    val trialEndDate = LocalDate.now().plusDays(14)

    Text(
        text = stringResource(
            R.string.subscription_buttons_free_trial_end_date,
            trialEndDate.withDayAndMonthName(),
        ),
        modifier = Modifier.fillMaxWidth(),
        fontSize = pribedorTypography.bodySmall.fontSize,
        textAlign = TextAlign.Center,
        color = grey,
    )
}

/**
 * Shared body for the previews below. It renders SubscriptionRootScreen and SubscriptionContent
 * directly, without a view model, so the navigator and callbacks keep their empty defaults.
 */
@Preview
@Composable
fun SubscriptionRootPreview(
    darkTheme: Boolean,
    withBlackFriday: Boolean,
) {
    val blackFridayProduct = SubscriptionProductStubs.blackFridaySubscriptionProduct
    val monthlyProduct = SubscriptionProductStubs.monthlySubscriptionProduct
    val yearlyProduct = SubscriptionProductStubs.yearlySubscriptionProduct

    // Black Friday mode replaces the monthly product rather than adding to it, so the list always
    // has exactly two products.
    val products = listOf(
        if (withBlackFriday) {
            blackFridayProduct
        } else {
            monthlyProduct
        },
        yearlyProduct,
    )

    PribedorTheme(darkTheme) {
        SubscriptionRootScreen(products) {
            SubscriptionContent(
                products = products,
                user = UserStubs.user,
            )
        }
    }
}

@Preview
@Composable
fun SubscriptionRootPreviewBlackFriday() {
    // Light theme with the Black Friday product, so the black container, white text and save_80
    // badge show.
    SubscriptionRootPreview(false, true)
}

@Preview
@Composable
fun SubscriptionRootPreviewLightMode() {
    SubscriptionRootPreview(false, false)
}

@Preview
@Composable
fun SubscriptionRootPreviewDarkMode() {
    SubscriptionRootPreview(true, false)
}
