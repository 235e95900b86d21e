/*
 * Holds the relative request paths for the shop API. Favorite and category paths are grouped in
 * nested objects, and the shop queries sit at the top level.
 */
package com.melravel.libs.shop.constants

import com.melravel.libs.core.constants.TcEndPoints

internal object TcShopEndPoints: TcEndPoints {
    /**
     * Every path constant below is built on this prefix, so changing it changes all endpoints
     * together.
     */
    private const val BASE_PATH = "app-api/shop"

    object Favorite {
        const val LIST = "$BASE_PATH/favorite/list"

        const val ADD = "$BASE_PATH/favorite/add"

        const val REMOVE = "$BASE_PATH/favorite/remove"

        const val UPDATE = "$BASE_PATH/favorite/update"
    }

    object Category {
        const val LIST = "$BASE_PATH/category/list"
    }

    /** brand shop list 조회 */
    const val LIST = "$BASE_PATH/list"

    /** brand shop detail 조회 */
    const val DETAIL = "$BASE_PATH/detail"

    /** 위치 입력으로 shop 조회 */
    const val BY_LOCATION = "$BASE_PATH/latitude"

    /**
     * Prefecture list path.
     */
    const val PREFECTURES = "$BASE_PATH/prefecture/list"

}
