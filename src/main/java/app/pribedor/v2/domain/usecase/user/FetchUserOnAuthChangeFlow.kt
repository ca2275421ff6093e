/*
 * Each collection wraps the caller's collector in FetchUserOnAuthChangeCollector and collects the
 * source through it, so the user work runs once per source value.
 */
package app.pribedor.v2.domain.usecase.user

import app.pribedor.v2.data.model.app.AppFirebaseUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FetchUserOnAuthChangeFlow(
    private val source: Flow<AppFirebaseUser>,
    private val change: FetchUserOnAuthChange,
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        val collector = FetchUserOnAuthChangeCollector(
            downstream = collector,
            change = change
        )
        source.collect(collector)
    }
}
