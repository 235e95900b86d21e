/*
 * Models dropdown rows as a group header or an id-bearing option, plus constants marking the
 * unselected state.
 */
package com.melravel.app.ui.common.dropdown

/**
 * ドロップダウン選択リストの各項目を定義するデータモデルです。
 */
sealed class DropdownItem {
    data class Header(val title: String): DropdownItem()
    data class Option(val text: String, val id: String): DropdownItem()

    companion object {
        const val UNSELECTED_ID = ""
        const val UNSELECTED_TEXT = "未選択"
    }
}
