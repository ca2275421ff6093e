/*
 * Expresses a period as a count of units, such as value 3 with MONTH.
 */
package app.pribedor.v2.data.model.subscription

data class SubscriptionPeriod(
    val unit: SubscriptionPeriodUnit,
    val value: Int
)
