package com.melravel.libs.category.constants

import com.melravel.libs.core.constants.TcEndPoints

/**
 * [TcCategoryEndPoints] is a constant object that contains all the endpoints for the category module.
 *
 */
object TcCategoryEndPoints : TcEndPoints {
    /**
     * Shared prefix; every endpoint in this object is built on it.
     */
    private const val BASE_PATH = "app-api/category"

    /**
     * Resolves to app-api/category/list.
     */
    const val LIST: String = "$BASE_PATH/list"
}
