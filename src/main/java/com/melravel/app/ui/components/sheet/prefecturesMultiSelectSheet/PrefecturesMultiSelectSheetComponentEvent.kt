/*
 * Lists the events the sheet emits outward: Apply carries the chosen prefectures, Clear signals a
 * reset, and System groups closing and signing out.
 */
package com.melravel.app.ui.components.sheet.prefecturesMultiSelectSheet

import com.melravel.app.modules.melravel.shop.uiObject.MsPrefecture
import com.melravel.libs.ui.navigation.base.TcComponentEvent

/**
 * 對象：組件發出的事件
 */
interface PrefecturesMultiSelectSheetComponentEvent : TcComponentEvent {

    /** 使用者點確認 → 回傳已選縣別清單 */
    data class Apply(internal val prefectures: List<MsPrefecture>) : PrefecturesMultiSelectSheetComponentEvent

    /** 使用者點清除 → 清空所有已選縣別 */
    data object Clear : PrefecturesMultiSelectSheetComponentEvent

    /**
     * System is sealed, so a when over it must cover both Close and SignOut; Apply and Clear sit
     * outside this group.
     */
    sealed interface System : PrefecturesMultiSelectSheetComponentEvent {
        /** 關閉 */
        data object Close : System

        /** 登出 */
        data object SignOut : System
    }
}
