package com.melravel.app.modules.melravel.brand.constants

import com.melravel.libs.core.constants.TcEndPoints

object MsBrandEndPoints : TcEndPoints {
    /**
     * No leading slash; each constant below is this path plus its own suffix.
     */
    private const val BASE_PATH = "app-api/brand"

    /**
     * 브랜드 목록, 조회
     *
     * 메서드 - [GET]
     *
     */
    const val LIST = "$BASE_PATH/list"

    /**
     * 즐겨찾기 브랜드 목록
     *
     * 메서드 - [GET]
     *
     */
    const val FAVORITE_LIST = "$BASE_PATH/favorite/list"

    /**
     * 브랜드 정보, 조회
     *
     * 메서드 - [GET]
     *
     */
    const val INFO = "$BASE_PATH/info"
}
