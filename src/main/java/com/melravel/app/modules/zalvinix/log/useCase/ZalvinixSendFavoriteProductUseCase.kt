/*
 * Forwards a favorite product event to the log service, copying the param's fields, including the
 * isUnfavorite flag, to the matching arguments.
 */
package com.melravel.app.modules.zalvinix.log.useCase

import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendFavoriteProductParam
import com.melravel.app.services.ZalvinixLogService
import com.melravel.libs.core.useCase.base.TcUseCase

class ZalvinixSendFavoriteProductUseCase(
    private val zalvinixLogService: ZalvinixLogService
) : TcUseCase<ZalvinixSendFavoriteProductParam, Unit>() {

    override suspend fun block(param: ZalvinixSendFavoriteProductParam) {
        // No field is checked or converted, so the flag and ids reach the service exactly as the
        // caller set them.
        zalvinixLogService.sendFavoriteProduct(
            isUnfavorite = param.isUnfavorite,
            productId = param.productId,
            productName = param.productName,
            skuId = param.skuId
        )
    }
}
