/*
 * Supplies a chrome client and a WebView client that send JS alerts and confirms to
 * jsEventHandler, camera requests to permissionHandler, HTTP auth to httpAuthHandler, and
 * non-image navigations to onUrlOverride. Image URLs are shown in wrapper HTML instead. For file
 * choosing, the chrome client keeps the WebView's callback and starts the launcher set through
 * setFileChooserLauncher. The host must then pass the activity result to handleFileChooserResult,
 * which answers that callback. cleanup answers any pending callback, drops the launcher and
 * cancels the scope used for permission work.
 */
package com.melravel.libs.ui.component.webView

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.HttpAuthHandler
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import com.multiplatform.webview.web.AccompanistWebChromeClient
import com.multiplatform.webview.web.AccompanistWebViewClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class TcWebViewDelegate(
    private val jsEventHandler: TcWebViewJsEventHandler,
    private val permissionHandler: TcWebViewPermissionHandler,
    private val httpAuthHandler: TcWebViewHttpAuthHandler,
    private val onUrlOverride: (String) -> Boolean
) : KoinComponent {
    // 코루틴 스코프 (TcWebViewDelegate 자체)
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    // WebView 파일 선택기 콜백
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * While this is null, every file chooser request is answered with null right away.
     */
    private var fileChooserLauncher: ActivityResultLauncher<Intent>? = null

    // 파일 선택기 런처 설정 (외부에서 주입)
    fun setFileChooserLauncher(launcher: ActivityResultLauncher<Intent>) {
        fileChooserLauncher = launcher
    }

    /**
     * After a non-blank page finishes, history is cleared if every entry before the current one is
     * blank. For example, [blank, blank, page] at index 2 is cleared, so Back cannot return to the
     * blanks, but [blank, pageA, pageB] is kept. An index of 0 or less means there are no earlier
     * entries.
     */
    private fun clearInitialBlankHistory(view: WebView?, url: String?) {
        if (view == null || isWebViewBlankUrl(url)) return

        val history = view.copyBackForwardList()
        val currentIndex = history.currentIndex
        if (currentIndex <= 0) return

        val initialEntriesAreBlank = (0 until currentIndex).all { index ->
            isWebViewBlankUrl(history.getItemAtIndex(index)?.url)
        }

        if (initialEntriesAreBlank) {
            view.clearHistory()
        }
    }

    /**
     * Only the video capture resource is handled; other resources in the request are never added
     * to granted. If nothing is granted, the method returns without calling grant.
     */
    private suspend fun handlePermissionRequest(request: PermissionRequest) {
        try {
            val granted = mutableListOf<String>()

            if (request.resources.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                val info = permissionHandler.requestCameraPermission()
                if (info.isGranted) {
                    granted += PermissionRequest.RESOURCE_VIDEO_CAPTURE
                }
            }

            if (granted.isNotEmpty()) {
                request.grant(granted.toTypedArray())
            }
        } catch (e: Exception) {
        }
    }

    // -------------------------------------------------------------
    // 파일 선택기
    // -------------------------------------------------------------
    private fun handleFileChooser(
        callback: ValueCallback<Array<Uri>>?,
        params: WebChromeClient.FileChooserParams?
    ): Boolean {
        // Any earlier pending callback is answered with null first, so the new callback does not
        // replace one that was never answered.
        completeFileChooser(null)
        filePathCallback = callback
        try {
            // This fallback is used when params is null or createIntent returns null, and it
            // accepts any openable content.
            val intent = params?.createIntent() ?: Intent(Intent.ACTION_GET_CONTENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "*/*"
            }
            val launcher = fileChooserLauncher
            // With no launcher, the request is answered as cancelled at once, but true is still
            // returned.
            if (launcher == null) {
                completeFileChooser(null)
                return true
            }
            launcher.launch(intent)
        } catch (e: Exception) {
            completeFileChooser(null)
        }
        // Returning true tells the WebView that this delegate now owns the callback and will
        // invoke it.
        return true
    }

    /**
     * The host must call this with the launcher's result; until then, the WebView's chooser stays
     * pending.
     */
    fun handleFileChooserResult(resultCode: Int, data: Intent?) {
        completeFileChooser(parseFileChooserResult(resultCode, data))
    }

    /**
     * A non-OK result yields null. The linked set keeps order and drops duplicates: data.data
     * comes first, then the clip items. So data u1 with clip [u1, u2] gives [u1, u2]. parseResult
     * is tried only when both are empty, and an empty set still returns null.
     */
    private fun parseFileChooserResult(resultCode: Int, data: Intent?): Array<Uri>? {
        if (resultCode != Activity.RESULT_OK) return null

        val uris = linkedSetOf<Uri>()
        data?.data?.let(uris::add)
        data?.clipData?.let { clipData ->
            for (index in 0 until clipData.itemCount) {
                clipData.getItemAt(index).uri?.let(uris::add)
            }
        }

        if (uris.isEmpty()) {
            try {
                WebChromeClient.FileChooserParams.parseResult(resultCode, data)?.forEach(uris::add)
            } catch (e: Exception) {
            }
        }

        return uris.takeIf { it.isNotEmpty() }?.toTypedArray()
    }

    /**
     * The field is cleared before the callback runs, so each callback receives at most one value.
     */
    private fun completeFileChooser(result: Array<Uri>?) {
        val callback = filePathCallback
        filePathCallback = null
        callback?.let {
            try {
                it.onReceiveValue(result)
            } catch (e: Exception) {
            }
        }
    }
    /**
     * After this, the cancelled scope starts no new permission coroutines.
     */
    fun cleanup() {
        completeFileChooser(null)
        fileChooserLauncher = null
        coroutineScope.cancel()
    }
    // -------------------------------------------------------------
    // 1. WebChromeClient (JS 다이얼로그, 권한, 파일 선택 등 브라우저 UI 담당)
    // -------------------------------------------------------------
    val customChromeClient = object : AccompanistWebChromeClient() {
        // JS Alert 인터셉트 오버라이드
        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            // A null message becomes empty. The alert is confirmed only when the handler calls
            // back, and returning true keeps the page's alert waiting until then.
            jsEventHandler.onAlert(message ?: "") {
                result?.confirm()
            }
            return true
        }

        // JS Confirm 인터셉트 오버라이드
        override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            // The page receives true or false from confirm() according to isConfirmed.
            jsEventHandler.onConfirm(message ?: "") { isConfirmed ->
                if (isConfirmed) result?.confirm() else result?.cancel()
            }
            return true
        }

        // 권한 요청 처리
        override fun onPermissionRequest(request: PermissionRequest) {
            // Runs on the main dispatcher. The SupervisorJob keeps one failed request from
            // cancelling the others.
            coroutineScope.launch {
                handlePermissionRequest(request)
            }
        }

        // 파일 선택기 (File Chooser) 생성 오버라이드
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: WebChromeClient.FileChooserParams?
        ): Boolean {
            return handleFileChooser(filePathCallback, fileChooserParams)
        }
    }

    // -------------------------------------------------------------
    // 2. WebViewClient (페이지 로드 상태 인터셉트 및 Auth 브라우저 UI 담당)
    // -------------------------------------------------------------
    val customWebViewClient = object : AccompanistWebViewClient() {
        // 이미지 링크는 래퍼 HTML로 표시하고, 그 외 URL은 onUrlOverride에 위임
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Image URLs are checked before onUrlOverride, so onUrlOverride does not receive them
            // when a view exists. The wrapper HTML uses the image URL as its base URL. Blank URLs
            // skip both branches and go to super.
            val url = request?.url?.toString().orEmpty()
            if (view != null && url.isNotBlank() && isTcWebViewImageUrl(url)) {
                setImageDownloadEnabled(view, true)
                view.loadDataWithBaseURL(url, createTcWebViewImageWrapperHtml(url), "text/html", "utf-8", null)
                return true
            }
            if (url.isNotBlank() && onUrlOverride(url)) return true
            return super.shouldOverrideUrlLoading(view, request)
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // This applies the same rules as the request-based overload, for callers that pass
            // only a URL string.
            val safeUrl = url.orEmpty()
            if (view != null && safeUrl.isNotBlank() && isTcWebViewImageUrl(safeUrl)) {
                setImageDownloadEnabled(view, true)
                view.loadDataWithBaseURL(safeUrl, createTcWebViewImageWrapperHtml(safeUrl), "text/html", "utf-8", null)
                return true
            }
            if (safeUrl.isNotBlank() && onUrlOverride(safeUrl))  return true
            return super.shouldOverrideUrlLoading(view, safeUrl)
        }

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Starting a non-image page turns image download back off; a null URL leaves the
            // setting unchanged.
            if (url != null && !isTcWebViewImageUrl(url)) {
                setImageDownloadEnabled(view, false)
            }
        }

        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            clearInitialBlankHistory(view, url)
        }

        override fun onReceivedHttpAuthRequest(
            view: WebView?,
            handler: HttpAuthHandler?,
            host: String?,
            realm: String?
        ) {
            // A null host is passed as an empty string. If no credentials are returned, the auth
            // request is cancelled.
            val credentials = httpAuthHandler.getCredentials(host ?: "", realm)
            if (credentials == null) {
                handler?.cancel()
            } else {
                handler?.proceed(credentials.username, credentials.password)
            }
        }
    }
}
