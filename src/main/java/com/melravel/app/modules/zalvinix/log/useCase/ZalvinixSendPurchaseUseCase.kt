/*
 * Forwards a completed purchase to the log service, copying cart, order, payment, item count and
 * the shipping, tax and total amounts from the param.
 */
package com.melravel.app.modules.zalvinix.log.useCase

import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendPurchaseParam
import com.melravel.app.services.ZalvinixLogService
import com.melravel.libs.core.useCase.base.TcUseCase

class ZalvinixSendPurchaseUseCase(
    private val zalvinixLogService: ZalvinixLogService
) : TcUseCase<ZalvinixSendPurchaseParam, Unit>() {

    override suspend fun block(param: ZalvinixSendPurchaseParam) {
        // The amounts are passed as they are, so no total is computed or checked against shipping
        // and tax here.
        zalvinixLogService.sendPurchase(
            cartId = param.cartId,
            itemCount = param.itemCount,
            orderId = param.orderId,
            paymentMethod = param.paymentMethod,
            shippingAmount = param.shippingAmount,
            taxAmount = param.taxAmount,
            totalAmount = param.totalAmount
        )
    }
}
