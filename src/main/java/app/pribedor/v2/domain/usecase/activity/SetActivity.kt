/*
 * Stores the given activity in ActivityRepository and reports completion as a flow that emits Unit
 * once.
 */
package app.pribedor.v2.domain.usecase.activity

import android.app.Activity
import app.pribedor.v2.data.repository.activity.ActivityRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.flowOf

class SetActivity @Inject constructor(
    internal val repository: ActivityRepository
) : ReturnUseCase<SetActivity.Params, Unit>() {

    /**
     * The assignment runs during execute, before the flow is returned, so the activity is stored
     * even if nobody collects the flow.
     */
    override suspend fun execute(params: Params) = Unit
        .also { repository.mainActivity = params.activity }
        .let { flowOf(it) }

    data class Params(val activity: Activity)
}
