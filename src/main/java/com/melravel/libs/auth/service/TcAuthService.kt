/*
 * Declares a suspend call yielding the user's device id and user code.
 */
package com.melravel.libs.auth.service

import com.melravel.libs.auth.dto.TcUserAuthInfoDto
import com.melravel.libs.core.service.base.TcService

interface TcAuthService : TcService {

   suspend fun getTcUserAuthInfo(): TcUserAuthInfoDto
}
