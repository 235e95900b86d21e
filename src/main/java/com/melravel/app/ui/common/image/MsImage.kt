package com.melravel.app.ui.common.image

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale

import coil3.ImageLoader
import coil3.request.ImageRequest

import com.melravel.app.BuildKonfig
import com.melravel.app.ui.common.transition.LocalIsRestoredFromDetailDragBack
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.image.TcImage
import com.melravel.libs.ui.utils.layout.responsive.sdp

import io.ktor.client.HttpClient
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.http.Url
import io.ktor.util.encodeBase64

import org.jetbrains.compose.resources.painterResource

import resources.Res
import resources.logo_mash_1

/**
 * 이미지 없을시 Base 미디어로 그냥 배경 이미지를 사용하지 않고 자체 로고 이미지를 사용.
 */
@Composable
fun MsImageLogoFallback(
    modifier : Modifier = Modifier,
) {
    // The background comes before the padding, so the colour also fills the padded edge.
    Box(
        modifier = modifier
            .background(
                color = MsAppTheme.colors.primitive.noImageBackground
            )
            .padding(3.sdp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(Res.drawable.logo_mash_1),
            contentDescription = null,
            modifier = Modifier.width(40.sdp),
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * @Desc: 외부 페이지에서 지정된 배경으로 이미지 먼저 표시하기 위한 이미지 컴포넌트
 * @desc: 이미지 깜빡임/흰바탕 현상 방지를 위해 사용 -> TcImage 사용시 기본 백그라운드가 회색이라 구분이 잘 안됨.
 * @param backgroundColor 로딩 및 에러 시 표시할 배경색 (기본: Color.White)
 */
@Composable
fun MsImage(
    url: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    alignment: Alignment = Alignment.Center,
    useCoil: Boolean = false,
    httpClient: HttpClient? = null,
    imageLoader: ImageLoader? = null,
    request: ImageRequest? = null,
    enableFadeIn: Boolean = true,
    backgroundColor: Color = Color.White,
    onSuccess : (() -> Unit)? = null,
    onError : (() -> Unit)? = null,
) {
    // With a null URL nothing is composed, not even the background or the modifier's size.
    if (url == null) return

    // 이미지 상세 화면에서 드래그 후 복원된 경우에는 fade-in 없이 즉시 표시
    val isRestoredFromDragBack = LocalIsRestoredFromDetailDragBack.current

    // 테스트 서버 이미지는 httpClient 가 없으면 인증 헤더가 포함된 전용 클라이언트를 사용함.
    val effectiveHttpClient = httpClient ?: if(isTestCatalogImageUrl(url)) testMashStoreHttpClient else null

    // TcImage 컴포넌트 호출 & 회색 배경을 fade 를 통해 안보이게 effect 적용함.
    TcImage(
        url = url,
        modifier = modifier.let { mod ->
            // 복원 시에는 투명 배경 사용, 그 외에는 전달된 배경색 사용
            if (isRestoredFromDragBack) mod.background(Color.Transparent) else mod.background(backgroundColor)
        },
        contentScale = contentScale,
        alignment = alignment,
        useCoil = useCoil,
        httpClient = effectiveHttpClient,
        imageLoader = imageLoader,
        request = request,
        // 복원 시에는 fade-in을 완전히 비활성화
        enableFadeIn = if (isRestoredFromDragBack) false else enableFadeIn,
        onSuccess = onSuccess,
        onError = onError
    )
}

/**
 * URL 의 호스트가 테스트 서버(또는 그 하위 도메인)인지 확인
 */
private fun isTestCatalogImageUrl(url: String): Boolean {
    // A string that cannot be parsed as a URL counts as non-test instead of throwing.
    val host = runCatching { Url(url).host }.getOrNull() ?: return false
    // The leading dot in the suffix check means only real subdomains match, so a host like
    // "xtest.catalog.example" does not. Both checks ignore case.
    return host.equals("test.catalog.example", ignoreCase = true) ||
        host.endsWith(".test.catalog.example", ignoreCase = true)
}

/**
 * 테스트 서버 이미지 요청용 HttpClient
 */
private val testMashStoreHttpClient: HttpClient by lazy {
    // Built once, on the first test-server URL, then shared by every MsImage. It is used only when
    // the caller passes no httpClient.
    HttpClient {
        // defaultRequest adds these headers to every request this client makes.
        defaultRequest {
            // Basic Auth 및 API Key 구성 :  BuildKonfig(env) 에서 주입받은 username / password 사용
            if (BuildKonfig.GV_API_USERNAME.isNotBlank() && BuildKonfig.GV_API_PASSWORD.isNotBlank()) {
                // The Authorization header is sent only when both username and password are
                // non-blank.
                val credentials = "${BuildKonfig.GV_API_USERNAME}:${BuildKonfig.GV_API_PASSWORD}"
                // Basic credentials are "username:password" in Base64, so "u:p" becomes "dTpw".
                val encoded = credentials.encodeBase64()
                header(HttpHeaders.Authorization, "Basic $encoded")
            }
            // api-key 토큰 구성
            header("api-key", BuildKonfig.GV_API_KEY)
            // 캐시 비활성
            header(HttpHeaders.CacheControl, "no-cache")
            header(HttpHeaders.Pragma, "no-cache")
        }
    }
}
