package com.melravel.app.modules.zalvinix.log.parameter

import com.melravel.libs.core.parameter.TcParameter

/**
 * Purchase
 */
data class ZalvinixSendPurchaseParam(
    val cartId: String?,
    val itemCount: Int?,
    val orderId: String?,
    val paymentMethod: String?,
    val shippingAmount: Double?,
    val taxAmount: Double?,
    val totalAmount: Double?,
): TcParameter
