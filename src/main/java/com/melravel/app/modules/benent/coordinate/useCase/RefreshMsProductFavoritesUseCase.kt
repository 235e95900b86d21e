package com.melravel.app.modules.benent.coordinate.useCase

import com.melravel.app.modules.benent.coordinate.parameter.MsRefreshMsProductFavoritesParams
import com.melravel.app.modules.benent.coordinate.uiObject.MsProduct
import com.melravel.app.modules.growthVerse.product.service.GvProductService
import com.melravel.libs.core.useCase.base.TcUseCase

import org.koin.core.annotation.Factory

// 상품 찜 상태 재동기화 유즈케이스
@Factory
class RefreshMsProductFavoritesUseCase(
    private val gvProductService: GvProductService
) : TcUseCase<MsRefreshMsProductFavoritesParams, List<MsProduct>>() {

    // - `TcUseCase` 추상 동작 정의
    override suspend fun block(
        param: MsRefreshMsProductFavoritesParams
    ): List<MsProduct> {
        // 회원 기준 찜한 growthVerse 상품 item_code 목록 조회
        val favoriteProductCodes = this.gvProductService.getFavoriteProductIdsForMember()
        // 현재 목록을 복사해 찜 상태 반영 대상 준비
        return param.products.map { product ->  product.copy(isFavorite = product.itemCode in favoriteProductCodes) }
    }
}
