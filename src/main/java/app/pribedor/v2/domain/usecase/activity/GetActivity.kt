/*
 * Exposes the activity stored in ActivityRepository as a single-value flow.
 */
package app.pribedor.v2.domain.usecase.activity

import android.app.Activity
import app.pribedor.v2.data.repository.activity.ActivityRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.flowOf

class GetActivity @Inject constructor(
    internal val repository: ActivityRepository
) : ReturnUseCase<Unit, Activity?>() {

    /**
     * The activity is read when execute runs, not when the flow is collected, and the emitted
     * value may be null.
     */
    override suspend fun execute(params: Unit) = flowOf(repository.mainActivity)
}
