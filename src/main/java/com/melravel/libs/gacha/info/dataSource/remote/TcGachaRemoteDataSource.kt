/*
 * Declares the remote source for gacha data: the list, a single gacha's detail and the history.
 * Each is a suspend call that takes a request object and returns the server response wrapped in
 * TcResponse.
 */
package com.melravel.libs.gacha.info.dataSource.remote

import com.melravel.libs.core.dataSource.base.TcDataSource
import com.melravel.libs.core.response.base.TcResponse
import com.melravel.libs.gacha.info.request.GetGachaDetailRequest
import com.melravel.libs.gacha.info.request.GetGachaHistoryRequest
import com.melravel.libs.gacha.info.request.GetGachaRequest
import com.melravel.libs.gacha.info.responseItem.TcGacha
import com.melravel.libs.gacha.info.responseItem.TcGachaHistory
import com.melravel.libs.gacha.info.responseItem.TcGachaList

/**
 * Extends the shared TcDataSource type.
 */
interface TcGachaRemoteDataSource : TcDataSource {

    suspend fun getGacha(
        request: GetGachaRequest
    ): TcResponse.BodyOnly<TcGachaList>

    /**
     * The response's first type argument is the request type, while the list call returns
     * BodyOnly.
     */
    suspend fun getGachaDetail(
        request: GetGachaDetailRequest
    ): TcResponse.Base<GetGachaDetailRequest, TcGacha.Detail>

    suspend fun getGachaHistory(
        request: GetGachaHistoryRequest
    ): TcResponse.Base<GetGachaHistoryRequest, TcGachaHistory>
}
