/*
 * Rewrites a URL that targets the EC cart page so it carries the retained UTM campaign. If parsing
 * fails, the cart is not targeted or no campaign is retained, it returns the URL unchanged with a
 * null campaign. The returned campaign tells the caller which instance was applied to that cart
 * URL.
 */
package com.melravel.app.modules.app.analytics.useCase

import com.melravel.app.BuildKonfig
import com.melravel.app.modules.app.analytics.logGa4Utm
import com.melravel.app.modules.app.analytics.parameter.MsPrepareGa4UtmCartUrlParams
import com.melravel.app.modules.app.analytics.repository.MsGa4Repository
import com.melravel.app.modules.app.analytics.uiObject.Ga4UtmCartUrl
import com.melravel.libs.core.useCase.base.TcUseCase

import io.ktor.http.URLBuilder
import io.ktor.http.Url

/**
 * EC 도메인의 카트 경로(/Form/Order/CartList.aspx)로 향하는 https URL에 최근 보관된
 * UTM 값을 append할 수 있게 준비한다. 기존 utm_ 파라미터는 보관된 값으로 교체한다.
 */
public class MsPrepareGa4UtmCartUrlUseCase(
    private val repository: MsGa4Repository,
) : TcUseCase<MsPrepareGa4UtmCartUrlParams, Ga4UtmCartUrl>() {

    override suspend fun block(param: MsPrepareGa4UtmCartUrlParams): Ga4UtmCartUrl {
        val unchanged = Ga4UtmCartUrl(param.url, campaign = null)
        val requestUrl = runCatching { Url(param.url) }.getOrNull() ?: return unchanged
        val cartUrl = runCatching { Url(BuildKonfig.EC_DOMAIN) }.getOrNull() ?: return unchanged
        // Only an https EC domain is accepted. The request's protocol, host and port must then
        // match it exactly, while the path is compared ignoring case.
        if (cartUrl.protocol.name != "https") return unchanged

        val isCartPath = requestUrl.protocol == cartUrl.protocol &&
            requestUrl.host == cartUrl.host &&
            requestUrl.port == cartUrl.port &&
            requestUrl.encodedPath.equals("/Form/Order/CartList.aspx", ignoreCase = true)

        if (!isCartPath) {
            logGa4Utm(
                "apply skipped: not EC cart; host=${requestUrl.host}, " +
                    "path=${requestUrl.encodedPath}, expected=$cartUrl"
            )
            return unchanged
        }

        // Without a retained campaign, any utm_ parameters already on the URL stay as they are.
        val campaign = repository.utmCampaign ?: run {
            logGa4Utm("apply skipped: no retained UTM")
            return unchanged
        }
        val builder = URLBuilder(param.url)
        // filter copies the names into a list before anything is removed, so removal does not
        // alter the set being iterated; for example, ?utm_source=a&id=1 keeps id and drops
        // utm_source.
        builder.parameters.names().filter { it.startsWith("utm_") }.forEach {
            builder.parameters.remove(it)
        }
        campaign.parameters.forEach { (key, values) ->
            builder.parameters.appendAll(key, values)
        }
        logGa4Utm("applied: ${campaign.parameters}")
        logGa4Utm("prepared cart URL: ${builder.buildString()}")
        return Ga4UtmCartUrl(builder.buildString(), campaign)
    }
}
