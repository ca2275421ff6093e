package banner

import timber.log.Timber

/**
 * The beacon SDK's log calls, handed on to Timber under the caller's tag.
 */
object Logger {
    fun d(tag: String, message: String) {
        Timber.tag(tag).d(message)
    }

    fun debug(tag: String, message: String) {
        Timber.tag(tag).d(message)
    }

    fun info(tag: String, message: String) {
        Timber.tag(tag).i(message)
    }

    fun warn(tag: String, message: String) {
        Timber.tag(tag).w(message)
    }

    fun error(tag: String, throwable: Throwable, message: String) {
        Timber.tag(tag).e(throwable, message)
    }
}
