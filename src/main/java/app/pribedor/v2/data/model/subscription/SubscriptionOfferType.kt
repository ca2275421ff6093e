/*
 * Names the three kinds of offer a SubscriptionOffer can be.
 */
package app.pribedor.v2.data.model.subscription

enum class SubscriptionOfferType {
    INTRODUCTORY,
    PROMOTIONAL,
    WIN_BACK
}
