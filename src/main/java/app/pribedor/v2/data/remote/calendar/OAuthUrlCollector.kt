/*
 * Forwards each value downstream as its url field after casting it to OAuthUrl; a value of any
 * other type fails the cast.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.model.OAuthUrl
import kotlinx.coroutines.flow.FlowCollector

class OAuthUrlCollector<T>(private val collector: FlowCollector<String>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as OAuthUrl).url)
    }
}
