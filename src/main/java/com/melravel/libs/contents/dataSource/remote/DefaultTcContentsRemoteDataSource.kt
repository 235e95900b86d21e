/*
 * Sends the contents module's server calls through the injected TcHttpClient. List and detail are
 * GET requests whose query parameters each request object writes itself, and their bodies are
 * decoded into TcResponse.Base; the open-link log is a POST whose response is never read.
 */
package com.melravel.libs.contents.dataSource.remote

import com.melravel.libs.contents.constants.TcContentsEndPoints
import com.melravel.libs.contents.request.GetContentsDetailRequest
import com.melravel.libs.contents.request.GetContentsRequest
import com.melravel.libs.contents.request.LogOpenedLinkRequest
import com.melravel.libs.contents.responseItem.TcContents
import com.melravel.libs.core.dataSource.remote.httpClient.TcHttpClient
import com.melravel.libs.core.response.base.TcResponse
import io.ktor.client.call.body
import org.koin.core.annotation.Factory

/**
 * [TcContentsRemoteDataSource]의 실제 서버 통신 구현체입니다.
 * Ktor Client를 사용하여 서버와 통신합니다.
 * Koin의 생성자 주입을 통해 [TcHttpClient]를 주입받아 사용합니다.
 */
@Factory
class DefaultTcContentsRemoteDataSource internal constructor(
    private val httpClient: TcHttpClient,
) : TcContentsRemoteDataSource {

    /**
     * body() takes its target type from the declared return type, so the reply must deserialize
     * into TcResponse.Base holding a list of TcContents.Base.
     */
    override suspend fun getContents(request: GetContentsRequest): TcResponse.Base<GetContentsRequest, List<TcContents.Base>> =
        httpClient.get(TcContentsEndPoints.LIST) {
            url {
                // The request object appends its own fields to the URL query parameters.
                request.appendTo(parameters)
            }
        }.body()

    override suspend fun getContentsDetail(request: GetContentsDetailRequest): TcResponse.Base<GetContentsDetailRequest, TcContents.Detail> =
        httpClient.get(TcContentsEndPoints.DETAIL) {
            url {
                request.appendTo(parameters)
            }
        }.body()

    override suspend fun logOpenedLink(request: LogOpenedLinkRequest) {
        httpClient.post(TcContentsEndPoints.LOG_OPEN_LINK) {
            // The request sets its own payload on this request builder.
            request.setBodyTo(this)
        }
    }
}
