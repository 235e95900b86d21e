package com.melravel.app.modules.melravel.brand.useCase

import com.melravel.app.modules.app.auth.repository.MsAuthRepository
import com.melravel.app.modules.melravel.brand.parameter.MsGetBrandListParams
import com.melravel.app.modules.melravel.brand.repository.MelravelBrandRepository
import com.melravel.app.modules.melravel.brand.uiObject.MsBrandTop
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

/**
 * 브랜드 Top 노출 UseCase
 *
 * - 인증 상태에서 deviceId를 조회한다.
 * - 브랜드 전체 리스트를 repository에서 가져온다.
 * - 즐겨찾기/정렬 규칙을 적용한다.
 * - 정렬된 리스트를 Top 브랜드로 변환해 반환한다.
 */
@Factory
class MsGetBrandTopUseCase(
    private val MelravelBrandRepository: MelravelBrandRepository,
    private val authRepository: MsAuthRepository,
) : TcUseCase<MsGetBrandListParams, List<MsBrandTop>>() {

    /**
     * Brands are fetched per device. Unlike the selection sheet, they are not deduplicated by code
     * here.
     */
    override suspend fun block(param: MsGetBrandListParams): List<MsBrandTop> {
        // 1) 인증 상태에서 deviceId를 가져와 사용자 기준 브랜드/즐겨찾기를 조회한다.
        val deviceId = authRepository.getAuthState().deviceId

        // 2) 브랜드 원본 리스트를 repository에서 가져온다.
        val domainBrandList = MelravelBrandRepository.getBrands(deviceId)

        // 3) 즐겨찾기 우선 + displayOrder 기준으로 정렬한 뒤 Top 브랜드로 변환해 반환한다.
        val sortedBrandList = domainBrandList.sortByFavoriteAndDisplayOrder(
            isFavorite = { it.isFavorite },
            displayOrder = { it.displayOrder },
            code = { it.code },
        )
        // from receives the list already sorted, so it gets the favorite-first order.
        return MsBrandTop.from(sortedBrandList)
    }
}
