/*
 * Transfer shape of the cart data, carrying only the total item count.
 */
package com.melravel.app.modules.growthVerse.cart.dto

data class GvCartDto(
    val totalItemCount: Int,
)
