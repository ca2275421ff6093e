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
        // The promotion ends on the cutoff day itself, not the day after.
        if (LocalDate.now().isEqual(blackFridayDate) || LocalDate.now().isAfter(blackFridayDate)) {
            return null
        }

        val offeringId = remoteConfig.getString("blackFridayLifetimeSubscriptionOffering")
        // An empty remote value counts as no promotion, so callers see null or a non-empty id.
        return offeringId.takeIf { it.isNotEmpty() }
    }

    /**
     * Returns an empty list when there is no current offering or it has no packages, and then
     * leaves the cached packages untouched.
     */
    suspend fun fetchSubscriptionProducts(): List<SubscriptionProduct> {
        return suspendCancellableCoroutine { continuation ->
            runBlocking {
                // Activate must follow fetch, or the offering id read below would come from
                // previously activated values.
                remoteConfig.fetch().await()
                remoteConfig.activate().await()
            }
            // Read once, so every product in this result is mapped with the same offering id.
            val blackFriday2025OfferingId = blackFridayLifetimeSubscriptionOffering()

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
     * Logs in as userId first so restored purchases attach to that user; failures give false
     * rather than throwing.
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
     * True on success; false if login fails or the user cancels; throws if the activity is
     * missing, the package was not fetched, or the purchase fails otherwise.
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

            // Packages are filled only by fetchSubscriptionProducts, so it must have run before a
            // purchase can find its package.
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
