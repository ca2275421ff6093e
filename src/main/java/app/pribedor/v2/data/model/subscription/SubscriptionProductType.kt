/*
 * Enumerates subscription product kinds: weekly, monthly, yearly, lifetime, and UNKNOWN.
 */
package app.pribedor.v2.data.model.subscription

enum class SubscriptionProductType {
  WEEKLY,
  MONTHLY,
  YEARLY,
  LIFETIME,
  UNKNOWN,
}
