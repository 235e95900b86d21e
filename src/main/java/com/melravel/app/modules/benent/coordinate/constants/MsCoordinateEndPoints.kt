package com.melravel.app.modules.benent.coordinate.constants

/**
 * MsCoordinateEndPoints
 *
 * Coordinate 도메인에서 사용하는 엔드포인트를 정의합니다.
 */
object MsCoordinateEndPoints {
    /** 코디 목록 조회 */
    const val LIST = "/nf/coordinate/v2/list"

    /** 코디 상세 조회 */
    const val DETAIL = "/nf/coordinate/v2/detail"

    /** 태그 랭킹 */
    const val TAG_RANKING = "/nf/ranking/tags"
}
