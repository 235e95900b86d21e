package com.melravel.app.ui.components.modal.categoryFilter

import com.melravel.app.stateMachine.feature.categoryFilter.CategoryFilterEvent
import com.melravel.app.stateMachine.feature.categoryFilter.CategoryFilterState
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

/**
 * カテゴリフィルターモーダルのコンポーネントコントラクト。
 *
 * - [Base]: 全サブインタフェースをまとめる。画面が実装する対象。
 * - [Input]: 初期カテゴリIDを受け取る入力契約。
 * - [State]: ステートマシン契約。
 * - [UI]: ユーザーイベント処理を担うUI契約。
 */
interface CategoryFilterComponent {
    /** カテゴリフィルターの複合コンポーネントインタフェース */
    interface Base : UI, State, Input

    /** 初期表示カテゴリを受け取る入力インタフェース */
    interface Input : CategoryFilterComponent {
        /** 初期選択カテゴリID */
        val initialCategoryId: String?
        /** 初期種別ID。未指定の場合はnull */
        val initialTypeId: String?
        /** 初期上位カテゴリID。未指定の場合はnull */
        val initialParentCategoryId: String?
    }

    /** ステートマシン管理インタフェース */
    interface State : TcStateManagementComponent<CategoryFilterState, CategoryFilterEvent>, CategoryFilterComponent {
        /** 再試行ボタン押下時の処理 */
        fun onRetryClicked()
    }

    /** UIイベントインタフェース */
    interface UI : CategoryFilterComponent {
        /** フィルター解除時の処理 */
        fun onCancel()

        /** フィルター適用時の処理 */
        fun onApplyFilter(
            typeId: String,
            parentCategoryId: String?,
            categoryId: String,
            selectedCategoryDisplayText: String,
        )

        /** 種別のみのフィルター適用時の処理 */
        fun onApplyTypeFilter(typeId: String, selectedCategoryDisplayText: String)

        /** ヘッダーの閉じるアイコン押下時の処理 */
        fun onCloseClicked()
    }
}
