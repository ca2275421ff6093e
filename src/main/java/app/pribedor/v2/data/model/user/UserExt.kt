/*
 * Derives display names and subscription, review-prompt, tracking and A/B-test decisions from the
 * network User model; the checks build on one another and read the current clock on every call.
 */
package app.pribedor.v2.data.model.user

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.pribedor.R
import app.pribedor.network.api.model.ABTestType
import app.pribedor.network.api.model.FeatureFlag
import app.pribedor.network.api.model.User
import java.time.OffsetDateTime

/**
 * An empty nickname counts as absent, so "" falls back to the partner's first name.
 */
fun User.partnerName(): String? = if (partnersNickname.isNullOrEmpty()) partner?.firstName else partnersNickname
/**
 * Only a null nickname falls back to the first name; an empty one gives null.
 */
fun User.partnerInitial(): String? = (partnersNickname ?: partner?.firstName)?.firstOrNull()?.toString()?.uppercase()
@Composable fun User.partnerReference(): String = partnerName() ?: stringResource(R.string.partner)
/**
 * Null parts are dropped, and an empty result becomes null; e.g. "Ana" and null give "Ana".
 */
fun User.fullName(): String? = listOfNotNull(firstName,lastName).joinToString(" ").trim().ifEmpty { null }
fun User.hasFlag(flag: FeatureFlag) = flags?.contains(flag) == true
fun User.subscriptionExpired(): Boolean = subscription?.expiresAt?.isBefore(OffsetDateTime.now()) == true
fun User.freeTrialAvailable(): Boolean = subscription == null
/**
 * A subscription with no expiry date counts as valid.
 */
fun User.hasValidSubscription(): Boolean = subscriptionExempt() || (subscription != null && !subscriptionExpired())
fun User.subscriptionExempt(): Boolean = hasFlag(FeatureFlag.SUBSCRIPTION_EXEMPT)
fun User.hasPartner(): Boolean = partner != null
fun User.createdMoreThanThreeWeeksAgo(): Boolean = createdAt.isBefore(OffsetDateTime.now().minusWeeks(3))
fun User.subscriptionCreatedMoreThanThreeWeeksAgo(): Boolean = subscription?.createdAt?.isBefore(OffsetDateTime.now().minusWeeks(3)) == true
fun User.hasHadValidSubscriptionForMoreThan3Weeks(): Boolean = (subscriptionExempt() && createdMoreThanThreeWeeksAgo()) || subscriptionCreatedMoreThanThreeWeeksAgo()
fun User.shouldShowAppReviewPrompt(): Boolean = hasPartner() && hasHadValidSubscriptionForMoreThan3Weeks()
/**
 * Allowed during the first seven days after account creation, then only with a valid subscription.
 */
fun User.canTrackMixpanelEvents(): Boolean = OffsetDateTime.now().isBefore(createdAt.plusDays(7)) || hasValidSubscription()

/**
 * True when dt is later than now plus the SHOW_DAYS_FREE test's day count; e.g. a value of "7"
 * needs dt past now plus seven days. A missing test or a non-numeric value gives false.
 */
fun User.isAfterShowDaysFree(dt: OffsetDateTime): Boolean {
    val test = tests.find { it.type == ABTestType.SHOW_DAYS_FREE } ?: return false
    val days = test.value.toIntOrNull() ?: return false
    return OffsetDateTime.now().plusDays(days.toLong()).isBefore(dt)
}
