/*
 * Koin creates a new instance per injection; it implements TcAuthService's user auth info lookup.
 */
package com.melravel.libs.auth.service

import com.melravel.libs.auth.dto.TcUserAuthInfoDto

import org.koin.core.annotation.Factory

@Factory
internal class DefaultTcAuthService : TcAuthService {

    override suspend fun getTcUserAuthInfo(): TcUserAuthInfoDto {
        TODO("Not yet implemented")
    }
}
