/*
 * Forwards a cart product event to the log service, copying each param field to the argument of
 * the same name with no checks or conversion.
 */
package com.melravel.app.modules.zalvinix.log.useCase

import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendCartProductParam
import com.melravel.app.services.ZalvinixLogService
import com.melravel.libs.core.useCase.base.TcUseCase

class ZalvinixSendCartProductUseCase(
    private val zalvinixLogService: ZalvinixLogService
) : TcUseCase<ZalvinixSendCartProductParam, Unit>() {

    override suspend fun block(param: ZalvinixSendCartProductParam) {
        // Named arguments tie each field to its argument regardless of order; the call returns
        // Unit, so callers get nothing back.
        zalvinixLogService.sendCartProduct(
            amount = param.amount,
            cartId = param.cartId,
            productId = param.productId,
            productName = param.productName,
            skuId = param.skuId
        )
    }
}
