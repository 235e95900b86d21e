/*
 * Forwards a product info event to the log service. Every field passes through unchanged except
 * the price.
 */
package com.melravel.app.modules.zalvinix.log.useCase

import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendProductInfoParam
import com.melravel.app.services.ZalvinixLogService
import com.melravel.libs.core.useCase.base.TcUseCase

class ZalvinixSendProductInfoUseCase(
    private val zalvinixLogService: ZalvinixLogService
) : TcUseCase<ZalvinixSendProductInfoParam, Unit>() {

    override suspend fun block(param: ZalvinixSendProductInfoParam) {
        zalvinixLogService.sendProductInfo(
            brand = param.brand,
            productCategory = param.productCategory,
            productId = param.productId,
            productName = param.productName,
            productPrice = param.productPrice?.toDouble(),
            skuId = param.skuId
        )
    }
}
