package com.melravel.libs.shop.uiObject

import com.melravel.libs.core.uiObject.base.TcUIObject
import com.melravel.libs.shop.dto.TcTelephoneNumberDto

/**
 * 電話番号
 *
 * @param tel1 市外局番
 * @param tel2 市内局番
 * @param tel3 回線番号
 */
data class TcTelephoneNumber(
    internal val tel1: String = "",
    internal val tel2: String = "",
    internal val tel3: String = "",
) : TcUIObject {
    /**
     * [TcTelephoneNumberDto] から [TcTelephoneNumber] に変換します
     *
     * @param dto 変換元のデータ
     */
    constructor(dto: TcTelephoneNumberDto) : this(
        tel1 = dto.tel1,
        tel2 = dto.tel2,
        tel3 = dto.tel3,
    )

    /** 値が空かどうか */
    val isBlank: Boolean
        get() = tel1.isBlank() && tel2.isBlank() && tel3.isBlank()

    /** isBlank が false の場合は true */
    val isNotBlank: Boolean get() = !isBlank

    /**
     * 電話をかけるためのリンク
     */
    val link: String
        get() = "tel://$tel1$tel2$tel3"

    /**
     * 出力用の文字列
     */
    override fun toString(): String {
        // Hyphens are always inserted, so an all-blank number prints "--"; check isBlank first.
        // "03", "1234", "5678" gives "03-1234-5678", while link joins them without hyphens.
        return "$tel1-$tel2-$tel3"
    }
}
