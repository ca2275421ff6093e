/*
 * Pairs an experiment flag id with an optional value; control() builds the control variant, which
 * has no value.
 */
package app.pribedor.v2.data.model.experiment

data class ExperimentFlag(
    val flagId: ExperimentFlagId,
    val value: String?,
    val control: Boolean,
) {
    companion object {
        fun control(flagId: ExperimentFlagId) = ExperimentFlag(
            flagId = flagId,
            value = null,
            control = true,
        )
    }
}
