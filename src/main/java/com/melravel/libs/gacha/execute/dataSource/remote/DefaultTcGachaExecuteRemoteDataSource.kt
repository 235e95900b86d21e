/*
 * Runs a gacha on the server with a GET request and converts the reply to a TcGachaResult; as a
 * @Factory, each resolution gets a new instance.
 */
package com.melravel.libs.gacha.execute.dataSource.remote

import com.melravel.libs.core.dataSource.remote.httpClient.TcHttpClient
import com.melravel.libs.core.extensions.http.safeAppend
import com.melravel.libs.core.response.base.TcResponse
import com.melravel.libs.gacha.execute.constants.TcGachaExecuteEndPoints
import com.melravel.libs.gacha.execute.entity.TcGachaResult
import com.melravel.libs.gacha.execute.request.ExecuteTcGachaRequest
import com.melravel.libs.gacha.execute.response.ExecuteTcGachaResponse
import io.ktor.client.call.body
import org.koin.core.annotation.Factory

/**
 * [TcGachaExecuteRemoteDataSource] 구현
 *
 * @property httpClient 의존성 주입된 [TcHttpClient]
 */
@Factory
public class DefaultTcGachaExecuteRemoteDataSource(private val httpClient: TcHttpClient) :
    TcGachaExecuteRemoteDataSource {

    override suspend fun executeGacha(request: ExecuteTcGachaRequest): TcGachaResult {
        // Device id, user code and trigger are sent as query parameters of the execute endpoint.
        val response = httpClient.get(TcGachaExecuteEndPoints.EXECUTE_GACHA) {
            url {
                parameters.safeAppend("device_id", request.deviceId)
                parameters.safeAppend("user_code", request.userCode)
                parameters.safeAppend("trigger", request.trigger)
            }
        }

        // The body is read as a BodyOnly envelope whose item holds the payload and whose code is
        // checked below.
        val only =
            response.body<TcResponse.BodyOnly<ExecuteTcGachaResponse>>()

        return only.item.toDomain(only.code == "GA00002")
    }
}
