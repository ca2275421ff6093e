/*
 * Wraps the RevenueCat Purchases client and Firebase Remote Config to load subscription packages,
 * turn them into SubscriptionProduct models, and run login, restore and purchase flows as
 * suspending calls. fetchSubscriptionProducts refreshes remote config, reads the promotional
 * offering id, fetches the current offering and caches its packages. purchaseSubscriptionProduct
 * then looks the chosen product up in that cache, so products must be fetched first on the same
 * instance. Each flow resumes a continuation from RevenueCat callbacks, and the top-level
 * extensions translate package types, payment modes and periods into app models.
 */
package app.pribedor.v2.data.remote.subscription

import android.app.Activity
import app.pribedor.v2.data.model.subscription.SubscriptionProduct
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.logInWith
import com.revenuecat.purchases.purchaseWith
import com.revenuecat.purchases.restorePurchasesWith
import dagger.Lazy
import java.time.LocalDate
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import app.pribedor.v2.data.model.subscription.PaymentMode
import app.pribedor.v2.data.model.subscription.SubscriptionOffer
import app.pribedor.v2.data.model.subscription.SubscriptionOfferType
import app.pribedor.v2.data.model.subscription.SubscriptionPeriod
import app.pribedor.v2.data.model.subscription.SubscriptionPeriodUnit
import app.pribedor.v2.data.model.subscription.SubscriptionProductType
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.models.OfferPaymentMode
import com.revenuecat.purchases.models.Period

/**
 * Purchases is lazy, so the client is resolved on the first get() inside a flow rather than at
 * construction. packages is mutable state written by fetchSubscriptionProducts and read by
 * purchaseSubscriptionProduct, and it starts empty.
 */
class SubscriptionService @Inject constructor(
    val purchases: Lazy<Purchases>,
    val remoteConfig: FirebaseRemoteConfig,
    var packages: List<Package> = emptyList(),
) {

    /**
     * Get the offering identifier for Black Friday lifetime subscription
     * @return The offering identifier if the promotion is active, null otherwise
     */
    fun blackFridayLifetimeSubscriptionOffering(): String? {
        val blackFridayDate = LocalDate.of(2025, 12, 2)
        // On or after the cutoff date no offering id is returned, whatever remote config holds.
        if (LocalDate.now().isEqual(blackFridayDate) || LocalDate.now().isAfter(blackFridayDate)) {
            return null
        }

        // Reads the last activated value; fetchSubscriptionProducts activates a fresh fetch before
        // calling this, and a blank value comes back as null.
        val offeringId = remoteConfig.getString("blackFridayLifetimeSubscriptionOffering")
        return offeringId.takeIf { it.isNotEmpty() }
    }

    suspend fun fetchSubscriptionProducts(): List<SubscriptionProduct> {
        return suspendCancellableCoroutine { continuation ->
            runBlocking {
                // Fetch and activate finish before the offering id is read, so it reflects the
                // newest config; an exception from await propagates out of this call.
                remoteConfig.fetch().await()
                remoteConfig.activate().await()
            }
            val blackFriday2025OfferingId = blackFridayLifetimeSubscriptionOffering()

            // With no current offering or no packages it resumes with an empty list and leaves the
            // cached packages unchanged; otherwise the cache is replaced with the new list.
            purchases.get().getOfferingsWith(
                onSuccess = { offerings ->
                    val availablePackages = offerings.current?.availablePackages?.takeIf { allPackages ->
                        allPackages.isNotEmpty()
                    } ?: return@getOfferingsWith continuation.resume(emptyList())

                    val products = availablePackages.map { it.toSubscriptionProduct(blackFriday2025OfferingId) }

                    packages = availablePackages

                    continuation.resume(products)
                }
            )
        }
    }

    /**
     * Logs in as userId before restoring; a failed login or restore gives false, and true means
     * only that the restore call succeeded, since the returned customer info is not inspected.
     */
    suspend fun restorePurchases(userId: String): Boolean {
        return suspendCancellableCoroutine { continuation ->
            purchases.get().logInWith(
                userId,
                onError = { continuation.resume(false) },
                onSuccess = { _, _ ->
                    purchases.get().restorePurchasesWith(
                        onError = { continuation.resume(false) },
                        onSuccess = { continuation.resume(true) }
                    )
                }
            )
        }
    }

    /**
     * Returns true on a completed purchase and false on failed login or user cancellation; a null
     * activity, a package missing from the cache, or any other purchase error is thrown instead.
     */
    suspend fun purchaseSubscriptionProduct(
        subscriptionProduct: SubscriptionProduct,
        activity: Activity?,
        userId: String
    ): Boolean {
        return suspendCancellableCoroutine { continuation ->
            if (activity == null) {
                continuation.resumeWithException(Exception("Activity is null"))
                return@suspendCancellableCoroutine
            }

            // Matches against packages cached by the last fetchSubscriptionProducts call; without
            // one the list is empty and this fails with Package not found.
            val pckg = packages.firstOrNull {
                it.identifier == subscriptionProduct.packageIdentifier
            } ?: return@suspendCancellableCoroutine continuation.resumeWithException(
                Exception("Package not found")
            )

            purchases.get().logInWith(
                userId,
                onError = { continuation.resume(false) },
                onSuccess = { _, _ ->
                    purchases.get().purchaseWith(
                        PurchaseParams.Builder(activity, pckg).build(),
                        onError = { error, userCancelled ->
                            if (userCancelled) {
                                continuation.resume(false)
                            } else {
                                // Only the error's message is carried into the thrown Exception.
                                continuation.resumeWithException(Exception(error.message))
                            }
                        },
                        onSuccess = { _, _ -> continuation.resume(true) }
                    )
                }
            )
        }
    }
}

/**
 * Uses the first subscription option with a free phase, falling back to the first with an intro
 * phase; with neither, freeTrial is false and introductoryOffer is null.
 */
fun Package.toSubscriptionProduct(
    blackFridayOfferingId: String?
): SubscriptionProduct {
    val productType = packageType.toSubscriptionProductType()
    val freePhase = product.subscriptionOptions
        ?.firstOrNull { it.freePhase != null }
        ?.freePhase
        ?: product.subscriptionOptions?.firstOrNull { it.introPhase != null }?.introPhase
    // True only when the chosen phase costs exactly 0 micros; a paid intro phase still yields an
    // offer but leaves this false.
    val isFreeIntroOffer = freePhase?.price?.amountMicros == 0L
    val offer = freePhase?.let {
        // The id is built from the product id, so product premium gives intro_premium, and a phase
        // without a payment mode counts as PAY_AS_YOU_GO.
        SubscriptionOffer(
            identifier = "intro_${product.id}",
            offerType = SubscriptionOfferType.INTRODUCTORY,
            period = it.billingPeriod.toSubscriptionPeriod(),
            paymentMode = it.offerPaymentMode?.toPaymentMode() ?: PaymentMode.PAY_AS_YOU_GO,
            price = it.price.amountMicros.priceMicrosToDouble(),
            priceString = it.price.formatted,
            currencyCode = it.price.currencyCode
        )
    }

    // isBlackFriday needs a promotional id, a package presented from that same offering, and a
    // lifetime type; any one failing leaves it false.
    return SubscriptionProduct(
        identifier = product.id,
        packageIdentifier = identifier,
        type = productType,
        title = product.title,
        description = product.description,
        priceString = product.price.formatted,
        priceMicros = product.price.amountMicros,
        currencyCode = product.price.currencyCode,
        isBlackFriday = blackFridayOfferingId != null &&
            presentedOfferingContext.offeringIdentifier == blackFridayOfferingId &&
            productType == SubscriptionProductType.LIFETIME,
        freeTrial = isFreeIntroOffer,
        introductoryOffer = offer
    )
}

/**
 * Every package type not listed here maps to UNKNOWN.
 */
fun PackageType.toSubscriptionProductType(): SubscriptionProductType = when (this) {
    PackageType.ANNUAL -> SubscriptionProductType.YEARLY
    PackageType.MONTHLY -> SubscriptionProductType.MONTHLY
    PackageType.WEEKLY -> SubscriptionProductType.WEEKLY
    PackageType.LIFETIME -> SubscriptionProductType.LIFETIME
    else -> SubscriptionProductType.UNKNOWN
}

/**
 * The when covers all three RevenueCat modes, so a new mode would stop this from compiling.
 */
fun OfferPaymentMode.toPaymentMode(): PaymentMode = when (this) {
    OfferPaymentMode.SINGLE_PAYMENT -> PaymentMode.PAY_UP_FRONT
    OfferPaymentMode.DISCOUNTED_RECURRING_PAYMENT -> PaymentMode.PAY_AS_YOU_GO
    OfferPaymentMode.FREE_TRIAL -> PaymentMode.FREE_TRIAL
}

/**
 * The count is kept as is, so a 3-month period becomes MONTH with value 3.
 */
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

/**
 * Micros are millionths of a currency unit, so 4_990_000 becomes 4.99.
 */
fun Long.priceMicrosToDouble(): Double = this / 1_000_000.0
