package com.melravel.libs.gacha.info.constants

/** Gacha 정렬 기준 */
enum class TcGachaSortKey(internal val value: String?) {
    /** 가챠 코드 오름차순 */
    CODE_ASC("gacha_code_asc"),

    /** 정렬 기준 없음 */
    NONE(null),
    ;

    /**
     * Null and unknown strings both give NONE. Null finds NONE because NONE's value is null.
     */
    companion object {
        /** 기본 정렬 기준: [NONE] */
        internal val default = NONE

        /** [String]을 [TcGachaSortKey]로 변환 */
        internal fun String?.toEnum(): TcGachaSortKey = entries.find { it.value == this } ?: NONE
    }
}
