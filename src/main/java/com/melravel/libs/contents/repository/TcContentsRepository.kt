/*
 * Declares suspend contents operations, each needing the user's auth info: a paged list, one
 * detail by code, and logging an opened link.
 */
package com.melravel.libs.contents.repository

import com.melravel.libs.auth.dto.TcUserAuthInfoDto
import com.melravel.libs.contents.dto.TcContentsDto
import com.melravel.libs.core.repository.base.TcRepository

interface TcContentsRepository: TcRepository {
    suspend fun getContents(
        userAuthInfo: TcUserAuthInfoDto,
        offset: Int,
        count: Int,
        types: List<String>,
        brandCodes: List<String> = emptyList()
    ): List<TcContentsDto.Base>

    suspend fun getContentsDetail(
        userAuthInfo: TcUserAuthInfoDto,
        code: String
    ): TcContentsDto.Detail

    suspend fun logOpenedLink(
        userAuthInfo: TcUserAuthInfoDto,
        code: String,
        link: String
    )
}
