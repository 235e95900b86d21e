package com.melravel.app.modules.zalvinix.log.parameter

import com.melravel.libs.core.parameter.TcParameter

/**
 * 새로운 페이지 진입 시 전송하는 이벤트
 *
 * 사용 예시:
 * ```kotlin
 * ZalvinixSendPageViewParam(
 *     pageUrl = "/home",
 *     pageTitle = "홈",
 *     referrerUrl = "/splash"
 * )
 * ```
 *
 * @property pageUrl 페이지 경로 (deep link, web link 내부 에서는 web full url)
 * @property pageTitle 페이지 타이틀
 * @property referrerUrl 이전 페이지 경로
 */
data class ZalvinixSendPageViewParam(
    val pageUrl: String?,
    val pageTitle: String?,
    val referrerUrl: String?,
) : TcParameter {
    /**
     * Native screens send their screen name as the title; only the brand detail adds a path that
     * names the brand.
     */
    companion object {
        fun brandDetail(brandCode: String) = ZalvinixSendPageViewParam(
            pageUrl = "/brand/$brandCode",
            pageTitle = "ブランド詳細画面",
            referrerUrl = null,
        )

        fun myFavoriteItem() = ZalvinixSendPageViewParam(
            pageUrl = null,
            pageTitle = "お気に入り商品画面",
            referrerUrl = null,
        )

        fun searchTopPageView() = ZalvinixSendPageViewParam(
            pageUrl = null,
            pageTitle = "検索画面",
            referrerUrl = null,
        )

        fun weatherViewLog() = ZalvinixSendPageViewParam(
            pageUrl = null,
            pageTitle = "ACME WEATHER画面",
            referrerUrl = null,
        )
    }
}
