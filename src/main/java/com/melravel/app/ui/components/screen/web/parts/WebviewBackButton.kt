package com.melravel.app.ui.components.screen.web.parts

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.melravel.app.ui.common.button.circle.MsCircularBackButtonFixedToSafeArea
import dev.chrisbanes.haze.HazeState

/**
 * 웹뷰 화면에서 사용하는 뒤로 가기 버튼입니다.
 * `Box` 안에서 호출되며, 버튼은 세이프 영역에 고정되어 표시됩니다.
 *
 * @param hazeState 버튼에 블러 효과를 적용하기 위해 사용되는 [HazeState] 입니다.
 *
 * @param canWebGoBack 웹뷰의 `canGoBack` 상태입니다.
 * 이 값이 `true`이면 웹 히스토리를 뒤로 가고, `false`이면 웹 내부에서 뒤로 갈 곳이 없다고 판단하여 네이티브 화면의 뒤로 가기를 수행합니다.
 *
 * @param webGoBack 웹뷰에서 뒤로 가기를 수행하는 함수입니다.
 * [canWebGoBack]가 `true`일 때 호출됩니다.
 *
 * @param nativeGoBack 네이티브 앱의 스택을 뒤로 이동시키는 함수입니다.
 * [canWebGoBack]가 `false`일 때 호출됩니다.
 */
@Composable
fun BoxScope.WebviewBackButton(
    hazeState: HazeState? = null,
    canWebGoBack: Boolean = false,
    webGoBack: () -> Unit,
    nativeGoBack: () -> Unit
) {
    // Keyed on all three inputs so the click handler is rebuilt when any of them changes.
    // Otherwise a stale canWebGoBack value could send clicks to the wrong back action.
    val onClick = remember(canWebGoBack, webGoBack, nativeGoBack) {
        {
            // canGoBack 상태에 따라 적절한 뒤로 가기 방식을 결정합니다.
            if (canWebGoBack) {
                webGoBack()
            } else {
                nativeGoBack()
            }
        }
    }

    MsCircularBackButtonFixedToSafeArea(
        hazeState = hazeState,
        onClick = onClick
    )
}
