/*
 * Turns the stream of home screen section lists into a stream of saved shortcuts by searching each
 * emitted list for a shortcut-list section.
 */
package app.pribedor.v2.domain.usecase.shortcuts

import app.pribedor.network.api.model.HomeScreenSectionType
import app.pribedor.network.api.model.Shortcut
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.home.SubscribeHomeSectionChanges
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

/**
 * Each upstream emission maps to one list, and entries without a shortcut are dropped; a null
 * property-entry list also yields an empty list.
 */
class SubscribeSavedShortcuts @Inject constructor(
    private val subscribeHomeSectionChangesUseCase: SubscribeHomeSectionChanges
) : ReturnUseCase<Unit, List<Shortcut>>() {

    // Emits the shortcuts of the first shortcut-list section, or an empty list if there is none.
    override suspend fun execute(params: Unit): Flow<List<Shortcut>> =
        subscribeHomeSectionChangesUseCase(Unit)
            .map { sections ->
                sections.find { it.sectionType == HomeScreenSectionType.SHORTCUT_LIST }
                    ?.propertyEntries?.mapNotNull { it.shortcut }
                    ?: emptyList()
            }
}
