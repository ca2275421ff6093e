/*
 * Log level names. Their ordinals follow declaration order, so Error is first and Fatal is last.
 */
package app.pribedor.v2.data.model.app

enum class LogLevel {
    Error,
    Warn,
    Debug,
    Info,
    Trace,
    Fatal,
}
