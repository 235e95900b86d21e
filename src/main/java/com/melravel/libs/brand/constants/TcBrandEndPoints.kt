/*
 * Holds relative paths for brand favorite add and remove requests.
 */
package com.melravel.libs.brand.constants

import com.melravel.libs.core.constants.TcEndPoints

internal object TcBrandEndPoints : TcEndPoints {
    private const val BASE_PATH = "app-api/brand"

    object Favorite {
        /**
         * Expands to app-api/brand/favorite/add.
         */
        const val ADD = "$BASE_PATH/favorite/add"
        const val REMOVE = "$BASE_PATH/favorite/delete"
    }
}
