/*
 * Declares the remote contract: one suspend call that sends an execute request and returns the
 * domain result.
 */
package com.melravel.libs.gacha.execute.dataSource.remote

import com.melravel.libs.gacha.execute.entity.TcGachaResult
import com.melravel.libs.gacha.execute.request.ExecuteTcGachaRequest

public interface TcGachaExecuteRemoteDataSource {

    /**
     * 뽑기를 실행합니다.
     *
     * @param request [ExecuteTcGachaRequest]
     */
    public suspend fun executeGacha(request: ExecuteTcGachaRequest): TcGachaResult
}
