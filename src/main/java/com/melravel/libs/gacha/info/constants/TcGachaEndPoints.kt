package com.melravel.libs.gacha.info.constants

import com.melravel.libs.core.constants.TcEndPoints

/** Gacha 엔드포인트 */
object TcGachaEndPoints : TcEndPoints {
    /** 기본 경로: `app-api/gacha` */
    private const val BASE_PATH = "app-api/gacha"

    /** 가챠 목록 조회 경로: `app-api/gacha/list` */
    const val LIST = "$BASE_PATH/list"

    /** 가챠 상세 조회 경로: `app-api/gacha/detail` */
    const val DETAIL = "$BASE_PATH/detail"

    /** 가챠 히스토리 조회 경로: `app-api/gacha/history` */
    const val HISTORY = "$BASE_PATH/history"
}
