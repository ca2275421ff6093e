/*
 * Builds a paged flow of device images from a Pager, which uses the caller's PagingConfig and
 * creates a DeviceImagesPagingSource over the injected repository.
 */
package app.pribedor.v2.domain.usecase.deviceimages

import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.pribedor.v2.data.model.deviceimages.DeviceImageModel
import app.pribedor.v2.data.repository.deviceimages.DeviceImagesRepository
import app.pribedor.v2.domain.usecase.FlowPagingUseCase
import javax.inject.Inject

class GetDeviceImages @Inject constructor(
    internal val repository: DeviceImagesRepository
) : FlowPagingUseCase<GetDeviceImages.Params, DeviceImageModel>() {

    override suspend fun execute(params: Params) =
        Pager(
            config = params.pagingConfig,
            pagingSourceFactory = {
                DeviceImagesPagingSource(
                    context = params.context,
                    repository = repository
                )
            }
        ).flow

    data class Params(
        val context: Context,
        val pagingConfig: PagingConfig
    )
}
