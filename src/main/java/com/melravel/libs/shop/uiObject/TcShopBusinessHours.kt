/*
 * Holds a shop's opening time, closing time and notes as display strings, built either directly or
 * from the DTO. Both isBlank and toString rely on the private check that both times are blank, so
 * an object with only notes still counts as content.
 */
package com.melravel.libs.shop.uiObject

import com.melravel.libs.core.uiObject.base.TcUIObject
import com.melravel.libs.shop.dto.TcShopBusinessHoursDto

/**
 * 営業時間（文字列）
 *
 * [TcShopBusinessHoursDto] は文字列型に変換
 */
data class TcShopBusinessHours(
    val openTime: String = "",
    val closeTime: String = "",
    val notes: String = "",
) : TcUIObject {
    /**
     * [TcShopBusinessHoursDto] から [TcShopBusinessHours] に変換します
     *
     * @param dto 変換元のデータ
     */
    constructor(dto: TcShopBusinessHoursDto) : this(
        openTime = dto.openTime,
        closeTime = dto.closeTime,
        notes = dto.notes,
    )

    /**
     * 空かどうか
     */
    val isBlank: Boolean
        get() = this.isBlankBusinessHours && notes.isBlank()

    /** isBlank が false の場合は true */
    val isNotBlank: Boolean get() = !isBlank

    /**
     * 出力用の文字列
     */
    override fun toString(): String {
        return if (this.isBlankBusinessHours) {
            ""
        } else {
            "$openTime〜$closeTime　"
        } + notes
    }

    /**
     * 営業時間が空かどうか
     */
    private val isBlankBusinessHours: Boolean
        get() = openTime.isBlank() && closeTime.isBlank()
}
