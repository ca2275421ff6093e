/*
 * Saves two responses under one request key through UpsertOfflineRequest and reads them back
 * through GetOfflineResponseByRequest. Both use cases run over OfflineRepository on a fresh
 * in-memory Room database. The second save replaces the first. A key that differs only in letter
 * case finds nothing, so lookups match the request text exactly.
 */
package app.pribedor.v2.domain.usecase.offline

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.pribedor.v2.data.local.di.LocalDatabase
import app.pribedor.v2.data.repository.offline.OfflineRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfflineStoreTest {

    /**
     * Each test instance gets its own in-memory database, with queries allowed on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), LocalDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    private val repository = OfflineRepository(db.offlineDao())

    @After
    fun close() = db.close()

    @Test
    fun theLatestResponseIsServedForTheExactRequest() = runBlocking {
        val save = UpsertOfflineRequest(repository)
        val read = GetOfflineResponseByRequest(repository)
        save(UpsertOfflineRequest.Params("GET users/mine", """{"v":1}"""))
        // Same key again: the stored response is replaced rather than a second row being kept.
        save(UpsertOfflineRequest.Params("GET users/mine", """{"v":2}"""))

        assertEquals("""{"v":2}""", read(GetOfflineResponseByRequest.Params("GET users/mine")).first()?.response)
        // The lower-case key is a different request, so the lookup emits null.
        assertNull(read(GetOfflineResponseByRequest.Params("get users/mine")).first())
    }
}
