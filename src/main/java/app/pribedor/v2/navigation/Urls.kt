/*
 * Fixed external web addresses kept as compile-time constants, including legal pages, the store's
 * subscription management page, an image endpoint and social profiles.
 */
package app.pribedor.v2.navigation

object Urls {
    const val TermsUrl = "https://app.example/terms"
    const val PrivacyUrl = "https://app.example/privacy-policy"
    const val ManageSubscriptionUrl = "https://play.google.com/store/account/subscriptions"
    const val DatePlannerImageUrl = "https://api.app.example/api/v2/date_planner/image"
    const val InstagramUrl = "https://www.instagram.com/example.app/"
    const val FacebookUrl = "https://www.facebook.com/example.app/"
}
