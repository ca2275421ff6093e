/*
 * Describes one subscription offer: its type, period and payment mode, a numeric price with its
 * display string, and a nullable currency code.
 */
package app.pribedor.v2.data.model.subscription

data class SubscriptionOffer(
    val identifier: String,
    val offerType: SubscriptionOfferType,
    val period: SubscriptionPeriod,
    val paymentMode: PaymentMode,
    val price: Double,
    val priceString: String,
    val currencyCode: String?
)
