package com.melravel.app.ui.components.drawer.menu

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.melravel.app.ui.common.listItem.menu.MsMenuItem
import com.melravel.app.util.web.MsUrls
import com.melravel.libs.ui.constants.TcLinkType

/**
 * MenuContent のヘルプセクション。
 *
 * 4 項目:
 *  - アプリの使い方 → タップしても何もしない
 *  - お問い合わせ → component.onLinkClicked(TcLinkType.WebView(MsUrls.Menu.Contact.url))
 *  - 利用規約 → component.onLinkClicked(TcLinkType.WebView(MsUrls.Menu.TermsOfUse.url))
 *  - プライバシーポリシー → component.onLinkClicked(TcLinkType.WebView(MsUrls.Menu.PrivacyPolicy.url))
 */
internal class MenuHelpSection(
    private val component: MenuComponent.Base,
) {

    /**
     * Items appear top to bottom in call order. Contact, terms and privacy open MsUrls.Menu pages
     * through TcLinkType.WebView, while the SNS actions use InAppBrowser. The first item's lambda
     * is empty, so tapping it does nothing.
     */
    @Composable
    operator fun invoke(menuSection: ColumnScope) {
        // アプリの使い方
        MsMenuItem(
            text = "アプリの使い方",
            onClicked = {},
        )

        // お問い合わせ（外部Webページ → TcLinkType.WebView）
        MsMenuItem(
            text = "お問い合わせ",
            onClicked = {
                component.onLinkClicked(TcLinkType.WebView(MsUrls.Menu.Contact.url))
            },
        )

        // 利用規約
        MsMenuItem(
            text = "利用規約",
            onClicked = {
                component.onLinkClicked(TcLinkType.WebView(MsUrls.Menu.TermsOfUse.url))
            },
        )

        // プライバシーポリシー
        MsMenuItem(
            text = "プライバシーポリシー",
            onClicked = {
                component.onLinkClicked(TcLinkType.WebView(MsUrls.Menu.PrivacyPolicy.url))
            },
        )
    }
}
