package com.melravel.libs.gacha.info.constants

import com.melravel.libs.core.constants.TcConstant

/** Gacha 트리거 구분 */
enum class TcGachaTrigger(internal val value: String?) : TcConstant {
    /** 최초 접속 시 최초로 출석 */
    FIRST_LOGIN_STAMP("0"),

    /** 매일 앱 실행 시 최초로 출석 */
    APP_LAUNCH_STAMP("1"),

    /** 최초 접속 시 데일리 미션 수행 */
    FIRST_LOGIN_POINT("3"),

    /** 매일 앱 실행 시 데일리 미션 수행 */
    APP_LAUNCH_POINT("4"),

    /** 매일 앱 재실행 시 쿠폰 횟수 남아 있다면 1장씩 지급 */
    APP_LAUNCH_COUPON("6"),

    /** 매일 0시에 1장씩 지급 */
    DAILY_COUPON("7"),

    /** 매일 0시에 데일리 미션 활성화 */
    DAILY_POINT("8"),

    /** 매장 출석 */
    VISIT_STAMP("2"),

    /** 매장 방문 포인트 */
    VISIT_POINT("5"),

    /** 트리거 없음 */
    NONE(null),
    ;

    /**
     * Look codes up by value, not ordinal, because declaration order differs from the codes:
     * VISIT_STAMP is "2" but is declared after "8". Null or unknown codes give NONE.
     */
    companion object {
        /** [String]을 [TcGachaTrigger]로 변환, 일치하는 값이 없으면 [NONE] */
        internal fun toEnum(value: String?): TcGachaTrigger =
            entries.find { it.value == value } ?: NONE
    }
}
