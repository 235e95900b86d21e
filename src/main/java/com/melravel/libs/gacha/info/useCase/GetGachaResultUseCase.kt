/*
 * Returns the signed-in user's gacha draw history as UI result objects. Filters and paging from
 * the params go to the repository in one call.
 */
package com.melravel.libs.gacha.info.useCase

import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.gacha.info.parameter.GetGachaResultParams
import com.melravel.libs.gacha.info.repository.TcGachaRepository
import com.melravel.libs.gacha.info.uiObject.TcGachaResultInfo
import org.koin.core.annotation.Factory

@Factory
internal class GetGachaResultUseCase(
    private val authService: TcAuthService,
    private val gachaRepository: TcGachaRepository
) : TcUseCase<GetGachaResultParams, List<TcGachaResultInfo.Base>>() {

    override suspend fun block(param: GetGachaResultParams): List<TcGachaResultInfo.Base> {
        val auth = authService.getTcUserAuthInfo()
        // A blank trigger, year or month is sent as null, e.g. year "" or "  " becomes null.
        // Offset and count are passed unchanged.
        return gachaRepository.getGachaHistory(
            auth,
            param.trigger.ifBlank { null },
            param.year.ifBlank { null },
            param.month.ifBlank { null },
            param.offset,
            param.count
        ).map {
            // Each DTO maps to exactly one result, so the list keeps the repository's order and
            // size.
            TcGachaResultInfo.Base(it)
        }
    }
}
