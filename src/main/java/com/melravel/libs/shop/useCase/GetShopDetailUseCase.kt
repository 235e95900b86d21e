/*
 * Use case provided through Koin's @Factory that loads one shop's details by code and converts the
 * repository DTO into the UI object.
 */
package com.melravel.libs.shop.useCase

import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.shop.parameter.GetShopDetailParams
import com.melravel.libs.shop.repository.TcShopRepository
import com.melravel.libs.shop.uiObject.TcShop
import org.koin.core.annotation.Factory

/**
 * 店舗詳細情報の取得ユースケース
 */
@Factory
class GetShopDetailUseCase(
    private val shopRepository: TcShopRepository,
) : TcUseCase<GetShopDetailParams, TcShop.Detail>() {

    override suspend fun block(param: GetShopDetailParams): TcShop.Detail {
        val dto = shopRepository.getShopDetail(
            shopCode = param.shopCode,
        )
        // Nothing here catches errors, so a failure in the repository call propagates out of
        // block.
        return TcShop.Detail(dto)
    }
}
