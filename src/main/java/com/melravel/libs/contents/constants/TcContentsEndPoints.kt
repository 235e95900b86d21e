package com.melravel.libs.contents.constants

import com.melravel.libs.core.constants.TcEndPoints

/**
 [TcContents] 모듈에서 사용하는 API 엔드포인트들을 정의합니다.
 * 이 객체는 서버와의 통신에 사용되는 경로를 상수로 관리합니다.
 * 각 엔드포인트는 특정 기능에 대한 API 호출을 나타냅니다.
 */
object TcContentsEndPoints : TcEndPoints {
    /**
     * Every endpoint below is built from this prefix, so changing it moves all three.
     */
    private const val BASE_PATH = "app-api/contents"

    /** 컨텐츠 목록 조회 API */
    const val LIST = "$BASE_PATH/list"

    /** 단일 컨텐츠 상세 조회 API */
    const val DETAIL = "$BASE_PATH/detail"

    /** 컨텐츠 오픈 링크 로그 API */
    const val LOG_OPEN_LINK = "$BASE_PATH/link_push"
}
