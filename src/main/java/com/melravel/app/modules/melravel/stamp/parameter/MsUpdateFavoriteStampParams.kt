/*
 * Wraps a single stamp code as a TcParameter.
 */
package com.melravel.app.modules.melravel.stamp.parameter

import com.melravel.libs.core.parameter.TcParameter

data class MsUpdateFavoriteStampParams(
    internal val stampCode : String,
) : TcParameter
