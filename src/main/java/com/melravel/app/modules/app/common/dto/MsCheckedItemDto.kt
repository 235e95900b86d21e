/*
 * Carries one checked product's id as a TcDto, built through the create factory.
 */
package com.melravel.app.modules.app.common.dto

import com.melravel.libs.core.dto.base.TcDto

data class MsCheckedItemDto(
    internal val productId: String,
) : TcDto {
    companion object {
        internal fun create(productId: String): MsCheckedItemDto = MsCheckedItemDto(productId)
    }
}
