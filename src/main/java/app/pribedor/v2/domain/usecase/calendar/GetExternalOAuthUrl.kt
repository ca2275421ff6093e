/*
 * Obtains an OAuth authorization URL for linking an external calendar connection by passing the
 * connection type, origin and permission type to the repository.
 */
package app.pribedor.v2.domain.usecase.calendar

import app.pribedor.network.api.model.UserConnectionPermissionType
import app.pribedor.network.api.model.UserConnectionType
import app.pribedor.v2.data.model.calendar.OAuthOrigin
import app.pribedor.v2.data.repository.calendar.CalendarRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetExternalOAuthUrl @Inject constructor(
    internal val repository: CalendarRepository
) : ReturnUseCase<GetExternalOAuthUrl.Params, String>() {

    data class Params(
        val connectionType: UserConnectionType,
        val origin: OAuthOrigin,
        val permissionType: UserConnectionPermissionType
    )

    override suspend fun execute(params: Params): Flow<String> = repository.getExternalOAuthUrl(
        connectionType = params.connectionType,
        origin = params.origin.path,
        permissionType = params.permissionType
    )
}
