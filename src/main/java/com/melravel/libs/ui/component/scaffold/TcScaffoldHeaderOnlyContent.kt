/*
 * Lays out a header, footer and content through TcScaffoldLayout and ties the shared scaffold
 * state to scrolling. Nested scroll events inside the Box call the state's action show or hide
 * according to the scroll direction. When canEffect is true, footerOff is also called once on
 * entry. The header receives state.isVisibleHeader, the footer receives state.isVisible, and the
 * content receives the intercepted padding together with the action.
 */
package com.melravel.libs.ui.component.scaffold

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import com.melravel.libs.ui.component.insets.LocalTcInsets
import com.melravel.libs.ui.utils.layout.padding.copy
import kotlinx.coroutines.launch

/**
 * contentPaddingInterceptor may rewrite the padding TcScaffoldLayout hands to content; the default
 * passes it through unchanged.
 */
@Composable
fun TcScaffoldHeaderOnlyContent(
    // 1. 앱안에서 paddingValues 값에 접근하기 위한 수단
    contentPaddingInterceptor: @Composable (PaddingValues) -> PaddingValues = { paddingValues -> paddingValues },
    background: @Composable () -> Unit = LocalTcScaffoldTheme.current.background,
    canEffect: Boolean = true,
    header: @Composable (PaddingValues, Boolean) -> Unit = { _, _ -> },
    footer: @Composable (PaddingValues, Boolean) -> Unit = { _, _ -> },
    content: @Composable (PaddingValues, TcScaffoldAction) -> Unit
) {
    // 코루틴 설정
    val coroutineScope = rememberCoroutineScope()
    // 안에 값들이 계속 변화하기 때문에 필요하다면 값을 꺼내ㅏ서 쓸때 사용해주어야 한다.
    val state = LocalTcScaffoldStateManagement.current
    val action = state.action
    // The call runs in a coroutine launched on the composition's scope so the non-suspending
    // scroll callback can trigger it; the trailing Unit makes the lambda return Unit instead of
    // the launched Job.
    val hasVisible = {
        coroutineScope.launch {
            action.show()
        }
        Unit
    }

    val hasInvisible = {
        coroutineScope.launch {
            action.hide()
        }
        Unit
    }

    // 3. 스크롤 변화 감지 ---> 변화가 있을 때 가시성을 통제 해야 한다.
    val nestedScrollConnection by derivedStateOf {
        // 스크롤 담당이 좌표 컨트롤러 단계에서 볼 수 있다.
        object : NestedScrollConnection {
            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // Only the consumed vertical delta decides: consumed.y = -12 calls hasInvisible,
                // +8 calls hasVisible, and 0 (horizontal-only or no scroll) changes nothing.
                when {
                    consumed.y < 0 -> {
                        // 사용자가 하단으로 스크롤할 경우
                        hasInvisible()
                    }
                    // 사용자가 상단으로 스크롤하는 경우
                    consumed.y > 0 -> {
                        // 스크롤 방향이 위로 올리는 것이다.
                        hasVisible();
                    }
                }

                // Consumes none of the remaining delta, so parent nested-scroll handlers still
                // receive the full available offset.
                return Offset.Zero
            }
        }
    }

    // Keyed on Unit, this runs once when the composable enters composition, so later changes to
    // canEffect are not acted on.
    LaunchedEffect(Unit) {
        if (canEffect) {
            state.let {
                it.action.footerOff()
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            // 4. 적용
            .nestedScroll(nestedScrollConnection),
        contentAlignment = Alignment.TopStart,
    ) {
        val currentPadding = LocalTcScaffoldInsets.current
        val insets = LocalTcInsets.current
        // Only the bottom inset is replaced by the safe-area bottom; the other sides keep the
        // values from LocalTcScaffoldInsets.
        TcScaffoldLayout(
            // 안드로이드의 상하단을 커버하기 위한 layout 코드 입니다.
            insets = currentPadding.copy(bottom = insets.safeArea.calculateBottomPadding()),
            background = background,
            header = {
                header(it, state.isVisibleHeader)
            },
            footer = {
                // 화면 활성 비활성 처리 가변적 컨트롤
                // true -> 활성 false-> 비활 성화
                footer(it, state.isVisible)
            },
            content = { padding ->
                CompositionLocalProvider(LocalTcScaffoldInsets provides contentPaddingInterceptor(padding)) {
                    // Reading the local here yields the intercepted padding, and any nested
                    // composable reading LocalTcScaffoldInsets sees the same value.
                    content(LocalTcScaffoldInsets.current, action)
                }
            }
        )
    }
}
