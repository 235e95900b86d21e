package com.melravel.app.modules.melravel.stamp.sheet.uiObject

/**
 * 스탬프 유효 기간 종류
 * FromFirstStamped: 첫 도장 적립일 기준
 * FromLastStamped: 마지막 도장 적립일 기준
 * None: 미설정
 */
enum class MsStampSheetValidDaysType {
    /**
     * Reordering these constants changes their ordinal values and compareTo results.
     */
    FromFirstStamped,
    FromLastStamped,
    None
}
