/*
 * Turns a stamp-imprint result code into the title, the optional message and the navigation flag
 * that the user sees. fromCode picks the entry, and the caller reads the three internal fields.
 */
package com.melravel.app.modules.melravel.stamp.constants

/**
 * message is null for the three once-per-period entries, so any code that shows it must handle a
 * missing body.
 */
enum class StampImprintError(
    internal val title: String,
    internal val message: String?,
    internal val returnToStampDetail: Boolean,
) {
    StampCountExceeded(
        title = "スタンプ台紙最大数を超える\nスタンプは押すことはできません",
        message = "店舗スタッフにご確認ください",
        returnToStampDetail = true,
    ),
    AlreadyCollectedToday(
        title = "参加できるのは１日１回までです",
        message = null,
        returnToStampDetail = true,
    ),
    AlreadyCollectedByQrToday(
        title = "参加できるのは１店舗１日１回までです",
        message = null,
        returnToStampDetail = true,
    ),
    AlreadyCollectedByShopOnce(
        title = "参加できるのは１店舗１回までです",
        message = null,
        returnToStampDetail = true,
    ),
    /**
     * This is the only entry whose returnToStampDetail is false, and it is also the fallback for
     * unknown codes.
     */
    ReadFailure(
        title = "読み取りに失敗しました",
        message = "再度QRコードを読み取ってください",
        returnToStampDetail = false,
    );

    companion object {
        /**
         * Any code not matched here maps to ReadFailure, including STAMP_IMPRINT_COMPLETED_CODE,
         * so passing a success code would still produce a read-failure error.
         */
        fun fromCode(code: String): StampImprintError = when (code) {
            "ST03104" -> StampCountExceeded
            "ST03107" -> AlreadyCollectedToday
            "ST03106" -> AlreadyCollectedByQrToday
            "ST03111" -> AlreadyCollectedByShopOnce
            else -> ReadFailure
        }
    }
}
