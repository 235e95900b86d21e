/*
 * Builds one screen component for each stack configuration and turns the events each screen emits
 * into calls on callbacks supplied by the stack owner. The owner calls typedFactory with a
 * Config.Stack and a Decompose ComponentContext. The matching private factory creates the Default
 * component and gives it an onEmit lambda, or separate lambdas in the shop search flow's case.
 * Each lambda maps a screen event to one of four outcomes: a new Config pushed through onPush, one
 * of the back callbacks, a link, sign-in, sign-out or settings callback, or nothing. The class
 * keeps no state beyond its constructor callbacks, so it never changes the stack itself; every
 * navigation change is requested from the owner.
 */
package com.melravel.app.ui.components.tab.accountTab

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCondition
import com.melravel.app.stateMachine.feature.accountTop.wallpapers.WallpapersEvent
import com.melravel.app.stateMachine.feature.coordinate.coordinateAndStaffOverview.CoordinateAndStaffOverviewEvent
import com.melravel.app.ui.components.flow.shopSearch.DefaultShopSearchFlowComponent
import com.melravel.app.ui.components.overview.accountOverview.AccountOverviewComponentEvent
import com.melravel.app.ui.components.overview.accountOverview.AccountOverviewPageKey
import com.melravel.app.ui.components.overview.accountOverview.DefaultAccountOverviewComponent
import com.melravel.app.ui.components.overview.coordinateAndStaffOverview.CoordinateAndStaffOverviewPageKey
import com.melravel.app.ui.components.overview.coordinateAndStaffOverview.DefaultCoordinateAndStaffOverviewComponent
import com.melravel.app.ui.components.overview.gachaOverview.DefaultGachaOverviewComponent
import com.melravel.app.ui.components.overview.gachaOverview.GachaOverviewComponentEvent
import com.melravel.app.ui.components.page.aboutGachaPage.AboutGachaPageComponentEvent
import com.melravel.app.ui.components.page.dailyGachaPage.DailyGachaPageComponentEvent
import com.melravel.app.ui.components.page.gachaResultPage.GachaResultPageComponentEvent
import com.melravel.app.ui.components.screen.aboutGachaDetail.AboutGachaDetailComponentEvent
import com.melravel.app.ui.components.screen.aboutGachaDetail.DefaultAboutGachaDetailComponent
import com.melravel.app.ui.components.screen.brandDetail.BrandDetailComponentEvent
import com.melravel.app.ui.components.screen.brandDetail.DefaultBrandDetailComponent
import com.melravel.app.ui.components.screen.brandTopics.BrandTopicsComponentEvent
import com.melravel.app.ui.components.screen.brandTopics.DefaultBrandTopicsComponent
import com.melravel.app.ui.components.screen.checkedItems.CheckedItemsListComponentEvent
import com.melravel.app.ui.components.screen.checkedItems.DefaultCheckedItemsListComponent
import com.melravel.app.ui.components.screen.contentsDetail.ContentsDetailComponentEvent
import com.melravel.app.ui.components.screen.contentsDetail.DefaultContentsDetailComponent
import com.melravel.app.ui.components.screen.coordinateDetail.CoordinateDetailComponentEvent
import com.melravel.app.ui.components.screen.coordinateDetail.DefaultCoordinateDetailComponent
import com.melravel.app.ui.components.screen.couponDetail.CouponDetailComponentEvent
import com.melravel.app.ui.components.screen.couponDetail.DefaultCouponDetailComponent
import com.melravel.app.ui.components.screen.coupons.CouponsComponentEvent
import com.melravel.app.ui.components.screen.coupons.DefaultCouponsComponent
import com.melravel.app.ui.components.screen.guide.DefaultGuideComponent
import com.melravel.app.ui.components.screen.guide.GuideComponentEvent
import com.melravel.app.ui.components.screen.informations.DefaultInformationsComponent
import com.melravel.app.ui.components.screen.informations.InformationsComponentEvent
import com.melravel.app.ui.components.screen.limitedContents.DefaultLimitedContentsComponent
import com.melravel.app.ui.components.screen.limitedContents.LimitedContentsComponentEvent
import com.melravel.app.ui.components.screen.notificationDetail.DefaultNotificationDetailComponent
import com.melravel.app.ui.components.screen.notificationDetail.NotificationDetailComponentEvent
import com.melravel.app.ui.components.screen.notifications.DefaultNotificationsComponent
import com.melravel.app.ui.components.screen.notifications.NotificationsComponentEvent
import com.melravel.app.ui.components.screen.productDetails.DefaultProductDetailsComponent
import com.melravel.app.ui.components.screen.productDetails.ProductDetailComponentEvent
import com.melravel.app.ui.components.screen.searchWeb.DefaultSearchWebComponent
import com.melravel.app.ui.components.screen.searchWeb.SearchWebComponentEvent
import com.melravel.app.ui.components.screen.staffDetail.DefaultStaffDetailComponent
import com.melravel.app.ui.components.screen.staffDetail.StaffDetailComponentEvent
import com.melravel.app.ui.components.screen.stampDetail.DefaultStampDetailComponent
import com.melravel.app.ui.components.screen.stampDetail.StampDetailComponentEvent
import com.melravel.app.ui.components.screen.stampQRScan.DefaultStampQRScanComponent
import com.melravel.app.ui.components.screen.stampQRScan.StampQRScanComponent
import com.melravel.app.ui.components.screen.stampQRScan.StampQRScanComponentEvent
import com.melravel.app.ui.components.screen.stampTop.DefaultStampTopComponent
import com.melravel.app.ui.components.screen.stampTop.StampTopComponentEvent
import com.melravel.app.ui.components.screen.wallpapers.DefaultWallpapersComponent
import com.melravel.app.ui.components.screen.web.DefaultWebComponent
import com.melravel.app.ui.components.screen.web.WebComponentEvent
import com.melravel.app.ui.components.tab.search.DefaultSearchTabComponent
import com.melravel.app.ui.components.tab.search.SearchTabComponentEvent
import com.melravel.app.util.openSettings.SettingType
import com.melravel.app.util.web.MsUrls
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.exception.TcSystemException
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardStackSubComponent
import com.melravel.app.ui.components.tab.accountTab.AccountTabChild as Child
import com.melravel.app.ui.components.tab.accountTab.AccountTabConfig as Config
import kotlin.collections.setOfNotNull

/**
 * Every constructor parameter is a callback owned by the stack holder. onPush takes the wider
 * Config type, so Config.Stack screens and Config.Modal overlays such as the error modal both go
 * through it. onBack carries two flags, named reload and now. onRemoveStackEntry instead names one
 * entry by its uniqueKey. onLogin and onSignIn are separate callbacks, and each handler below
 * picks one of them per screen, so swapping them in a branch changes which owner path runs.
 */
internal class DefaultStackSubComponent(
    private val onSignOut: () -> Unit,
    private val onSignIn: () -> Unit,
    private val onPush: (Config) -> Unit,
    private val onLink: (TcLinkType) -> Unit,
    private val onDeepLink: (String) -> Unit,
    private val onSetting: (SettingType) -> Unit,
    private val onResetNotificationBadge: () -> Unit,
    private val onBack: (reload: Boolean, now: Boolean) -> Unit,
    private val onRemoveStackEntry: (uniqueKey: String) -> Unit,
    private val onBackWithError: (throwable: AppException) -> Unit,
    private val onLogin: () -> Unit,
    private val onStampQRCodeScanned: (stampCode: String, issueCode: String, qrCode: String) -> Unit,
    private val onStampQRScanOpened: () -> Unit
) : TcGuardStackSubComponent<Config.Stack, Child.Stack> {

    /**
     * Maps each stack configuration to its child wrapper by type. The when is the function's value
     * and has no else branch, so a new Config.Stack subtype will not compile until a branch is
     * added here. The Web branch matches the parent type, so Web.Default, which this class pushes
     * for cart and web links, lands on webComponent. AccountOverView maps to Child.Stack.Top
     * rather than to a child of the same name. MyAccount throws IllegalStateException through
     * error, so pushing that config from anywhere fails in the factory instead of showing a
     * screen.
     */
    override fun typedFactory(
        config: Config.Stack,
        context: ComponentContext
    ): Child.Stack = when (config) {
        is Config.Stack.AccountOverView -> Child.Stack.Top(
            component = accountOverviewComponent(context = context, config = config)
        )

        is Config.Stack.CouponDetail -> Child.Stack.CouponDetail(
            component = couponDetailComponent(context = context, config = config)
        )

        is Config.Stack.AboutGachaDetail -> Child.Stack.AboutGachaDetail(
            component = aboutGachaDetailComponent(context = context, config = config)
        )

        is Config.Stack.Notifications -> Child.Stack.Notifications(
            component = notificationsComponent(context = context, config = config)
        )

        is Config.Stack.NotificationDetail -> Child.Stack.NotificationDetail(
            component = notificationDetailComponent(context = context, config = config)
        )

        is Config.Stack.Informations -> Child.Stack.Informations(
            component = informationsComponent(context, config),
        )

        is Config.Stack.Wallpapers -> Child.Stack.Wallpapers(
            component = wallpapersComponent(context, config),
        )

        is Config.Stack.ContentsDetail -> Child.Stack.ContentsDetail(
            component = contentsDetailComponent(context, config),
        )

        is Config.Stack.Web -> Child.Stack.Web(
            component = webComponent(context, config)
        )

        is Config.Stack.Gacha -> Child.Stack.Gacha(
            component = gachaComponent(context, config)
        )

        is Config.Stack.StampTop -> Child.Stack.StampTop(
            component = stampTopComponent(context)
        )

        is Config.Stack.StampDetail -> Child.Stack.StampDetail(
            component = stampDetailComponent(context, config = config)
        )

        is Config.Stack.StampQRScan -> Child.Stack.StampQRScan(
            component = stampQRScanComponent(context = context, config = config)
        )

        is Config.Stack.Coupons -> Child.Stack.Coupons(
            component = couponsComponent(context)
        )

        is Config.Stack.CheckedItemsList -> Child.Stack.CheckedItemsList(
            component = checkedItemsListComponent(context, config)
        )

        is Config.Stack.ProductDetail -> Child.Stack.ProductDetail(
            component = productDetailsComponent(context, config)
        )

        is Config.Stack.ProductSearch -> Child.Stack.ProductSearch(
            component = productSearchComponent(context, config)
        )

        is Config.Stack.CoordinateDetail -> Child.Stack.CoordinateDetail(
            component = coordinateDetailComponent(context, config)
        )

        is Config.Stack.StaffDetail -> Child.Stack.StaffDetail(
            component = staffDetailComponent(context, config = config)
        )

        is Config.Stack.CoordinateAndStaff -> Child.Stack.CoordinateAndStaff(
            component = coordinateAndStaffOverviewComponent(context, config)
        )

        is Config.Stack.Menu.SearchShops -> Child.Stack.Menu.SearchShops(
            component = shopSearchComponent(context)
        )

        is Config.Stack.Menu.Guide -> Child.Stack.Menu.Guide(
            component = guideComponent(context)
        )

        is Config.Stack.Search -> Child.Stack.Search(
            component = searchComponent(context)
        )

        is Config.Stack.Brand -> Child.Stack.Brand(
            component = brandComponent(context, config)
        )

        is Config.Stack.BrandTopics -> Child.Stack.BrandTopics(
            component = brandTopicsComponent(context, config = config)
        )

        is Config.Stack.LimitedContents -> Child.Stack.LimitedContents(
            component = limitedContentsComponent(context)
        )
        is Config.Stack.MyAccount -> error("MyAccount has no screen in this app")
    }

    /**
     * Builds the top screen of the stack, opened at the page named by config.initialPageKey. Most
     * features push a new Config.Stack, and Cart opens the cart URL as a Web.Default entry.
     * SearchShopsOnMap, SearchShopsResult and Back do nothing, so a back event from this screen
     * never reaches onBack. For CoordinateAndStaff the keyword is always an empty string, and a
     * null coordinateSearchTagName also becomes an empty string. ContentsDetail copies code, link
     * and hasBody out of event.content into the new config.
     */
    private fun accountOverviewComponent(
        context: ComponentContext,
        config: Config.Stack.AccountOverView
    ) = DefaultAccountOverviewComponent(
        context = context,
        onEmit = { event ->
            when (event) {
                is AccountOverviewComponentEvent.Feature.Coupons -> onPush(Config.Stack.Coupons())

                is AccountOverviewComponentEvent.Feature.Gacha -> onPush(Config.Stack.Gacha())

                is AccountOverviewComponentEvent.Feature.Stamp -> onPush(Config.Stack.StampTop())

                is AccountOverviewComponentEvent.Feature.SearchShops -> onPush(Config.Stack.Menu.SearchShops())

                is AccountOverviewComponentEvent.Feature.Cart -> onPush(Config.Stack.Web.Default(url = MsUrls.Header.Cart.url))

                is AccountOverviewComponentEvent.Feature.SearchShopsOnMap,
                is AccountOverviewComponentEvent.Feature.SearchShopsResult,
                is AccountOverviewComponentEvent.System.Back -> Unit

                is AccountOverviewComponentEvent.System.Link -> onLink(event.type)

                is AccountOverviewComponentEvent.System.SignOut -> onSignOut()

                is AccountOverviewComponentEvent.System.SignIn -> onSignIn()

                is AccountOverviewComponentEvent.Feature.Notifications -> onPush(Config.Stack.Notifications())

                is AccountOverviewComponentEvent.Feature.Informations -> onPush(Config.Stack.Informations())

                is AccountOverviewComponentEvent.Feature.ContentsDetail -> onPush(
                    Config.Stack.ContentsDetail(
                        code = event.content.code,
                        link = event.content.link,
                        hasBody = event.content.hasBody
                    )
                )

                is AccountOverviewComponentEvent.Feature.Wallpaper -> onPush(Config.Stack.Wallpapers())

                is AccountOverviewComponentEvent.Feature.Guide -> onPush(Config.Stack.Menu.Guide())

                is AccountOverviewComponentEvent.Feature.CheckedItemsList -> onPush(Config.Stack.CheckedItemsList())

                is AccountOverviewComponentEvent.Feature.CoordinateDetail -> onPush(
                    Config.Stack.CoordinateDetail(
                        coordinateCode = event.coordinateCode,
                        uniqueCoordinateTransitionKey = event.uniqueCoordinateTransitionKey
                    )
                )

                is AccountOverviewComponentEvent.Feature.CoordinateAndStaff -> onPush(
                    Config.Stack.CoordinateAndStaff(
                        pageKey = CoordinateAndStaffOverviewPageKey.COORDINATE,
                        initialCoordinateKeyword = "",
                        initialCoordinateTagName = event.coordinateSearchTagName ?: ""
                    )
                )

                is AccountOverviewComponentEvent.Feature.ProductDetail -> onPush(
                    Config.Stack.ProductDetail(
                        productId = event.productId,
                        primaryImgUrl = event.primaryImgUrl,
                        uniqueTransitionKey = event.uniqueTransitionKey
                    )
                )

                is AccountOverviewComponentEvent.Feature.SearchProductsResult -> onPush(
                    Config.Stack.ProductSearch(initialSearchCondition = event.searchCondition)
                )
            }
        },
        key = config.initialPageKey
    )

    /**
     * Builds the stamp campaign top screen, which needs no config data. The no-campaign and
     * no-target-shops cases are not navigation failures. Each pushes Config.Modal.Error holding a
     * TcSystemException with a fixed title, so the message appears through onPush rather than by
     * leaving the screen. TargetShops also pushes a Config.Modal rather than a stack screen,
     * passing the title and shop list straight from the event. shouldReload is a local constant
     * false, so Back always calls onBack(false, false).
     */
    private fun stampTopComponent(
        context: ComponentContext
    ) = DefaultStampTopComponent(
        context = context,
        onEmit = { event ->
            val shouldReload = false
            when (event) {
                is StampTopComponentEvent.Feature.Notifications -> onPush(
                    Config.Stack.Notifications()
                )

                is StampTopComponentEvent.Feature.Cart -> onPush(
                    Config.Stack.Web.Default(url = MsUrls.Header.Cart.url)
                )

                is StampTopComponentEvent.Feature.Detail -> onPush(
                    Config.Stack.StampDetail(code = event.stamp.code, issueCode = event.stamp.issueCode)
                )

                is StampTopComponentEvent.Feature.TargetShops -> onPush(
                    Config.Modal.StampTargetShops(title = event.title, brandShops = event.brandShops)
                )

                is StampTopComponentEvent.System.NoStampCampaign -> onPush(
                    Config.Modal.Error(
                        exception = TcSystemException(title = "現在スタンプキャンペーンは行っていません")
                    )
                )

                is StampTopComponentEvent.System.NoTargetShops -> onPush(
                    Config.Modal.Error(
                        exception = TcSystemException(title = "対象店舗がありません")
                    )
                )

                is StampTopComponentEvent.System.Back -> onBack(shouldReload, shouldReload)
            }
        }
    )

    /**
     * The detail screen gets the stamp code and issue code from the config. Three error paths
     * behave differently. BackWithError leaves the screen and lets the parent report the
     * exception. Error pushes an error modal on top and keeps this entry. StampImprintReason also
     * reuses the error modal, with the brand name as the title and the shop name as the message.
     * Back never asks for a reload.
     */
    private fun stampDetailComponent(context: ComponentContext, config: Config.Stack.StampDetail) =
        DefaultStampDetailComponent(
            context = context,
            code = config.code,
            issueCode = config.issueCode,
            onEmit = { event ->
                val shouldReload = false
                when (event) {
                    is StampDetailComponentEvent.Feature.Notifications -> onPush(
                        Config.Stack.Notifications()
                    )

                    is StampDetailComponentEvent.Feature.Cart -> onPush(
                        Config.Stack.Web.Default(url = MsUrls.Header.Cart.url)
                    )

                    is StampDetailComponentEvent.Feature.QRScan -> {
                        // The scan entry takes code, issueCode and name from this event rather
                        // than from this screen's config. stampQRScanComponent later reads them
                        // back from the new StampQRScan config.
                        onPush(
                            Config.Stack.StampQRScan(
                                code = event.code,
                                issueCode = event.issueCode,
                                name = event.name
                            )
                        )
                    }

                    is StampDetailComponentEvent.Feature.StampImprintReason -> onPush(
                        Config.Modal.Error(
                            exception = TcSystemException(
                                title = event.brandName,
                                message = event.shopName
                            )
                        )
                    )

                    is StampDetailComponentEvent.System.Back -> onBack(
                        shouldReload,
                        shouldReload
                    )

                    is StampDetailComponentEvent.System.BackWithError -> {
                        // Only the exception travels with this exit. No reload flag is sent,
                        // unlike System.Back.
                        onBackWithError(event.exception)
                    }

                    is StampDetailComponentEvent.System.Error -> onPush(
                        Config.Modal.Error(exception = event.exception)
                    )

                    is StampDetailComponentEvent.System.Link -> onLink(event.type)
                }
            }
        )

    /**
     * Builds the QR scanner for one stamp and issue. The function returns the Base interface
     * rather than the Default class, and that value is what the Child.Stack.StampQRScan wrapper
     * receives. No navigation happens on a scan. Every scanned code goes to onStampQRCodeScanned,
     * so whatever follows a scan is decided by the owner. The scanner's Back ignores any reload
     * notion and always calls onBack(false, false).
     */
    private fun stampQRScanComponent(
        context: ComponentContext,
        config: Config.Stack.StampQRScan
    ): StampQRScanComponent.Base {
        // Reported before the scanner component is created
        onStampQRScanOpened()
        // Only name is handed to the scanner. code and issueCode stay in this closure and are
        // paired with each scanned qrCode. For example, a config with code A and issueCode B plus
        // a scan reading Q results in onStampQRCodeScanned(A, B, Q).
        return DefaultStampQRScanComponent(
            name = config.name,
            context = context,
            onEmit = { event ->
                when (event) {
                    is StampQRScanComponentEvent.Action.QRCodeScanned -> onStampQRCodeScanned(
                        config.code,
                        config.issueCode,
                        event.qrCode
                    )

                    is StampQRScanComponentEvent.System.Back -> onBack(false, false)
                }
            }
        )
    }

    /**
     * Builds the shop search flow, which takes one lambda per action instead of a single onEmit.
     * Close maps to onBack(false, false). Cart and notifications push the same configs the other
     * screens use. onLink, onSignOut and onSetting are handed over as the same function values, so
     * the flow calls the owner directly with no translation step.
     */
    private fun shopSearchComponent(context: ComponentContext) =
        DefaultShopSearchFlowComponent(
            context = context,
            onClose = { onBack(false, false) },
            onOpenCart = { onPush(Config.Stack.Web.Default(url = MsUrls.Header.Cart.url)) },
            onOpenNotifications = { onPush(Config.Stack.Notifications()) },
            onLink = onLink,
            onSignOut = onSignOut,
            onSetting = onSetting
        )

    /**
     * Builds the product search screen from config.initialSearchCondition. Brand detail and the
     * account overview push ProductSearch with a condition; the checked items list pushes it with
     * none. Close forwards the screen's canReload as the reload flag and always passes false for
     * now. ResetCouponBadge is dropped, while ResetNotificationBadge reaches
     * onResetNotificationBadge. Login goes to onLogin, not onSignIn.
     */
    private fun productSearchComponent(
        context: ComponentContext,
        config: Config.Stack.ProductSearch
    ) = DefaultSearchTabComponent(
        context = context,
        initialSearchCondition = config.initialSearchCondition,
        onEmit = { event ->
            when (event) {
                is SearchTabComponentEvent.System.SignOut -> onSignOut()

                is SearchTabComponentEvent.System.Setting -> onSetting(event.type)

                is SearchTabComponentEvent.System.Login -> onLogin()

                is SearchTabComponentEvent.System.Close -> onBack(event.canReload, false)

                is SearchTabComponentEvent.ResetCouponBadge -> Unit

                is SearchTabComponentEvent.ResetNotificationBadge -> onResetNotificationBadge()

                is SearchTabComponentEvent.System.SelectAccountTab -> {
                    // Selecting the account tab asks the owner to push a new AccountOverView
                    // config opened at MY_PAGE. No back callback is called, so this search entry
                    // is not removed by this handler.
                    onPush(Config.Stack.AccountOverView(initialPageKey = AccountOverviewPageKey.MY_PAGE))
                }
            }
        }
    )

    /**
     * Builds the guide screen with no config data. Search events are dropped. Back forwards
     * shouldReload with now set to false. Link and Setting pass the event's type straight to
     * onLink and onSetting.
     */
    private fun guideComponent(context: ComponentContext) =
        DefaultGuideComponent(
            context = context,
            onEmit = { event ->
                when (event) {
                    is GuideComponentEvent.Feature.Cart -> onPush(
                        Config.Stack.Web.Default(url = MsUrls.Header.Cart.url)
                    )

                    is GuideComponentEvent.Feature.Search -> Unit

                    is GuideComponentEvent.Feature.Notifications -> onPush(
                        Config.Stack.Notifications()
                    )

                    is GuideComponentEvent.System.Back -> onBack(event.shouldReload, false)

                    is GuideComponentEvent.System.Link -> onLink(event.type)

                    is GuideComponentEvent.System.Setting -> onSetting(event.type)
                }
            }
        )

    /**
     * Builds the web-based search screen. Its own Search event pushes another Config.Stack.Search,
     * so searching again adds a further Search entry on top instead of reusing this one. Back
     * forwards canReload with now set to false. Login goes to onLogin.
     */
    private fun searchComponent(context: ComponentContext) =
        DefaultSearchWebComponent(
            context = context,
            onEmit = { event ->
                when (event) {
                    is SearchWebComponentEvent.Feature.Cart -> onPush(Config.Stack.Web.Default(url = MsUrls.Header.Cart.url))

                    is SearchWebComponentEvent.Feature.Search -> onPush(Config.Stack.Search())

                    is SearchWebComponentEvent.System.Back -> onBack(event.canReload, false)

                    is SearchWebComponentEvent.System.SignOut -> onSignOut()

                    is SearchWebComponentEvent.System.Login -> onLogin()
                }
            }
        )

    /**
     * Builds brand detail from config.brand and uses config.uniqueKey, which every Config.Stack
     * carries, as the screen's unique key. Each handler below either pushes a config or forwards
     * to a callback. Login goes to onSignIn here, not onLogin. Back forwards canReload with now
     * set to false.
     */
    private fun brandComponent(
        context: ComponentContext,
        config: Config.Stack.Brand
    ) = DefaultBrandDetailComponent(
        context = context,
        initialBrand = config.brand,
        screenUniqueKey = config.uniqueKey,
        onEmit = { event ->
            when (event) {
                is BrandDetailComponentEvent.Feature.Cart -> {
                    // As in most screens here, the cart opens as a Web.Default entry with the
                    // fixed cart URL rather than as a screen of its own.
                    onPush(Config.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }

                is BrandDetailComponentEvent.Feature.News -> {
                    // The brand screen's News event opens the Notifications list. No
                    // initialPageIndex is given, so it opens at the config's default page.
                    onPush(Config.Stack.Notifications())
                }

                is BrandDetailComponentEvent.Feature.Search -> {
                    // The brand's search condition is carried into a ProductSearch entry, so
                    // productSearchComponent starts from that condition instead of an empty one.
                    onPush(Config.Stack.ProductSearch(initialSearchCondition = event.searchCondition))
                }

                is BrandDetailComponentEvent.Feature.Topics -> {
                    // The brand code comes from this entry's config, not from the event. The
                    // topics entry therefore always uses the brand this entry was opened with.
                    onPush(Config.Stack.BrandTopics(brandCode = config.brand.code))
                }

                is BrandDetailComponentEvent.Feature.Detail -> {
                    // The content is copied field by field into ContentsDetail, the same way the
                    // overview, informations, wallpapers and limited contents screens do it.
                    onPush(
                        Config.Stack.ContentsDetail(
                            code = event.content.code,
                            link = event.content.link,
                            hasBody = event.content.hasBody
                        )
                    )
                }

                is BrandDetailComponentEvent.Feature.ProductDetail -> {
                    // The product's primary image URL and transition key travel into the detail
                    // config. productDetailsComponent later passes uniqueTransitionKey as the
                    // detail screen's screenUniqueKey.
                    onPush(
                        Config.Stack.ProductDetail(
                            productId = event.productId,
                            primaryImgUrl = event.primaryImgUrl,
                            uniqueTransitionKey = event.uniqueTransitionKey
                        )
                    )
                }

                is BrandDetailComponentEvent.System.Link -> onLink(event.type)

                is BrandDetailComponentEvent.System.SignOut -> onSignOut()

                is BrandDetailComponentEvent.System.Login -> onSignIn()

                is BrandDetailComponentEvent.Feature.CoordinateDetail -> {
                    // coordinateDetailComponent later uses uniqueCoordinateTransitionKey as the
                    // coordinate screen's screenUniqueKey.
                    onPush(
                        Config.Stack.CoordinateDetail(
                            coordinateCode = event.coordinateCode,
                            uniqueCoordinateTransitionKey = event.uniqueCoordinateTransitionKey
                        )
                    )
                }

                is BrandDetailComponentEvent.System.Back -> onBack(event.canReload, false)
            }
        }
    )

    /**
     * Builds the topic list for config.brandCode, which brand detail fills from its own brand. Two
     * event types, ContentsDetail and Web, both end in a ContentsDetail entry. Back forwards
     * canReload with now set to false.
     */
    private fun brandTopicsComponent(
        context: ComponentContext,
        config: Config.Stack.BrandTopics
    ) = DefaultBrandTopicsComponent(
        context = context,
        brandCode = config.brandCode,
        onEmit = { event ->
            when (event) {
                is BrandTopicsComponentEvent.Feature.Cart -> {
                    // The cart is reached the same way as from brand detail: a Web.Default entry
                    // with the cart URL.
                    onPush(Config.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }

                is BrandTopicsComponentEvent.Feature.News -> {
                    // News opens the notifications list at its default page, as on the brand
                    // screen.
                    onPush(Config.Stack.Notifications())
                }

                is BrandTopicsComponentEvent.Feature.Search -> {
                    // Unlike brand detail, Search from topics opens the web Search screen, and no
                    // search condition is carried over.
                    onPush(Config.Stack.Search())
                }

                is BrandTopicsComponentEvent.Feature.ContentsDetail -> {
                    // This event carries code, link and hasBody itself, rather than inside a
                    // content object.
                    onPush(
                        Config.Stack.ContentsDetail(
                            code = event.code,
                            link = event.link,
                            hasBody = event.hasBody
                        )
                    )
                }

                is BrandTopicsComponentEvent.Feature.Web -> {
                    // A Web event is not opened in the Web screen. Its url becomes the link of a
                    // ContentsDetail entry with hasBody false, so contentsDetailComponent receives
                    // it as contentLink. For example, code C and url U push ContentsDetail(code =
                    // C, link = U, hasBody = false).
                    onPush(
                        Config.Stack.ContentsDetail(
                            code = event.code,
                            link = event.url,
                            hasBody = false
                        )
                    )
                }

                is BrandTopicsComponentEvent.System.Link -> onLink(event.type)

                is BrandTopicsComponentEvent.System.SignOut -> onSignOut()

                is BrandTopicsComponentEvent.System.Back -> onBack(event.canReload, false)
            }
        }
    )

    /**
     * Builds the limited contents list, which needs no config data. Its detail event is turned
     * into a ContentsDetail entry. Back and SignOut are forwarded as they are.
     */
    private fun limitedContentsComponent(
        context: ComponentContext
    ) = DefaultLimitedContentsComponent(
        context = context,
        onEmit = { event ->
            when (event) {
                is LimitedContentsComponentEvent.Feature.Notifications -> {
                    // No page index is given, so the list opens at the config's default page.
                    onPush(Config.Stack.Notifications())
                }

                is LimitedContentsComponentEvent.Feature.Cart -> {
                    // The cart URL is opened in a Web.Default entry, as from the other screens.
                    onPush(Config.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }

                is LimitedContentsComponentEvent.Feature.Detail -> {
                    // The content's code, link and hasBody are copied into ContentsDetail, which
                    // contentsDetailComponent then opens from code and link.
                    onPush(
                        Config.Stack.ContentsDetail(
                            code = event.content.code,
                            link = event.content.link,
                            hasBody = event.content.hasBody
                        )
                    )
                }

                is LimitedContentsComponentEvent.System.Back -> {
                    // canReload is passed as the reload flag. The now flag is always false here.
                    onBack(event.canReload, false)
                }

                is LimitedContentsComponentEvent.System.SignOut -> {
                    // Sign-out is left to the owner. This handler does no cleanup of its own.
                    onSignOut()
                }
            }
        }
    )

    /**
     * Builds the web screen for config.url. That URL comes from Web.Default pushes, either the
     * fixed cart URL or a url carried by coupon detail, about gacha detail, coordinate detail and
     * staff detail events. Search events are dropped. Login goes to onLogin. Back forwards
     * canReload with now set to false.
     */
    private fun webComponent(
        context: ComponentContext,
        config: Config.Stack.Web
    ) = DefaultWebComponent(
        context = context,
        url = config.url,
        onEmit = { event ->
            when (event) {
                is WebComponentEvent.Feature.Cart -> {
                    // The cart event asks for a further Web entry with the cart URL, even when
                    // this entry already shows that URL.
                    onPush(Config.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }

                is WebComponentEvent.Feature.Search -> Unit

                is WebComponentEvent.Feature.Notifications -> {
                    // Notifications open at the default page index, as everywhere in this class.
                    onPush(Config.Stack.Notifications())
                }

                is WebComponentEvent.System.Back -> {
                    // canReload is forwarded so the owner can decide whether the screen below
                    // reloads. The now flag is always false here.
                    onBack(event.canReload, false)
                }

                is WebComponentEvent.System.SignOut -> {
                    // Sign-out goes straight to the owner, which handles the account state and any
                    // stack changes.
                    onSignOut()
                }

                is WebComponentEvent.System.Login -> {
                    // This screen uses onLogin rather than onSignIn.
                    onLogin()
                }
            }
        }
    )

    /**
     * Builds coupon detail from config.code and config.distributionCode, which the coupon list
     * copies from the tapped coupon. There are two exits. Back carries shouldReload, and
     * BackWithError hands the exception to the owner instead of showing a modal here. Search
     * events are dropped.
     */
    private fun couponDetailComponent(
        context: ComponentContext,
        config: Config.Stack.CouponDetail
    ) = DefaultCouponDetailComponent(
        context = context,
        code = config.code,
        distributionCode = config.distributionCode,
        onEmit = { event ->
            when (event) {
                is CouponDetailComponentEvent.Feature.Cart -> {
                    // The cart from coupon detail is the same Web.Default entry with the cart URL.
                    onPush(Config.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }

                is CouponDetailComponentEvent.Feature.Search -> Unit

                is CouponDetailComponentEvent.Feature.Web -> {
                    // A web link inside the coupon opens as a Web.Default entry with the event's
                    // url, which webComponent then loads.
                    onPush(Config.Stack.Web.Default(url = event.url))
                }

                is CouponDetailComponentEvent.Feature.Notifications -> {
                    // Notifications open at the default page index.
                    onPush(Config.Stack.Notifications())
                }

                is CouponDetailComponentEvent.System.Back -> {
                    // shouldReload is forwarded as the reload flag. The now flag is false.
                    onBack(event.shouldReload, false)
                }

                is CouponDetailComponentEvent.System.BackWithError -> {
                    // The owner receives the AppException. No modal is pushed from this screen.
                    onBackWithError(event.exception)
                }

                is CouponDetailComponentEvent.System.Link -> {
                    // The link type is passed through unchanged to onLink.
                    onLink(event.type)
                }

                is CouponDetailComponentEvent.System.SignOut -> {
                    // Sign-out is forwarded as it is.
                    onSignOut()
                }
            }
        }
    )

    /**
     * Builds the about-gacha detail screen for config.code. That code comes from the about-gacha
     * page's Detail event, through event.gacha.code. Search events are dropped. Setting forwards
     * the event's type to onSetting.
     */
    private fun aboutGachaDetailComponent(
        context: ComponentContext,
        config: Config.Stack.AboutGachaDetail
    ) = DefaultAboutGachaDetailComponent(
        context = context,
        code = config.code,
        onEmit = { event ->
            when (event) {
                is AboutGachaDetailComponentEvent.Feature.Cart -> {
                    // The cart opens in a Web.Default entry.
                    onPush(Config.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }

                is AboutGachaDetailComponentEvent.Feature.Search -> Unit

                is AboutGachaDetailComponentEvent.Feature.Web -> {
                    // An in-page web link becomes a Web.Default entry with the event's url.
                    onPush(Config.Stack.Web.Default(url = event.url))
                }

                is AboutGachaDetailComponentEvent.Feature.Notifications -> {
                    // Notifications open at the default page index.
                    onPush(Config.Stack.Notifications())
                }

                is AboutGachaDetailComponentEvent.System.Back -> {
                    // shouldReload is the reload flag. The now flag is false.
                    onBack(event.shouldReload, false)
                }

                is AboutGachaDetailComponentEvent.System.Link -> {
                    // The link type goes to onLink unchanged.
                    onLink(event.type)
                }

                is AboutGachaDetailComponentEvent.System.SignOut -> {
                    // Sign-out is forwarded as it is.
                    onSignOut()
                }

                is AboutGachaDetailComponentEvent.System.Setting -> {
                    // The settings type is forwarded so the owner can open the matching system
                    // setting.
                    onSetting(event.type)
                }
            }
        }
    )

    /**
     * Builds the notifications list starting at config.initialPageIndex. Every Notifications push
     * in this class passes no argument, so the index is always the config's default. Detail
     * flattens the event into NotificationDetail fields: contentCode is event.type.code and
     * categoryCode is event.type.category.value. The else branch means any event type not listed,
     * including ones added later, compiles and is silently dropped.
     */
    private fun notificationsComponent(
        context: ComponentContext,
        config: Config.Stack.Notifications
    ) = DefaultNotificationsComponent(
        context = context,
        initialPageIndex = config.initialPageIndex,
        onEmit = { event ->
            when (event) {
                is NotificationsComponentEvent.System.Back -> onBack(event.shouldReload, false)

                is NotificationsComponentEvent.Feature.Cart -> onPush(
                    Config.Stack.Web.Default(url = MsUrls.Header.Cart.url)
                )

                is NotificationsComponentEvent.Feature.Search -> Unit

                is NotificationsComponentEvent.Feature.Detail -> onPush(
                    Config.Stack.NotificationDetail(
                        code = event.code,
                        contentCode = event.type.code,
                        categoryCode = event.type.category.value,
                        link = event.type.link,
                        hasBody = event.type.hasBody,
                        backgroundImageUrl = event.backgroundImageUrl
                    )
                )

                is NotificationsComponentEvent.System.SignOut -> onSignOut()

                is NotificationsComponentEvent.System.Setting -> onSetting(event.type)

                is NotificationsComponentEvent.ResetBadge -> {
                    // Clearing the badge is left to the owner. The product search tab's
                    // ResetNotificationBadge reaches the same callback.
                    onResetNotificationBadge()
                }

                else -> Unit
            }
        }
    )

    /**
     * Builds a notification detail from the six values stored in its config. Its own Detail event
     * already carries flat fields, so they are copied as they are into another NotificationDetail
     * entry, letting one detail open another on top. Search events are dropped. Back forwards
     * shouldReload with now set to false.
     */
    private fun notificationDetailComponent(
        context: ComponentContext,
        config: Config.Stack.NotificationDetail
    ) = DefaultNotificationDetailComponent(
        context = context,
        code = config.code,
        contentCode = config.contentCode,
        categoryCode = config.categoryCode,
        link = config.link,
        hasBody = config.hasBody,
        backgroundImageUrl = config.backgroundImageUrl,
        onEmit = { event ->
            when (event) {
                is NotificationDetailComponentEvent.Feature.Cart -> onPush(
                    Config.Stack.Web.Default(url = MsUrls.Header.Cart.url)
                )

                is NotificationDetailComponentEvent.Feature.Search -> Unit

                is NotificationDetailComponentEvent.Feature.Detail -> onPush(
                    Config.Stack.NotificationDetail(
                        code = event.code,
                        contentCode = event.contentCode,
                        categoryCode = event.categoryCode,
                        link = event.link,
                        hasBody = event.hasBody,
                        backgroundImageUrl = event.backgroundImageUrl
                    )
                )

                is NotificationDetailComponentEvent.Feature.Notifications -> onPush(
                    Config.Stack.Notifications()
                )

                is NotificationDetailComponentEvent.System.SignOut -> onSignOut()

                is NotificationDetailComponentEvent.System.Back -> onBack(event.shouldReload, false)

                is NotificationDetailComponentEvent.System.Link -> onLink(event.type)
            }
        }
    )

    /**
     * Builds the informations list. News opens Notifications, and Detail copies the content's
     * code, link and hasBody into ContentsDetail. The else branch drops every event type not
     * listed here, including any added later.
     */
    private fun informationsComponent(
        context: ComponentContext,
        config: Config.Stack.Informations
    ) = DefaultInformationsComponent(
        context = context,
        onEmit = { event ->
            when (event) {
                is InformationsComponentEvent.System.Back -> onBack(event.shouldReload, false)

                is InformationsComponentEvent.Feature.Cart -> onPush(
                    Config.Stack.Web.Default(url = MsUrls.Header.Cart.url)
                )

                is InformationsComponentEvent.Feature.News -> onPush(
                    Config.Stack.Notifications()
                )

                is InformationsComponentEvent.Feature.Detail -> onPush(
                    Config.Stack.ContentsDetail(
                        code = event.content.code,
                        link = event.content.link,
                        hasBody = event.content.hasBody
                    )
                )

                is InformationsComponentEvent.System.SignOut -> onSignOut()
                else -> Unit
            }
        }
    )

    /**
     * Builds the wallpaper list, whose events come from WallpapersEvent rather than a
     * ComponentEvent type. The Stack group holds the push events and System holds Back and
     * SignOut. Any event type not listed falls into else and does nothing.
     */
    private fun wallpapersComponent(
        context: ComponentContext,
        config: Config.Stack.Wallpapers
    ) = DefaultWallpapersComponent(
        context = context,
        onEmit = { event ->
            when (event) {
                is WallpapersEvent.Stack.Detail -> onPush(
                    Config.Stack.ContentsDetail(
                        code = event.content.code,
                        link = event.content.link,
                        hasBody = event.content.hasBody
                    )
                )

                is WallpapersEvent.System.Back -> onBack(event.shouldReload, false)

                is WallpapersEvent.System.SignOut -> onSignOut()

                is WallpapersEvent.Stack.Cart -> onPush(
                    Config.Stack.Web.Default(url = MsUrls.Header.Cart.url)
                )

                is WallpapersEvent.Stack.Notifications -> onPush(
                    Config.Stack.Notifications()
                )
                else -> Unit
            }
        }
    )

    /**
     * Builds the gacha overview with four separate emit callbacks, one each for the overview
     * frame, the daily gacha page, the gacha result page and the about-gacha page. All four are
     * set here, and the overview starts at config.initialPageKey. In the overview handler,
     * SearchShops, Guide, FavoriteBrands, FavoriteShops and ResetBadge do nothing. Every Back
     * across the four callbacks forwards shouldReload with now set to false.
     */
    private fun gachaComponent(
        context: ComponentContext,
        config: Config.Stack.Gacha
    ) = DefaultGachaOverviewComponent(
        context = context,
        onEmit = { event ->
            when (event) {
                is GachaOverviewComponentEvent.Feature.Cart -> {
                    // The overview's cart opens the Web.Default entry with the cart URL.
                    onPush(Config.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }

                is GachaOverviewComponentEvent.Feature.SearchShops,
                is GachaOverviewComponentEvent.Feature.Guide,
                is GachaOverviewComponentEvent.Feature.FavoriteBrands,
                is GachaOverviewComponentEvent.Feature.FavoriteShops -> Unit

                is GachaOverviewComponentEvent.System.Back -> onBack(event.shouldReload, false)

                is GachaOverviewComponentEvent.System.Link -> onLink(event.type)

                is GachaOverviewComponentEvent.System.Setting -> onSetting(event.type)

                is GachaOverviewComponentEvent.System.SignOut -> onSignOut()

                is GachaOverviewComponentEvent.Feature.Notifications -> {
                    // Notifications open at the default page index.
                    onPush(Config.Stack.Notifications())
                }

                is GachaOverviewComponentEvent.ResetBadge -> {
                }
            }
        },
        onDailyGachaEmit = { event ->
            when (event) {

                is DailyGachaPageComponentEvent.Feature.Cart -> onPush(
                    Config.Stack.Web.Default(url = MsUrls.Header.Cart.url)
                )

                is DailyGachaPageComponentEvent.Feature.Coupons -> onPush(
                    Config.Stack.Coupons()
                )

                is DailyGachaPageComponentEvent.Feature.Account -> {
                    // The daily gacha page's Account event pushes a new AccountOverView at
                    // MY_PAGE. This is the same config the product search tab pushes for
                    // SelectAccountTab.
                    onPush(
                        Config.Stack.AccountOverView(
                            initialPageKey = AccountOverviewPageKey.MY_PAGE
                        )
                    )
                }

                is DailyGachaPageComponentEvent.System.Link -> onLink(event.type)

                is DailyGachaPageComponentEvent.System.SignOut -> onSignOut()

                is DailyGachaPageComponentEvent.System.Back -> onBack(event.shouldReload, false)
            }
        },
        onGachaResultEmit = { event ->
            when (event) {
                is GachaResultPageComponentEvent.Feature.Cart -> onPush(
                    Config.Stack.Web.Default(url = MsUrls.Header.Cart.url)
                )

                is GachaResultPageComponentEvent.System.Link -> onLink(event.type)

                is GachaResultPageComponentEvent.System.SignOut -> onSignOut()

                is GachaResultPageComponentEvent.System.Back -> onBack(event.shouldReload, false)
            }
        },
        onAboutGachaEmit = { event ->
            when (event) {
                is AboutGachaPageComponentEvent.Feature.Detail -> onPush(
                    Config.Stack.AboutGachaDetail(code = event.gacha.code)
                )

                is AboutGachaPageComponentEvent.Feature.Cart -> onPush(
                    Config.Stack.Web.Default(url = MsUrls.Header.Cart.url)
                )

                is AboutGachaPageComponentEvent.Feature.Notifications -> onPush(
                    Config.Stack.Notifications()
                )

                is AboutGachaPageComponentEvent.System.Link -> onLink(event.type)

                is AboutGachaPageComponentEvent.System.SignOut -> onSignOut()

                is AboutGachaPageComponentEvent.System.Back -> onBack(event.shouldReload, false)
            }
        },
        key = config.initialPageKey
    )

    /**
     * Builds a content detail from config.code and config.link. The config's hasBody is not passed
     * to the component. Back is the only onBack call in this class whose second argument is true,
     * while canReload still sets the first. A Detail event pushes another ContentsDetail on top,
     * so content pages can chain. Search opens the web Search screen.
     */
    private fun contentsDetailComponent(
        context: ComponentContext,
        config: Config.Stack.ContentsDetail
    ) = DefaultContentsDetailComponent(
        context = context,
        contentCode = config.code,
        contentLink = config.link,
        onEmit = { event ->
            when (event) {
                is ContentsDetailComponentEvent.Feature.Cart -> onPush(
                    Config.Stack.Web.Default(url = MsUrls.Header.Cart.url)
                )

                is ContentsDetailComponentEvent.Feature.Notifications -> onPush(
                    Config.Stack.Notifications()
                )

                is ContentsDetailComponentEvent.Feature.Search -> onPush(
                    Config.Stack.Search()
                )

                is ContentsDetailComponentEvent.System.Back -> onBack(event.canReload, true)

                is ContentsDetailComponentEvent.System.Link -> onLink(event.type)

                is ContentsDetailComponentEvent.System.Setting -> onSetting(event.type)

                is ContentsDetailComponentEvent.System.SignOut -> onSignOut()

                is ContentsDetailComponentEvent.Feature.Detail -> onPush(
                    Config.Stack.ContentsDetail(
                        code = event.code,
                        link = event.link,
                        hasBody = event.hasBody
                    )
                )
            }
        }
    )

    /**
     * Builds the coupon list, which needs no config data. Detail turns the tapped coupon into a
     * CouponDetail with its code and distributionCode, which couponDetailComponent passes on.
     * ResetBadge is dropped here, unlike the notifications badge. Back forwards shouldReload with
     * now set to false.
     */
    private fun couponsComponent(
        context: ComponentContext
    ) = DefaultCouponsComponent(
        context = context,
        onEmit = { event ->
            when (event) {
                is CouponsComponentEvent.Feature.Cart -> onPush(
                    Config.Stack.Web.Default(url = MsUrls.Header.Cart.url)
                )

                is CouponsComponentEvent.Feature.Detail -> onPush(
                    Config.Stack.CouponDetail(
                        code = event.coupon.code,
                        distributionCode = event.coupon.distributionCode
                    )
                )

                is CouponsComponentEvent.Feature.Notifications -> onPush(
                    Config.Stack.Notifications()
                )

                is CouponsComponentEvent.System.Back -> onBack(event.shouldReload, false)

                is CouponsComponentEvent.System.Link -> onLink(event.type)

                is CouponsComponentEvent.System.Setting -> onSetting(event.type)

                is CouponsComponentEvent.System.SignOut -> onSignOut()

                is CouponsComponentEvent.ResetBadge -> Unit
            }
        }
    )

    /**
     * Builds the checked items list. The parameter is typed as the base Config.Stack, and only its
     * uniqueKey is read as the screen's unique key. Error events are dropped. Login goes to
     * onSignIn. SearchProducts pushes ProductSearch with no argument, so the search starts from
     * that config's default condition.
     */
    private fun checkedItemsListComponent(
        context: ComponentContext,
        config: Config.Stack
    ) = DefaultCheckedItemsListComponent(
        screenUniqueKey = config.uniqueKey,
        context = context,
        onEmit = { event ->
            when (event) {
                is CheckedItemsListComponentEvent.System.Back -> onBack(event.shouldReload, false)

                is CheckedItemsListComponentEvent.System.SignOut -> onSignOut()

                is CheckedItemsListComponentEvent.System.Login -> onSignIn()

                is CheckedItemsListComponentEvent.Error -> Unit

                is CheckedItemsListComponentEvent.Feature.Notifications -> onPush(
                    Config.Stack.Notifications()
                )

                is CheckedItemsListComponentEvent.Feature.ProductDetail -> onPush(
                    Config.Stack.ProductDetail(
                        productId = event.productId,
                        primaryImgUrl = event.primaryImgUrl,
                        uniqueTransitionKey = event.uniqueTransitionKey
                    )
                )

                is CheckedItemsListComponentEvent.Feature.SearchProducts -> onPush(
                    Config.Stack.ProductSearch()
                )

                is CheckedItemsListComponentEvent.Feature.Cart -> onPush(
                    Config.Stack.Web.Default(url = MsUrls.Header.Cart.url)
                )
            }
        }
    )

    /**
     * Builds product detail from the id and image URL in its config. screenUniqueKey is
     * config.uniqueTransitionKey, but Back removes the entry by config.uniqueKey, so the two keys
     * serve different roles. Back calls onRemoveStackEntry instead of onBack, so no reload flag is
     * sent. A related product pushes another ProductDetail on top. CoordinateAndStaffOverview
     * passes the product code, which becomes a one-element productCodes set in the overview's
     * condition. Setting and Search are dropped, and Login goes to onLogin.
     */
    private fun productDetailsComponent(
        context: ComponentContext,
        config: Config.Stack.ProductDetail
    ) = DefaultProductDetailsComponent(
        context = context,
        productId = config.productId,
        primaryImgUrl = config.primaryImgUrl,
        screenUniqueKey = config.uniqueTransitionKey,
        onEmit = { event ->
            when (event) {
                is ProductDetailComponentEvent.Feature.Cart -> onPush(
                    Config.Stack.Web.Default(url = MsUrls.Header.Cart.url)
                )

                is ProductDetailComponentEvent.Feature.Search -> Unit

                is ProductDetailComponentEvent.Feature.ProductDetail -> onPush(
                    Config.Stack.ProductDetail(
                        productId = event.productId,
                        primaryImgUrl = event.primaryImgUrl,
                        uniqueTransitionKey = event.uniqueTransitionKey
                    )
                )

                is ProductDetailComponentEvent.Feature.CoordinateDetail -> onPush(
                    Config.Stack.CoordinateDetail(
                        coordinateCode = event.coordinateCode,
                        uniqueCoordinateTransitionKey = event.uniqueCoordinateTransitionKey
                    )
                )

                is ProductDetailComponentEvent.Feature.StaffDetail -> onPush(
                    Config.Stack.StaffDetail(staffCode = event.staffCode)
                )

                is ProductDetailComponentEvent.Feature.CoordinateAndStaffOverview -> onPush(
                    Config.Stack.CoordinateAndStaff(
                        pageKey = CoordinateAndStaffOverviewPageKey.COORDINATE,
                        initialProductCodeCondition = event.productCode
                    )
                )

                is ProductDetailComponentEvent.System.Back -> onRemoveStackEntry(config.uniqueKey)

                is ProductDetailComponentEvent.System.Link -> onLink(event.type)

                is ProductDetailComponentEvent.System.SignOut -> onSignOut()

                is ProductDetailComponentEvent.Feature.News -> {
                    // The product screen's News event opens the notifications list at its default
                    // page.
                    onPush(Config.Stack.Notifications())
                }

                is ProductDetailComponentEvent.System.Setting -> Unit

                is ProductDetailComponentEvent.System.Login -> onLogin()
            }
        }
    )

    /**
     * Builds coordinate detail, using uniqueCoordinateTransitionKey as the screen key.
     * ShowStaffCoordinates opens the COORDINATE page filtered by staff code. TagButton opens it
     * with an empty keyword and the tapped tag. StaffOtherCoordinate pushes another
     * CoordinateDetail on top. Like product detail, Back removes the entry named by
     * config.uniqueKey through onRemoveStackEntry. Login goes to onSignIn.
     */
    private fun coordinateDetailComponent(
        context: ComponentContext,
        config: Config.Stack.CoordinateDetail
    ) = DefaultCoordinateDetailComponent(
        context = context,
        coordinateCode = config.coordinateCode,
        screenUniqueKey = config.uniqueCoordinateTransitionKey,
        onEmit = { event ->
            when (event) {
                is CoordinateDetailComponentEvent.Feature.ProductDetail -> onPush(
                    Config.Stack.ProductDetail(
                        productId = event.productId,
                        primaryImgUrl = event.primaryImgUrl,
                        uniqueTransitionKey = event.uniqueTransitionKey
                    )
                )

                is CoordinateDetailComponentEvent.Feature.ShowStaffDetail -> onPush(
                    Config.Stack.StaffDetail(staffCode = event.staffCode)
                )

                is CoordinateDetailComponentEvent.Feature.ShowStaffCoordinates -> onPush(
                    Config.Stack.CoordinateAndStaff(
                        pageKey = CoordinateAndStaffOverviewPageKey.COORDINATE,
                        initialStaffCodeCondition = event.staffCode
                    )
                )

                is CoordinateDetailComponentEvent.Feature.StaffOtherCoordinate -> onPush(
                    Config.Stack.CoordinateDetail(
                        coordinateCode = event.coordinateCode,
                        uniqueCoordinateTransitionKey = event.uniqueCoordinateTransitionKey
                    )
                )

                is CoordinateDetailComponentEvent.Feature.TagButton -> onPush(
                    Config.Stack.CoordinateAndStaff(
                        pageKey = CoordinateAndStaffOverviewPageKey.COORDINATE,
                        initialCoordinateKeyword = "",
                        initialCoordinateTagName = event.tagName
                    )
                )

                is CoordinateDetailComponentEvent.Feature.Cart -> {
                    // The cart opens in a Web.Default entry with the cart URL.
                    onPush(Config.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }

                is CoordinateDetailComponentEvent.Feature.Search -> {
                    // Search opens the web Search screen and carries no coordinate data.
                    onPush(Config.Stack.Search())
                }

                is CoordinateDetailComponentEvent.System.Back -> {
                    // The entry is removed by the key of its own config. No reload flag is
                    // involved.
                    onRemoveStackEntry(config.uniqueKey)
                }

                is CoordinateDetailComponentEvent.System.Link -> onLink(event.type)

                is CoordinateDetailComponentEvent.Feature.Web -> {
                    // An in-page link opens the Web screen with the event's url.
                    onPush(Config.Stack.Web.Default(url = event.url))
                }

                is CoordinateDetailComponentEvent.System.SignOut -> onSignOut()

                is CoordinateDetailComponentEvent.System.Login -> onSignIn()
            }
        }
    )

    /**
     * Builds staff detail for config.staffCode. The screen key is config.uniqueKey, not a
     * transition key carried from a tapped tile as in product and coordinate detail. Back goes
     * through onBack with shouldReload rather than onRemoveStackEntry. Tapping one of the staff
     * member's coordinates pushes a CoordinateDetail with that coordinate's transition key.
     */
    private fun staffDetailComponent(
        context: ComponentContext,
        config: Config.Stack.StaffDetail
    ) = DefaultStaffDetailComponent(
        context = context,
        staffCode = config.staffCode,
        screenUniqueKey = config.uniqueKey,
        onEmit = { event ->
            when (event) {
                is StaffDetailComponentEvent.Feature.Notification -> onPush(
                    Config.Stack.Notifications()
                )

                is StaffDetailComponentEvent.Feature.Cart -> onPush(
                    Config.Stack.Web.Default(url = MsUrls.Header.Cart.url)
                )

                is StaffDetailComponentEvent.Feature.Search -> onPush(
                    Config.Stack.Search()
                )

                is StaffDetailComponentEvent.Feature.StaffCoordinate -> onPush(
                    Config.Stack.CoordinateDetail(
                        coordinateCode = event.coordinateCode,
                        uniqueCoordinateTransitionKey = event.uniqueCoordinateTransitionKey
                    )
                )

                is StaffDetailComponentEvent.Feature.Web -> onPush(
                    Config.Stack.Web.Default(url = event.url)
                )

                is StaffDetailComponentEvent.System.Back -> onBack(event.shouldReload, false)

                is StaffDetailComponentEvent.System.Link -> onLink(event.type)

                is StaffDetailComponentEvent.System.SignOut -> onSignOut()
            }
        }
    )

    /**
     * Builds the coordinate and staff overview on config.pageKey and turns the config's nullable
     * fields into one search condition. A null keyword or tag name becomes an empty string. The
     * product code goes through setOfNotNull, giving an empty set when null and a one-element set
     * otherwise. The staff code passes through as it is. For example, a push from product detail
     * with code P and no staff code yields productCodes {P} and staffCode null. Setting, SignOut,
     * Updating and Error do nothing here.
     */
    private fun coordinateAndStaffOverviewComponent(
        context: ComponentContext,
        config: Config.Stack.CoordinateAndStaff
    ) = DefaultCoordinateAndStaffOverviewComponent(
        context = context,
        onEmit = { event ->
            when (event) {
                is CoordinateAndStaffOverviewEvent.Feature.StaffDetail -> {
                    // A staff tap pushes StaffDetail with only the staff code, so the detail's
                    // screen key is that new config's uniqueKey.
                    onPush(Config.Stack.StaffDetail(staffCode = event.staffCode))
                }

                is CoordinateAndStaffOverviewEvent.Feature.CoordinateDetail -> {
                    // A coordinate tap carries its transition key, which coordinateDetailComponent
                    // uses as the screen key.
                    onPush(
                        Config.Stack.CoordinateDetail(
                            coordinateCode = event.coordinateCode,
                            uniqueCoordinateTransitionKey = event.uniqueCoordinateTransitionKey
                        )
                    )
                }

                is CoordinateAndStaffOverviewEvent.Feature.Cart -> onPush(
                    Config.Stack.Web.Default(url = MsUrls.Header.Cart.url)
                )

                is CoordinateAndStaffOverviewEvent.Feature.Notifications -> onPush(
                    Config.Stack.Notifications()
                )

                is CoordinateAndStaffOverviewEvent.System.Back -> onBack(event.canReload, false)

                is CoordinateAndStaffOverviewEvent.System.Setting,
                is CoordinateAndStaffOverviewEvent.System.SignOut,
                is CoordinateAndStaffOverviewEvent.Updating,
                is CoordinateAndStaffOverviewEvent.Error -> Unit
            }
        },
        key = config.pageKey,
        initialCoordinateCondition = MsCoordinateSearchCondition(
            keyword = config.initialCoordinateKeyword ?: "",
            tagName = config.initialCoordinateTagName ?: "",
            productCodes = setOfNotNull(config.initialProductCodeCondition),
            staffCode = config.initialStaffCodeCondition
        )
    )
}
