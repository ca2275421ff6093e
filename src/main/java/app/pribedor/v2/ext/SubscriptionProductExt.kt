/*
 * Turns a subscription product's type into a button colour, a localized duration label and a cost
 * per week, then builds display strings from that cost. weeklyPrice puts every plan on a per-week
 * basis so plans can be compared. weeklyPriceString and saveComparedTo format it for display. The
 * composable functions read string resources, so they must run inside composition.
 */
package app.pribedor.v2.ext

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import app.pribedor.R
import app.pribedor.v2.app.theme.blue
import app.pribedor.v2.app.theme.pink
import app.pribedor.v2.data.model.subscription.SubscriptionProduct
import app.pribedor.v2.data.model.subscription.SubscriptionProductType

import java.util.Currency

fun SubscriptionProduct.buttonColor(hasBlackFridayOffer: Boolean) = when (type) {
    SubscriptionProductType.MONTHLY -> blue
    // Yearly turns blue while the offer flag is set and is pink otherwise, while lifetime is
    // always pink.
    SubscriptionProductType.YEARLY -> if (hasBlackFridayOffer) blue else pink
    SubscriptionProductType.LIFETIME -> pink
    SubscriptionProductType.WEEKLY -> blue
    SubscriptionProductType.UNKNOWN -> blue
}

@Composable
fun SubscriptionProduct.durationTitle() = when(type){
    SubscriptionProductType.MONTHLY -> stringResource(R.string.monthly)
    SubscriptionProductType.YEARLY -> stringResource(R.string.yearly)
    SubscriptionProductType.LIFETIME -> stringResource(R.string.lifetime)
    SubscriptionProductType.WEEKLY -> stringResource(R.string.weekly)
    SubscriptionProductType.UNKNOWN -> ""
}

fun SubscriptionProduct.weeklyPrice(): Double {
    // The price is stored in millionths of the currency unit, so 4_990_000 becomes 4.99.
    val priceInUnit = priceMicros / 1_000_000.0
    return when (type) {
        // A monthly price is scaled to a year and spread over 52 weeks: 4.99 * 12 / 52 ≈ 1.15.
        // Lifetime and unknown products count as 0.0 per week.
        SubscriptionProductType.MONTHLY -> priceInUnit * 12 / 52
        SubscriptionProductType.YEARLY -> priceInUnit / 52
        SubscriptionProductType.LIFETIME -> 0.0
        SubscriptionProductType.WEEKLY -> priceInUnit
        SubscriptionProductType.UNKNOWN -> 0.0
    }
}

@Composable
fun SubscriptionProduct.weeklyPriceString(): String {
    val currencySymbol = Currency.getInstance(currencyCode).symbol
    // String.format uses the default locale, so the decimal separator can be a comma.
    val priceString = String.format("%.2f", weeklyPrice())
    return stringResource(R.string.subscription_priceFormat, currencySymbol + priceString, stringResource(
        R.string.subscription_week))
}

@Composable
fun SubscriptionProduct.saveComparedTo(otherProduct: SubscriptionProduct?): String? {
    if (otherProduct == null) return null

    val weeklyPrice = weeklyPrice()
    val otherWeeklyPrice = otherProduct.weeklyPrice()

    // Returns null when this plan is not cheaper per week. This also covers both prices being 0.0,
    // which keeps the division below from dividing by zero.
    if (weeklyPrice >= otherWeeklyPrice) return null

    // The saving is a percentage of the other plan's weekly price: 2.00 against 1.50 gives 25.
    val saveAmount = ((otherWeeklyPrice - weeklyPrice) / otherWeeklyPrice) * 100

    return if (saveAmount > 0) {
        // toInt truncates, so 24.9 shows as 24 and any saving under 1 shows as 0.
        stringResource(R.string.subscription_button_saveBadgeFormat, saveAmount.toInt())
    } else {
        null
    }
}
