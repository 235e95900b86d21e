/*
 * Sealed product content types whose variants override `value` and `limit` from TcContentsTypeDto,
 * defaulting to a type key and a limit of 6.
 */
package com.melravel.app.modules.melravel.product.dto

import com.melravel.libs.contents.dto.TcContentsTypeDto

/**
 * Product Type Dto
 */
sealed interface MsProductTypeDto : TcContentsTypeDto {
    /**
     * Being sealed, a `when` over Home can cover New and Ranking exhaustively.
     */
    sealed interface Home : MsProductTypeDto {
        /**
         * 신상품 Dto
         */
        data class New(override val value: String = "new", override val limit: Int = 6) : Home

        /**
         * 판매순위 Dto
         */
        data class Ranking(override val value: String = "ranking", override val limit: Int = 6) : Home
    }
}
