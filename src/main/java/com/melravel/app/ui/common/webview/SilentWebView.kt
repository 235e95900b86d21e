/*
 * Loads a URL in a hidden, zero-sized WebView with the user's auth context and calls onLoaded when
 * loading finishes. The auth state comes from the argument or, if that is null, from MsAuthService
 * resolved through Koin. Login headers, SSO cookies and a chain of navigation interceptors are
 * derived from that state and remembered. Once the fetched state arrives, these values are rebuilt
 * for the WebView.
 */
package com.melravel.app.ui.common.webview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.multiplatform.webview.web.LoadingState
import com.melravel.app.BuildKonfig
import com.melravel.app.modules.app.auth.entity.MsAuthState
import com.melravel.app.modules.app.auth.service.MsAuthService
import com.melravel.app.ui.components.screen.ssoAuth.helper.buildEffectiveBasicAuthUrl
import com.melravel.app.ui.components.screen.ssoAuth.helper.buildLoginHeaders
import com.melravel.app.ui.components.screen.ssoAuth.helper.buildSsoCookies
import com.melravel.app.ui.components.screen.ssoAuth.helper.createBasicAuthHandler
import com.melravel.app.util.web.MsWebView
import com.melravel.libs.core.util.platform.LocalTcContext
import com.melravel.libs.ui.component.webView.TcWebView
import com.melravel.libs.ui.component.webView.rememberTcWebViewNavigator
import com.melravel.libs.ui.component.webView.rememberTcWebViewState
import com.melravel.libs.ui.utils.layout.responsive.sdp
import org.koin.compose.currentKoinScope

/**
 * silent WebView
 *
 * 동작: 전달 받은 [url]을 WebView에서 silent 로드한다.
 */
@Composable
fun SilentWebView(
  url: String, 
  ecDomain: String = BuildKonfig.EC_DOMAIN, 
  authState: MsAuthState? = null, 
  userAgent: String = "", 
  headers: Map<String, String> = emptyMap(),
  onLoaded: (() -> Unit)? = null
) {
  val scope = currentKoinScope()
  val authService = remember(scope) { scope.get<MsAuthService>() }
  
  // Reset to the argument whenever it changes, so it can stay null until the effect below stores a
  // fetched state.
  val currentAuthState = remember(authState) { mutableStateOf(authState) }
  
  val context = LocalTcContext.current
  
  // Remembered without keys, so it is computed once and later ecDomain changes do not update it.
  val allowedHost = remember { MsWebView.resolveAllowedHost(ecDomain) }
  val allowedUrlHost = remember(url) { MsWebView.resolveAllowedHost(url) }

  LaunchedEffect(authService, authState) {
    // A non-null argument is kept as is, and only a missing state triggers the validated fetch.
    val fetchedState = authState ?: authService.getAuthStateWithTokenValidation()
    currentAuthState.value = fetchedState
  }

  val effectiveAuthState = currentAuthState.value
  val installationId = effectiveAuthState?.installationId
  val ecId = effectiveAuthState?.userCode

  val loginHeaders = remember(effectiveAuthState, headers) {
    // Caller headers fully replace the generated login headers; the two are never merged.
    if (headers.isNotEmpty()) headers else buildLoginHeaders(effectiveAuthState)
  }
  val ssoCookies = remember(effectiveAuthState, ecDomain) {
    buildSsoCookies(effectiveAuthState, ecDomain)
  }

  // Keyed only on url because allowedHost never changes after the first composition.
  val effectiveBasicAuthUrl = remember(url) {
    buildEffectiveBasicAuthUrl(url, allowedHost)
  }

  // 네비게이터 생성 및 기본 기능 등록 (Interceptor Chaining)
  val navigationInterceptor = remember(allowedUrlHost, installationId, ecId, loginHeaders, context) {
    chainInterceptors(
      externalSchemeInterceptor(context),
      allowedHostInterceptor(allowedUrlHost),
      installationIdInterceptor(installationId, allowedUrlHost),
      ecidInterceptor(ecId, allowedUrlHost),
      ssoHeaderInterceptor(loginHeaders, allowedHost),
    )
  }
  val navigator = rememberTcWebViewNavigator(navigationInterceptor)

  // Built once and bound to the allowedHost from the first composition.
  val basicAuthHandler = remember {
    createBasicAuthHandler(allowedHost)
  }

  val state = rememberTcWebViewState(
    userAgent = userAgent,
    contextWrapper = context,
    url = effectiveBasicAuthUrl,
  )

  // Runs again on every loadingState change, so onLoaded fires each time the state becomes
  // Finished, not only once.
  LaunchedEffect(state.loadingState) {
    if (state.loadingState is LoadingState.Finished) {
      onLoaded?.invoke()
    }
  }

  // The zero size keeps the WebView composed and loading while it takes no visible space.
  Box(
    modifier = Modifier.size(0.sdp),
    contentAlignment = Alignment.TopStart
  ) {
    TcWebView(
      url = effectiveBasicAuthUrl,
      ecDomain = ecDomain,
      webViewState = state,
      webViewNavigator = navigator,
      canBackPress = false,
      cookies = ssoCookies,
      httpAuthHandler = basicAuthHandler,
    )
  }
}
