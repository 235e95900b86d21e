package com.melravel.libs.gacha.execute.constants

/**
 * API paths used by the remote data source; EXECUTE_GACHA is requested with GET.
 */
internal object TcGachaExecuteEndPoints {

    /**
     * 뽑기 실행 API 엔드포인트
     */
    const val EXECUTE_GACHA = "app-api/gacha/execute"
}
