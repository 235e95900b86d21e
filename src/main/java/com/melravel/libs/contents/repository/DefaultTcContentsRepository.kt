/*
 * Turns repository calls into request objects for the remote data source, taking the device id and
 * user code from the user's auth info and converting each response item to a DTO. Each method
 * makes one suspend call to the data source and keeps no cache or other state.
 */
package com.melravel.libs.contents.repository

import com.melravel.libs.auth.dto.TcUserAuthInfoDto
import com.melravel.libs.contents.dataSource.remote.TcContentsRemoteDataSource
import com.melravel.libs.contents.dto.TcContentsDto
import com.melravel.libs.contents.request.GetContentsDetailRequest
import com.melravel.libs.contents.request.GetContentsRequest
import com.melravel.libs.contents.request.LogOpenedLinkRequest

import org.koin.core.annotation.Factory

/**
 * As a Koin factory, a new instance is created each time one is injected; the remote data source
 * is its only dependency.
 */
@Factory
class DefaultTcContentsRepository(
    private val remoteDataSource: TcContentsRemoteDataSource
): TcContentsRepository {
    override suspend fun getContents(
        userAuthInfo: TcUserAuthInfoDto,
        offset: Int,
        count: Int,
        types: List<String>,
        brandCodes: List<String>
    ): List<TcContentsDto.Base> {
        // An empty brand list becomes null in the request instead of an empty list, so emptyList()
        // gives null while listOf("A") is passed as is; each response item is then mapped with
        // toDto.
        return remoteDataSource.getContents(
            GetContentsRequest(
                deviceId = userAuthInfo.deviceId,
                userCode = userAuthInfo.userCode,
                count = count,
                offset = offset,
                contentsTypes = types,
                brandCodeList = brandCodes.ifEmpty { null }
            )
        ).item.map { it.toDto() }
    }

    override suspend fun getContentsDetail(
        userAuthInfo: TcUserAuthInfoDto,
        code: String
    ): TcContentsDto.Detail {
        // The code argument is sent as the contents code.
        return remoteDataSource.getContentsDetail(
            request= GetContentsDetailRequest(
                contentsCode = code,
                userCode = userAuthInfo.userCode,
                deviceId = userAuthInfo.deviceId
            )
        ).item.toDto()
    }

    override suspend fun logOpenedLink(
        userAuthInfo: TcUserAuthInfoDto,
        code: String,
        link: String
    ) {
        // Code becomes the contents code and link the url; no notice code is sent here.
        remoteDataSource.logOpenedLink(
            request = LogOpenedLinkRequest(
                userCode = userAuthInfo.userCode,
                contentsCode = code,
                link = link,
                noticeCode = null
            )
        )
    }
}
