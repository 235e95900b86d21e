package com.melravel.app.ui.components.drawer.menu

import androidx.compose.runtime.Composable
import com.melravel.app.stateMachine._archive.menu.MenuState
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.libs.ui.stateManagement.TcState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.melravel.app.ui.common.scrollView.MsScrollColumn
import com.melravel.app.ui.common.webview.SilentWebView
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.app.util.web.MsUrls
import kotlin.comparisons.maxOf

@Composable
internal fun MenuContentRender(
    state: TcState,
) {
    // Only Loading shows anything; every other state, including other MenuState values, renders
    // nothing.
    when (state) {
        is MenuState.Loading -> {
            MsScreenLoading()
        }

        else -> {}
    }
}

/**
 * 메뉴(Menu) 콘텐츠 렌더러 클래스
 *
 * ### 주요 역할
 * - 메뉴 상태에 따라 Content를 렌더링.
 * - Content 스크롤 뷰 처리
 * - 로그아웃 중 상태에서 로그아웃 WebView 처리
 */
internal class MenuContentRender(
    private val paddingValues: PaddingValues,
    private val component: MenuComponent.Base,
    private val stateDelegate: State<TcState>
) {
    /**
     * Anything other than MenuState.Stable returns before drawing, so neither the scroll content
     * nor the sign-out WebView is composed. The top and bottom padding below take the larger of
     * the incoming inset and the theme minimum (space12 and space14).
     */
    @Composable
    operator fun invoke(
        state: TcState
    ) {
        // 1. Stable 상태에서만 렌더링
        if (state !is MenuState.Stable) return

        val model = state.version
        // 2. scroll Content 처리
        MsScrollColumn(
            paddingValues = PaddingValues(
                start = MsAppTheme.spaces.space8,
                top = maxOf(paddingValues.calculateTopPadding(), MsAppTheme.spaces.space12),
                end = MsAppTheme.spaces.space8,
                bottom = maxOf(paddingValues.calculateBottomPadding(), MsAppTheme.spaces.space14)
            ),
            scrollState = rememberScrollState(),
        ) {
            MenuContentScrollContent(
                model = model,
                component = component,
                stateDelegate = stateDelegate,
            )
        }
        // # 로그아웃 과 관련된 WebView 처리
        val silentWebViewClose: (() -> Unit)? =
            when(stateDelegate.value) {
                is MenuState.Stable.Member.SigningOut -> {
                    // 기존 로그아웃 처리
                    remember(component) {
                        // remember keyed on component keeps one function reference across
                        // recompositions, so SilentWebView gets a stable onClose until component
                        // changes.
                        component::signOut
                    }
                }
                is MenuState.Stable.Guest.SigningOut -> {
                    // 비회원 로그아웃 처리
                    remember(component) {
                        // Guests use the same signOut callback as members; only the matched state
                        // type differs.
                        component::signOut
                    }
                }
                else -> {
                    // 다른 상태에서는 WebView를 처리하지 않음
                    null
                }
            }
        // 3. (로그아웃 시) 로그아웃 URL을 WebView로 로드
        // WebView를 통해 로그아웃 처리 간접 실행
        silentWebViewClose?.let {
            // Composed only while stateDelegate holds a SigningOut state. signOut runs when the
            // WebView reports close, not when loading starts.
            SilentWebView(
                url = MsUrls.Menu.Logout.url,
                onClose = silentWebViewClose
            )
        }
    }
}
