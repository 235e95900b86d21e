/*
 * Groups auth request paths; no paths are declared yet.
 */
package com.melravel.libs.auth.constants

import com.melravel.libs.core.constants.TcEndPoints

internal object TcAuthEndPoints : TcEndPoints
