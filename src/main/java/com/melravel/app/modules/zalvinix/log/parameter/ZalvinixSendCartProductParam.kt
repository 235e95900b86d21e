package com.melravel.app.modules.zalvinix.log.parameter

import com.melravel.libs.core.parameter.TcParameter

/**
 * [ZalvinixSendCartProductParam]은 장바구니에 제품이 담겼을 때 전송하는 파라미터. 적절한 험목만 채우기.
 */
data class ZalvinixSendCartProductParam(
    val amount: Int?,
    val cartId: String?,

    val productId: String?,
    val productName: String?,
    val skuId: String?,
) : TcParameter
