package app.pribedor.network

/**
 * Each sign-in option carries a string identifier in provider.
 */
enum class CUPSignInProvider(val provider: String) {
    GOOGLE("google.com"),
    FACEBOOK("facebook.com"),
    EMAIL("password")
}
