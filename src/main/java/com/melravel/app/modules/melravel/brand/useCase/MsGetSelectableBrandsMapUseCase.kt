/*
 * Builds a category-to-brands map for a selection screen and marks the brands that are already
 * selected. The current user's auth info is passed to the repository. Each raw key is wrapped in
 * MsBrandCategory, and each brand becomes an ExSelect that is flagged when its code is in
 * selectedCodes. An undefined category holding one undefined entry is placed first.
 */
package com.melravel.app.modules.melravel.brand.useCase

import com.melravel.app.modules.app.auth.service.MsAuthService
import com.melravel.app.modules.melravel.brand.parameter.MsGetSelectableBrandsMapParams
import com.melravel.app.modules.melravel.brand.repository.MelravelBrandRepository
import com.melravel.app.modules.melravel.brand.uiObject.MsBrand
import com.melravel.app.modules.melravel.brand.uiObject.MsBrandCategory
import com.melravel.libs.core.useCase.base.TcUseCase

import org.koin.core.annotation.Factory

/**
 * 카테고리별 브랜드 목록을 선택 플래그와 함께 반환하는 UseCase입니다.
 *
 * @param authService 사용자 인증 정보를 제공하는 서비스입니다.
 * @param brandRepository 브랜드 데이터를 읽는 저장소입니다.
 */
@Factory
class MsGetSelectableBrandsMapUseCase(
    private val authService: MsAuthService,
    private val brandRepository: MelravelBrandRepository
) : TcUseCase<MsGetSelectableBrandsMapParams, Map<MsBrandCategory, List<MsBrand.ExSelect>>>() {

    override suspend fun block(param: MsGetSelectableBrandsMapParams): Map<MsBrandCategory, List<MsBrand.ExSelect>> {
        val user = authService.getTcUserAuthInfo()
        val map = brandRepository.getCategoryBrands(userAuthInfo = user)
            .mapKeys { MsBrandCategory(it.key) }
            .mapValues { entry ->
                entry.value.map { brand ->
                    MsBrand.ExSelect(dto = brand, isSelected = brand.code in param.selectedCodes)
                }
            }
        // The undefined entry is selected when selectedCodes is empty or holds only empty codes,
        // because all is true on an empty collection.
        return mapOf(MsBrandCategory.undefined to listOf(MsBrand.ExSelect.undefined(isSelected = param.selectedCodes.all { it.isEmpty() }))) + map
    }
}
