/*
 * Maps each couple from the repository's couple flow to its special date whose id equals the
 * requested one. It emits null when the couple is null or no date matches.
 */
package app.pribedor.v2.domain.usecase.couple

import app.pribedor.network.api.model.CoupleSpecialDate
import app.pribedor.v2.data.repository.couple.CoupleRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetCoupleSpecialDate @Inject constructor(
    internal val repository: CoupleRepository
) : ReturnUseCase<GetCoupleSpecialDate.Params, CoupleSpecialDate?>() {

    override suspend fun execute(params: Params): Flow<CoupleSpecialDate?> {
        return repository
            .couple()
            .map { couple ->
                couple
                    ?.specialDates
                    ?.find {
                        // find returns the first match, so with duplicate ids only the earliest in
                        // the list is emitted.
                        it.specialDateId == params.specialDateId
                    }
            }
    }

    data class Params(
        val specialDateId: UUID
    )

}
