package app.pribedor.v2.presentation.more.emailforwarding

// Steps the verification sheet can show
enum class VerificationSheetState {
    /**
     * Declaration order sets the ordinal values, so reordering changes ordinal and compareTo
     * results.
     */
    ADDING,
    VERIFICATION,
    MANUAL_CODE
}
