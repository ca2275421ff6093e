package app.pribedor.v2.data.remote.subscription

import app.pribedor.v2.data.model.subscription.PaymentMode
import app.pribedor.v2.data.model.subscription.SubscriptionOffer
import app.pribedor.v2.data.model.subscription.SubscriptionOfferType
import app.pribedor.v2.data.model.subscription.SubscriptionPeriod
import app.pribedor.v2.data.model.subscription.SubscriptionPeriodUnit
import app.pribedor.v2.data.model.subscription.SubscriptionProduct
import app.pribedor.v2.data.model.subscription.SubscriptionProductType

import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.models.OfferPaymentMode
import com.revenuecat.purchases.models.Period

fun Package.toSubscriptionProduct(
    blackFridayOfferingId: String?
): SubscriptionProduct {
    val productType = packageType.toSubscriptionProductType()
    // Free phases take priority across all subscription options, and an intro phase is used only
    // when no option has a free phase. With no options or no match, the offer stays null.
    val freePhase = product.subscriptionOptions
        ?.firstOrNull { it.freePhase != null }
        ?.freePhase
        ?: product.subscriptionOptions?.firstOrNull { it.introPhase != null }?.introPhase
    // True only when the chosen phase costs exactly 0 micros. It is false when no phase was found.
    val isFreeIntroOffer = freePhase?.price?.amountMicros == 0L
    val offer = freePhase?.let {
        SubscriptionOffer(
            id = "intro_${product.id}",
            type = SubscriptionOfferType.INTRODUCTORY,
            period = it.billingPeriod.toSubscriptionPeriod(),
            paymentMode = it.offerPaymentMode?.toPaymentMode() ?: PaymentMode.PAY_AS_YOU_GO,
            priceAmount = it.price.amountMicros.priceMicrosToDouble(),
            priceFormatted = it.price.formatted,
            currencyCode = it.price.currencyCode
        )
    }

    return SubscriptionProduct(
        id = product.id,
        packageId = identifier,
        type = productType,
        title = product.title,
        description = product.description,
        priceFormatted = product.price.formatted,
        priceAmount = product.price.amountMicros,
        priceCurrencyCode = product.price.currencyCode,
        isBlackFridayOffer = blackFridayOfferingId != null &&
            presentedOfferingContext.offeringIdentifier == blackFridayOfferingId &&
            productType == SubscriptionProductType.LIFETIME,
        isFreeIntroOffer = isFreeIntroOffer,
        mostDiscountedOffer = offer
    )
}

/**
 * Any package type not listed here maps to UNKNOWN.
 */
fun PackageType.toSubscriptionProductType(): SubscriptionProductType = when (this) {
    PackageType.ANNUAL -> SubscriptionProductType.YEARLY
    PackageType.MONTHLY -> SubscriptionProductType.MONTHLY
    PackageType.WEEKLY -> SubscriptionProductType.WEEKLY
    PackageType.LIFETIME -> SubscriptionProductType.LIFETIME
    else -> SubscriptionProductType.UNKNOWN
}

fun OfferPaymentMode.toPaymentMode(): PaymentMode = when (this) {
    OfferPaymentMode.SINGLE_PAYMENT -> PaymentMode.PAY_UP_FRONT
    OfferPaymentMode.DISCOUNTED_RECURRING_PAYMENT -> PaymentMode.PAY_AS_YOU_GO
    OfferPaymentMode.FREE_TRIAL -> PaymentMode.FREE_TRIAL
}

fun Period.toSubscriptionPeriod(): SubscriptionPeriod = SubscriptionPeriod(
    unit = unit.toSubscriptionPeriodUnit(),
    value = value
)

fun Period.Unit.toSubscriptionPeriodUnit(): SubscriptionPeriodUnit = when (this) {
    Period.Unit.DAY -> SubscriptionPeriodUnit.DAY
    Period.Unit.WEEK -> SubscriptionPeriodUnit.WEEK
    Period.Unit.MONTH -> SubscriptionPeriodUnit.MONTH
    Period.Unit.YEAR -> SubscriptionPeriodUnit.YEAR
    Period.Unit.UNKNOWN -> SubscriptionPeriodUnit.UNKNOWN
}

fun Long.priceMicrosToDouble(): Double = this / 1_000_000.0
