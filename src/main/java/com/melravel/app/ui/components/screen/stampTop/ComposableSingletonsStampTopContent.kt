/*
 * Keeps the stamp top screen's composable lambdas as values on a single object, so every caller
 * gets the same lambda instances instead of new ones on each recomposition. The sheet lambda takes
 * a created sheet child from navigation and chooses the content to show by the child's type. The
 * background and no-data lambdas take no input and always show the same content.
 */
package com.melravel.app.ui.components.screen.stampTop

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.common.background.MsCommonBackground
import com.melravel.app.ui.components.sheet.stampFilterSheet.StampFilterSheetContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

/**
 * StampTopContent에서 사용하는 컴포저블 람다 싱글톤
 */
@Suppress("ktlint:standard:backing-property-naming")
internal object ComposableSingletonsStampTopContent {
    /**
     * 시트 자식 컴포넌트에 맞는 시트 콘텐츠를 표시합니다.
     */
    internal val sheetContent: @Composable (
        Child.Created<
            TcGuardConfig.Sheet,
            StampTopChild.Sheet,
        >,
    ) -> Unit =
        @Composable { it: Child.Created<TcGuardConfig.Sheet, StampTopChild.Sheet> ->
            when (val instance = it.instance) {
                is StampTopChild.Sheet.Filter -> {
                    // Reuses the component the child already holds, so this lambda builds nothing
                    // and only draws it.
                    StampFilterSheetContent(component = instance.component)
                }
            }
        }

    /**
     * 공통 배경을 표시합니다.
     */
    internal val background: @Composable () -> Unit =
        @Composable {
            // Takes no arguments, so one shared value works in any slot that expects a background.
            MsCommonBackground()
        }

    /**
     * 데이터가 없을 때의 콘텐츠를 표시합니다.
     */
    internal val noDataContent: @Composable () -> Unit =
        @Composable {
            // Nothing here checks whether data exists; whoever calls this lambda decides when it
            // shows.
            NoDataContent()
        }
}
