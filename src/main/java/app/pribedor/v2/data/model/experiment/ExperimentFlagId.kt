/*
 * Lists experiment flags, each with the string name it goes by.
 */
package app.pribedor.v2.data.model.experiment

enum class ExperimentFlagId(
    val flagName: String,
) {
    UseIntercom("use_intercom"),
}
