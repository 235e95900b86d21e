/*
 * Wraps the multiplatform WebView composable with an Android delegate that supplies its own
 * WebViewClient and WebChromeClient. The delegate is created once, receives file chooser results
 * through an activity-result launcher registered here, and is cleaned up when the composable
 * leaves composition. Padding combines the top content padding with the larger of the bottom
 * content padding and the keyboard inset.
 */
package com.melravel.libs.ui.component.webView

import android.webkit.WebView
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.multiplatform.webview.jsbridge.WebViewJsBridge
import com.multiplatform.webview.web.PlatformWebViewParams
import com.multiplatform.webview.web.WebViewNavigator
import com.multiplatform.webview.web.WebViewState
import com.melravel.libs.ui.component.insets.LocalTcInsets

/**
 * Android 플랫폼용 TcPlatformWebView Composable
 *
 * 멀티플랫폼(compose-webview-multiplatform)의 WebView를 래핑하면서
 * WebChromeClient 기능(JS Dialog, FileChooser, 권한, HTTP Auth)을 추가합니다.
 */
@Composable
fun TcPlatformWebView(
    modifier: Modifier,
    contentPadding: PaddingValues,
    webViewState: WebViewState,
    webViewNavigator: WebViewNavigator,
    webViewJsBridge: WebViewJsBridge,
    jsEventHandler: TcWebViewJsEventHandler,
    permissionHandler: TcWebViewPermissionHandler,
    httpAuthHandler: TcWebViewHttpAuthHandler,
    onUrlOverride: (url: String) -> Boolean,
    canBackPress: Boolean,
    onCreated: (WebView) -> Unit,
) {
    // 콜백들을 remember로 감싸서 재구성 시 유지
    val delegate = remember {
        // remember has no keys, so the delegate keeps the handlers and onUrlOverride from the
        // first composition; values passed later do not reach it.
        TcWebViewDelegate(jsEventHandler, permissionHandler, httpAuthHandler, onUrlOverride)
    }

    // FileChooser를 위한 ActivityResultLauncher
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        delegate.handleFileChooserResult(result.resultCode, result.data)
    }

    LaunchedEffect(delegate) {
        // Runs after the first composition, so the launcher is handed to the delegate only once
        // the effect has started.
        delegate.setFileChooserLauncher(launcher)
    }

    DisposableEffect(delegate) {
        onDispose {
            // Runs when this composable leaves composition, or if the delegate key changes.
            delegate.cleanup()
        }
    }

    // 하단 패딩은 contentPadding과 키보드(IME) 인셋 중 큰 값 사용
    val insets = LocalTcInsets.current

    val topPadding = contentPadding.calculateTopPadding()
    // For example, a 16dp bottom content padding with the keyboard open at 300dp gives 300dp; with
    // the keyboard closed the inset is 0 and 16dp is used.
    val bottomResult = maxOf(contentPadding.calculateBottomPadding(), insets.ime.calculateBottomPadding())

    // Platform WebView 파라미터 생성
    val platformWebViewParams = rememberTcPlatformWebViewParams(delegate)

    // Fully qualified because android.webkit.WebView is imported under the same simple name.
    com.multiplatform.webview.web.WebView(
        state = webViewState,
        modifier = modifier.padding(top = topPadding, bottom = bottomResult),
        captureBackPresses = canBackPress,
        navigator = webViewNavigator,
        webViewJsBridge = webViewJsBridge,
        onCreated = remember(onCreated) {
            { nativeWebView -> onCreated(nativeWebView) }
        },
        platformWebViewParams = platformWebViewParams,
        factory = remember {
            { factoryParam ->
                WebView(factoryParam.context).apply {
                    // With multiple windows off, Android does not ask the chrome client for a new
                    // window.
                    settings.setSupportMultipleWindows(false)
                }
            }
        },
    )
}

/**
 * TcWebViewDelegate를 사용하는 PlatformWebViewParams 생성
 */
@Composable
private fun rememberTcPlatformWebViewParams(
    delegate: TcWebViewDelegate,
): PlatformWebViewParams {
    val webViewClient = remember { delegate.customWebViewClient }
    // Both clients come from the single remembered delegate, so the same instances are reused
    // across recompositions.
    val chromeClient = remember { delegate.customChromeClient }

    return PlatformWebViewParams(
        client = webViewClient,
        chromeClient = chromeClient
    )
}
