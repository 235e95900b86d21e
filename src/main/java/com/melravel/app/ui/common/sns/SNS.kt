/*
 * Lists a closed set of social network links: each data class implements TcSNS, takes its url by
 * default from the matching MsUrls.SNS entry and TcIconSource.Null as its icon, and can override
 * either per instance.
 */
package com.melravel.app.ui.common.sns

import com.melravel.app.util.web.MsUrls
import com.melravel.libs.ui.component.icon.TcIconSource
import com.melravel.libs.ui.component.sns.TcSNS

/**
 * Because the interface is sealed, a when over SNS can cover these four cases with no else branch.
 */
sealed interface SNS : TcSNS {
    data class Instagram(
        override val url: String = MsUrls.SNS.Instagram.url,
        override val icon: TcIconSource = TcIconSource.Null,
    ) : SNS

    data class X(
        override val url: String = MsUrls.SNS.X.url,
        override val icon: TcIconSource = TcIconSource.Null,
    ) : SNS

    data class TikTok(
        override val url: String = MsUrls.SNS.TikTok.url,
        override val icon: TcIconSource = TcIconSource.Null,
    ) : SNS

    data class Line(
        override val url: String = MsUrls.SNS.Line.url,
        override val icon: TcIconSource = TcIconSource.Null,
    ) : SNS
}
