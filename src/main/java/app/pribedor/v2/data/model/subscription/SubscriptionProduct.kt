/*
 * Describes a subscription product: its display text, a price as both a string and micros, a
 * non-null currency, trial and Black Friday flags, and an optional introductory offer.
 */
package app.pribedor.v2.data.model.subscription

data class SubscriptionProduct(
    val identifier: String,
    val packageIdentifier: String,
    val type: SubscriptionProductType,
    val title: String,
    val description: String,
    val priceString: String,
    val priceMicros: Long,
    val currencyCode: String,
    val isBlackFriday: Boolean,
    val freeTrial: Boolean,
    val introductoryOffer: SubscriptionOffer?
)
