/*
 * Defines three fixed SubscriptionProduct values: monthly, yearly and a lifetime Black Friday
 * product. All three are in NZD, with an empty description, no free trial and no introductory
 * offer. Each one pairs a display priceString with a priceMicros literal, and the two are kept in
 * step by hand.
 */
package app.pribedor.v2.presentation.previewstubs

import app.pribedor.v2.data.model.subscription.SubscriptionProduct
import app.pribedor.v2.data.model.subscription.SubscriptionProductType

/**
 * isBlackFriday is true only for the lifetime product. In each product, identifier and
 * packageIdentifier are the same string.
 */
object SubscriptionProductStubs {

    /**
     * priceMicros is the price times 1,000,000, so $4.99 gives 4_990_000. priceString is a
     * separate literal, so changing one leaves the other as it was.
     */
    val monthlySubscriptionProduct = SubscriptionProduct(
        identifier = "monthly",
        packageIdentifier = "monthly",
        type = SubscriptionProductType.MONTHLY,
        title = "Monthly",
        description = "",
        priceString = "$4.99",
        priceMicros = 4_990_000L,
        currencyCode = "NZD",
        isBlackFriday = false,
        freeTrial = false,
        introductoryOffer = null,
    )

    /**
     * This follows the same micro rule: $49.99 times 1,000,000 gives 49_990_000.
     */
    val yearlySubscriptionProduct = SubscriptionProduct(
        identifier = "yearly",
        packageIdentifier = "yearly",
        type = SubscriptionProductType.YEARLY,
        title = "Yearly",
        description = "",
        priceString = "$49.99",
        priceMicros = 49_990_000L,
        currencyCode = "NZD",
        isBlackFriday = false,
        freeTrial = false,
        introductoryOffer = null,
    )

    /**
     * LIFETIME product flagged isBlackFriday, with the same micro rule: $19.99 gives 19_990_000.
     */
    val blackFridaySubscriptionProduct = SubscriptionProduct(
        identifier = "black_friday",
        packageIdentifier = "black_friday",
        type = SubscriptionProductType.LIFETIME,
        title = "Black Friday",
        description = "",
        priceString = "$19.99",
        priceMicros = 19_990_000L,
        currencyCode = "NZD",
        isBlackFriday = true,
        freeTrial = false,
        introductoryOffer = null,
    )

}
