/*
 * Pages device images from the repository for Paging 3, keyed by a zero-based page number, and
 * reads each page at offset page times load size. Page zero gets no previous key, and only a full
 * page gets a next key. An IOException becomes an error result.
 */
package app.pribedor.v2.domain.usecase.deviceimages

import android.content.Context
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.pribedor.v2.data.model.deviceimages.DeviceImageModel
import app.pribedor.v2.data.repository.deviceimages.DeviceImagesRepository
import java.io.IOException
import kotlinx.coroutines.flow.singleOrNull

class DeviceImagesPagingSource constructor(
    private val context: Context,
    private val repository: DeviceImagesRepository
) : PagingSource<Int, DeviceImageModel>() {

    override fun getRefreshKey(state: PagingState<Int, DeviceImageModel>) =
        state.anchorPosition?.run {
            // Recovers the anchor's page number from a neighbouring key: the previous key plus
            // one, or, failing that, the next key minus one.
            state.closestPageToPosition(anchorPosition = this)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition = this)?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DeviceImageModel> =
        try {
            val currentPage = params.key ?: 0
            // For example, page 3 with loadSize 20 reads offset 60, limit 20; a flow that is empty
            // or emits more than one list yields an empty list.
            val images = repository.getImages(
                context = context,
                offset = params.loadSize * currentPage,
                limit = params.loadSize
            ).singleOrNull().orEmpty()

            // A short page means there is nothing more to load.
            LoadResult.Page(
                data = images,
                prevKey = when (currentPage) {
                    0 -> null
                    else -> currentPage - 1
                },
                nextKey = when {
                    images.size >= params.loadSize -> currentPage + 1
                    else -> null
                }
            )
        } catch (e: IOException) {
            LoadResult.Error(
                throwable = e
            )
        }
}
