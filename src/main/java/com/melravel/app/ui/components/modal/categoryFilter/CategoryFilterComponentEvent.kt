package com.melravel.app.ui.components.modal.categoryFilter

import com.melravel.libs.ui.navigation.base.TcComponentEvent

/**
 * カテゴリフィルターモーダルから外部へ通知するイベントを表す密閉インタフェース。
 *
 * - [ApplyFilter]: 種別・カテゴリIDを渡すフィルター適用
 * - [ApplyTypeFilter]: 種別のみのフィルター適用
 * - [Cancel]: 何もせずにモーダルを閉じる
 */
sealed interface CategoryFilterComponentEvent : TcComponentEvent {
    /** フィルター適用イベント */
    data class ApplyFilter(
        internal val typeId: String,
        internal val parentCategoryId: String?,
        internal val categoryId: String,
        internal val selectedCategoryDisplayText: String,
    ) : CategoryFilterComponentEvent

    /** 種別のみの適用イベント */
    data class ApplyTypeFilter(
        internal val typeId: String,
        internal val selectedCategoryDisplayText: String,
    ) : CategoryFilterComponentEvent

    /** キャンセルイベント。変更なしでモーダルを閉じるだけ */
    data object Cancel : CategoryFilterComponentEvent
}
