package app.pribedor.v2.presentation.previewstubs

import app.pribedor.v2.data.model.subscription.SubscriptionProduct
import app.pribedor.v2.data.model.subscription.SubscriptionProductType

object SubscriptionProductStubs {

    /**
     * priceMicroAmount is the price times 1,000,000, so $4.99 gives 4_990_000. formattedPrice is a
     * separate literal, so changing one leaves the other as it was. The trailing null binds by
     * position to the parameter after isPurchased.
     */
    val monthlySubscriptionProduct = SubscriptionProduct(
        productId = "monthly",
        basePlanId = "monthly",
        type = SubscriptionProductType.MONTHLY,
        title = "Monthly",
        description = "",
        formattedPrice = "$4.99",
        priceMicroAmount = 4_990_000L,
        currencyCode = "NZD",
        isDiscounted = false,
        isPurchased = false,
        null,
    )

    val yearlySubscriptionProduct = SubscriptionProduct(
        productId = "yearly",
        basePlanId = "yearly",
        type = SubscriptionProductType.YEARLY,
        title = "Yearly",
        description = "",
        formattedPrice = "$49.99",
        priceMicroAmount = 49_990_000L,
        currencyCode = "NZD",
        isDiscounted = false,
        isPurchased = false,
        null,
    )

    /**
     * LIFETIME product flagged isDiscounted, with the same micro rule: $19.99 gives 19_990_000.
     */
    val blackFridaySubscriptionProduct = SubscriptionProduct(
        productId = "black_friday",
        basePlanId = "black_friday",
        type = SubscriptionProductType.LIFETIME,
        title = "Black Friday",
        description = "",
        formattedPrice = "$19.99",
        priceMicroAmount = 19_990_000L,
        currencyCode = "NZD",
        isDiscounted = true,
        isPurchased = false,
        null,
    )

}
