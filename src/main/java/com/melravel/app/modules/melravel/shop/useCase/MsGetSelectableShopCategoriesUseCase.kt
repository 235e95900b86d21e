/*
 * Builds the shop category choices: an undefined placeholder first, then every category of the
 * Shop type from the repository, each marked selected when its code is in the selected set.
 */
package com.melravel.app.modules.melravel.shop.useCase

import com.melravel.app.modules.melravel.shop.parameter.MsGetSelectableShopCategoriesParams
import com.melravel.app.modules.melravel.shop.uiObject.MsShopCategory
import com.melravel.libs.category.constants.TcCategoryType
import com.melravel.libs.category.repository.TcCategoryRepository
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

@Factory
class MsGetSelectableShopCategoriesUseCase(
    private val categoryRepository: TcCategoryRepository,
) : TcUseCase<MsGetSelectableShopCategoriesParams, List<MsShopCategory>>() {
    override suspend fun block(param: MsGetSelectableShopCategoriesParams): List<MsShopCategory> {
        // Only TcCategoryType.Shop is requested; the other two arguments are null.
        val shopCategories = categoryRepository.getCategories(setOf(TcCategoryType.Shop), null, null).map { dto ->
            MsShopCategory(dto = dto, isSelected = param.selectedCodes.contains(dto.code))
        }
        // The placeholder is selected only when no non-empty code is selected. For example, {} or
        // {""} select it, but {"A"} leaves it unselected.
        return listOf(MsShopCategory.undefined(isSelected = param.selectedCodes.all { it.isEmpty() })) + shopCategories
    }
}
