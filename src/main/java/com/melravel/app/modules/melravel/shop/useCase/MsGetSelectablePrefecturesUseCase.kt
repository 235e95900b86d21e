/*
 * Builds the prefecture choices for a shop filter, always with an undefined entry first.
 * Prefectures come from the repository only when at least one brand code is non-empty; otherwise
 * the list holds only that entry.
 */
package com.melravel.app.modules.melravel.shop.useCase

import com.melravel.app.modules.melravel.shop.parameter.MsGetSelectablePrefecturesParams
import com.melravel.app.modules.melravel.shop.uiObject.MsPrefecture
import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.shop.repository.TcShopRepository
import org.koin.core.annotation.Factory

@Factory
class MsGetSelectablePrefecturesUseCase(
    private val shopRepository: TcShopRepository,
) : TcUseCase<MsGetSelectablePrefecturesParams, List<MsPrefecture>>() {
    override suspend fun block(param: MsGetSelectablePrefecturesParams): List<MsPrefecture> {
        // The placeholder is selected when every selected prefecture code is empty, and also when
        // there are none, because all is true on an empty collection.
        val undefined = MsPrefecture.undefined(isSelected = param.selectedPrefectureCodes.all { it.isEmpty() })
        // For example, brand codes {} or {""} return one item and make no repository call.
        if (param.brandCodes.all { it.isEmpty() }) return listOf(undefined)
        // Only the brand codes narrow the query; the first and third arguments are empty sets.
        return listOf(undefined) + shopRepository.getPrefectures(
            emptySet(),
            param.brandCodes,
            emptySet(),
        ).map { dto ->
            MsPrefecture(dto = dto, isSelected = param.selectedPrefectureCodes.contains(dto.code))
        }
    }
}
