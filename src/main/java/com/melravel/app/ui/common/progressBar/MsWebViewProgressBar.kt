package com.melravel.app.ui.common.progressBar

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import com.multiplatform.webview.web.WebViewState
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.progressBar.TcProgressBar
import com.melravel.libs.ui.component.webView.toProgress
import com.melravel.libs.ui.utils.layout.responsive.sdp

/**
 * # MsWebViewProgressBar
 *
 * WebView 로딩 상태를 표시하는 Progress Bar 컴포넌트.
 * [TcProgressBar]를 기반으로 webview의 loadingState 상태와 연동되도록 합니다.
 *
 * ---
 * @param webViewState 모니터링 대상 [WebViewState]
 */
@Composable
fun MsWebViewProgressBar(webViewState: WebViewState) {
    // Bar fill tracks the WebView's loading state.
    val loadingProgress = webViewState.loadingState.toProgress()

    // 1000.sdp exceeds any bar height and is clamped, so the trailing end is fully rounded while
    // the leading end stays square.
    TcProgressBar(
        progress = loadingProgress,
        shape = RoundedCornerShape(
            topStart = 0.sdp,
            topEnd = 1000.sdp,
            bottomStart = 0.sdp,
            bottomEnd = 1000.sdp,
        ),
        color = MsAppTheme.colors.primitive.gray800,
        thickNess = 4.sdp,
    )
}
