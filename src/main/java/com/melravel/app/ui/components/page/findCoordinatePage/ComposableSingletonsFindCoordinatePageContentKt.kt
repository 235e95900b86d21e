/*
 * Holds the find-coordinate page's composable pieces as fixed lambda values on one object. These
 * are a renderer for modal children, the shared common background, and the message shown when no
 * coordinates match the filter. The page content can pass these values in directly instead of
 * declaring the lambdas inline.
 */
package com.melravel.app.ui.components.page.findCoordinatePage

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

import com.arkivanov.decompose.Child
import com.melravel.app.ui.common.background.MsCommonBackground
import com.melravel.app.ui.common.listItem.common.MsNoItem
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

internal object ComposableSingletonsFindCoordinatePageContentKt {
    // モーダル表示：エラーモーダルのみ対応
    val errorModalContent:
            @Composable
            (Child.Created<TcGuardConfig.Modal, FindCoordinatePageChild.Modal>) -> Unit =
        {
            val childInstance = it.instance
            when (childInstance) {
                is FindCoordinatePageChild.Modal.Error -> {
                    // Only the Error child is matched here, so a modal child of any other type
                    // renders nothing.
                    ErrorContent(component = childInstance.component)
                }
            }
        }

    // 背景
    val backgroundContent: @Composable () -> Unit =
        {
            MsCommonBackground()
        }

    // コーディネートが無い場合の表示
    val noItemContent: @Composable ColumnScope.() -> Unit =
        {
            MsNoItem(
                contentPadding = PaddingValues(top = MsAppTheme.spaces.space15),
                title = "コーディネートが見つかりませんでした",
                message = "絞り込み条件を変更して再度お試しください。",
            )
        }
}
