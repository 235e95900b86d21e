/*
 * Holds the stamp API's relative endpoint paths. Each path is built from one private base path, so
 * changing that base moves every endpoint together.
 */
package com.melravel.app.modules.melravel.stamp.constants

import com.melravel.libs.core.constants.TcEndPoints

/**
 * Stamp feature API endpoint constants.
 */
object MsStampEndPoints : TcEndPoints {

    private const val BASE_PATH = "app-api/stamp"

    const val LIST: String = "$BASE_PATH/list"
    const val DETAIL: String = "$BASE_PATH/detail"
    const val IMPRINT: String = "$BASE_PATH/imprint"
    const val ISSUE: String = "$BASE_PATH/issue"
    const val FAVORITE_LIST: String = "$BASE_PATH/favorite_stamp_list"
    const val UPDATE_FAVORITE_LIST: String = "$BASE_PATH/update_favorite_stamp_list"
    /**
     * This path sits one segment below DETAIL, giving "app-api/stamp/detail/active".
     */
    const val ACTIVE_DETAIL: String = "$BASE_PATH/detail/active"
}
