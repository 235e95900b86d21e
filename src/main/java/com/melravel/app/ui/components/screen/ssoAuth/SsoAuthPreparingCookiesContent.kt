/*
 * While cookies are prepared, it shows a white loading indicator and drives WebView setup. After
 * each committed composition it restores the WebView state and navigator into the shared holders.
 * It clears cookies once per effective login URL.
 */
package com.melravel.app.ui.components.screen.ssoAuth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.LaunchedEffect
import com.multiplatform.webview.web.WebViewNavigator
import com.multiplatform.webview.web.WebViewState
import com.melravel.app.stateMachine.ssoAuth.SsoAuthState
import com.melravel.app.ui.components.screen.ssoAuth.helper.SsoWebViewSetup
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.loading.TcScreenLoading
import com.melravel.libs.ui.stateManagement.TcState

/**
 * SSO 인증 화면 - 쿠키 준비 중 컨텐츠
 */
@Composable
internal fun SsoAuthPreparingCookiesContent(
    state: TcState,
    stableSetup: SsoWebViewSetup?,
    component: SsoAuthComponent.Base,
    webViewStateHolder: MutableState<WebViewState?>,
    webViewNavigatorHolder: MutableState<WebViewNavigator?>
) {
    if (state !is SsoAuthState.Stable.PreparingCookies) return
    // A null setup leaves the screen blank instead of showing the loader.
    val setup = stableSetup ?: return
    // The restore action is rebuilt only when setup changes, and SideEffect runs it after every
    // successful recomposition.
    val setWebViewState = remember(setup) { webViewRestoreAction(webViewStateHolder, setup, webViewNavigatorHolder) }
    SideEffect(setWebViewState)
    // Keyed on the login URL, so cookie clearing restarts when that URL changes and is cancelled
    // if this content leaves composition.
    LaunchedEffect(setup.effectiveLoginUrl) { clearCookiesEffect(setup, component) }
    TcScreenLoading(loadingColor = MsAppTheme.colors.primitive.white)
}
