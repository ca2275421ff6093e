package app.pribedor.v2.domain.usecase.couple

import app.pribedor.network.api.model.Couple
import app.pribedor.v2.data.repository.couple.CoupleRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.calevent.RefetchEvents
import app.pribedor.v2.domain.usecase.home.FetchHomeSections
import app.pribedor.v2.domain.usecase.todos.RefetchTodos
import app.pribedor.v2.domain.usecase.user.FetchUser
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class CreateCouple @Inject constructor(
    internal val repository: CoupleRepository,
    private val fetchUser: FetchUser,
    private val refetchEvents: RefetchEvents,
    private val refetchTodos: RefetchTodos,
    private val fetchHomeSections: FetchHomeSections,
) : ReturnUseCase<CreateCouple.Params, Couple>() {

    data class Params(val inviteToken: String)

    override suspend fun execute(params: Params): Flow<Couple> {
        /**
         * Each refresh flow is collected to completion inside the map, so they run one after
         * another. If any of them throws, the exception propagates and the couple is not emitted.
         */
        return repository.createCouple(params.inviteToken).map {
            // Refresh the user, events, todos and home sections before emitting the new couple.
            fetchUser.invoke(Unit).collect()
            refetchEvents.invoke(Unit).collect()
            refetchTodos.invoke(Unit).collect()
            fetchHomeSections.invoke(Unit).collect()
            // Returns the repository's couple unchanged and discards the refresh results.
            it
        }
    }

}
