/*
 * Fetches the gacha list, one gacha's detail and a user's gacha history by sending GET requests
 * through TcHttpClient. Each method lets its request object write the query parameters, then reads
 * the response body into the matching TcResponse type. The three fetch methods keep no state, so
 * they can be called in any order. A private mutex object runs a block under a lock and keeps the
 * lock for a pause after the block ends.
 */
package com.melravel.libs.gacha.info.dataSource.remote

import com.melravel.libs.core.dataSource.remote.httpClient.TcHttpClient
import com.melravel.libs.core.response.base.TcResponse
import com.melravel.libs.gacha.info.request.GetGachaDetailRequest
import com.melravel.libs.gacha.info.request.GetGachaHistoryRequest
import com.melravel.libs.gacha.info.request.GetGachaRequest
import com.melravel.libs.gacha.info.responseItem.TcGacha
import com.melravel.libs.gacha.info.responseItem.TcGachaHistory
import com.melravel.libs.gacha.info.responseItem.TcGachaList

import io.ktor.client.call.body

import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex

import org.koin.core.annotation.Factory

@Factory
internal class DefaultTcGachaRemoteDataSource(
    private val httpClient: TcHttpClient
) : TcGachaRemoteDataSource {

    override suspend fun getGacha(
        request: GetGachaRequest
    ): TcResponse.BodyOnly<TcGachaList> {

        val response = httpClient.get("app-api/gacha/list") {
            url {
                // The request object writes its own query parameters; only the endpoint path is
                // fixed here.
                request.appendTo(
                    builder = parameters
                )
            }
        }.body<TcResponse.BodyOnly<TcGachaList>>()

        return response
    }

    override suspend fun getGachaDetail(
        request: GetGachaDetailRequest
    ): TcResponse.Base<GetGachaDetailRequest, TcGacha.Detail> {
        // Unlike the list call, detail and history are read as TcResponse.Base, with the request
        // type as the first type argument.
        val response = httpClient.get("app-api/gacha/detail") {
            url {
                request.appendTo(builder = parameters)
            }
        }.body<TcResponse.Base<GetGachaDetailRequest, TcGacha.Detail>>()

        return response
    }

    override suspend fun getGachaHistory(
        request: GetGachaHistoryRequest
    ): TcResponse.Base<GetGachaHistoryRequest, TcGachaHistory> {

        val response = httpClient.get("app-api/gacha/history") {
            url {
                request.appendTo(builder = parameters)
            }
        }.body<TcResponse.Base<GetGachaHistoryRequest, TcGachaHistory>>()

        return response
    }

    private object GachaIssueMutex {
        private val mutex = Mutex()

        // 블록 실행 후 1초 동안 락을 유지
        private const val LOCK_INTERVAL = 1000L

        /**
         * Callers wait for one another: if block A ends at t=0, a waiting block B starts no
         * earlier than t=1000 ms.
         */
        suspend fun withLock(block: suspend () -> Unit) {
            mutex.lock()
            try {
                try {
                    block()
                } finally {
                    // Running the delay in finally means a block that throws still holds the lock
                    // for the full interval.
                    delay(LOCK_INTERVAL)
                }
            } finally {
                // The outer finally still unlocks if the delay itself throws, for example when the
                // coroutine is cancelled.
                mutex.unlock()
            }
        }
    }
}
