/*
 * Lists the three payment modes a subscription offer can carry.
 */
package app.pribedor.v2.data.model.subscription

enum class PaymentMode {
    PAY_AS_YOU_GO,
    PAY_UP_FRONT,
    FREE_TRIAL
}
