/*
 * Relative API paths for user merge, update and guest registration, all built on one private base
 * path.
 */
package com.melravel.app.modules.app.auth.constants

import com.melravel.libs.core.constants.TcEndPoints

object MsAuthEndPoints : TcEndPoints {
    private const val BASE_PATH = "app-api/mash/user"

    const val USER_MERGE = "$BASE_PATH/merge"
    const val USER_UPDATE = "$BASE_PATH/update"
    const val GUEST_REGISTER = "$BASE_PATH/guest/register"
}
