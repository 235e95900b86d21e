/*
 * Domain view of the cart, built from the cart DTO by fromDto, which copies its total item count.
 */
package com.melravel.app.modules.growthVerse.cart.domain

import com.melravel.app.modules.growthVerse.cart.dto.GvCartDto

data class GvCartInfo(
    val totalItemCount: Int,
) {
    companion object {
        fun fromDto(dto: GvCartDto) =
            GvCartInfo(
                totalItemCount = dto.totalItemCount,
            )

    }
}
