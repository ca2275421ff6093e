// Stand-in for the chat SDK's Call (stream-result-call, not served): a deferred request to the in-memory chat store, run by await().
package io.getstream.result.call

import io.getstream.result.Result

interface Call<T : Any> {
    suspend fun await(): Result<T>
}

/** Wraps a block as a Call; the block runs on each await(). */
internal fun <T : Any> callOf(block: suspend () -> Result<T>): Call<T> = object : Call<T> {
    override suspend fun await(): Result<T> = block()
}
