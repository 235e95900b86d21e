package com.melravel.app.modules.benent.staff.responseItem

import com.melravel.app.modules.benent.staff.uiObject.MsTelephoneNumber
import kotlinx.serialization.Serializable

/**
 * 職員　その他の要素の電話番号のレスポンスオブジェクト
 *
 * @property number1 電話番号１つ目
 * @property number2 電話番号２つ目
 * @property number3 電話番号３つ目
 * @constructor MsTelephoneNumberItemの生成
 */
@Serializable
data class MsTelephoneNumberItem(
    internal val number1: String,
    internal val number2: String,
    internal val number3: String
) {
    /**
     * 職員 その他の要素の電話番号を取得する
     *
     * @receiver 職員 その他の要素の電話番号のレスポンスオブジェクト
     * @return 職員 その他の要素の電話番号
     */
    internal fun toDomain() =
        if (number1.isBlank() && number2.isBlank() && number3.isBlank()) {
            // When all three parts are blank or whitespace-only, no number is returned, so callers
            // must handle null.
            null
        } else {
            // If any part is non-blank, all three pass through untrimmed, blank ones included.
            MsTelephoneNumber(
                number1 = number1,
                number2 = number2,
                number3 = number3
            )
        }
}
