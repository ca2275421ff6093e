package app.pribedor.v2.data.model.feature

/**
 * These are exact string keys, so any edit changes which toggle is read.
 */
object FeatureToggleIds {
    const val MODIFY_EVENT_TIMEZONE = "ANDROID_MODIFY_EVENT_TIMEZONE"
    const val MODIFY_EVENT_CATEGORY = "ANDROID_MODIFY_EVENT_CATEGORY"
    const val MODIFY_RECURRING_EVENT_RULE = "ANDROID_MODIFY_RECURRING_EVENT_RULE"
    const val MODIFY_RECURRING_TODO_RULE = "ANDROID_MODIFY_RECURRING_TODO_RULE"
}
