/*
 * Turns each FavoriteTabConfig.Stack value into a FavoriteTabChild.Stack that holds a newly built
 * component, and connects that component's outgoing events to the navigation callbacks given to
 * the constructor. Control enters at typedFactory, which switches on the config subtype and hands
 * off to one private builder per screen. Each builder copies the fields it needs from the config
 * into a Default… component and supplies lambdas that translate that component's events. No
 * builder navigates by itself: it either hands a new config to onPush or calls one of the back,
 * sign-in, sign-out, link, setting, badge or tab callbacks. The class keeps only those callbacks
 * and holds no navigation state of its own.
 */
package com.melravel.app.ui.components.tab.favorite

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCondition
import com.melravel.app.stateMachine.feature.coordinate.coordinateAndStaffOverview.CoordinateAndStaffOverviewEvent
import com.melravel.app.ui.components.flow.shopSearch.DefaultShopSearchFlowComponent
import com.melravel.app.ui.components.flow.shopSearch.ShopSearchFlowComponent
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
import com.melravel.app.ui.components.screen.brandList.BrandListComponent
import com.melravel.app.ui.components.screen.brandList.BrandListComponentEvent
import com.melravel.app.ui.components.screen.brandList.DefaultBrandListComponent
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
import com.melravel.app.ui.components.screen.limitedContents.DefaultLimitedContentsComponent
import com.melravel.app.ui.components.screen.limitedContents.LimitedContentsComponent
import com.melravel.app.ui.components.screen.limitedContents.LimitedContentsComponentEvent
import com.melravel.app.ui.components.screen.myFavorite.DefaultMyFavoriteComponent
import com.melravel.app.ui.components.screen.myFavorite.MyFavoriteComponent
import com.melravel.app.ui.components.screen.myFavorite.MyFavoriteComponentEvent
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

/**
 * Every constructor parameter is a callback into whatever owns the tab's stack. The builders below
 * capture these callbacks in their event lambdas, so a callback runs only when a child component
 * emits. onBack carries a reload flag taken from the child's event, onRemoveStackEntry receives a
 * config's uniqueKey, and onPush receives a fully built config for the next screen. The generic
 * arguments bind this class to FavoriteTabConfig.Stack inputs and FavoriteTabChild.Stack outputs.
 */
internal class DefaultStackSubComponent(
    private val onSignOut: () -> Unit,
    private val onPush: (child: FavoriteTabConfig) -> Unit,
    private val onLink: (type: TcLinkType) -> Unit,
    private val onDeepLink: (url: String) -> Unit,
    private val onSetting: (type: SettingType) -> Unit,
    private val onResetNotificationBadge: () -> Unit,
    private val onBack: (shouldReload: Boolean) -> Unit,
    private val onRemoveStackEntry: (uniqueKey: String) -> Unit,
    private val onBackWithError: (exception: AppException) -> Unit,
    private val onSelectAccountTab: (option: AccountTabOpenOption) -> Unit,
    private val onSignIn: () -> Unit,
) : TcGuardStackSubComponent<FavoriteTabConfig.Stack, FavoriteTabChild.Stack> {

    /**
     * Chooses the builder by the config's subtype and wraps its component in the matching
     * FavoriteTabChild.Stack variant, passing the same ComponentContext through. The Coupons,
     * Search, LimitedContents and SearchShops builders take only the context, so no fields from
     * those configs reach their components. A Notifications config produces the child named News.
     * AddGuardDemo3Type has no builder; reaching that branch calls error, which throws
     * IllegalStateException with the given message.
     */
    override fun typedFactory(
        config: FavoriteTabConfig.Stack,
        context: ComponentContext
    ): FavoriteTabChild.Stack = when(config) {
        is FavoriteTabConfig.Stack.Favorite -> FavoriteTabChild.Stack.Favorite(component = favoriteComponent(context = context, config = config))
        is FavoriteTabConfig.Stack.Notifications -> FavoriteTabChild.Stack.News(component = notificationsComponent(context = context, config = config))
        is FavoriteTabConfig.Stack.NotificationDetail -> FavoriteTabChild.Stack.NotificationDetail(component = notificationDetailComponent(context = context, config = config))
        is FavoriteTabConfig.Stack.AboutGachaDetail -> FavoriteTabChild.Stack.AboutGachaDetail(component = aboutGachaDetailComponent(context = context, config = config))
        is FavoriteTabConfig.Stack.Gacha -> FavoriteTabChild.Stack.Gacha(component = gachaComponent(context = context, config = config))
        is FavoriteTabConfig.Stack.CheckedItemsList -> FavoriteTabChild.Stack.CheckedItemsList(component = checkedItemsListComponent(context = context, config = config))
        is FavoriteTabConfig.Stack.ContentsDetail -> FavoriteTabChild.Stack.ContentsDetail(component = contentsDetailComponent(context = context, config = config))
        is FavoriteTabConfig.Stack.Coupons -> FavoriteTabChild.Stack.Coupons(component = couponsComponent(context = context))
        is FavoriteTabConfig.Stack.CouponDetail -> FavoriteTabChild.Stack.CouponDetail(component = couponDetailComponent(context = context, config = config))
        is FavoriteTabConfig.Stack.Search -> FavoriteTabChild.Stack.Search(component = searchComponent(context = context))
        is FavoriteTabConfig.Stack.Brand -> FavoriteTabChild.Stack.Brand(component = brandComponent(context = context, config = config))
        is FavoriteTabConfig.Stack.BrandTopics -> FavoriteTabChild.Stack.BrandTopics(component = brandTopicsComponent(context = context, config = config))
        is FavoriteTabConfig.Stack.LimitedContents -> FavoriteTabChild.Stack.LimitedContents(component = limitedContentsComponent(context = context))
        is FavoriteTabConfig.Stack.Web -> FavoriteTabChild.Stack.Web(component = webComponent(context = context, config = config))
        is FavoriteTabConfig.Stack.ProductDetail -> FavoriteTabChild.Stack.ProductDetail(component = productDetailComponent(context = context, config = config))
        is FavoriteTabConfig.Stack.CoordinateAndStaff -> FavoriteTabChild.Stack.CoordinateAndStaff(component = coordinateAndStaffOverviewComponent(context = context, config = config))
        is FavoriteTabConfig.Stack.StaffDetail -> FavoriteTabChild.Stack.StaffDetail(component = staffDetailComponent(context = context, config = config))
        is FavoriteTabConfig.Stack.CoordinateDetail -> FavoriteTabChild.Stack.CoordinateDetail(component = coordinateDetailComponent(context = context, config = config))
        is FavoriteTabConfig.Stack.BrandList -> FavoriteTabChild.Stack.BrandList(component = brandListComponent(context = context, config = config))
        is FavoriteTabConfig.Stack.SearchShops -> FavoriteTabChild.Stack.SearchShops(component = shopSearchComponent(context = context))
        is FavoriteTabConfig.Stack.ProductSearch -> FavoriteTabChild.Stack.ProductSearch(component = productSearchComponent(context = context, config = config))
        is FavoriteTabConfig.Stack.AddGuardDemo3Type -> error("AddGuardDemo3Type has no screen in this app")
    }

    /**
     * Builds the product screen from the config's productId and primaryImgUrl, and uses
     * uniqueTransitionKey as the screen's unique key. The event handler pushes further screens for
     * staff, coordinates, the overview, the cart, search and nested products, and forwards link,
     * sign-out and login events. News and Setting events are received but cause nothing here. Back
     * does not call onBack; it goes through onRemoveStackEntry instead.
     */
    private fun productDetailComponent(
        context: ComponentContext,
        config: FavoriteTabConfig.Stack.ProductDetail
    ): ProductDetailsComponent.Base = DefaultProductDetailsComponent(
        context = context,
        productId = config.productId,
        primaryImgUrl = config.primaryImgUrl,
        screenUniqueKey = config.uniqueTransitionKey,
        onEmit = { event ->
            when (event) {
                is ProductDetailComponentEvent.Feature.StaffDetail -> onPush(FavoriteTabConfig.Stack.StaffDetail(staffCode = event.staffCode))
                is ProductDetailComponentEvent.Feature.CoordinateDetail -> onPush(
                    FavoriteTabConfig.Stack.CoordinateDetail(
                        coordinateCode = event.coordinateCode,
                        uniqueCoordinateTransitionKey = event.uniqueCoordinateTransitionKey,
                    )
                )
                is ProductDetailComponentEvent.Feature.CoordinateAndStaffOverview -> onPush(
                    FavoriteTabConfig.Stack.CoordinateAndStaff(
                        pageKey = CoordinateAndStaffOverviewPageKey.COORDINATE,
                        initialProductCodeCondition = event.productCode,
                    )
                )
                is ProductDetailComponentEvent.System.Link -> onLink(event.type)
                is ProductDetailComponentEvent.System.SignOut -> onSignOut()
                is ProductDetailComponentEvent.Feature.Cart -> {
                    // The cart opens as an ordinary Web.Default entry pointing at
                    // MsUrls.Header.Cart.url, so webComponent builds it and its events follow the
                    // Web routing.
                    onPush(FavoriteTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                // News is matched by equality rather than with is, so only that exact value
                // reaches this branch. The event is swallowed and the product page pushes no
                // screen for it.
                ProductDetailComponentEvent.Feature.News -> {
                    // Do nothing
                }
                is ProductDetailComponentEvent.Feature.Search -> {
                    // Search() passes no arguments, and typedFactory calls searchComponent with
                    // the context alone. As a result, every Search entry opened from here starts
                    // the same way, whatever the config holds.
                    onPush(FavoriteTabConfig.Stack.Search())
                }
                is ProductDetailComponentEvent.Feature.ProductDetail -> {
                    // A product can open another product. The new entry gets its own id, image and
                    // transition key from the event, so several ProductDetail entries can sit in
                    // the stack at once.
                    onPush(
                        FavoriteTabConfig.Stack.ProductDetail(
                            productId = event.productId,
                            primaryImgUrl = event.primaryImgUrl,
                            uniqueTransitionKey = event.uniqueTransitionKey,
                        )
                    )
                }
                is ProductDetailComponentEvent.System.Back -> {
                    // Removal is keyed by config.uniqueKey, while the component was given
                    // uniqueTransitionKey as its screen key. These are separate properties, and
                    // only uniqueKey names the stack entry here.
                    onRemoveStackEntry(config.uniqueKey)
                }
                is ProductDetailComponentEvent.System.Login -> {
                    // Login asks the owner to start sign-in instead of pushing a screen, and
                    // nothing from the event is passed along.
                    onSignIn()
                }
                is ProductDetailComponentEvent.System.Setting -> {
                    // Do nothing
                }
            }
        },
    )

    /**
     * Converts the config's optional initial filters into one MsCoordinateSearchCondition. A null
     * keyword or tag becomes an empty string. A null product code becomes an empty set, and a
     * present one becomes a one-element set. The staff code passes through as it is. For example,
     * a push from the product screen with product code P1 yields keyword "", tagName "",
     * productCodes {P1}, plus whatever staff code the config holds. Error, SignOut, Setting and
     * Updating events are ignored here, and Back forwards the event's canReload to onBack.
     */
    private fun coordinateAndStaffOverviewComponent(
        context: ComponentContext,
        config: FavoriteTabConfig.Stack.CoordinateAndStaff
    ): CoordinateAndStaffOverviewComponent.Base = DefaultCoordinateAndStaffOverviewComponent(
        context = context,
        key = config.pageKey,
        initialCoordinateCondition = MsCoordinateSearchCondition(
            keyword = config.initialCoordinateKeyword ?: "",
            tagName = config.initialCoordinateTagName ?: "",
            productCodes = setOfNotNull(config.initialProductCodeCondition),
            staffCode = config.initialStaffCodeCondition,
        ),
        onEmit = { event ->
            when (event) {
                is CoordinateAndStaffOverviewEvent.Error -> Unit
                is CoordinateAndStaffOverviewEvent.System.SignOut -> Unit
                is CoordinateAndStaffOverviewEvent.System.Setting -> Unit
                is CoordinateAndStaffOverviewEvent.System.Back -> onBack(event.canReload)
                is CoordinateAndStaffOverviewEvent.Updating -> Unit
                is CoordinateAndStaffOverviewEvent.Feature.StaffDetail -> {
                    // Choosing a staff member in the overview opens StaffDetail with only the
                    // staff code; staffDetailComponent then supplies that config's uniqueKey as
                    // the screen key.
                    onPush(FavoriteTabConfig.Stack.StaffDetail(staffCode = event.staffCode))
                }
                is CoordinateAndStaffOverviewEvent.Feature.CoordinateDetail -> {
                    // Both the coordinate code and the transition key come from the event.
                    // coordinateDetailComponent uses the key as the component's screen key, while
                    // removal on Back still uses uniqueKey.
                    onPush(
                        FavoriteTabConfig.Stack.CoordinateDetail(
                            coordinateCode = event.coordinateCode,
                            uniqueCoordinateTransitionKey = event.uniqueCoordinateTransitionKey,
                        )
                    )
                }
                is CoordinateAndStaffOverviewEvent.Feature.Cart -> {
                    onPush(FavoriteTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                is CoordinateAndStaffOverviewEvent.Feature.Notifications -> {
                    // Notifications() is built with no arguments, so notificationsComponent opens
                    // at the initialPageIndex the config holds by default.
                    onPush(FavoriteTabConfig.Stack.Notifications())
                }
            }
        },
    )

    /**
     * Builds the staff screen from staffCode and uses the config's uniqueKey as the screen key,
     * unlike the product and coordinate builders, which use their transition keys. Back here goes
     * through onBack with the event's shouldReload; it does not remove a stack entry by key.
     */
    private fun staffDetailComponent(
        context: ComponentContext,
        config: FavoriteTabConfig.Stack.StaffDetail
    ): StaffDetailComponent.Base = DefaultStaffDetailComponent(
        context = context,
        staffCode = config.staffCode,
        screenUniqueKey = config.uniqueKey,
        onEmit = { event ->
            when (event) {
                is StaffDetailComponentEvent.System.Link -> onLink(event.type)
                is StaffDetailComponentEvent.System.SignOut -> onSignOut()
                is StaffDetailComponentEvent.System.Back -> onBack(event.shouldReload)
                is StaffDetailComponentEvent.Feature.Notification -> {
                    // The staff page's Notification event leads to the same Notifications entry
                    // that other screens reach through their News or Notifications events.
                    onPush(FavoriteTabConfig.Stack.Notifications())
                }
                // Cart and Search are matched as exact values without is, so they carry no data.
                // Both push the same shared targets used from the other screens.
                StaffDetailComponentEvent.Feature.Cart -> {
                    onPush(FavoriteTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                StaffDetailComponentEvent.Feature.Search -> {
                    onPush(FavoriteTabConfig.Stack.Search())
                }
                is StaffDetailComponentEvent.Feature.StaffCoordinate -> {
                    // A coordinate picked from the staff page opens CoordinateDetail with the
                    // event's transition key, so each opened coordinate becomes a separate entry.
                    onPush(
                        FavoriteTabConfig.Stack.CoordinateDetail(
                            coordinateCode = event.coordinateCode,
                            uniqueCoordinateTransitionKey = event.uniqueCoordinateTransitionKey,
                        )
                    )
                }
                is StaffDetailComponentEvent.Feature.Web -> {
                    // Links chosen on the staff page open in a Web.Default entry with the event's
                    // URL, which webComponent later reads from config.url.
                    onPush(FavoriteTabConfig.Stack.Web.Default(url = event.url))
                }
            }
        },
    )

    /**
     * Builds the coordinate screen and uses uniqueCoordinateTransitionKey as its screen key. It
     * can open products, staff, a staff member's coordinate list, other coordinates, a
     * tag-filtered overview, search, the cart and web pages. Like the product screen, Back removes
     * this entry by uniqueKey instead of calling onBack.
     */
    private fun coordinateDetailComponent(
        context: ComponentContext,
        config: FavoriteTabConfig.Stack.CoordinateDetail
    ): CoordinateDetailComponent.Base = DefaultCoordinateDetailComponent(
        context = context,
        coordinateCode = config.coordinateCode,
        screenUniqueKey = config.uniqueCoordinateTransitionKey,
        onEmit = { event ->
            when (event) {
                is CoordinateDetailComponentEvent.System.Link -> onLink(event.type)
                is CoordinateDetailComponentEvent.System.SignOut -> onSignOut()
                is CoordinateDetailComponentEvent.System.Back -> {
                    // The key is captured from the config when the component is built, so this
                    // same value is sent no matter how many entries were pushed after this one.
                    onRemoveStackEntry(config.uniqueKey)
                }
                is CoordinateDetailComponentEvent.Feature.ProductDetail -> {
                    onPush(
                        FavoriteTabConfig.Stack.ProductDetail(
                            productId = event.productId,
                            primaryImgUrl = event.primaryImgUrl,
                            uniqueTransitionKey = event.uniqueTransitionKey,
                        )
                    )
                }
                is CoordinateDetailComponentEvent.Feature.ShowStaffDetail -> {
                    onPush(FavoriteTabConfig.Stack.StaffDetail(staffCode = event.staffCode))
                }
                is CoordinateDetailComponentEvent.Feature.ShowStaffCoordinates -> {
                    // Lists one staff member's coordinates. The overview builder turns an
                    // initialStaffCodeCondition of S1 into a condition with staffCode S1. Keyword,
                    // tag and product set stay empty as long as the config leaves those optional
                    // fields null by default.
                    onPush(
                        FavoriteTabConfig.Stack.CoordinateAndStaff(
                            pageKey = CoordinateAndStaffOverviewPageKey.COORDINATE,
                            initialStaffCodeCondition = event.staffCode,
                        )
                    )
                }
                is CoordinateDetailComponentEvent.Feature.StaffOtherCoordinate -> {
                    // Another coordinate by the same staff member stacks a new CoordinateDetail on
                    // top of this one instead of replacing it.
                    onPush(
                        FavoriteTabConfig.Stack.CoordinateDetail(
                            coordinateCode = event.coordinateCode,
                            uniqueCoordinateTransitionKey = event.uniqueCoordinateTransitionKey,
                        )
                    )
                }
                is CoordinateDetailComponentEvent.Feature.TagButton -> {
                    // Passing an empty keyword explicitly gives the same condition keyword as
                    // leaving it null, because the overview builder maps null to an empty string.
                    // This makes the tag name the only text filter in the resulting condition.
                    onPush(
                        FavoriteTabConfig.Stack.CoordinateAndStaff(
                            pageKey = CoordinateAndStaffOverviewPageKey.COORDINATE,
                            initialCoordinateTagName = event.tagName,
                            initialCoordinateKeyword = "",
                        )
                    )
                }
                is CoordinateDetailComponentEvent.System.Login -> {
                    onSignIn()
                }
                is CoordinateDetailComponentEvent.Feature.Search -> {
                    onPush(FavoriteTabConfig.Stack.Search())
                }
                is CoordinateDetailComponentEvent.Feature.Cart -> {
                    onPush(FavoriteTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                is CoordinateDetailComponentEvent.Feature.Web -> {
                    // Uses the same Web.Default route as the staff page, with the URL taken from
                    // the event.
                    onPush(FavoriteTabConfig.Stack.Web.Default(url = event.url))
                }
            }
        },
    )

    /**
     * Builds the brand list from the context alone. Its events lead to the cart, notifications,
     * search, sign-out or back, and Back forwards shouldReload.
     */
    private fun brandListComponent(
        context: ComponentContext,
        config: FavoriteTabConfig.Stack.BrandList
    ): BrandListComponent.Base = DefaultBrandListComponent(
        context = context,
        onEmit = { event ->
            when (event) {
                // Cart, Notifications, Search and SignOut are compared as exact values and carry
                // no data. Back is matched by type because it carries shouldReload.
                BrandListComponentEvent.Feature.Cart -> {
                    onPush(FavoriteTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                BrandListComponentEvent.Feature.Notifications -> {
                    onPush(FavoriteTabConfig.Stack.Notifications())
                }
                BrandListComponentEvent.Feature.Search -> {
                    onPush(FavoriteTabConfig.Stack.Search())
                }
                BrandListComponentEvent.System.SignOut -> {
                    onSignOut()
                }
                is BrandListComponentEvent.System.Back -> {
                    onBack(event.shouldReload)
                }
            }
        },
    )

    /**
     * The shop search flow takes separate callbacks instead of a single onEmit. Closing always
     * calls onBack(false), so this flow never requests a reload, while the cart and notifications
     * actions push the usual entries. onLink, onSignOut and onSetting are handed over as they are,
     * so the flow calls the owner's callbacks directly.
     */
    private fun shopSearchComponent(
        context: ComponentContext
    ): ShopSearchFlowComponent.Base = DefaultShopSearchFlowComponent(
        context = context,
        onClose = { onBack(false) },
        onOpenCart = { onPush(FavoriteTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url)) },
        onOpenNotifications = { onPush(FavoriteTabConfig.Stack.Notifications()) },
        onLink = onLink,
        onSignOut = onSignOut,
        onSetting = onSetting,
    )

    /**
     * Reuses the search tab component inside this stack for product search, seeded with the
     * config's initialSearchCondition. ProductSearch() pushed from the favorites and checked-items
     * screens carries the config's default condition, while the brand screen passes the condition
     * from its event.
     */
    private fun productSearchComponent(
        context: ComponentContext,
        config: FavoriteTabConfig.Stack.ProductSearch
    ): SearchTabComponent.Base = DefaultSearchTabComponent(
        context = context,
        initialSearchCondition = config.initialSearchCondition,
        onEmit = { event ->
            when (event) {
                // The coupon badge reset is dropped here, whereas the notification badge reset on
                // the next line reaches the owner through onResetNotificationBadge.
                SearchTabComponentEvent.ResetCouponBadge -> Unit
                SearchTabComponentEvent.ResetNotificationBadge -> onResetNotificationBadge()
                is SearchTabComponentEvent.System.Close -> onBack(event.canReload)
                // Login, Setting and SignOut go straight to the owner's callbacks, and Setting
                // passes the event's type along.
                SearchTabComponentEvent.System.Login -> onSignIn()
                is SearchTabComponentEvent.System.Setting -> onSetting(event.type)
                SearchTabComponentEvent.System.SignOut -> onSignOut()
                is SearchTabComponentEvent.System.SelectAccountTab -> onSelectAccountTab(event.option)
            }
        },
    )

    /**
     * Builds the favorites screen, passing the config's uniqueKey as the screen key and
     * initialPageIndex as the starting page. Besides the cart, search, notifications, product,
     * coordinate and staff screens, it opens shop search, product search, the brand list and both
     * overview pages. It forwards sign-out, back, link, setting and login to the owner.
     */
    private fun favoriteComponent(
        context: ComponentContext,
        config: FavoriteTabConfig.Stack.Favorite
    ): MyFavoriteComponent.Base = DefaultMyFavoriteComponent(
        context = context,
        screenUniqueKey = config.uniqueKey,
        initialPageIndex = config.initialPageIndex,
        onEmit = { event ->
            when (event) {
                is MyFavoriteComponentEvent.Feature.Cart -> {
                    onPush(FavoriteTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                is MyFavoriteComponentEvent.Feature.Search -> {
                    onPush(FavoriteTabConfig.Stack.Search())
                }
                is MyFavoriteComponentEvent.Feature.Notification -> {
                    onPush(FavoriteTabConfig.Stack.Notifications())
                }
                is MyFavoriteComponentEvent.Feature.BrandList -> {
                    // BrandList() is pushed with no arguments, and brandListComponent builds its
                    // component from the context alone.
                    onPush(FavoriteTabConfig.Stack.BrandList())
                }
                is MyFavoriteComponentEvent.System.SignOut -> {
                    onSignOut()
                }
                is MyFavoriteComponentEvent.System.Back -> {
                    onBack(event.canReload)
                }
                is MyFavoriteComponentEvent.System.Link -> {
                    onLink(event.type)
                }
                is MyFavoriteComponentEvent.System.Setting -> {
                    onSetting(event.type)
                }
                // SearchShops is matched as an exact value. The pushed SearchShops() entry becomes
                // the shop search flow, whose close always reports no reload.
                MyFavoriteComponentEvent.Feature.SearchShops -> {
                    onPush(FavoriteTabConfig.Stack.SearchShops())
                }
                is MyFavoriteComponentEvent.Feature.ProductDetail -> {
                    onPush(
                        FavoriteTabConfig.Stack.ProductDetail(
                            productId = event.productId,
                            primaryImgUrl = event.primaryImgUrl,
                            uniqueTransitionKey = event.uniqueTransitionKey,
                        )
                    )
                }
                is MyFavoriteComponentEvent.Feature.CoordinateDetail -> {
                    onPush(
                        FavoriteTabConfig.Stack.CoordinateDetail(
                            coordinateCode = event.coordinateCode,
                            uniqueCoordinateTransitionKey = event.uniqueCoordinateTransitionKey,
                        )
                    )
                }
                is MyFavoriteComponentEvent.Feature.StaffDetail -> {
                    onPush(FavoriteTabConfig.Stack.StaffDetail(staffCode = event.staffCode))
                }
                is MyFavoriteComponentEvent.Feature.SearchProducts -> {
                    // SearchProducts opens the embedded search tab with the ProductSearch config's
                    // default initialSearchCondition.
                    onPush(FavoriteTabConfig.Stack.ProductSearch())
                }
                is MyFavoriteComponentEvent.Feature.FindCoordinate -> {
                    // Both find actions open the same overview component and differ only in
                    // pageKey. Since no initial filters are passed, the condition is built from
                    // the config's default values for keyword, tag, product and staff.
                    onPush(
                        FavoriteTabConfig.Stack.CoordinateAndStaff(
                            pageKey = CoordinateAndStaffOverviewPageKey.COORDINATE
                        )
                    )
                }
                is MyFavoriteComponentEvent.Feature.FindStaff -> {
                    onPush(
                        FavoriteTabConfig.Stack.CoordinateAndStaff(
                            pageKey = CoordinateAndStaffOverviewPageKey.STAFF
                        )
                    )
                }
                // Login is matched as an exact value and calls onSignIn, the same as the login
                // events on the other screens.
                MyFavoriteComponentEvent.System.Login -> onSignIn()
            }
        },
    )

    /**
     * Builds the gacha detail from the config's code, which the gacha overview's About page fills
     * from event.gacha.code. Back forwards shouldReload, and Setting, Link and SignOut go to the
     * owner's callbacks.
     */
    private fun aboutGachaDetailComponent(
        context: ComponentContext,
        config: FavoriteTabConfig.Stack.AboutGachaDetail
    ): AboutGachaDetailComponent.Base = DefaultAboutGachaDetailComponent(
        context = context,
        code = config.code,
        onEmit = { event ->
            when (event) {
                is AboutGachaDetailComponentEvent.Feature.Search -> {
                    onPush(FavoriteTabConfig.Stack.Search())
                }
                is AboutGachaDetailComponentEvent.Feature.Cart -> {
                    onPush(FavoriteTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                is AboutGachaDetailComponentEvent.Feature.Notifications -> {
                    onPush(FavoriteTabConfig.Stack.Notifications())
                }
                is AboutGachaDetailComponentEvent.Feature.Web -> {
                    // Links from the gacha detail open as Web.Default entries with the event's
                    // URL.
                    onPush(FavoriteTabConfig.Stack.Web.Default(url = event.url))
                }
                is AboutGachaDetailComponentEvent.System.Setting -> {
                    onSetting(event.type)
                }
                is AboutGachaDetailComponentEvent.System.SignOut -> {
                    onSignOut()
                }
                is AboutGachaDetailComponentEvent.System.Link -> {
                    onLink(event.type)
                }
                is AboutGachaDetailComponentEvent.System.Back -> {
                    onBack(event.shouldReload)
                }
            }
        },
    )

    /**
     * Builds the gacha overview with four handlers: one for the overview itself and one for each
     * of its daily, result and about pages. The config's initialPageKey is passed as key. The
     * overview ignores its FavoriteBrands, Guide, SearchShops, FavoriteShops and ResetBadge
     * events, so those actions lead nowhere from this tab. All four handlers route Back with
     * shouldReload and send the cart to the shared Web entry.
     */
    private fun gachaComponent(
        context: ComponentContext,
        config: FavoriteTabConfig.Stack.Gacha
    ): GachaOverviewComponent.Base = DefaultGachaOverviewComponent(
        context = context,
        onEmit = { event ->
            when (event) {
                is GachaOverviewComponentEvent.Feature.FavoriteBrands,
                is GachaOverviewComponentEvent.Feature.Guide,
                is GachaOverviewComponentEvent.Feature.SearchShops,
                is GachaOverviewComponentEvent.Feature.FavoriteShops -> Unit
                is GachaOverviewComponentEvent.System.Back -> onBack(event.shouldReload)
                is GachaOverviewComponentEvent.Feature.Cart -> {
                    onPush(FavoriteTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                is GachaOverviewComponentEvent.Feature.Notifications -> {
                    onPush(FavoriteTabConfig.Stack.Notifications())
                }
                is GachaOverviewComponentEvent.ResetBadge -> {
                    // Do nothing
                }
                is GachaOverviewComponentEvent.System.Link -> onLink(event.type)
                is GachaOverviewComponentEvent.System.Setting -> onSetting(event.type)
                is GachaOverviewComponentEvent.System.SignOut -> onSignOut()
            }
        },
        onDailyGachaEmit = { event ->
            when (event) {
                is DailyGachaPageComponentEvent.Feature.Cart -> {
                    onPush(FavoriteTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                is DailyGachaPageComponentEvent.Feature.Coupons -> {
                    // Coupons() is pushed with no arguments, and couponsComponent is built from
                    // the context alone, so the coupon list starts the same way from every caller.
                    onPush(FavoriteTabConfig.Stack.Coupons())
                }
                is DailyGachaPageComponentEvent.Feature.Account -> {
                    // The account action leaves this stack. It asks the owner to select the
                    // account tab with the fixed MyPage option instead of pushing a screen.
                    onSelectAccountTab(AccountTabOpenOption.MyPage)
                }
                is DailyGachaPageComponentEvent.System.Back -> onBack(event.shouldReload)
                is DailyGachaPageComponentEvent.System.Link -> onLink(event.type)
                is DailyGachaPageComponentEvent.System.SignOut -> onSignOut()
            }
        },
        onGachaResultEmit = { event ->
            when (event) {
                is GachaResultPageComponentEvent.Feature.Cart -> {
                    onPush(FavoriteTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                is GachaResultPageComponentEvent.System.Link -> onLink(event.type)
                is GachaResultPageComponentEvent.System.SignOut -> onSignOut()
                is GachaResultPageComponentEvent.System.Back -> onBack(event.shouldReload)
            }
        },
        onAboutGachaEmit = { event ->
            when (event) {
                is AboutGachaPageComponentEvent.Feature.Detail -> {
                    // The detail entry carries only the gacha's code, taken from event.gacha, and
                    // aboutGachaDetailComponent passes it on as the component's code.
                    onPush(FavoriteTabConfig.Stack.AboutGachaDetail(code = event.gacha.code))
                }
                is AboutGachaPageComponentEvent.Feature.Cart -> {
                    onPush(FavoriteTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                is AboutGachaPageComponentEvent.Feature.Notifications -> {
                    onPush(FavoriteTabConfig.Stack.Notifications())
                }
                is AboutGachaPageComponentEvent.System.Back -> onBack(event.shouldReload)
                is AboutGachaPageComponentEvent.System.Link -> onLink(event.type)
                is AboutGachaPageComponentEvent.System.SignOut -> onSignOut()
            }
        },
        key = config.initialPageKey
    )

    /**
     * The config parameter has the general FavoriteTabConfig.Stack type, and only uniqueKey is
     * read from it, so uniqueKey is declared on the base Stack type. Error events are dropped and
     * Back forwards shouldReload. Login, sign-out, product, cart, notifications and product search
     * map the same way as in the other builders.
     */
    private fun checkedItemsListComponent(
        context: ComponentContext,
        config: FavoriteTabConfig.Stack
    ): CheckedItemsListComponent.Base = DefaultCheckedItemsListComponent(
        context = context,
        screenUniqueKey = config.uniqueKey,
        onEmit = {
            when (it) {
                is CheckedItemsListComponentEvent.Error -> Unit
                is CheckedItemsListComponentEvent.System.Back -> onBack(it.shouldReload)
                is CheckedItemsListComponentEvent.System.Login -> onSignIn()
                is CheckedItemsListComponentEvent.System.SignOut -> onSignOut()
                is CheckedItemsListComponentEvent.Feature.ProductDetail -> {
                    // Each checked item opens its own ProductDetail with the event's id, image and
                    // transition key.
                    onPush(
                        FavoriteTabConfig.Stack.ProductDetail(
                            productId = it.productId,
                            primaryImgUrl = it.primaryImgUrl,
                            uniqueTransitionKey = it.uniqueTransitionKey,
                        )
                    )
                }
                is CheckedItemsListComponentEvent.Feature.Cart -> {
                    onPush(FavoriteTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                is CheckedItemsListComponentEvent.Feature.Notifications -> {
                    onPush(FavoriteTabConfig.Stack.Notifications())
                }
                // SearchProducts is an exact-value match. It opens the embedded search tab with
                // its default condition, the same target as the favorites screen's SearchProducts.
                CheckedItemsListComponentEvent.Feature.SearchProducts -> {
                    onPush(FavoriteTabConfig.Stack.ProductSearch())
                }
            }
        },
    )

    /**
     * Passes all six config fields straight to the component. A Detail event rebuilds a
     * NotificationDetail config from the same six fields of the event, so one notification can
     * open another and both stay in the stack.
     */
    private fun notificationDetailComponent(
        context: ComponentContext,
        config: FavoriteTabConfig.Stack.NotificationDetail
    ): NotificationDetailComponent.Base = DefaultNotificationDetailComponent(
        context = context,
        code = config.code,
        contentCode = config.contentCode,
        categoryCode = config.categoryCode,
        link = config.link,
        hasBody = config.hasBody,
        backgroundImageUrl = config.backgroundImageUrl,
        onEmit = { event ->
            when (event) {
                is NotificationDetailComponentEvent.Feature.Detail -> {
                    onPush(
                        FavoriteTabConfig.Stack.NotificationDetail(
                            code = event.code,
                            contentCode = event.contentCode,
                            categoryCode = event.categoryCode,
                            link = event.link,
                            hasBody = event.hasBody,
                            backgroundImageUrl = event.backgroundImageUrl,
                        )
                    )
                }
                is NotificationDetailComponentEvent.Feature.Cart -> {
                    onPush(FavoriteTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                is NotificationDetailComponentEvent.Feature.Search -> {
                    onPush(FavoriteTabConfig.Stack.Search())
                }
                is NotificationDetailComponentEvent.Feature.Notifications -> {
                    onPush(FavoriteTabConfig.Stack.Notifications())
                }
                is NotificationDetailComponentEvent.System.Back -> onBack(event.shouldReload)
                is NotificationDetailComponentEvent.System.Link -> onLink(event.type)
                is NotificationDetailComponentEvent.System.SignOut -> onSignOut()
            }
        },
    )

    /**
     * Builds the coupon list from the context alone. ResetBadge is dropped here, whereas the
     * notifications list forwards its ResetBadge to onResetNotificationBadge. Back forwards
     * shouldReload, and Link, Setting and SignOut go to the owner.
     */
    private fun couponsComponent(
        context: ComponentContext
    ): CouponsComponent.Base = DefaultCouponsComponent(
        context = context,
        onEmit = { event ->
            when (event) {
                is CouponsComponentEvent.ResetBadge -> Unit
                is CouponsComponentEvent.Feature.Cart -> {
                    onPush(FavoriteTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                is CouponsComponentEvent.Feature.Detail -> {
                    // The detail entry keeps both code and distributionCode from event.coupon, and
                    // couponDetailComponent hands both values to DefaultCouponDetailComponent
                    // unchanged.
                    onPush(
                        FavoriteTabConfig.Stack.CouponDetail(
                            code = event.coupon.code,
                            distributionCode = event.coupon.distributionCode,
                        )
                    )
                }
                is CouponsComponentEvent.Feature.Notifications -> {
                    onPush(FavoriteTabConfig.Stack.Notifications())
                }
                is CouponsComponentEvent.System.Back -> onBack(event.shouldReload)
                is CouponsComponentEvent.System.Link -> onLink(event.type)
                is CouponsComponentEvent.System.Setting -> onSetting(event.type)
                is CouponsComponentEvent.System.SignOut -> onSignOut()
            }
        },
    )

    /**
     * Builds the coupon detail from code and distributionCode. It is the only builder that can
     * leave with an error: BackWithError passes the event's AppException to onBackWithError, while
     * a plain Back forwards shouldReload.
     */
    private fun couponDetailComponent(
        context: ComponentContext,
        config: FavoriteTabConfig.Stack.CouponDetail
    ): CouponDetailComponent.Base = DefaultCouponDetailComponent(
        context = context,
        code = config.code,
        distributionCode = config.distributionCode,
        onEmit = { event ->
            when (event) {
                is CouponDetailComponentEvent.Feature.Cart -> {
                    onPush(FavoriteTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                is CouponDetailComponentEvent.Feature.Search -> {
                    onPush(FavoriteTabConfig.Stack.Search())
                }
                is CouponDetailComponentEvent.Feature.Notifications -> {
                    onPush(FavoriteTabConfig.Stack.Notifications())
                }
                is CouponDetailComponentEvent.System.Back -> onBack(event.shouldReload)
                is CouponDetailComponentEvent.System.BackWithError -> {
                    onBackWithError(event.exception)
                }
                is CouponDetailComponentEvent.Feature.Web -> {
                    // Links inside a coupon open as Web.Default entries with the event's URL.
                    onPush(FavoriteTabConfig.Stack.Web.Default(url = event.url))
                }
                is CouponDetailComponentEvent.System.Link -> onLink(event.type)
                is CouponDetailComponentEvent.System.SignOut -> onSignOut()
            }
        },
    )

    /**
     * Maps the config's code and link onto the component's contentCode and contentLink. A Detail
     * event pushes another ContentsDetail with code, link and hasBody from the event, so related
     * contents stack up. Back forwards canReload.
     */
    private fun contentsDetailComponent(
        context: ComponentContext,
        config: FavoriteTabConfig.Stack.ContentsDetail
    ): ContentsDetailComponent.Base = DefaultContentsDetailComponent(
        context = context,
        contentCode = config.code,
        contentLink = config.link,
        onEmit = { event ->
            when (event) {
                is ContentsDetailComponentEvent.Feature.Detail -> {
                    onPush(
                        FavoriteTabConfig.Stack.ContentsDetail(
                            code = event.code,
                            link = event.link,
                            hasBody = event.hasBody,
                        )
                    )
                }
                is ContentsDetailComponentEvent.Feature.Cart -> {
                    onPush(FavoriteTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                is ContentsDetailComponentEvent.Feature.Notifications -> {
                    onPush(FavoriteTabConfig.Stack.Notifications())
                }
                is ContentsDetailComponentEvent.Feature.Search -> {
                    onPush(FavoriteTabConfig.Stack.Search())
                }
                is ContentsDetailComponentEvent.System.Back -> onBack(event.canReload)
                is ContentsDetailComponentEvent.System.Link -> onLink(event.type)
                is ContentsDetailComponentEvent.System.Setting -> onSetting(event.type)
                is ContentsDetailComponentEvent.System.SignOut -> onSignOut()
            }
        },
    )

    /**
     * Builds the notifications list starting at the config's initialPageIndex. It is the only
     * handler in the class with an else branch, so any event type not listed is dropped. A new
     * event type added to the component compiles without a matching case here and does nothing.
     */
    private fun notificationsComponent(
        context: ComponentContext,
        config: FavoriteTabConfig.Stack.Notifications
    ): NotificationsComponent.Base = DefaultNotificationsComponent(
        context = context,
        initialPageIndex = config.initialPageIndex,
        onEmit = { event ->
            when (event) {
                is NotificationsComponentEvent.Feature.Cart -> {
                    onPush(FavoriteTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                is NotificationsComponentEvent.Feature.Search -> {
                    onPush(FavoriteTabConfig.Stack.Search())
                }
                is NotificationsComponentEvent.Feature.Detail -> {
                    // The list event nests its data under type, so the config is flattened from
                    // it. code and backgroundImageUrl come from the event itself; contentCode,
                    // link and hasBody come from event.type; categoryCode comes from
                    // event.type.category.value. notificationDetailComponent then passes these six
                    // fields to its component.
                    onPush(
                        FavoriteTabConfig.Stack.NotificationDetail(
                            code = event.code,
                            contentCode = event.type.code,
                            categoryCode = event.type.category.value,
                            link = event.type.link,
                            hasBody = event.type.hasBody,
                            backgroundImageUrl = event.backgroundImageUrl,
                        )
                    )
                }
                is NotificationsComponentEvent.System.Back -> onBack(event.shouldReload)
                is NotificationsComponentEvent.System.SignOut -> onSignOut()
                is NotificationsComponentEvent.ResetBadge -> onResetNotificationBadge()
                is NotificationsComponentEvent.System.Setting -> onSetting(event.type)
                else -> Unit
            }
        },
    )

    /**
     * Builds the search component from the context alone. Its Search event pushes a new Search
     * entry above the current one, so each repeated search adds an entry. Back forwards canReload
     * and Login calls onSignIn.
     */
    private fun searchComponent(
        context: ComponentContext
    ): SearchWebComponent.Base = DefaultSearchWebComponent(
        context = context,
        onEmit = { event ->
            when (event) {
                is SearchWebComponentEvent.System.SignOut -> onSignOut()
                is SearchWebComponentEvent.Feature.Cart -> {
                    onPush(FavoriteTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                is SearchWebComponentEvent.Feature.Search -> {
                    onPush(FavoriteTabConfig.Stack.Search())
                }
                is SearchWebComponentEvent.System.Back -> onBack(event.canReload)
                is SearchWebComponentEvent.System.Login -> onSignIn()
            }
        },
    )

    /**
     * Builds the brand screen from the config's brand object and uniqueKey. Topics uses
     * config.brand.code, the brand this entry was created with, and reads nothing from the event.
     * Content, product and coordinate events push their detail screens.
     */
    private fun brandComponent(
        context: ComponentContext,
        config: FavoriteTabConfig.Stack.Brand
    ): BrandDetailComponent.Base = DefaultBrandDetailComponent(
        context = context,
        initialBrand = config.brand,
        screenUniqueKey = config.uniqueKey,
        onEmit = { event ->
            when (event) {
                is BrandDetailComponentEvent.Feature.Cart -> {
                    onPush(FavoriteTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                is BrandDetailComponentEvent.Feature.News -> {
                    onPush(FavoriteTabConfig.Stack.Notifications())
                }
                is BrandDetailComponentEvent.System.Link -> onLink(event.type)
                is BrandDetailComponentEvent.Feature.Detail -> {
                    onPush(
                        FavoriteTabConfig.Stack.ContentsDetail(
                            code = event.content.code,
                            link = event.content.link,
                            hasBody = event.content.hasBody,
                        )
                    )
                }
                is BrandDetailComponentEvent.System.SignOut -> onSignOut()
                is BrandDetailComponentEvent.Feature.Search -> {
                    // The brand's search condition travels in the ProductSearch config, and
                    // productSearchComponent passes it on as initialSearchCondition.
                    onPush(FavoriteTabConfig.Stack.ProductSearch(initialSearchCondition = event.searchCondition))
                }
                is BrandDetailComponentEvent.Feature.Topics -> {
                    onPush(FavoriteTabConfig.Stack.BrandTopics(brandCode = config.brand.code))
                }
                is BrandDetailComponentEvent.System.Back -> onBack(event.canReload)
                is BrandDetailComponentEvent.Feature.ProductDetail -> {
                    onPush(
                        FavoriteTabConfig.Stack.ProductDetail(
                            productId = event.productId,
                            primaryImgUrl = event.primaryImgUrl,
                            uniqueTransitionKey = event.uniqueTransitionKey,
                        )
                    )
                }
                is BrandDetailComponentEvent.System.Login -> onSignIn()
                is BrandDetailComponentEvent.Feature.CoordinateDetail -> {
                    onPush(
                        FavoriteTabConfig.Stack.CoordinateDetail(
                            coordinateCode = event.coordinateCode,
                            uniqueCoordinateTransitionKey = event.uniqueCoordinateTransitionKey,
                        )
                    )
                }
            }
        },
    )

    /**
     * Builds the topics list for config.brandCode, which the brand screen sets from its own brand.
     * Both content events and web events open ContentsDetail, so topic links are shown by the
     * contents screen rather than by webComponent.
     */
    private fun brandTopicsComponent(
        context: ComponentContext,
        config: FavoriteTabConfig.Stack.BrandTopics
    ): BrandTopicsComponent.Base = DefaultBrandTopicsComponent(
        context = context,
        brandCode = config.brandCode,
        onEmit = { event ->
            when (event) {
                is BrandTopicsComponentEvent.Feature.Cart -> {
                    onPush(FavoriteTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                is BrandTopicsComponentEvent.Feature.News -> {
                    onPush(FavoriteTabConfig.Stack.Notifications())
                }
                is BrandTopicsComponentEvent.Feature.ContentsDetail -> {
                    onPush(
                        FavoriteTabConfig.Stack.ContentsDetail(
                            code = event.code,
                            link = event.link,
                            hasBody = event.hasBody,
                        )
                    )
                }
                is BrandTopicsComponentEvent.System.Link -> onLink(event.type)
                is BrandTopicsComponentEvent.Feature.Web -> {
                    // A web topic reuses the contents screen: its URL becomes the link and hasBody
                    // is fixed to false. A content topic, by contrast, takes hasBody from the
                    // event.
                    onPush(
                        FavoriteTabConfig.Stack.ContentsDetail(
                            code = event.code,
                            link = event.url,
                            hasBody = false,
                        )
                    )
                }
                is BrandTopicsComponentEvent.System.SignOut -> onSignOut()
                is BrandTopicsComponentEvent.Feature.Search -> {
                    onPush(FavoriteTabConfig.Stack.Search())
                }
                is BrandTopicsComponentEvent.System.Back -> onBack(event.canReload)
            }
        },
    )

    /**
     * Builds the limited contents list from the context alone. A Detail event copies code, link
     * and hasBody from event.content into a ContentsDetail entry, the same mapping the brand
     * screen uses.
     */
    private fun limitedContentsComponent(
        context: ComponentContext
    ): LimitedContentsComponent.Base = DefaultLimitedContentsComponent(
        context = context,
        onEmit = { event ->
            when (event) {
                is LimitedContentsComponentEvent.System.SignOut -> onSignOut()
                is LimitedContentsComponentEvent.System.Back -> onBack(event.canReload)
                is LimitedContentsComponentEvent.Feature.Notifications -> {
                    onPush(FavoriteTabConfig.Stack.Notifications())
                }
                is LimitedContentsComponentEvent.Feature.Cart -> {
                    onPush(FavoriteTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                is LimitedContentsComponentEvent.Feature.Detail -> {
                    onPush(
                        FavoriteTabConfig.Stack.ContentsDetail(
                            code = event.content.code,
                            link = event.content.link,
                            hasBody = event.content.hasBody,
                        )
                    )
                }
            }
        },
    )

    /**
     * Builds the web screen for config.url. The parameter is typed as Web, so any Web subtype,
     * Web.Default included, reaches this builder. A Cart event pushes a new Web.Default for the
     * cart URL without checking the current URL. Back forwards canReload.
     */
    private fun webComponent(
        context: ComponentContext,
        config: FavoriteTabConfig.Stack.Web
    ): WebComponent.Base = DefaultWebComponent(
        context = context,
        url = config.url,
        onEmit = { event ->
            when (event) {
                is WebComponentEvent.System.SignOut -> onSignOut()
                is WebComponentEvent.Feature.Cart -> {
                    onPush(FavoriteTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url))
                }
                is WebComponentEvent.System.Back -> onBack(event.canReload)
                is WebComponentEvent.Feature.Notifications -> {
                    onPush(FavoriteTabConfig.Stack.Notifications())
                }
                is WebComponentEvent.Feature.Search -> {
                    // Search from a web page pushes a Search entry, which searchComponent builds
                    // from the context alone.
                    onPush(FavoriteTabConfig.Stack.Search())
                }
                is WebComponentEvent.System.Login -> onSignIn()
            }
        },
    )
}
