/*
 * Builds the help block of the drawer menu as a callable object. Invoking it inside a Compose
 * column emits one menu row per help entry, in fixed top-to-bottom order. Rows that open pages
 * wrap a URL from MsUrls in TcLinkType.WebView and pass it to the shared MenuComponent.Base.
 */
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
     * The order of the MsMenuItem calls is the on-screen order. Each click lambda reads its URL
     * only when tapped, not during composition.
     */
    @Composable
    operator fun invoke(menuSection: ColumnScope) {
        // アプリの使い方
        MsMenuItem(
            label = "アプリの使い方",
            onClick = {},
        )

        // お問い合わせ（外部Webページ → TcLinkType.WebView）
        MsMenuItem(
            label = "お問い合わせ",
            onClick = {
                component.onLinkClicked(TcLinkType.WebView(MsUrls.Menu.Contact.url))
            },
        )

        // 利用規約
        MsMenuItem(
            label = "利用規約",
            onClick = {
                component.onLinkClicked(TcLinkType.WebView(MsUrls.Menu.TermsOfUse.url))
            },
        )

        // プライバシーポリシー
        MsMenuItem(
            label = "プライバシーポリシー",
            onClick = {
                component.onLinkClicked(TcLinkType.WebView(MsUrls.Menu.PrivacyPolicy.url))
            },
        )
    }
}
