/*
 * Holds one name, key and value entry of extra order data, and fromDto copies all three fields
 * from an OrderExtraData DTO without changing them.
 */
package com.melravel.app.modules.revico.domain

import com.melravel.app.modules.revico.dto.OrderExtraData

data class OrderExtraDataInfo(
    val name: String,
    val key: String,
    val value: String
) {
    companion object {
        fun fromDto(dto: OrderExtraData): OrderExtraDataInfo {
            return OrderExtraDataInfo(
                name = dto.name,
                key = dto.key,
                value = dto.value
            )
        }
    }
}
