/*
 * Turns each home-tab stack config into its screen component, and turns the events those
 * components emit into calls on the callbacks given to the constructor. typedFactory is the entry
 * point: it matches the config subtype, builds the component through one private builder, and
 * wraps it in the HomeTabChild.Stack subtype of the same name. Builders copy config fields into
 * the component and supply onEmit lambdas. In those lambdas, feature events become onPush calls
 * with a new HomeTabConfig.Stack, system events go straight to callbacks such as onBack, onSignOut
 * or onLink, and some events are dropped. The class keeps no state beyond these callbacks, so the
 * receivers of onPush, onBack and onRemoveStackEntry decide how the stack changes.
 */
package com.melravel.app.ui.components.tab.home

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCondition
import com.melravel.app.stateMachine.feature.coordinate.coordinateAndStaffOverview.CoordinateAndStaffOverviewEvent
import com.melravel.app.ui.components.overview.coordinateAndStaffOverview.CoordinateAndStaffOverviewComponent
import com.melravel.app.ui.components.overview.coordinateAndStaffOverview.CoordinateAndStaffOverviewPageKey
import com.melravel.app.ui.components.overview.coordinateAndStaffOverview.DefaultCoordinateAndStaffOverviewComponent
import com.melravel.app.ui.components.overview.gachaOverview.DefaultGachaOverviewComponent
import com.melravel.app.ui.components.overview.gachaOverview.GachaOverviewComponent
import com.melravel.app.ui.components.overview.gachaOverview.GachaOverviewComponentEvent
import com.melravel.app.ui.components.page.aboutGachaPage.AboutGachaPageComponentEvent
import com.melravel.app.ui.components.page.dailyGachaPage.DailyGachaPageComponentEvent
import com.melravel.app.ui.components.page.gachaResultPage.GachaResultPageComponentEvent
import com.melravel.app.ui.components.screen.aboutGachaDetail.AboutGachaDetailComponent
import com.melravel.app.ui.components.screen.aboutGachaDetail.AboutGachaDetailComponentEvent
import com.melravel.app.ui.components.screen.aboutGachaDetail.DefaultAboutGachaDetailComponent
import com.melravel.app.ui.components.screen.brandDetail.BrandDetailComponent
import com.melravel.app.ui.components.screen.brandDetail.BrandDetailComponentEvent
import com.melravel.app.ui.components.screen.brandDetail.DefaultBrandDetailComponent
import com.melravel.app.ui.components.screen.brandTopics.BrandTopicsComponent
import com.melravel.app.ui.components.screen.brandTopics.BrandTopicsComponentEvent
import com.melravel.app.ui.components.screen.brandTopics.DefaultBrandTopicsComponent
import com.melravel.app.ui.components.screen.checkedItems.CheckedItemsListComponent
import com.melravel.app.ui.components.screen.checkedItems.CheckedItemsListComponentEvent
import com.melravel.app.ui.components.screen.checkedItems.DefaultCheckedItemsListComponent
import com.melravel.app.ui.components.screen.contentsDetail.ContentsDetailComponent
import com.melravel.app.ui.components.screen.contentsDetail.ContentsDetailComponentEvent
import com.melravel.app.ui.components.screen.contentsDetail.DefaultContentsDetailComponent
import com.melravel.app.ui.components.screen.coordinateDetail.CoordinateDetailComponent
import com.melravel.app.ui.components.screen.coordinateDetail.CoordinateDetailComponentEvent
import com.melravel.app.ui.components.screen.coordinateDetail.DefaultCoordinateDetailComponent
import com.melravel.app.ui.components.screen.couponDetail.CouponDetailComponent
import com.melravel.app.ui.components.screen.couponDetail.CouponDetailComponentEvent
import com.melravel.app.ui.components.screen.couponDetail.DefaultCouponDetailComponent
import com.melravel.app.ui.components.screen.coupons.CouponsComponent
import com.melravel.app.ui.components.screen.coupons.CouponsComponentEvent
import com.melravel.app.ui.components.screen.coupons.DefaultCouponsComponent
import com.melravel.app.ui.components.screen.home.DefaultHomeComponent
import com.melravel.app.ui.components.screen.home.HomeComponent
import com.melravel.app.ui.components.screen.home.HomeComponentEvent
import com.melravel.app.ui.components.screen.limitedContents.DefaultLimitedContentsComponent
import com.melravel.app.ui.components.screen.limitedContents.LimitedContentsComponent
import com.melravel.app.ui.components.screen.limitedContents.LimitedContentsComponentEvent
import com.melravel.app.ui.components.screen.notificationDetail.DefaultNotificationDetailComponent
import com.melravel.app.ui.components.screen.notificationDetail.NotificationDetailComponent
import com.melravel.app.ui.components.screen.notificationDetail.NotificationDetailComponentEvent
import com.melravel.app.ui.components.screen.notifications.DefaultNotificationsComponent
import com.melravel.app.ui.components.screen.notifications.NotificationsComponent
import com.melravel.app.ui.components.screen.notifications.NotificationsComponentEvent
import com.melravel.app.ui.components.screen.productDetails.DefaultProductDetailsComponent
import com.melravel.app.ui.components.screen.productDetails.ProductDetailComponentEvent
import com.melravel.app.ui.components.screen.productDetails.ProductDetailsComponent
import com.melravel.app.ui.components.screen.searchWeb.DefaultSearchWebComponent
import com.melravel.app.ui.components.screen.searchWeb.SearchWebComponent
import com.melravel.app.ui.components.screen.searchWeb.SearchWebComponentEvent
import com.melravel.app.ui.components.screen.staffDetail.DefaultStaffDetailComponent
import com.melravel.app.ui.components.screen.staffDetail.StaffDetailComponent
import com.melravel.app.ui.components.screen.staffDetail.StaffDetailComponentEvent
import com.melravel.app.ui.components.screen.web.DefaultWebComponent
import com.melravel.app.ui.components.screen.web.WebComponent
import com.melravel.app.ui.components.screen.web.WebComponentEvent
import com.melravel.app.ui.components.tab.accountTab.AccountTabOpenOption
import com.melravel.app.ui.components.tab.search.DefaultSearchTabComponent
import com.melravel.app.ui.components.tab.search.SearchTabComponent
import com.melravel.app.ui.components.tab.search.SearchTabComponentEvent
import com.melravel.app.util.openSettings.SettingType
import com.melravel.app.util.web.MsUrls
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardStackSubComponent
import kotlin.collections.setOfNotNull

/**
 * 탭별 스택 하위 Sub 컴포넌트 구현
 *
 * Direct Feature Event 처리 완료 형태의 Result 값만 상위로 전달
 *
 * Detail Page 내부 및 Global Event 전용 콜백
 * @param onSignOut Sign Out 발생
 * @param onSignIn Sign In 발생
 * @param onPush 자식 Sub 스택으로 이동 Sub 스택 지정 전용
 * @param onLink 외부 링크 이동 발생
 * @param onDeepLink 딥 링크 이동 발생
 * @param onSetting 설정 발생
 * @param onGachaTrigger Gacha 트리거 이벤트 발생
 * @param onHideCouponTooltip 쿠폰 툴팁 감추기 이벤트 발생
 * @param onResetNotificationBadge 알림 뱃지 초기화 발생
 * @param onBack 뒤로가기 이벤트 발생
 * @param onRemoveStackEntry 자식 스택 삭제 처리
 * @param onBackWithError 에러가 발생된 뒤로가기 발생
 * @param onSelectAccountTab 계정 탭 선택 발생
 * @param onLogin 로그인 발생
 */
internal class DefaultStackSubComponent(
    private val onSignOut: () -> Unit,
    private val onSignIn: () -> Unit,
    private val onPush: (HomeTabConfig) -> Unit,
    private val onLink: (TcLinkType) -> Unit,
    private val onDeepLink: (String) -> Unit,
    private val onSetting: (SettingType) -> Unit,
    private val onGachaTrigger: () -> Unit,
    private val onHideCouponTooltip: () -> Unit,
    private val onResetNotificationBadge: () -> Unit,
    private val onBack: (Boolean) -> Unit,
    private val onRemoveStackEntry: (String) -> Unit,
    private val onBackWithError: (AppException) -> Unit,
    private val onSelectAccountTab: (AccountTabOpenOption) -> Unit,
    private val onLogin: () -> Unit,
) : TcGuardStackSubComponent<HomeTabConfig.Stack, HomeTabChild.Stack> {
    
    /**
     * Supplies the child for one stack config. Each branch pairs a config subtype with the child
     * subtype of the same name and passes the ComponentContext on unchanged. It also passes the
     * config itself wherever the builder reads its fields; Home, LimitedContents, Coupons and
     * Search get only the context. This when is an expression with no else branch, so adding a new
     * HomeTabConfig.Stack subtype causes a compile error here until a matching branch is added.
     */
    override fun typedFactory(
        config: HomeTabConfig.Stack,
        context: ComponentContext,
    ): HomeTabChild.Stack = when (config) {
        /* Overview */
        is HomeTabConfig.Stack.Home -> HomeTabChild.Stack.Home(
            component = homeComponent(
                context = context,
            )
        )
        
        is HomeTabConfig.Stack.LimitedContents -> HomeTabChild.Stack.LimitedContents(
            component = limitedContentsComponent(
                context = context,
            )
        )
        
        is HomeTabConfig.Stack.NotificationDetail -> HomeTabChild.Stack.NotificationDetail(
            component = notificationDetailComponent(
                context = context,
                config = config,
            )
        )
        
        is HomeTabConfig.Stack.AboutGachaDetail -> HomeTabChild.Stack.AboutGachaDetail(
            component = aboutGachaDetailComponent(
                context = context,
                config = config,
            )
        )
        
        is HomeTabConfig.Stack.Gacha -> HomeTabChild.Stack.Gacha(
            component = gachaComponent(
                context = context,
                config = config,
            )
        )
        
        is HomeTabConfig.Stack.Coupons -> HomeTabChild.Stack.Coupons(
            component = couponsComponent(
                context = context,
            )
        )
        
        is HomeTabConfig.Stack.CouponDetail -> HomeTabChild.Stack.CouponDetail(
            component = couponDetailComponent(
                context = context,
                config = config,
            )
        )
        
        is HomeTabConfig.Stack.Notifications -> HomeTabChild.Stack.Notifications(
            component = notificationsComponent(
                context = context,
                config = config,
            )
        )
        
        is HomeTabConfig.Stack.Brand -> HomeTabChild.Stack.Brand(
            component = brandComponent(
                context = context,
                config = config,
            )
        )
        
        is HomeTabConfig.Stack.BrandTopics -> HomeTabChild.Stack.BrandTopics(
            component = brandTopicsComponent(
                context = context,
                config = config,
            )
        )
        
        is HomeTabConfig.Stack.CheckedItemsList -> HomeTabChild.Stack.CheckedItemsList(
            component = checkedItemsListComponent(
                context = context,
                config = config,
            )
        )
        
        is HomeTabConfig.Stack.ContentsDetail -> HomeTabChild.Stack.ContentsDetail(
            component = contentsDetailComponent(
                context = context,
                config = config,
            )
        )
        
        is HomeTabConfig.Stack.ProductDetail -> HomeTabChild.Stack.ProductDetail(
            component = productDetailsComponent(
                context = context,
                config = config,
            )
        )
        
        is HomeTabConfig.Stack.CoordinateDetail -> HomeTabChild.Stack.CoordinateDetail(
            component = coordinateDetailComponent(
                context = context,
                config = config,
            )
        )
        
        is HomeTabConfig.Stack.CoordinateAndStaff -> HomeTabChild.Stack.CoordinateAndStaff(
            component = coordinateAndStaffComponent(
                context = context,
                config = config,
            )
        )
        
        is HomeTabConfig.Stack.StaffDetail -> HomeTabChild.Stack.StaffDetail(
            component = staffDetailComponent(
                context = context,
                config = config,
            )
        )
        
        is HomeTabConfig.Stack.Search -> HomeTabChild.Stack.Search(
            component = searchComponent(
                context = context,
            )
        )
        
        is HomeTabConfig.Stack.ProductSearch -> HomeTabChild.Stack.ProductSearch(
            component = productSearchComponent(
                context = context,
                config = config,
            )
        )
        
        is HomeTabConfig.Stack.Web -> HomeTabChild.Stack.Web(
            component = webComponent(
                context = context,
                config = config,
            )
        )
    }
    
    /** Feature: Home Overview */
    private fun homeComponent(
        context: ComponentContext,
    ): HomeComponent.Base = DefaultHomeComponent(
        context = context,
        onEmit = { event ->
            when (event) {
                is HomeComponentEvent.Feature.Notifications -> {
                    // Routes the home overview's events. Feature events push a new stack entry and
                    // system events go to the matching constructor callback. Notifications() is
                    // pushed with no arguments, so notificationsComponent opens it at whatever
                    // initialPageIndex that config has by default.
                    onPush(HomeTabConfig.Stack.Notifications())
                }
                
                is HomeComponentEvent.Feature.Cart -> {
                    // The cart is not a screen of its own. It is a Web.Default config carrying the
                    // cart URL from MsUrls, which webComponent later loads. Nearly every builder
                    // below repeats this exact push, so changing where the cart goes means
                    // changing each copy.
                    onPush(HomeTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                
                is HomeComponentEvent.Feature.Detail -> {
                    // Only code, link and hasBody of the tapped content go into the config.
                    // contentsDetailComponent later hands code and link to
                    // DefaultContentsDetailComponent. hasBody is kept in the config but that
                    // builder does not pass it on.
                    onPush(
                        HomeTabConfig.Stack.ContentsDetail(
                            code = event.content.code,
                            link = event.content.link,
                            hasBody = event.content.hasBody,
                        )
                    )
                }
                
                is HomeComponentEvent.Feature.Search -> {
                    // Search() carries no arguments, so each push asks for a separate search entry
                    // that starts without any query from this screen.
                    onPush(HomeTabConfig.Stack.Search())
                }
                
                // Matched with equals rather than is, the form used for a single object value.
                // HideCouponTooltip below is matched the same way.
                HomeComponentEvent.Feature.LimitedContents -> {
                    // Opens the limited contents overview, whose events are translated by
                    // limitedContentsComponent.
                    onPush(HomeTabConfig.Stack.LimitedContents())
                }
                
                
                /* System Event */
                
                is HomeComponentEvent.System.Back -> {
                    // The Boolean from the event is forwarded unchanged; the owner of onBack
                    // decides what canReload means. Overview screens call this flag canReload,
                    // while several detail screens below name the same argument shouldReload.
                    onBack(event.canReload)
                }
                
                is HomeComponentEvent.System.Setting -> {
                    // Settings requests carry a SettingType and never push anything onto this
                    // stack; the owner of onSetting handles them.
                    onSetting(event.type)
                }
                
                is HomeComponentEvent.System.SignOut -> {
                    // Sign-out is not handled inside the tab; it is only passed up through
                    // onSignOut.
                    onSignOut()
                }
                
                is HomeComponentEvent.System.Link -> {
                    // External links go up with their TcLinkType untouched, so links never become
                    // Web pushes here.
                    onLink(event.type)
                }
                
                is HomeComponentEvent.Trigger.Gacha -> {
                    // The gacha trigger carries no data. Home is the only builder in this class
                    // that calls onGachaTrigger.
                    onGachaTrigger()
                }
                
                // This is the only feature event in the home handler that does not push a screen.
                // Home is also the only builder that calls onHideCouponTooltip.
                HomeComponentEvent.Feature.HideCouponTooltip -> {
                    onHideCouponTooltip()
                }
            }
        }
    )
    
    /** Feature: Limited Contents Overview */
    private fun limitedContentsComponent(
        context: ComponentContext,
    ): LimitedContentsComponent.Base = DefaultLimitedContentsComponent(
        context = context,
        onEmit = { event ->
            when (event) {
                is LimitedContentsComponentEvent.Feature.Cart -> {
                    // The limited contents overview routes cart, detail and notifications the same
                    // way home does, but its handler has branches only for those three plus Back
                    // and SignOut.
                    onPush(HomeTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                
                is LimitedContentsComponentEvent.Feature.Detail -> {
                    // Builds the same three-field ContentsDetail config as the home overview, so a
                    // detail opened from either overview is built the same way.
                    onPush(
                        HomeTabConfig.Stack.ContentsDetail(
                            code = event.content.code,
                            link = event.content.link,
                            hasBody = event.content.hasBody,
                        )
                    )
                }
                
                is LimitedContentsComponentEvent.Feature.Notifications -> {
                    // Opens the notifications list with its default page index.
                    onPush(HomeTabConfig.Stack.Notifications())
                }
                
                /* System Event */
                
                is LimitedContentsComponentEvent.System.Back -> {
                    // Back is forwarded with the event's canReload flag.
                    onBack(event.canReload)
                }
                
                is LimitedContentsComponentEvent.System.SignOut -> {
                    // Sign-out goes straight up to the constructor callback.
                    onSignOut()
                }
            }
        }
    )
    
    /** Feature: Contents Detail */
    private fun contentsDetailComponent(
        context: ComponentContext,
        config: HomeTabConfig.Stack.ContentsDetail,
    ): ContentsDetailComponent.Base = DefaultContentsDetailComponent(
        context = context,
        contentCode = config.code,
        contentLink = config.link,
        onEmit = { event ->
            when (event) {
                is ContentsDetailComponentEvent.Feature.Cart -> {
                    // The contents detail screen gets contentCode and contentLink from the config
                    // that opened it. Its cart button pushes the same web cart page as the
                    // overviews.
                    onPush(HomeTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                
                is ContentsDetailComponentEvent.Feature.Detail -> {
                    // A detail can open another detail. Each Detail event asks for a new
                    // ContentsDetail entry built from the event's code, link and hasBody, rather
                    // than updating the screen already shown.
                    onPush(
                        HomeTabConfig.Stack.ContentsDetail(
                            code = event.code,
                            link = event.link,
                            hasBody = event.hasBody,
                        )
                    )
                }
                
                is ContentsDetailComponentEvent.Feature.Notifications -> {
                    // From a detail screen the notifications list opens with its default page.
                    onPush(HomeTabConfig.Stack.Notifications())
                }
                
                is ContentsDetailComponentEvent.Feature.Search -> {
                    // A search opened here starts as a fresh Search entry above the detail.
                    onPush(HomeTabConfig.Stack.Search())
                }
                
                /* System Event */
                
                is ContentsDetailComponentEvent.System.Back -> {
                    // Back keeps the detail's canReload flag as the single Boolean given to
                    // onBack.
                    onBack(event.canReload)
                }
                
                is ContentsDetailComponentEvent.System.Link -> {
                    // Links found in contents go up to onLink instead of being opened in a pushed
                    // Web page.
                    onLink(event.type)
                }
                
                is ContentsDetailComponentEvent.System.SignOut -> {
                    // Sign-out from a detail page is passed up unchanged.
                    onSignOut()
                }
                
                is ContentsDetailComponentEvent.System.Setting -> {
                    // Setting requests pass their SettingType straight through.
                    onSetting(event.type)
                }
            }
        },
    )
    
    /** Feature: About Gacha Detail */
    private fun aboutGachaDetailComponent(
        context: ComponentContext,
        config: HomeTabConfig.Stack.AboutGachaDetail,
    ): AboutGachaDetailComponent.Base = DefaultAboutGachaDetailComponent(
        context = context,
        code = config.code,
        onEmit = { event ->
            when (event) {
                is AboutGachaDetailComponentEvent.Feature.Cart -> {
                    // The about-gacha detail is built from config.code alone. Its cart button
                    // pushes the shared web cart page.
                    onPush(HomeTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                
                is AboutGachaDetailComponentEvent.Feature.Notifications -> {
                    // Opens the notifications list on its default page.
                    onPush(HomeTabConfig.Stack.Notifications())
                }
                
                is AboutGachaDetailComponentEvent.Feature.Search -> {
                    // Requests a fresh Search entry.
                    onPush(HomeTabConfig.Stack.Search())
                }
                
                is AboutGachaDetailComponentEvent.Feature.Web -> {
                    // A Web event from this screen is opened inside this stack as a Web.Default
                    // page with the event's URL. Link events, by contrast, go to onLink.
                    onPush(HomeTabConfig.Stack.Web.Default(url = event.url))
                }
                
                /* System Event */
                
                is AboutGachaDetailComponentEvent.System.Back -> {
                    // This screen names its flag shouldReload; it reaches onBack the same way
                    // canReload does elsewhere.
                    onBack(event.shouldReload)
                }
                
                is AboutGachaDetailComponentEvent.System.Link -> {
                    // Link types pass through unchanged.
                    onLink(event.type)
                }
                
                is AboutGachaDetailComponentEvent.System.SignOut -> {
                    // Sign-out is handed up.
                    onSignOut()
                }
                
                is AboutGachaDetailComponentEvent.System.Setting -> {
                    // The setting type is handed up.
                    onSetting(event.type)
                }
            }
        }
    )
    
    /** Feature: Gacha */
    private fun gachaComponent(
        context: ComponentContext,
        config: HomeTabConfig.Stack.Gacha,
    ): GachaOverviewComponent.Base = DefaultGachaOverviewComponent(
        context = context,
        onEmit = { event ->
            when (event) {
                is GachaOverviewComponentEvent.Feature.Guide,
                is GachaOverviewComponentEvent.Feature.SearchShops,
                is GachaOverviewComponentEvent.Feature.FavoriteShops,
                is GachaOverviewComponentEvent.Feature.FavoriteBrands,
                    -> {
                    // Nothing to do...
                }
                
                is GachaOverviewComponentEvent.Feature.Cart -> {
                    // The gacha overview takes four handlers: onEmit for the overview and one each
                    // for its daily, result and about pages. key = config.initialPageKey picks the
                    // first page shown. Guide, SearchShops, FavoriteShops, FavoriteBrands and
                    // ResetBadge are matched but nothing is done for them in this stack.
                    onPush(HomeTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                
                /* System Event */
                
                is GachaOverviewComponentEvent.System.Back -> {
                    // Back from the overview forwards shouldReload.
                    onBack(event.shouldReload)
                }
                
                is GachaOverviewComponentEvent.System.Link -> {
                    // Link events go up to onLink.
                    onLink(event.type)
                }
                
                is GachaOverviewComponentEvent.System.Setting -> {
                    // Setting events go up to onSetting.
                    onSetting(event.type)
                }
                
                is GachaOverviewComponentEvent.System.SignOut -> {
                    // Sign-out from the overview goes up to onSignOut.
                    onSignOut()
                }
                
                is GachaOverviewComponentEvent.ResetBadge -> {
                    // Do Nothing...
                }
                
                is GachaOverviewComponentEvent.Feature.Notifications -> {
                    // Notifications from the gacha overview open the list on its default page.
                    onPush(HomeTabConfig.Stack.Notifications())
                }
            }
        },
        onDailyGachaEmit = { event ->
            when (event) {
                is DailyGachaPageComponentEvent.Feature.Cart -> {
                    // Handles events from the daily gacha page inside the overview. Its cart also
                    // opens the shared web cart page.
                    onPush(HomeTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                
                is DailyGachaPageComponentEvent.Feature.Coupons -> {
                    // Coupons() carries nothing, because couponsComponent builds its screen from
                    // the context alone.
                    onPush(HomeTabConfig.Stack.Coupons())
                }
                
                is DailyGachaPageComponentEvent.Feature.Account -> {
                    // Account does not push onto the home stack. It calls onSelectAccountTab with
                    // the MyPage option, handing the choice of tab to the owner of that callback.
                    onSelectAccountTab(AccountTabOpenOption.MyPage)
                }
                
                /* System Event */
                
                is DailyGachaPageComponentEvent.System.Back -> {
                    // The daily page's shouldReload goes to onBack unchanged.
                    onBack(event.shouldReload)
                }
                
                is DailyGachaPageComponentEvent.System.Link -> {
                    // Link types from the daily page go up unchanged.
                    onLink(event.type)
                }
                
                is DailyGachaPageComponentEvent.System.SignOut -> {
                    // Sign-out from the daily page goes up.
                    onSignOut()
                }
            }
        },
        onGachaResultEmit = { event ->
            when (event) {
                is GachaResultPageComponentEvent.Feature.Cart -> {
                    // Handles events from the gacha result page. It has only cart, back, link and
                    // sign-out branches.
                    onPush(HomeTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                
                /* System Event */
                
                is GachaResultPageComponentEvent.System.Back -> {
                    // Forwards the result page's shouldReload.
                    onBack(event.shouldReload)
                }
                
                is GachaResultPageComponentEvent.System.Link -> {
                    // Passes the result page's link type up.
                    onLink(event.type)
                }
                
                is GachaResultPageComponentEvent.System.SignOut -> {
                    // Passes sign-out up.
                    onSignOut()
                }
            }
        },
        onAboutGachaEmit = { event ->
            when (event) {
                is AboutGachaPageComponentEvent.Feature.Detail -> {
                    // The gacha's code is taken from event.gacha and pushed as AboutGachaDetail;
                    // aboutGachaDetailComponent then hands it to the component as code. Example: a
                    // gacha with code G1 leads to AboutGachaDetail(code = G1), built with code G1.
                    onPush(HomeTabConfig.Stack.AboutGachaDetail(code = event.gacha.code))
                }
                
                is AboutGachaPageComponentEvent.Feature.Cart -> {
                    // The about page's cart uses the same web cart push.
                    onPush(HomeTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                
                is AboutGachaPageComponentEvent.Feature.Notifications -> {
                    // The about page's notifications button opens the list on its default page.
                    onPush(HomeTabConfig.Stack.Notifications())
                }
                
                /* System Event */
                
                is AboutGachaPageComponentEvent.System.Back -> {
                    // Forwards the about page's shouldReload to onBack.
                    onBack(event.shouldReload)
                }
                
                is AboutGachaPageComponentEvent.System.Link -> {
                    // Link types from the about page go up.
                    onLink(event.type)
                }
                
                is AboutGachaPageComponentEvent.System.SignOut -> {
                    // Sign-out from the about page goes up.
                    onSignOut()
                }
            }
        },
        key = config.initialPageKey,
    )
    
    /** Feature: Notification Detail */
    private fun notificationDetailComponent(
        context: ComponentContext,
        config: HomeTabConfig.Stack.NotificationDetail,
    ): NotificationDetailComponent.Base = DefaultNotificationDetailComponent(
        context = context,
        code = config.code,
        contentCode = config.contentCode,
        categoryCode = config.categoryCode,
        hasBody = config.hasBody,
        link = config.link,
        backgroundImageUrl = config.backgroundImageUrl,
        onEmit = { event ->
            when (event) {
                is NotificationDetailComponentEvent.Feature.Cart -> {
                    // The notification detail gets six values from its config: code, contentCode,
                    // categoryCode, hasBody, link and backgroundImageUrl. The cart button pushes
                    // the shared web cart page.
                    onPush(HomeTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                
                is NotificationDetailComponentEvent.Feature.Detail -> {
                    // The next notification detail is built from the same six fields of the event,
                    // so each pushed entry carries everything its screen needs and does not depend
                    // on the entry below it.
                    onPush(
                        HomeTabConfig.Stack.NotificationDetail(
                            code = event.code,
                            contentCode = event.contentCode,
                            categoryCode = event.categoryCode,
                            link = event.link,
                            hasBody = event.hasBody,
                            backgroundImageUrl = event.backgroundImageUrl,
                        )
                    )
                }
                
                is NotificationDetailComponentEvent.Feature.Notifications -> {
                    // Opens the notifications list on its default page.
                    onPush(HomeTabConfig.Stack.Notifications())
                }
                
                is NotificationDetailComponentEvent.Feature.Search -> {
                    // Requests a fresh Search entry.
                    onPush(HomeTabConfig.Stack.Search())
                }
                
                /* System Event */
                
                is NotificationDetailComponentEvent.System.Back -> {
                    // Back forwards shouldReload.
                    onBack(event.shouldReload)
                }
                
                is NotificationDetailComponentEvent.System.Link -> {
                    // Links go up through onLink.
                    onLink(event.type)
                }
                
                is NotificationDetailComponentEvent.System.SignOut -> {
                    // Sign-out goes up.
                    onSignOut()
                }
            }
        },
    )
    
    /** Feature: Coupons */
    private fun couponsComponent(
        context: ComponentContext,
    ): CouponsComponent.Base = DefaultCouponsComponent(
        context = context,
        onEmit = { event ->
            when (event) {
                is CouponsComponentEvent.Feature.Cart -> {
                    // The coupons list has no config fields and is built from the context only.
                    onPush(HomeTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                
                is CouponsComponentEvent.Feature.Detail -> {
                    // The coupon detail config needs both the coupon's code and its
                    // distributionCode. Both are read from event.coupon and reach
                    // DefaultCouponDetailComponent unchanged through couponDetailComponent.
                    onPush(
                        HomeTabConfig.Stack.CouponDetail(
                            code = event.coupon.code,
                            distributionCode = event.coupon.distributionCode,
                        )
                    )
                }
                
                is CouponsComponentEvent.Feature.Notifications -> {
                    // Opens the notifications list on its default page.
                    onPush(HomeTabConfig.Stack.Notifications())
                }
                
                /* System Event */
                
                is CouponsComponentEvent.System.Back -> {
                    // Back forwards shouldReload.
                    onBack(event.shouldReload)
                }
                
                is CouponsComponentEvent.System.Link -> {
                    // Link types go up unchanged.
                    onLink(event.type)
                }
                
                is CouponsComponentEvent.System.SignOut -> {
                    // Sign-out goes up.
                    onSignOut()
                }
                
                is CouponsComponentEvent.System.Setting -> {
                    // Setting types go up. The ResetBadge event after this gets no action in this
                    // stack.
                    onSetting(event.type)
                }
                
                is CouponsComponentEvent.ResetBadge -> {
                    // Nothing to do...
                }
            }
        },
    )
    
    /** Feature: Coupon Detail */
    private fun couponDetailComponent(
        context: ComponentContext,
        config: HomeTabConfig.Stack.CouponDetail,
    ): CouponDetailComponent.Base = DefaultCouponDetailComponent(
        context = context,
        code = config.code,
        distributionCode = config.distributionCode,
        onEmit = { event ->
            when (event) {
                is CouponDetailComponentEvent.Feature.Cart -> {
                    // The coupon detail is built from config.code and config.distributionCode
                    // together. Its cart pushes the shared web cart page.
                    onPush(HomeTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                
                is CouponDetailComponentEvent.Feature.Notifications -> {
                    // Opens the notifications list on its default page.
                    onPush(HomeTabConfig.Stack.Notifications())
                }
                
                is CouponDetailComponentEvent.Feature.Search -> {
                    // Requests a fresh Search entry.
                    onPush(HomeTabConfig.Stack.Search())
                }
                
                is CouponDetailComponentEvent.Feature.Web -> {
                    // The event's URL is opened inside the stack as a Web.Default page.
                    onPush(HomeTabConfig.Stack.Web.Default(url = event.url))
                }
                
                /* System Event */
                
                is CouponDetailComponentEvent.System.Back -> {
                    // A plain Back forwards shouldReload.
                    onBack(event.shouldReload)
                }
                
                is CouponDetailComponentEvent.System.BackWithError -> {
                    // BackWithError hands its AppException to onBackWithError instead of calling
                    // onBack. This is the only use of onBackWithError in the class.
                    onBackWithError(event.exception)
                }
                
                is CouponDetailComponentEvent.System.Link -> {
                    // Link types go up.
                    onLink(event.type)
                }
                
                is CouponDetailComponentEvent.System.SignOut -> {
                    // Sign-out goes up.
                    onSignOut()
                }
            }
        },
    )
    
    /** Feature: Search */
    private fun searchComponent(
        context: ComponentContext,
    ): SearchWebComponent.Base = DefaultSearchWebComponent(
        context = context,
        onEmit = { event ->
            when (event) {
                is SearchWebComponentEvent.Feature.Cart -> {
                    // The web search screen takes no config values. Its cart pushes the shared web
                    // cart page.
                    onPush(HomeTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                
                is SearchWebComponentEvent.Feature.Search -> {
                    // A new search from the search screen pushes another Search entry on top of
                    // the current one.
                    onPush(HomeTabConfig.Stack.Search())
                }
                
                /* System Event */
                
                is SearchWebComponentEvent.System.Back -> {
                    // Back forwards canReload.
                    onBack(event.canReload)
                }
                
                is SearchWebComponentEvent.System.SignOut -> {
                    // Sign-out goes up.
                    onSignOut()
                }
                
                is SearchWebComponentEvent.System.Login -> {
                    // Login from this screen calls onLogin. Brand, CoordinateDetail and
                    // CheckedItemsList send their Login events to onSignIn instead, so which
                    // callback runs depends on the screen.
                    onLogin()
                }
            }
        },
    )
    
    /** Feature: Notifications */
    private fun notificationsComponent(
        context: ComponentContext,
        config: HomeTabConfig.Stack.Notifications,
    ): NotificationsComponent.Base = DefaultNotificationsComponent(
        context = context,
        initialPageIndex = config.initialPageIndex,
        onEmit = { event ->
            when (event) {
                is NotificationsComponentEvent.Feature.Cart -> {
                    // The list opens at config.initialPageIndex. Its cart pushes the shared web
                    // cart page.
                    onPush(HomeTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                
                is NotificationsComponentEvent.Feature.Detail -> {
                    // The next config takes most of its values from event.type: contentCode from
                    // type.code, categoryCode from type.category.value, and link and hasBody from
                    // type. Code and backgroundImageUrl come from the event itself. This gives a
                    // notification opened from the list the same six-field shape as one opened
                    // from another notification detail.
                    onPush(
                        HomeTabConfig.Stack.NotificationDetail(
                            code = event.code,
                            contentCode = event.type.code,
                            categoryCode = event.type.category.value,
                            link = event.type.link,
                            hasBody = event.type.hasBody,
                            backgroundImageUrl = event.backgroundImageUrl,
                        )
                    )
                }
                
                is NotificationsComponentEvent.Feature.Search -> {
                    // Requests a fresh Search entry.
                    onPush(HomeTabConfig.Stack.Search())
                }
                
                /* System Event */
                
                is NotificationsComponentEvent.System.Back -> {
                    // Back forwards shouldReload.
                    onBack(event.shouldReload)
                }
                
                is NotificationsComponentEvent.System.Setting -> {
                    // Setting types go up.
                    onSetting(event.type)
                }
                
                is NotificationsComponentEvent.System.SignOut -> {
                    // Sign-out goes up.
                    onSignOut()
                }
                
                is NotificationsComponentEvent.ResetBadge -> {
                    // Only this handler and productSearchComponent call onResetNotificationBadge.
                    // Any event without its own branch falls into the else below and is ignored.
                    onResetNotificationBadge()
                }
                
                else -> {
                    // Nothing to do...
                }
            }
        },
    )
    
    /** Feature: Brand */
    private fun brandComponent(
        context: ComponentContext,
        config: HomeTabConfig.Stack.Brand,
    ): BrandDetailComponent.Base = DefaultBrandDetailComponent(
        context = context,
        initialBrand = config.brand,
        screenUniqueKey = config.uniqueKey,
        onEmit = { event ->
            when (event) {
                is BrandDetailComponentEvent.Feature.News -> {
                    // Brand detail starts from config.brand, with config.uniqueKey passed as
                    // screenUniqueKey. Its News event opens the notifications list on its default
                    // page.
                    onPush(HomeTabConfig.Stack.Notifications())
                }
                
                is BrandDetailComponentEvent.Feature.Cart -> {
                    // Cart pushes the shared web cart page.
                    onPush(HomeTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                
                is BrandDetailComponentEvent.Feature.Detail -> {
                    // A brand's content opens the same three-field ContentsDetail used by the
                    // overviews.
                    onPush(
                        HomeTabConfig.Stack.ContentsDetail(
                            code = event.content.code,
                            link = event.content.link,
                            hasBody = event.content.hasBody,
                        )
                    )
                }
                
                is BrandDetailComponentEvent.Feature.CoordinateDetail -> {
                    // A coordinate needs both its code and a uniqueCoordinateTransitionKey.
                    // coordinateDetailComponent passes that key on as screenUniqueKey.
                    onPush(
                        HomeTabConfig.Stack.CoordinateDetail(
                            coordinateCode = event.coordinateCode,
                            uniqueCoordinateTransitionKey = event.uniqueCoordinateTransitionKey,
                        )
                    )
                }
                
                is BrandDetailComponentEvent.Feature.ProductDetail -> {
                    // All three values go to DefaultProductDetailsComponent, with
                    // uniqueTransitionKey becoming its screenUniqueKey.
                    onPush(
                        HomeTabConfig.Stack.ProductDetail(
                            productId = event.productId,
                            primaryImgUrl = event.primaryImgUrl,
                            uniqueTransitionKey = event.uniqueTransitionKey,
                        )
                    )
                }
                
                is BrandDetailComponentEvent.Feature.Topics -> {
                    // The brand code comes from the config this builder captured, not from the
                    // event. The topics list therefore belongs to the brand this screen was opened
                    // with.
                    onPush(HomeTabConfig.Stack.BrandTopics(brandCode = config.brand.code))
                }
                
                is BrandDetailComponentEvent.Feature.Search -> {
                    // Brand search opens the product search screen, not the web search. The
                    // event's searchCondition becomes initialSearchCondition in
                    // productSearchComponent.
                    onPush(HomeTabConfig.Stack.ProductSearch(initialSearchCondition = event.searchCondition))
                }
                
                /* System Event */
                
                is BrandDetailComponentEvent.System.Back -> {
                    // Back forwards canReload.
                    onBack(event.canReload)
                }
                
                is BrandDetailComponentEvent.System.Link -> {
                    // Link types go up.
                    onLink(event.type)
                }
                
                is BrandDetailComponentEvent.System.SignOut -> {
                    // Sign-out goes up.
                    onSignOut()
                }
                
                is BrandDetailComponentEvent.System.Login -> {
                    // Login from brand detail goes to onSignIn.
                    onSignIn()
                }
            }
        }
    )
    
    /**
     * Builds the topics list for config.brandCode and translates its events into pushes and
     * callbacks.
     */
    private fun brandTopicsComponent(
        context: ComponentContext,
        config: HomeTabConfig.Stack.BrandTopics,
    ): BrandTopicsComponent.Base = DefaultBrandTopicsComponent(
        context = context,
        brandCode = config.brandCode,
        onEmit = { event ->
            when (event) {
                is BrandTopicsComponentEvent.Feature.News -> {
                    // News opens the notifications list on its default page.
                    onPush(HomeTabConfig.Stack.Notifications())
                }
                
                is BrandTopicsComponentEvent.Feature.Cart -> {
                    // Cart pushes the shared web cart page.
                    onPush(HomeTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                
                is BrandTopicsComponentEvent.Feature.Search -> {
                    // Requests a fresh Search entry.
                    onPush(HomeTabConfig.Stack.Search())
                }
                
                is BrandTopicsComponentEvent.Feature.ContentsDetail -> {
                    // A topic with content opens a ContentsDetail with the event's code, link and
                    // hasBody.
                    onPush(
                        HomeTabConfig.Stack.ContentsDetail(
                            code = event.code,
                            link = event.link,
                            hasBody = event.hasBody,
                        )
                    )
                }
                
                is BrandTopicsComponentEvent.Feature.Web -> {
                    // A Web topic opens ContentsDetail rather than a Web page: the event's url
                    // becomes link and hasBody is set to false. Example: an event with code T9 and
                    // url U leads to ContentsDetail(code = T9, link = U, hasBody = false).
                    onPush(
                        HomeTabConfig.Stack.ContentsDetail(
                            code = event.code,
                            link = event.url,
                            hasBody = false,
                        )
                    )
                }
                
                /* System Event */
                
                is BrandTopicsComponentEvent.System.Back -> {
                    // Back forwards canReload.
                    onBack(event.canReload)
                }
                
                is BrandTopicsComponentEvent.System.Link -> {
                    // Link types go up.
                    onLink(event.type)
                }
                
                is BrandTopicsComponentEvent.System.SignOut -> {
                    // Sign-out goes up.
                    onSignOut()
                }
            }
        },
    )
    
    /** Feature: Product Detail */
    private fun productDetailsComponent(
        context: ComponentContext,
        config: HomeTabConfig.Stack.ProductDetail,
    ): ProductDetailsComponent.Base = DefaultProductDetailsComponent(
        context = context,
        productId = config.productId,
        primaryImgUrl = config.primaryImgUrl,
        screenUniqueKey = config.uniqueTransitionKey,
        onEmit = { event ->
            when (event) {
                is ProductDetailComponentEvent.Feature.News,
                is ProductDetailComponentEvent.System.Setting,
                    -> {
                    // Nothing to do...
                }
                
                is ProductDetailComponentEvent.Feature.Cart -> {
                    // News and Setting are matched first and ignored. The else at the end also
                    // ignores any event subtype that has no branch of its own. Cart pushes the
                    // shared web cart page.
                    onPush(HomeTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                
                is ProductDetailComponentEvent.Feature.Search -> {
                    // Requests a fresh Search entry.
                    onPush(HomeTabConfig.Stack.Search())
                }
                
                is ProductDetailComponentEvent.Feature.CoordinateDetail -> {
                    // The coordinate code and its transition key pass straight into a new
                    // CoordinateDetail.
                    onPush(
                        HomeTabConfig.Stack.CoordinateDetail(
                            coordinateCode = event.coordinateCode,
                            uniqueCoordinateTransitionKey = event.uniqueCoordinateTransitionKey,
                        )
                    )
                }
                
                is ProductDetailComponentEvent.Feature.CoordinateAndStaffOverview -> {
                    // Opens the coordinate overview on its COORDINATE page, filtered by this
                    // product. coordinateAndStaffComponent turns the single product code into a
                    // one-element productCodes set.
                    onPush(
                        HomeTabConfig.Stack.CoordinateAndStaff(
                            pageKey = CoordinateAndStaffOverviewPageKey.COORDINATE,
                            initialProductCodeCondition = event.productCode,
                        )
                    )
                }
                
                is ProductDetailComponentEvent.Feature.StaffDetail -> {
                    // The staff code alone identifies the staff detail to push.
                    onPush(
                        HomeTabConfig.Stack.StaffDetail(
                            staffCode = event.staffCode,
                        )
                    )
                }
                
                is ProductDetailComponentEvent.Feature.ProductDetail -> {
                    // A product can open another product detail. Each one gets its own
                    // uniqueTransitionKey from the event.
                    onPush(
                        HomeTabConfig.Stack.ProductDetail(
                            productId = event.productId,
                            primaryImgUrl = event.primaryImgUrl,
                            uniqueTransitionKey = event.uniqueTransitionKey,
                        )
                    )
                }
                
                /* System Event */
                
                is ProductDetailComponentEvent.System.Back -> {
                    // Back does not call onBack here. It passes this config's uniqueKey to
                    // onRemoveStackEntry, so the entry to remove is found by its key rather than
                    // by its place on the stack, and no reload flag is sent.
                    onRemoveStackEntry(config.uniqueKey)
                }
                
                is ProductDetailComponentEvent.System.Link -> {
                    // Link types go up.
                    onLink(event.type)
                }
                
                is ProductDetailComponentEvent.System.SignOut -> {
                    // Sign-out goes up.
                    onSignOut()
                }
                
                is ProductDetailComponentEvent.System.Login -> {
                    // Login from product detail goes to onLogin.
                    onLogin()
                }
                
                else -> {
                    // Nothing to do...
                }
            }
        },
    )
    
    /**
     * Builds coordinate detail from config.coordinateCode and uses
     * config.uniqueCoordinateTransitionKey as screenUniqueKey. Back instead uses config.uniqueKey,
     * which is a different field.
     */
    private fun coordinateDetailComponent(
        context: ComponentContext,
        config: HomeTabConfig.Stack.CoordinateDetail,
    ): CoordinateDetailComponent.Base = DefaultCoordinateDetailComponent(
        context = context,
        coordinateCode = config.coordinateCode,
        screenUniqueKey = config.uniqueCoordinateTransitionKey,
        onEmit = { event ->
            when (event) {
                CoordinateDetailComponentEvent.Feature.Cart -> {
                    // Cart and Search are matched with equals rather than is, as single object
                    // values.
                    onPush(HomeTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                
                CoordinateDetailComponentEvent.Feature.Search -> {
                    // Requests a fresh Search entry.
                    onPush(HomeTabConfig.Stack.Search())
                }
                
                is CoordinateDetailComponentEvent.Feature.ShowStaffCoordinates -> {
                    // The staff's coordinates open on the COORDINATE page. event.staffCode becomes
                    // staffCode in the MsCoordinateSearchCondition built by
                    // coordinateAndStaffComponent.
                    onPush(
                        HomeTabConfig.Stack.CoordinateAndStaff(
                            pageKey = CoordinateAndStaffOverviewPageKey.COORDINATE,
                            initialStaffCodeCondition = event.staffCode,
                        )
                    )
                }
                
                is CoordinateDetailComponentEvent.Feature.ShowStaffDetail -> {
                    // Opens the staff detail for the event's staff code.
                    onPush(HomeTabConfig.Stack.StaffDetail(staffCode = event.staffCode))
                }
                
                is CoordinateDetailComponentEvent.Feature.StaffOtherCoordinate -> {
                    // Another coordinate by the same staff is pushed as a new CoordinateDetail
                    // above this one.
                    onPush(
                        HomeTabConfig.Stack.CoordinateDetail(
                            coordinateCode = event.coordinateCode,
                            uniqueCoordinateTransitionKey = event.uniqueCoordinateTransitionKey,
                        )
                    )
                }
                
                is CoordinateDetailComponentEvent.Feature.TagButton -> {
                    // A tag tap opens the coordinate page with an empty keyword and the tapped tag
                    // name. Example: tagName denim gives a condition with keyword empty and
                    // tagName denim; productCodes is an empty set if the config's product code
                    // stays null.
                    onPush(
                        HomeTabConfig.Stack.CoordinateAndStaff(
                            pageKey = CoordinateAndStaffOverviewPageKey.COORDINATE,
                            initialCoordinateKeyword = "",
                            initialCoordinateTagName = event.tagName,
                        )
                    )
                }
                
                is CoordinateDetailComponentEvent.Feature.ProductDetail -> {
                    // A product shown in the coordinate opens ProductDetail with the event's three
                    // values.
                    onPush(
                        HomeTabConfig.Stack.ProductDetail(
                            productId = event.productId,
                            primaryImgUrl = event.primaryImgUrl,
                            uniqueTransitionKey = event.uniqueTransitionKey,
                        )
                    )
                }
                
                is CoordinateDetailComponentEvent.Feature.Web -> {
                    // The event's URL is opened inside the stack as a Web.Default page.
                    onPush(HomeTabConfig.Stack.Web.Default(url = event.url))
                }
                
                /* System Event */
                
                is CoordinateDetailComponentEvent.System.Back -> {
                    // As in product detail, Back removes by config.uniqueKey through
                    // onRemoveStackEntry instead of calling onBack.
                    onRemoveStackEntry(config.uniqueKey)
                }
                
                is CoordinateDetailComponentEvent.System.Link -> {
                    // Link types go up.
                    onLink(event.type)
                }
                
                // Sign-out is matched by equals and passed up.
                CoordinateDetailComponentEvent.System.SignOut -> {
                    onSignOut()
                }
                
                // Login from coordinate detail goes to onSignIn.
                CoordinateDetailComponentEvent.System.Login -> {
                    onSignIn()
                }
            }
        },
    )
    
    /**
     * Builds staff detail from config.staffCode, with config.uniqueKey as screenUniqueKey. Unlike
     * product and coordinate detail, its Back goes through onBack.
     */
    private fun staffDetailComponent(
        context: ComponentContext,
        config: HomeTabConfig.Stack.StaffDetail,
    ): StaffDetailComponent.Base = DefaultStaffDetailComponent(
        context = context,
        staffCode = config.staffCode,
        screenUniqueKey = config.uniqueKey,
        onEmit = { event ->
            when (event) {
                StaffDetailComponentEvent.Feature.Cart -> {
                    // Cart pushes the shared web cart page.
                    onPush(HomeTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                
                StaffDetailComponentEvent.Feature.Search -> {
                    // Requests a fresh Search entry.
                    onPush(HomeTabConfig.Stack.Search())
                }
                
                is StaffDetailComponentEvent.Feature.Notification -> {
                    // Notification opens the list on its default page.
                    onPush(HomeTabConfig.Stack.Notifications())
                }
                
                is StaffDetailComponentEvent.Feature.StaffCoordinate -> {
                    // A coordinate from the staff's list opens CoordinateDetail with its code and
                    // transition key.
                    onPush(
                        HomeTabConfig.Stack.CoordinateDetail(
                            coordinateCode = event.coordinateCode,
                            uniqueCoordinateTransitionKey = event.uniqueCoordinateTransitionKey,
                        )
                    )
                }
                
                is StaffDetailComponentEvent.Feature.Web -> {
                    // The event's URL is opened inside the stack as a Web.Default page.
                    onPush(HomeTabConfig.Stack.Web.Default(url = event.url))
                }
                
                /* System Event */
                
                is StaffDetailComponentEvent.System.Back -> {
                    // Back forwards shouldReload.
                    onBack(event.shouldReload)
                }
                
                is StaffDetailComponentEvent.System.Link -> {
                    // Link types go up.
                    onLink(event.type)
                }
                
                StaffDetailComponentEvent.System.SignOut -> {
                    // Sign-out goes up.
                    onSignOut()
                }
            }
        },
    )
    
    /**
     * Builds the product search screen seeded with config.initialSearchCondition. Its events are
     * system or badge events only, and none of them push a new entry.
     */
    private fun productSearchComponent(
        context: ComponentContext,
        config: HomeTabConfig.Stack.ProductSearch,
    ): SearchTabComponent.Base = DefaultSearchTabComponent(
        context = context,
        initialSearchCondition = config.initialSearchCondition,
        onEmit = { event ->
            when (event) {
                is SearchTabComponentEvent.System.SignOut -> {
                    // Sign-out goes up.
                    this.onSignOut()
                }
                
                is SearchTabComponentEvent.System.Setting -> {
                    // The setting type goes up.
                    this.onSetting(event.type)
                }
                
                SearchTabComponentEvent.System.Login -> {
                    // Login from product search goes to onLogin.
                    onLogin()
                }
                
                is SearchTabComponentEvent.System.Close -> {
                    // Close is this screen's back event; it forwards canReload to onBack.
                    onBack(event.canReload)
                }
                
                // The coupon badge reset gets no action in this stack.
                SearchTabComponentEvent.ResetCouponBadge -> {
                    // Nothing to do...
                }
                
                SearchTabComponentEvent.ResetNotificationBadge -> {
                    // The notification badge reset goes up through onResetNotificationBadge.
                    onResetNotificationBadge()
                }
                
                is SearchTabComponentEvent.System.SelectAccountTab -> {
                    // The option chosen by the event is passed to onSelectAccountTab unchanged.
                    onSelectAccountTab(event.option)
                }
            }
        }
    )
    
    /** Feature: 코디 & 스태프 오버뷰 */
    private fun coordinateAndStaffComponent(
        context: ComponentContext,
        config: HomeTabConfig.Stack.CoordinateAndStaff,
        
        ): CoordinateAndStaffOverviewComponent.Base = DefaultCoordinateAndStaffOverviewComponent(
        context = context,
        key = config.pageKey,
        initialCoordinateCondition = MsCoordinateSearchCondition(
            keyword = config.initialCoordinateKeyword ?: "",
            tagName = config.initialCoordinateTagName ?: "",
            productCodes = setOfNotNull(
                config.initialProductCodeCondition
            ),
            staffCode = config.initialStaffCodeCondition,
        ),
        onEmit = { event ->
            when (event) {
                // The search condition is built once, from the config: a null keyword or tag name
                // becomes an empty string, and setOfNotNull turns the optional product code into a
                // set of zero or one element. Example: pushed from ProductDetail with productCode
                // P1, the condition is keyword empty, tagName empty, productCodes {P1}, and
                // staffCode as the config holds it.
                CoordinateAndStaffOverviewEvent.System.SignOut -> {
                    onSignOut()
                }
                
                is CoordinateAndStaffOverviewEvent.Feature.Cart -> {
                    // Cart pushes the shared web cart page.
                    onPush(HomeTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                
                is CoordinateAndStaffOverviewEvent.Feature.Notifications -> {
                    // Opens the notifications list on its default page.
                    onPush(HomeTabConfig.Stack.Notifications())
                }
                
                // Updating, Setting and Error get no action in this stack.
                CoordinateAndStaffOverviewEvent.Updating -> {
                    // Nothing to do...
                }
                
                is CoordinateAndStaffOverviewEvent.Feature.StaffDetail -> {
                    // Opens the staff detail for the event's staff code.
                    onPush(HomeTabConfig.Stack.StaffDetail(staffCode = event.staffCode))
                }
                
                is CoordinateAndStaffOverviewEvent.Feature.CoordinateDetail -> {
                    // Opens the coordinate with its code and transition key.
                    onPush(
                        HomeTabConfig.Stack.CoordinateDetail(
                            coordinateCode = event.coordinateCode,
                            uniqueCoordinateTransitionKey = event.uniqueCoordinateTransitionKey,
                        )
                    )
                }
                
                /* System Event */
                
                is CoordinateAndStaffOverviewEvent.System.Setting -> {
                    // Nothing to do...
                }
                
                is CoordinateAndStaffOverviewEvent.System.Back -> {
                    // Back forwards canReload.
                    onBack(event.canReload)
                }
                
                is CoordinateAndStaffOverviewEvent.Error -> { /* Nothing to do... */ }
            }
        },
    )
    
    /** 체크 상품 & 아이템 목록 화면 */
    private fun checkedItemsListComponent(
        context: ComponentContext,
        config: HomeTabConfig.Stack,
    ): CheckedItemsListComponent.Base = DefaultCheckedItemsListComponent(
        context = context,
        screenUniqueKey = config.uniqueKey,
        onEmit = { event ->
            when (event) {
                is CheckedItemsListComponentEvent.System.SignOut -> {
                    // This builder accepts the general HomeTabConfig.Stack type and reads only
                    // uniqueKey from it, passing it as screenUniqueKey. Sign-out goes up.
                    onSignOut()
                }
                
                is CheckedItemsListComponentEvent.System.Back -> {
                    // Back forwards shouldReload.
                    onBack(event.shouldReload)
                }
                
                is CheckedItemsListComponentEvent.System.Login -> {
                    // Login from the checked items list goes to onSignIn.
                    onSignIn()
                }
                
                CheckedItemsListComponentEvent.Feature.SearchProducts -> {
                    // ProductSearch() is pushed without a condition, so product search starts from
                    // whatever initialSearchCondition the config has by default.
                    onPush(HomeTabConfig.Stack.ProductSearch())
                }
                
                is CheckedItemsListComponentEvent.Feature.Cart -> {
                    // Cart pushes the shared web cart page.
                    onPush(HomeTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                
                is CheckedItemsListComponentEvent.Feature.Notifications -> {
                    // Opens the notifications list on its default page.
                    onPush(HomeTabConfig.Stack.Notifications())
                }
                
                is CheckedItemsListComponentEvent.Feature.ProductDetail -> {
                    // A checked product opens ProductDetail with the event's three values.
                    onPush(
                        HomeTabConfig.Stack.ProductDetail(
                            productId = event.productId,
                            primaryImgUrl = event.primaryImgUrl,
                            uniqueTransitionKey = event.uniqueTransitionKey,
                        )
                    )
                }
                
                is CheckedItemsListComponentEvent.Error -> {
                    // Nothing to do...
                }
            }
        },
    )
    
    /** Feature: Web */
    private fun webComponent(
        context: ComponentContext,
        config: HomeTabConfig.Stack.Web,
    ): WebComponent.Base = DefaultWebComponent(
        context = context,
        url = config.url,
        onEmit = { event ->
            when (event) {
                is WebComponentEvent.Feature.Cart -> {
                    // The web screen loads config.url. Web.Default is the only Web config this
                    // class creates, so the cart button on a web page pushes another cart page on
                    // top.
                    onPush(HomeTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                
                is WebComponentEvent.Feature.Notifications -> {
                    // Opens the notifications list on its default page.
                    onPush(HomeTabConfig.Stack.Notifications())
                }
                
                is WebComponentEvent.Feature.Search -> {
                    // Requests a fresh Search entry.
                    onPush(HomeTabConfig.Stack.Search())
                }
                
                /* System Event */
                
                is WebComponentEvent.System.Back -> {
                    // Back forwards canReload.
                    this.onBack(event.canReload)
                }
                
                is WebComponentEvent.System.Login -> {
                    // Login from a web page goes to onLogin.
                    onLogin()
                }
                
                is WebComponentEvent.System.SignOut -> {
                    // Sign-out goes up.
                    onSignOut()
                }
            }
        }
    )
}
