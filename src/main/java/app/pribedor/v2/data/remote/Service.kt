package app.pribedor.v2.data.remote

/**
 * Compile-time constant inlined at each use, so dependents must be recompiled after changing it.
 */
const val MaxAttempts = 3
