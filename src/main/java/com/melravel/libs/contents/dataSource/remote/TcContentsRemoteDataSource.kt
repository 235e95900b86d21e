package com.melravel.libs.contents.dataSource.remote

import com.melravel.libs.contents.request.GetContentsDetailRequest
import com.melravel.libs.contents.request.GetContentsRequest
import com.melravel.libs.contents.request.LogOpenedLinkRequest
import com.melravel.libs.contents.responseItem.TcContents
import com.melravel.libs.core.dataSource.base.TcDataSource
import com.melravel.libs.core.response.base.TcResponse

/**
 * [TcContentsRemoteDataSource] 인터페이스는 서버와의 네트워크 통신을 담당하는 데이터 소스의 계약을 정의합니다.
 * 이 인터페이스는 네트워크 요청을 처리하는 로직과 데이터를 처리하는 방법을 정의합니다.
 * 이 인터페이스의 구현체는 실제 네트워크 요청을 수행하고,
 * 서버로부터 받은 응답을 반환하는 역할을 합니다.
 *
 * 이 인터페이스를 통해 TcContents 서버에서 데이터를 가져오거나, 특정 작업을 수행할 수 있습니다.
 */
interface TcContentsRemoteDataSource : TcDataSource {
    /**
     * 컨텐츠 목록 조회 API
     *
     * @param request 조회 조건을 담은 요청 객체
     * @return 컨텐츠 목록 응답 객체
     */
    suspend fun getContents(request: GetContentsRequest): TcResponse.Base<GetContentsRequest, List<TcContents.Base>>

    /**
     * 단일 컨텐츠 상세 조회 API
     *
     * @param request 조회 조건을 담은 요청 객체
     * @return 컨텐츠 상세 응답 객체
     */
    suspend fun getContentsDetail (request: GetContentsDetailRequest): TcResponse.Base<GetContentsDetailRequest, TcContents.Detail>

    /**
     * 컨텐츠 오픈 링크 로그 API
     *
     * @param request 컨텐츠 링크 로그 요청 객체
     */
    suspend fun logOpenedLink(request: LogOpenedLinkRequest)
}
