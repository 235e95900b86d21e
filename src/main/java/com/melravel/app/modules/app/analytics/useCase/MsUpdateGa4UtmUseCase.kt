/*
 * Watches visited URLs to keep the retained UTM campaign current. A purchase-complete page clears
 * it, and an https EC-origin URL with utm_ parameters replaces it. The caller-supplied cart
 * campaign links both decisions to what was already applied. A clear removes only that same
 * instance, and values already applied are not captured again.
 */
package com.melravel.app.modules.app.analytics.useCase

import com.melravel.app.BuildKonfig
import com.melravel.app.modules.app.analytics.Ga4UtmCampaign
import com.melravel.app.modules.app.analytics.logGa4Utm
import com.melravel.app.modules.app.analytics.parameter.MsUpdateGa4UtmParams
import com.melravel.app.modules.app.analytics.repository.MsGa4Repository
import com.melravel.app.util.web.MsUrls
import com.melravel.libs.core.useCase.base.TcUseCase

import io.ktor.http.Url

/**
 * 방문 URL에 대해 "구매완료면 클리어 / 클리어는 아닌데 utm_ 있으면 캡처".
 */
public class MsUpdateGa4UtmUseCase(
    private val repository: MsGa4Repository,
) : TcUseCase<MsUpdateGa4UtmParams, Unit>() {

    override suspend fun block(param: MsUpdateGa4UtmParams) {
        val url = runCatching { Url(param.url) }.getOrNull() ?: return
        if (url.protocol.name != "https") return
        // Purchase-complete pages are checked before the EC origin and need an exact,
        // case-sensitive path match. No capture ever happens from such a page.
        if (MsUrls.Other.purchaseCompleteUrls.any { completeUrl ->
                val cartUrl = Url(completeUrl)
                url.sameOrigin(cartUrl) && url.encodedPath == cartUrl.encodedPath
            }
        ) {
            // 구매 완료: 보관된 캠페인이 여전히 이 카트의 캠페인이면 제거한다.
            param.cartCampaign?.let { repository.clearUtmCampaign(it) }
            return
        }
        val cartUrl = runCatching { Url(BuildKonfig.EC_DOMAIN) }.getOrNull() ?: return
        if (!url.sameOrigin(cartUrl)) {
            logGa4Utm(
                "capture skipped: origin mismatch; " +
                    "actual=${url.protocol.name}://${url.host}:${url.port}, expected=$cartUrl"
            )
            return
        }

        // Each utm_ name keeps all its values in order, so ?utm_source=a&utm_source=b captures
        // utm_source as [a, b].
        val captured = url.parameters.entries()
            .filter { it.key.startsWith("utm_") }
            .associate { it.key to it.value.toList() }
        if (captured.isEmpty()) {
            logGa4Utm("capture skipped: no utm_ parameters; path=${url.encodedPath}")
            return
        }
        // 이 카트에 이미 적용된 캠페인과 같으면 다시 저장하지 않는다.
        if (captured == param.cartCampaign?.parameters) {
            logGa4Utm("capture skipped: already applied to this cart")
            return
        }
        repository.setUtmCampaign(Ga4UtmCampaign(parameters = captured))
        logGa4Utm("captured: $captured")
    }

    private fun Url.sameOrigin(other: Url): Boolean {
        return protocol == other.protocol && host == other.host && port == other.port
    }
}
