package com.melravel.app.modules.melravel.product.parameter

/** 상품을 검색하는 방식에 따라 분류합니다. */
sealed interface MsProductType {
    val value: String
    val limit: Int

    /**
     * Both Home kinds share a limit of 6 and differ only in their value string.
     */
    sealed interface Home : MsProductType {
        /** 신규 상품을 검색합니다. */
        data object New : Home {
            override val value: String = "new"
            override val limit: Int = 6
        }

        /** 랭킹 상품을 검색합니다. */
        data object Ranking : Home {
            override val value: String = "ranking"
            override val limit: Int = 6
        }
    }
}
