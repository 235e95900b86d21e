/*
 * Builds the static menu tree as a list of top-level Menu groups, each leaf holding a MenuCategory
 * that names its action: a page opened through TcLinkType.WebView or InAppBrowser, the in-app
 * guide, a notification or location setting, or sign-out. All groups are private values created
 * once when the object initializes, and their web addresses are formed from BuildKonfig domains at
 * that moment. Object properties initialize in declaration order, so appSettingsWithResign and
 * commonMenu must stay below the values they read. create is the only public entry point and joins
 * the groups by membership.
 */
package com.melravel.app.ui.common.menu

import com.melravel.app.BuildKonfig
import com.melravel.libs.ui.constants.TcLinkType

/*
   1) 멤버용 메뉴
   2) 게스트용 메뉴
*/

object DefaultMenu {
    /* 회원용 메뉴 */
    private val memberMenu = listOf<Menu<MenuCategory>>(
        Menu(
            key = "account_info",
            title = "会員情報",
            children = listOf(
                Menu(
                    key = "member_info_edit",
                    title = "会員情報の確認・変更",
                    data = MenuCategory.Web(
                        linkType = TcLinkType.WebView("${BuildKonfig.EC_MA_DOMAIN}/member/update-customer?link=MYPAGE")
                    ),
                ),
                Menu(
                    key = "arrival_notice_list",
                    title = "入荷お知らせ申込一覧",
                    data = MenuCategory.Web(
                        linkType = TcLinkType.WebView("${BuildKonfig.EC_DOMAIN}/Form/User/UserProductArrivalMailList.aspx")
                    )
                ),
                Menu(
                    key = "add_delivery_address",
                    title = "お届け先住所の追加",
                    data = MenuCategory.Web(
                        linkType = TcLinkType.WebView("${BuildKonfig.EC_DOMAIN}/Form/User/UserShippingList.aspx")
                    )
                ),
                Menu(
                    key = "credit_card",
                    title = "クレジットカード情報",
                    data = MenuCategory.Web(
                        linkType = TcLinkType.WebView("${BuildKonfig.EC_DOMAIN}/Form/User/UserCreditCardList.aspx")
                    )
                ),
            )
        )
    )

    // 고객 센터 같은 view
    private val supportMenu = listOf<Menu<MenuCategory>>(
        Menu(
            key = "support_help",
            title = "サポート・ヘルプ",
            children = listOf(
                Menu(
                    key = "chat_support",
                    title = "チャットサポート",
                    data = MenuCategory.Web(
                        linkType = TcLinkType.WebView("${BuildKonfig.EC_DOMAIN}/Page/guide/InquiryInput.aspx")
                    )
                ),
                Menu(
                    key = "about_member_service",
                    title = "会員サービスについて",
                    data = MenuCategory.Web(
                        linkType = TcLinkType.WebView("${BuildKonfig.EC_MA_DOMAIN}")
                    )
                ),
                Menu(
                    key = "user_guide",
                    title = "ご利用ガイド",
                    data = MenuCategory.Web(
                        linkType = TcLinkType.WebView("${BuildKonfig.EC_DOMAIN}/Page/guide/Default.aspx")
                    )
                ),
                Menu(
                    key = "how_to_use_app",
                    title = "アプリの使い方",
                    data = MenuCategory.Guide
                )
            )
        )
    )

    // 기타 메뉴 view
    private val otherMenu = listOf<Menu<MenuCategory>>(
        Menu(
            key = "others",
            title = "その他",
            children = listOf(
                Menu(
                    key = "terms_of_service",
                    title = "利用規約",
                    data = MenuCategory.Web(
                        linkType = TcLinkType.WebView("${BuildKonfig.EC_DOMAIN}/Page/guide/notice.aspx")
                    )
                ),
                Menu(
                    key = "disclaimer",
                    title = "免責事項",
                    data = MenuCategory.Web(
                        linkType = TcLinkType.WebView("${BuildKonfig.EC_DOMAIN}/Page/guide/disclaimer.aspx")
                    )
                ),
                Menu(
                    key = "privacy_policy",
                    title = "プライバシーポリシー",
                    data = MenuCategory.Web(
                        linkType = TcLinkType.InAppBrowser("https://corp-group.example/privacypolicy.html")
                    )
                ),
                Menu(
                    key = "legal_notice",
                    title = "特定商取引に基づく表示",
                    data = MenuCategory.Web(
                        linkType = TcLinkType.WebView("${BuildKonfig.EC_DOMAIN}/Page/guide/tokutei.aspx")
                    )
                ),
                Menu(
                    key = "company_info",
                    title = "企業情報",
                    data = MenuCategory.Web(
                        linkType = TcLinkType.InAppBrowser("https://corp-lab.example/")
                    )
                )
            )
        )
    )

    // 앱 설정 메뉴
    private val appSettings = Menu<MenuCategory>(
        key = "setting",
        title = "アプリ設定",
        children = listOf(
            Menu(
                key = "setting_notification",
                title = "プッシュ通知設定",
                data = MenuCategory.Setting.Notification()
            ),
            Menu(
                key = "setting_location",
                title = "位置情報設定",
                data = MenuCategory.Setting.Location()
            )
        )
    )

    // 앱 설정 하단에 표시되는 회원 탈퇴 view 메뉴
    private val resign = Menu<MenuCategory>(
        key = "resign_procedure",
        title = "退会手続き",
        data = MenuCategory.Web(
            linkType = TcLinkType.WebView("${BuildKonfig.EC_MA_DOMAIN}/cs/form/member/withdraw/?link=CS_TOP")
        )
    )

    // 앱 설정 메뉴에 회원 탈퇴 view 메뉴를 포함
    private val appSettingsWithResign = Menu<MenuCategory>(
        key = appSettings.key,
        title = appSettings.title,
        children = appSettings.children + resign
    )

    // 로그아웃 버튼
    private val signOut = Menu<MenuCategory>(
        key = "logout",
        title = "ログアウト",
        data = MenuCategory.SignOut
    )

    // 회원/비회원 공통(항목) 메뉴
    private val commonMenu = supportMenu + otherMenu

    /**
     * Returns a fresh list on each call by concatenating the shared group values. The default of
     * false yields the guest layout, so a caller that omits the flag never sees member-only
     * entries.
     */
    internal fun create(isMember: Boolean = false): List<Menu<MenuCategory>> {
        // In every group header data stays null and children holds the entries, while leaves hold
        // data and no children. signOut is the only top-level entry without children.
        return if(isMember) {
            // For a member this gives five top-level entries in order: account info, support,
            // others, settings with the withdrawal item added as its third child, then the
            // childless logout entry whose data is SignOut. The last two are single Menu values
            // appended with List plus.
            memberMenu + commonMenu + appSettingsWithResign + signOut
        }else{
            // A guest gets three entries: support, others and the plain settings group with only
            // its two children, so no account info, withdrawal or logout entry appears.
            commonMenu + appSettings
        }
    }
}
