/*
 * Lists the units a SubscriptionPeriod counts in, plus an UNKNOWN value.
 */
package app.pribedor.v2.data.model.subscription

enum class SubscriptionPeriodUnit {
    DAY,
    WEEK,
    MONTH,
    YEAR,
    UNKNOWN
}
