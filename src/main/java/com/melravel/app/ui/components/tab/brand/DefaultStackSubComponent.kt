/*
 * Turns each BrandTabConfig.Stack entry of the brand tab's navigation stack into a
 * BrandTabChild.Stack wrapper around a newly built screen component, and routes that component's
 * events back to the stack's owner. typedFactory dispatches on the config variant to one private
 * builder per screen. Each builder passes the ComponentContext and the config's fields into a
 * Default component, together with an event handler. The handlers keep no state: most events
 * become onPush with a new config, which typedFactory later builds in turn, so screens reach each
 * other only through configs. Back, removal, sign-in, sign-out, link, setting, badge and
 * tab-switch events go to the constructor's callbacks.
 */
package com.melravel.app.ui.components.tab.brand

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
import com.melravel.app.ui.components.screen.brandTop.BrandTopComponent
import com.melravel.app.ui.components.screen.brandTop.BrandTopComponentEvent
import com.melravel.app.ui.components.screen.brandTop.DefaultBrandTopComponent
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
import com.melravel.app.ui.components.screen.notificationDetail.DefaultNotificationDetailComponent
import com.melravel.app.ui.components.screen.notificationDetail.NotificationDetailComponent
import com.melravel.app.ui.components.screen.notificationDetail.NotificationDetailComponentEvent
import com.melravel.app.ui.components.screen.notifications.DefaultNotificationsComponent
import com.melravel.app.ui.components.screen.notifications.NotificationsComponent
import com.melravel.app.ui.components.screen.notifications.NotificationsComponentEvent
import com.melravel.app.ui.components.screen.productDetails.DefaultProductDetailsComponent
import com.melravel.app.ui.components.screen.productDetails.ProductDetailComponentEvent
import com.melravel.app.ui.components.screen.productDetails.ProductDetailsComponent
import com.melravel.app.ui.components.screen.searchShopsOnMap.DefaultSearchShopsOnMapComponent
import com.melravel.app.ui.components.screen.searchShopsOnMap.SearchShopsOnMapComponent
import com.melravel.app.ui.components.screen.searchShopsOnMap.SearchShopsOnMapComponentEvent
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
import org.koin.core.component.KoinComponent

/**
 * The class holds only the callbacks given by the owner of the stack, and every builder below
 * closes over them. So what a push, back, removal or tab switch actually does to the stack is
 * decided outside this class. The two type parameters of TcGuardStackSubComponent limit it to
 * brand tab configs and children, and typedFactory is its entry point. The Suppress annotation
 * turns off unused-symbol warnings for the whole class.
 */
@Suppress("unused")
internal class DefaultStackSubComponent(
    private val onSignOut: () -> Unit,
    private val onSignIn: () -> Unit,
    private val onPush: (stackConfig: BrandTabConfig.Stack) -> Unit,
    private val onLink: (type: TcLinkType) -> Unit,
    private val onDeepLink: (url: String) -> Unit,
    private val onSetting: (type: SettingType) -> Unit,
    private val onResetNotificationBadge: () -> Unit,
    private val onBack: (shouldReload: Boolean) -> Unit,
    private val onRemoveStackEntry: (uniqueKey: String) -> Unit,
    private val onSelectAccountTab: (openOption: AccountTabOpenOption) -> Unit,
    private val onBackWithError: (exception: AppException) -> Unit,
) : TcGuardStackSubComponent<BrandTabConfig.Stack, BrandTabChild.Stack>, KoinComponent {

    /**
     * Called with one config and the context made for it, and returns the child variant of the
     * same name. Search and ProductSearch build different kinds of component: Search gets a
     * SearchWebComponent and ProductSearch gets a SearchTabComponent. The builders for BrandTop,
     * Coupons, Search and LimitedContents take only the context, because they read nothing from
     * their config.
     */
    override fun typedFactory(
        config: BrandTabConfig.Stack,
        context: ComponentContext,
    ): BrandTabChild.Stack {
        // The when is the return value and has no else branch, so the compiler requires a branch
        // for every Stack subtype, and a new config subtype will not build until it is handled
        // here. The BrandMainPage branch calls error, which throws IllegalStateException. That
        // config must therefore never be pushed onto this stack, since building it would throw.
        return when (config) {
            is BrandTabConfig.Stack.BrandTop -> {
                BrandTabChild.Stack.BrandTop(
                    component = brandTopComponent(
                        context = context,
                    )
                )
            }

            is BrandTabConfig.Stack.NotificationDetail -> {
                BrandTabChild.Stack.NotificationDetail(
                    component = notificationDetailComponent(
                        context = context,
                        config = config,
                    )
                )
            }

            is BrandTabConfig.Stack.AboutGachaDetail -> {
                BrandTabChild.Stack.AboutGachaDetail(
                    component = aboutGachaDetailComponent(
                        context = context,
                        config = config,
                    )
                )
            }

            is BrandTabConfig.Stack.Gacha -> {
                // The Gacha config carries the page key the gacha overview starts from, and
                // gachaComponent reads nothing else from it.
                BrandTabChild.Stack.Gacha(
                    component = gachaComponent(
                        context = context,
                        config = config,
                    )
                )
            }

            is BrandTabConfig.Stack.ContentsDetail -> {
                BrandTabChild.Stack.ContentsDetail(
                    component = contentsDetailComponent(
                        context = context,
                        config = config,
                    )
                )
            }

            is BrandTabConfig.Stack.Coupons -> {
                BrandTabChild.Stack.Coupons(
                    component = couponsComponent(
                        context = context,
                    )
                )
            }

            is BrandTabConfig.Stack.CouponDetail -> {
                BrandTabChild.Stack.CouponDetail(
                    component = couponDetailComponent(
                        context = context,
                        config = config,
                    )
                )
            }

            is BrandTabConfig.Stack.Search -> {
                BrandTabChild.Stack.Search(
                    component = searchComponent(
                        context = context,
                    )
                )
            }

            is BrandTabConfig.Stack.Web -> {
                // This branch matches with is Web, so any Web subtype lands here, including the
                // Web.Default entries that every builder pushes for cart and URL events.
                BrandTabChild.Stack.Web(
                    component = webComponent(
                        context = context,
                        config = config,
                    )
                )
            }

            is BrandTabConfig.Stack.Brand -> {
                // The whole Brand config is passed on because its builder reads the brand, the
                // base uniqueKey and, later, brand.code for the Topics push.
                BrandTabChild.Stack.Brand(
                    component = brandComponent(
                        context = context,
                        config = config,
                    )
                )
            }

            is BrandTabConfig.Stack.BrandTopics -> {
                BrandTabChild.Stack.BrandTopics(
                    component = brandTopicsComponent(
                        context = context,
                        config = config,
                    )
                )
            }

            is BrandTabConfig.Stack.LimitedContents -> {
                BrandTabChild.Stack.LimitedContents(
                    component = limitedContentsComponent(
                        context = context,
                    )
                )
            }

            is BrandTabConfig.Stack.ProductDetail -> {
                BrandTabChild.Stack.ProductDetail(
                    component = productDetailsComponent(
                        context = context,
                        config = config,
                    )
                )
            }

            is BrandTabConfig.Stack.Notifications -> {
                BrandTabChild.Stack.Notifications(
                    component = notificationsComponent(
                        context = context,
                        config = config,
                    )
                )
            }

            is BrandTabConfig.Stack.CoordinateDetail -> {
                BrandTabChild.Stack.CoordinateDetail(
                    component = coordinateDetailComponent(
                        context = context,
                        config = config,
                    )
                )
            }

            is BrandTabConfig.Stack.CoordinateAndStaff -> {
                // Its builder turns the config's optional keyword, tag name, product code and
                // staff code into a single initial search condition.
                BrandTabChild.Stack.CoordinateAndStaff(
                    component = coordinateAndStaffOverviewComponent(
                        context = context,
                        config = config,
                    )
                )
            }

            is BrandTabConfig.Stack.StaffDetail -> {
                BrandTabChild.Stack.StaffDetail(
                    component = staffDetailComponent(
                        context = context,
                        config = config,
                    )
                )
            }

            is BrandTabConfig.Stack.ProductSearch -> {
                BrandTabChild.Stack.ProductSearch(
                    component = productSearchComponent(
                        context = context,
                        config = config,
                    )
                )
            }

            is BrandTabConfig.Stack.CheckedItemsList -> {
                // The builder takes this config as the general Stack type and reads only
                // uniqueKey, which every Stack config therefore exposes.
                BrandTabChild.Stack.CheckedItemsList(
                    component = checkedItemsListComponent(
                        context = context,
                        config = config,
                    )
                )
            }
            is BrandTabConfig.Stack.BrandMainPage -> error("BrandMainPage has no screen in this app")
        }
    }

    /**
     * Builds the brand tab's top screen. Choosing a brand pushes a Brand config, Cart and News
     * open the cart web page and the notification list, and sign-out and settings go straight to
     * the owner. This handler has no Back branch and never calls onBack.
     */
    private fun brandTopComponent(
        context: ComponentContext,
    ): BrandTopComponent.Base {
        return DefaultBrandTopComponent(
            context = context,
        ) { event ->
            when (event) {
                is BrandTopComponentEvent.System.SignOut -> {
                    onSignOut()
                }

                is BrandTopComponentEvent.System.Setting -> {
                    // The SettingType from the event goes to onSetting unchanged, so the owner
                    // chooses which settings screen appears.
                    onSetting(event.type)
                }

                is BrandTopComponentEvent.Feature.Brand -> {
                    // The brand object from the event is stored in the pushed config, and
                    // brandComponent later receives it as initialBrand.
                    onPush(BrandTabConfig.Stack.Brand(brand = event.brand))
                }

                is BrandTopComponentEvent.Feature.Cart -> {
                    // Cart has no native screen here: it is a Web entry on the fixed cart URL from
                    // MsUrls. Most builders below map their Cart event the same way, so changing
                    // where the cart opens means changing each copy.
                    onPush(
                        BrandTabConfig.Stack.Web.Default(
                            url = MsUrls.Header.Cart.url,
                        )
                    )
                }

                is BrandTopComponentEvent.Feature.News -> {
                    // Pushed with default arguments, so the list opens at whatever
                    // initialPageIndex the Notifications config defaults to.
                    onPush(
                        BrandTabConfig.Stack.Notifications()
                    )
                }
            }
        }
    }

    /**
     * Builds the detail screen for one gacha, identified by config.code. That code comes from the
     * About page's Detail event in gachaComponent. Web events push a generic Web entry with the
     * event's URL, and Back passes the event's shouldReload flag to onBack unchanged.
     */
    private fun aboutGachaDetailComponent(
        context: ComponentContext,
        config: BrandTabConfig.Stack.AboutGachaDetail,
    ): AboutGachaDetailComponent.Base {
        return DefaultAboutGachaDetailComponent(
            context = context,
            code = config.code,
        ) { event ->
            when (event) {
                is AboutGachaDetailComponentEvent.Feature.Cart -> {
                    onPush(
                        BrandTabConfig.Stack.Web.Default(
                            url = MsUrls.Header.Cart.url,
                        )
                    )
                }

                is AboutGachaDetailComponentEvent.Feature.Search -> {
                    // Search() with default arguments builds the web search screen through
                    // searchComponent, not the product search tab.
                    onPush(BrandTabConfig.Stack.Search())
                }

                is AboutGachaDetailComponentEvent.Feature.Web -> {
                    // The URL from the event goes into a Web.Default config, which typedFactory
                    // gives to webComponent through its is Web branch.
                    onPush(BrandTabConfig.Stack.Web.Default(url = event.url))
                }

                is AboutGachaDetailComponentEvent.Feature.Notifications -> {
                    onPush(BrandTabConfig.Stack.Notifications())
                }

                is AboutGachaDetailComponentEvent.System.Back -> {
                    onBack(event.shouldReload)
                }

                is AboutGachaDetailComponentEvent.System.Link -> {
                    // Link events carry a TcLinkType and are handed to the owner as they are; no
                    // builder in this class turns a link into a push itself.
                    onLink(event.type)
                }

                is AboutGachaDetailComponentEvent.System.SignOut -> {
                    // Sign-out is never handled locally: every handler in this class that receives
                    // a SignOut event calls onSignOut.
                    onSignOut()
                }

                is AboutGachaDetailComponentEvent.System.Setting -> {
                    onSetting(event.type)
                }
            }
        }
    }

    /**
     * Builds one overview that holds the daily, result and about pages. It takes a separate
     * handler for each page plus one for the overview itself, because each page emits its own
     * event type. All four handlers route to the same constructor callbacks, so Cart or Back from
     * any page behaves as it does from the overview. config.initialPageKey is the only config
     * field read, and it is passed as key.
     */
    private fun gachaComponent(
        context: ComponentContext,
        config: BrandTabConfig.Stack.Gacha,
    ): GachaOverviewComponent.Base {
        return DefaultGachaOverviewComponent(
            context = context,
            onEmit = { event ->
                when (event) {
                    is GachaOverviewComponentEvent.Feature.Cart -> {
                        onPush(
                            BrandTabConfig.Stack.Web.Default(
                                url = MsUrls.Header.Cart.url,
                            )
                        )
                    }

                    is GachaOverviewComponentEvent.Feature.FavoriteBrands -> {
                    }

                    is GachaOverviewComponentEvent.Feature.FavoriteShops -> {
                    }

                    is GachaOverviewComponentEvent.Feature.Guide -> {
                    }

                    is GachaOverviewComponentEvent.Feature.SearchShops -> {
                    }

                    is GachaOverviewComponentEvent.Feature.Notifications -> {
                        onPush(
                            BrandTabConfig.Stack.Notifications()
                        )
                    }

                    is GachaOverviewComponentEvent.System.Back -> {
                        onBack(event.shouldReload)
                    }

                    is GachaOverviewComponentEvent.System.Link -> {
                        onLink(event.type)
                    }

                    is GachaOverviewComponentEvent.System.Setting -> {
                        onSetting(event.type)
                    }

                    is GachaOverviewComponentEvent.System.SignOut -> {
                        onSignOut()
                    }

                    is GachaOverviewComponentEvent.ResetBadge -> {
                    }
                }
            },
            onDailyGachaEmit = { dailyGachaEvent ->
                when (dailyGachaEvent) {
                    is DailyGachaPageComponentEvent.Feature.Cart -> {
                        onPush(
                            BrandTabConfig.Stack.Web.Default(
                                url = MsUrls.Header.Cart.url,
                            )
                        )
                    }

                    is DailyGachaPageComponentEvent.Feature.Coupons -> {
                        onPush(
                            BrandTabConfig.Stack.Coupons()
                        )
                    }

                    is DailyGachaPageComponentEvent.Feature.Account -> {
                        // Account pushes nothing onto this stack. It asks the owner to select the
                        // account tab with the fixed MyPage option.
                        onSelectAccountTab(
                            AccountTabOpenOption.MyPage
                        )
                    }

                    is DailyGachaPageComponentEvent.System.Link -> {
                        onLink(dailyGachaEvent.type)
                    }

                    is DailyGachaPageComponentEvent.System.SignOut -> {
                        onSignOut()
                    }

                    is DailyGachaPageComponentEvent.System.Back -> {
                        // The daily page's Back carries its own shouldReload, which is passed to
                        // onBack exactly as the overview's Back passes its flag.
                        onBack(dailyGachaEvent.shouldReload)
                    }
                }
            },
            onGachaResultEmit = { gachaResultPageEvent ->
                when (gachaResultPageEvent) {
                    is GachaResultPageComponentEvent.Feature.Cart -> {
                        onPush(
                            BrandTabConfig.Stack.Web.Default(
                                url = MsUrls.Header.Cart.url,
                            )
                        )
                    }

                    is GachaResultPageComponentEvent.System.Link -> {
                        onLink(gachaResultPageEvent.type)
                    }

                    is GachaResultPageComponentEvent.System.SignOut -> {
                        onSignOut()
                    }

                    is GachaResultPageComponentEvent.System.Back -> {
                        onBack(gachaResultPageEvent.shouldReload)
                    }
                }
            },
            onAboutGachaEmit = { aboutGachaPageEvent ->
                when (aboutGachaPageEvent) {
                    is AboutGachaPageComponentEvent.Feature.Detail -> {
                        // The About page's Detail event carries a whole gacha object, but only its
                        // code goes into the config, and aboutGachaDetailComponent builds the
                        // detail screen from that code alone.
                        onPush(
                            BrandTabConfig.Stack.AboutGachaDetail(
                                code = aboutGachaPageEvent.gacha.code,
                            )
                        )
                    }

                    is AboutGachaPageComponentEvent.Feature.Cart -> {
                        onPush(
                            BrandTabConfig.Stack.Web.Default(
                                url = MsUrls.Header.Cart.url,
                            )
                        )
                    }

                    is AboutGachaPageComponentEvent.Feature.Notifications -> {
                        onPush(
                            BrandTabConfig.Stack.Notifications()
                        )
                    }

                    is AboutGachaPageComponentEvent.System.Link -> {
                        onLink(aboutGachaPageEvent.type)
                    }

                    is AboutGachaPageComponentEvent.System.SignOut -> {
                        onSignOut()
                    }

                    is AboutGachaPageComponentEvent.System.Back -> {
                        onBack(aboutGachaPageEvent.shouldReload)
                    }
                }
            },
            key = config.initialPageKey
        )
    }

    /**
     * Passes all six config fields straight into the detail component: code, contentCode,
     * categoryCode, link, hasBody and backgroundImageUrl. notificationsComponent and this
     * handler's own Detail branch are the two places that fill these fields, so both must keep the
     * same meaning for each one.
     */
    private fun notificationDetailComponent(
        context: ComponentContext,
        config: BrandTabConfig.Stack.NotificationDetail,
    ): NotificationDetailComponent.Base {
        return DefaultNotificationDetailComponent(
            context = context,
            code = config.code,
            contentCode = config.contentCode,
            categoryCode = config.categoryCode,
            link = config.link,
            hasBody = config.hasBody,
            backgroundImageUrl = config.backgroundImageUrl,
        ) { event ->
            when (event) {
                is NotificationDetailComponentEvent.Feature.Notifications -> {
                    onPush(
                        BrandTabConfig.Stack.Notifications()
                    )
                }

                is NotificationDetailComponentEvent.Feature.Cart -> {
                    onPush(
                        BrandTabConfig.Stack.Web.Default(
                            url = MsUrls.Header.Cart.url,
                        )
                    )
                }

                is NotificationDetailComponentEvent.Feature.Search -> {
                    onPush(BrandTabConfig.Stack.Search())
                }

                is NotificationDetailComponentEvent.Feature.Detail -> {
                    // A detail screen can open another detail screen. The event's six fields are
                    // copied one to one into a new NotificationDetail config, which is stacked on
                    // top of the current one.
                    onPush(
                        BrandTabConfig.Stack.NotificationDetail(
                            code = event.code,
                            contentCode = event.contentCode,
                            categoryCode = event.categoryCode,
                            link = event.link,
                            hasBody = event.hasBody,
                            backgroundImageUrl = event.backgroundImageUrl,
                        )
                    )
                }

                is NotificationDetailComponentEvent.System.Back -> {
                    onBack(event.shouldReload)
                }

                is NotificationDetailComponentEvent.System.Link -> {
                    onLink(event.type)
                }

                is NotificationDetailComponentEvent.System.SignOut -> {
                    onSignOut()
                }
            }
        }
    }

    /**
     * Builds the coupon list, which reads nothing from its config. A chosen coupon is identified
     * by the pair of code and distributionCode, both copied from the event's coupon into the
     * pushed CouponDetail config.
     */
    private fun couponsComponent(
        context: ComponentContext,
    ): CouponsComponent.Base {
        return DefaultCouponsComponent(
            context = context,
        ) { event ->
            when (event) {
                is CouponsComponentEvent.Feature.Cart -> {
                    onPush(
                        BrandTabConfig.Stack.Web.Default(
                            url = MsUrls.Header.Cart.url,
                        )
                    )
                }

                is CouponsComponentEvent.Feature.Detail -> {
                    // Both codes are needed because couponDetailComponent passes both to the
                    // detail component; pushing only code would not fit the config's constructor
                    // as it is used here.
                    onPush(
                        BrandTabConfig.Stack.CouponDetail(
                            code = event.coupon.code,
                            distributionCode = event.coupon.distributionCode,
                        )
                    )
                }

                is CouponsComponentEvent.Feature.Notifications -> {
                    onPush(
                        BrandTabConfig.Stack.Notifications()
                    )
                }

                is CouponsComponentEvent.System.Back -> {
                    onBack(event.shouldReload)
                }

                is CouponsComponentEvent.System.Link -> {
                    onLink(event.type)
                }

                is CouponsComponentEvent.System.Setting -> {
                    onSetting(event.type)
                }

                is CouponsComponentEvent.System.SignOut -> {
                    onSignOut()
                }

                is CouponsComponentEvent.ResetBadge -> {
                }
            }
        }
    }

    /**
     * Builds a coupon's detail page from the two codes in its config. Besides Back, it can emit
     * BackWithError. The AppException in that event goes unchanged to onBackWithError, and this is
     * the only call of onBackWithError in the class. Web events open the event's URL as a plain
     * Web entry.
     */
    private fun couponDetailComponent(
        context: ComponentContext,
        config: BrandTabConfig.Stack.CouponDetail,
    ): CouponDetailComponent.Base {
        return DefaultCouponDetailComponent(
            context = context,
            code = config.code,
            distributionCode = config.distributionCode,
        ) { event ->
            when (event) {
                is CouponDetailComponentEvent.Feature.Notifications -> {
                    onPush(
                        BrandTabConfig.Stack.Notifications()
                    )
                }

                is CouponDetailComponentEvent.Feature.Cart -> {
                    onPush(
                        BrandTabConfig.Stack.Web.Default(
                            url = MsUrls.Header.Cart.url,
                        )
                    )
                }

                is CouponDetailComponentEvent.Feature.Search -> {
                    onPush(BrandTabConfig.Stack.Search())
                }

                is CouponDetailComponentEvent.Feature.Web -> {
                    onPush(BrandTabConfig.Stack.Web.Default(url = event.url))
                }

                is CouponDetailComponentEvent.System.Back -> {
                    onBack(event.shouldReload)
                }

                is CouponDetailComponentEvent.System.BackWithError -> {
                    onBackWithError(event.exception)
                }

                is CouponDetailComponentEvent.System.Link -> {
                    onLink(event.type)
                }

                is CouponDetailComponentEvent.System.SignOut -> {
                    onSignOut()
                }
            }
        }
    }

    /**
     * The config's code and link are passed as contentCode and contentLink.
     */
    private fun contentsDetailComponent(
        context: ComponentContext,
        config: BrandTabConfig.Stack.ContentsDetail,
    ): ContentsDetailComponent.Base {
        return DefaultContentsDetailComponent(
            context = context,
            contentCode = config.code,
            contentLink = config.link,
        ) { event ->
            when (event) {
                is ContentsDetailComponentEvent.Feature.Cart -> {
                    onPush(
                        BrandTabConfig.Stack.Web.Default(
                            url = MsUrls.Header.Cart.url,
                        )
                    )
                }

                is ContentsDetailComponentEvent.Feature.Notifications -> {
                    onPush(
                        BrandTabConfig.Stack.Notifications()
                    )
                }

                is ContentsDetailComponentEvent.Feature.Search -> {
                    onPush(BrandTabConfig.Stack.Search())
                }

                is ContentsDetailComponentEvent.System.Back -> {
                    // This screen's Back event names its flag canReload, while other screens use
                    // shouldReload; both feed the same shouldReload parameter of onBack.
                    onBack(event.canReload)
                }

                is ContentsDetailComponentEvent.System.Link -> {
                    onLink(event.type)
                }

                is ContentsDetailComponentEvent.System.Setting -> {
                    onSetting(event.type)
                }

                is ContentsDetailComponentEvent.System.SignOut -> {
                    onSignOut()
                }

                is ContentsDetailComponentEvent.Feature.Detail -> {
                    // Linked contents open as a new ContentsDetail on top of this one, built from
                    // the event's own code, link and hasBody rather than from this screen's
                    // config.
                    onPush(
                        BrandTabConfig.Stack.ContentsDetail(
                            code = event.code,
                            link = event.link,
                            hasBody = event.hasBody,
                        )
                    )
                }
            }
        }
    }

    private fun searchShopsOnMapComponent(
        context: ComponentContext,
    ): SearchShopsOnMapComponent.Base {
        return DefaultSearchShopsOnMapComponent(
            context = context,
        ) { event ->
            when (event) {
                is SearchShopsOnMapComponentEvent.Feature.Cart -> {
                    onPush(
                        BrandTabConfig.Stack.Web.Default(
                            url = MsUrls.Header.Cart.url,
                        )
                    )
                }

                is SearchShopsOnMapComponentEvent.Feature.Notifications -> {
                    onPush(
                        BrandTabConfig.Stack.Notifications()
                    )
                }

                is SearchShopsOnMapComponentEvent.Feature.Search -> {
                    onPush(BrandTabConfig.Stack.Search())
                }

                is SearchShopsOnMapComponentEvent.System.Back -> {
                    onBack(event.canReload)
                }

                is SearchShopsOnMapComponentEvent.System.Setting -> {
                    onSetting(event.type)
                }

                is SearchShopsOnMapComponentEvent.System.SignOut -> {
                    onSignOut()
                }

                is SearchShopsOnMapComponentEvent.System.Link -> {
                    onLink(event.type)
                }
            }
        }
    }

    /**
     * Supplies the screen for the Search config, a web-based search component. Its own Search
     * event pushes another Search entry, so each repeated search adds one more entry to the stack.
     * Login goes to onSignIn, and no builder in this class pushes a login entry.
     */
    private fun searchComponent(
        context: ComponentContext,
    ): SearchWebComponent.Base {
        return DefaultSearchWebComponent(
            context = context,
        ) { searchEvent ->
            when (searchEvent) {
                is SearchWebComponentEvent.Feature.Cart -> {
                    onPush(
                        BrandTabConfig.Stack.Web.Default(
                            url = MsUrls.Header.Cart.url,
                        )
                    )
                }

                is SearchWebComponentEvent.Feature.Search -> {
                    onPush(BrandTabConfig.Stack.Search())
                }

                is SearchWebComponentEvent.System.Back -> {
                    onBack(searchEvent.canReload)
                }

                is SearchWebComponentEvent.System.SignOut -> {
                    onSignOut()
                }

                is SearchWebComponentEvent.System.Login -> {
                    onSignIn()
                }
            }
        }
    }

    /**
     * Supplies the screen for the ProductSearch config, the search tab component, starting from
     * config.initialSearchCondition. brandComponent sets that condition from its Search event. The
     * checked items list pushes ProductSearch() with no argument, which leaves the condition at
     * its default.
     */
    private fun productSearchComponent(
        context: ComponentContext,
        config: BrandTabConfig.Stack.ProductSearch,
    ): SearchTabComponent.Base {
        return DefaultSearchTabComponent(
            context = context,
            initialSearchCondition = config.initialSearchCondition,
        ) { event ->
            when (event) {
                // Branches without is compare the event with a singleton object by equality. The
                // is branches match classes that carry data, such as the type in Setting or the
                // canReload flag in Close.
                SearchTabComponentEvent.System.SignOut -> {
                    onSignOut()
                }

                is SearchTabComponentEvent.System.Setting -> {
                    onSetting(event.type)
                }

                SearchTabComponentEvent.System.Login -> {
                    onSignIn()
                }

                is SearchTabComponentEvent.System.Close -> {
                    // For this component, Close is the exit event, and its canReload flag is
                    // passed to onBack.
                    onBack(event.canReload)
                }

                SearchTabComponentEvent.ResetCouponBadge -> {
                }

                // Only this builder and notificationsComponent call onResetNotificationBadge.
                SearchTabComponentEvent.ResetNotificationBadge -> {
                    onResetNotificationBadge()
                }

                is SearchTabComponentEvent.System.SelectAccountTab -> {
                    // Here the event chooses which account tab option opens, unlike the daily
                    // gacha page, which always asks for MyPage.
                    onSelectAccountTab(event.option)
                }
            }
        }
    }

    /**
     * Declared on the base Stack type instead of CheckedItemsList because it reads only uniqueKey,
     * which becomes the screen's unique key. ProductDetail events copy the product id, image URL
     * and transition key into the pushed config. Error events are matched and do nothing.
     */
    private fun checkedItemsListComponent(
        context: ComponentContext,
        config: BrandTabConfig.Stack,
    ): CheckedItemsListComponent.Base {
        return DefaultCheckedItemsListComponent(
            context = context,
            screenUniqueKey = config.uniqueKey,
        ) { event ->
            when (event) {
                is CheckedItemsListComponentEvent.System.Back -> {
                    onBack(event.shouldReload)
                }

                is CheckedItemsListComponentEvent.System.SignOut -> {
                    onSignOut()
                }

                is CheckedItemsListComponentEvent.System.Login -> {
                    onSignIn()
                }

                is CheckedItemsListComponentEvent.Error -> {
                }

                is CheckedItemsListComponentEvent.Feature.Notifications -> {
                    onPush(
                        BrandTabConfig.Stack.Notifications()
                    )
                }

                is CheckedItemsListComponentEvent.Feature.ProductDetail -> {
                    onPush(
                        BrandTabConfig.Stack.ProductDetail(
                            productId = event.productId,
                            primaryImgUrl = event.primaryImgUrl,
                            uniqueTransitionKey = event.uniqueTransitionKey,
                        )
                    )
                }

                CheckedItemsListComponentEvent.Feature.SearchProducts -> {
                    // The ProductSearch config is built with no argument, so
                    // initialSearchCondition keeps its default.
                    onPush(BrandTabConfig.Stack.ProductSearch())
                }

                is CheckedItemsListComponentEvent.Feature.Cart -> {
                    onPush(
                        BrandTabConfig.Stack.Web.Default(
                            url = MsUrls.Header.Cart.url,
                        )
                    )
                }
            }
        }
    }

    /**
     * Builds a brand's detail page from the brand stored in the config and the config's uniqueKey.
     * This handler opens more screen types than most: product search with the event's condition,
     * brand topics, contents, product detail and coordinate detail. Back passes canReload to
     * onBack.
     */
    private fun brandComponent(
        context: ComponentContext,
        config: BrandTabConfig.Stack.Brand,
    ): BrandDetailComponent.Base {
        return DefaultBrandDetailComponent(
            context = context,
            initialBrand = config.brand,
            screenUniqueKey = config.uniqueKey,
        ) { event ->
            when (event) {
                is BrandDetailComponentEvent.Feature.Cart -> {
                    onPush(
                        BrandTabConfig.Stack.Web.Default(
                            url = MsUrls.Header.Cart.url,
                        )
                    )
                }

                is BrandDetailComponentEvent.Feature.News -> {
                    onPush(
                        BrandTabConfig.Stack.Notifications()
                    )
                }

                is BrandDetailComponentEvent.Feature.Search -> {
                    // The product search is started with the searchCondition the brand page puts
                    // in the event, so the search tab opens with that condition instead of its
                    // default.
                    onPush(
                        BrandTabConfig.Stack.ProductSearch(
                            initialSearchCondition = event.searchCondition,
                        )
                    )
                }

                is BrandDetailComponentEvent.Feature.Topics -> {
                    // Topics takes the brand code from this screen's config, not from the event,
                    // so the topics pushed belong to the brand this page was opened for.
                    onPush(
                        BrandTabConfig.Stack.BrandTopics(
                            brandCode = config.brand.code,
                        )
                    )
                }

                is BrandDetailComponentEvent.Feature.Detail -> {
                    onPush(
                        BrandTabConfig.Stack.ContentsDetail(
                            code = event.content.code,
                            link = event.content.link,
                            hasBody = event.content.hasBody,
                        )
                    )
                }

                is BrandDetailComponentEvent.Feature.ProductDetail -> {
                    onPush(
                        BrandTabConfig.Stack.ProductDetail(
                            productId = event.productId,
                            primaryImgUrl = event.primaryImgUrl,
                            uniqueTransitionKey = event.uniqueTransitionKey,
                        )
                    )
                }

                is BrandDetailComponentEvent.System.Link -> {
                    onLink(event.type)
                }

                is BrandDetailComponentEvent.System.SignOut -> {
                    onSignOut()
                }

                is BrandDetailComponentEvent.System.Login -> {
                    onSignIn()
                }

                is BrandDetailComponentEvent.Feature.CoordinateDetail -> {
                    // A coordinate detail needs both the coordinate code and a transition key, and
                    // coordinateDetailComponent later uses that key as the screen's
                    // screenUniqueKey.
                    onPush(
                        BrandTabConfig.Stack.CoordinateDetail(
                            coordinateCode = event.coordinateCode,
                            uniqueCoordinateTransitionKey = event.uniqueCoordinateTransitionKey,
                        )
                    )
                }

                is BrandDetailComponentEvent.System.Back -> {
                    onBack(event.canReload)
                }
            }
        }
    }

    /**
     * Lists topics for config.brandCode. Both ContentsDetail and Web events open a ContentsDetail
     * entry, never a Web entry, so a topic's URL is shown through the contents screen.
     */
    private fun brandTopicsComponent(
        context: ComponentContext,
        config: BrandTabConfig.Stack.BrandTopics,
    ): BrandTopicsComponent.Base {
        return DefaultBrandTopicsComponent(
            context = context,
            brandCode = config.brandCode,
        ) { event ->
            when (event) {
                is BrandTopicsComponentEvent.Feature.Cart -> {
                    onPush(
                        BrandTabConfig.Stack.Web.Default(
                            url = MsUrls.Header.Cart.url,
                        )
                    )
                }

                is BrandTopicsComponentEvent.Feature.News -> {
                    onPush(
                        BrandTabConfig.Stack.Notifications()
                    )
                }

                is BrandTopicsComponentEvent.Feature.Search -> {
                    onPush(BrandTabConfig.Stack.Search())
                }

                is BrandTopicsComponentEvent.Feature.ContentsDetail -> {
                    onPush(
                        BrandTabConfig.Stack.ContentsDetail(
                            code = event.code,
                            link = event.link,
                            hasBody = event.hasBody,
                        )
                    )
                }

                is BrandTopicsComponentEvent.Feature.Web -> {
                    // A Web topic has no link field of its own, so its url is placed into link and
                    // hasBody is set to false. For example, a topic with code T and url U becomes
                    // ContentsDetail(code = T, link = U, hasBody = false).
                    onPush(
                        BrandTabConfig.Stack.ContentsDetail(
                            code = event.code,
                            link = event.url,
                            hasBody = false,
                        )
                    )
                }

                is BrandTopicsComponentEvent.System.Link -> {
                    onLink(event.type)
                }

                is BrandTopicsComponentEvent.System.SignOut -> {
                    onSignOut()
                }

                is BrandTopicsComponentEvent.System.Back -> {
                    onBack(event.canReload)
                }
            }
        }
    }

    /**
     * Builds the limited contents list from the context alone. Detail breaks the event's content
     * object into code, link and hasBody, the same three fields every ContentsDetail push in this
     * class supplies.
     */
    private fun limitedContentsComponent(
        context: ComponentContext,
    ): LimitedContentsComponent.Base {
        return DefaultLimitedContentsComponent(
            context = context,
        ) { event ->
            when (event) {
                is LimitedContentsComponentEvent.Feature.Notifications -> {
                    onPush(
                        BrandTabConfig.Stack.Notifications()
                    )
                }

                is LimitedContentsComponentEvent.Feature.Cart -> {
                    onPush(
                        BrandTabConfig.Stack.Web.Default(
                            url = MsUrls.Header.Cart.url,
                        )
                    )
                }

                is LimitedContentsComponentEvent.Feature.Detail -> {
                    onPush(
                        BrandTabConfig.Stack.ContentsDetail(
                            code = event.content.code,
                            link = event.content.link,
                            hasBody = event.content.hasBody,
                        )
                    )
                }

                is LimitedContentsComponentEvent.System.Back -> {
                    onBack(event.canReload)
                }

                LimitedContentsComponentEvent.System.SignOut -> {
                    onSignOut()
                }
            }
        }
    }

    /**
     * Builds a product page from the config's productId and primaryImgUrl. Two keys are in play:
     * uniqueTransitionKey, set by the screen that pushed this entry, becomes the component's
     * screenUniqueKey, while the base uniqueKey is used when leaving the screen. Setting events
     * are matched but never reach onSetting.
     */
    private fun productDetailsComponent(
        context: ComponentContext,
        config: BrandTabConfig.Stack.ProductDetail,
    ): ProductDetailsComponent.Base {
        return DefaultProductDetailsComponent(
            context = context,
            productId = config.productId,
            primaryImgUrl = config.primaryImgUrl,
            screenUniqueKey = config.uniqueTransitionKey,
        ) { event ->
            when (event) {
                is ProductDetailComponentEvent.Feature.Cart -> {
                    onPush(
                        BrandTabConfig.Stack.Web.Default(
                            url = MsUrls.Header.Cart.url,
                        )
                    )
                }

                is ProductDetailComponentEvent.Feature.Search -> {
                    onPush(BrandTabConfig.Stack.Search())
                }

                ProductDetailComponentEvent.Feature.News -> {
                }

                is ProductDetailComponentEvent.System.Back -> {
                    // Back does not call onBack. It asks the owner to remove the entry whose key
                    // is this config's uniqueKey and ignores any fields of the event. The key is
                    // captured from the config at build time, so each stacked product page asks
                    // for the removal of the key from its own config.
                    onRemoveStackEntry(config.uniqueKey)
                }

                is ProductDetailComponentEvent.System.Link -> {
                    onLink(event.type)
                }

                is ProductDetailComponentEvent.System.SignOut -> {
                    onSignOut()
                }

                is ProductDetailComponentEvent.System.Setting -> {
                }

                is ProductDetailComponentEvent.System.Login -> {
                    onSignIn()
                }

                is ProductDetailComponentEvent.Feature.ProductDetail -> {
                    // Related products push another ProductDetail on top, so product pages can
                    // nest, each with its own config and transition key taken from the event.
                    onPush(
                        BrandTabConfig.Stack.ProductDetail(
                            productId = event.productId,
                            primaryImgUrl = event.primaryImgUrl,
                            uniqueTransitionKey = event.uniqueTransitionKey,
                        )
                    )
                }

                is ProductDetailComponentEvent.Feature.CoordinateAndStaffOverview -> {
                    // Opens the overview on its coordinate page, filtered by this product. In
                    // coordinateAndStaffOverviewComponent the product code becomes the only
                    // element of productCodes, while keyword and tag name fall back to empty
                    // strings.
                    onPush(
                        BrandTabConfig.Stack.CoordinateAndStaff(
                            pageKey = CoordinateAndStaffOverviewPageKey.COORDINATE,
                            initialProductCodeCondition = event.productCode,
                        )
                    )
                }

                is ProductDetailComponentEvent.Feature.CoordinateDetail -> {
                    onPush(
                        BrandTabConfig.Stack.CoordinateDetail(
                            coordinateCode = event.coordinateCode,
                            uniqueCoordinateTransitionKey = event.uniqueCoordinateTransitionKey,
                        )
                    )
                }

                is ProductDetailComponentEvent.Feature.StaffDetail -> {
                    // Staff detail needs only the staff code, and staffDetailComponent takes the
                    // screen key from the new config's uniqueKey.
                    onPush(
                        BrandTabConfig.Stack.StaffDetail(
                            staffCode = event.staffCode,
                        )
                    )
                }
            }
        }
    }

    /**
     * Opens the notification list at config.initialPageIndex. ResetBadge goes to
     * onResetNotificationBadge, and the trailing else branch ignores every event type not named
     * here.
     */
    private fun notificationsComponent(
        context: ComponentContext,
        config: BrandTabConfig.Stack.Notifications,
    ): NotificationsComponent.Base {
        return DefaultNotificationsComponent(
            context = context,
            initialPageIndex = config.initialPageIndex,
        ) { event ->
            when (event) {
                is NotificationsComponentEvent.Feature.Cart -> {
                    onPush(
                        BrandTabConfig.Stack.Web.Default(
                            url = MsUrls.Header.Cart.url,
                        )
                    )
                }

                is NotificationsComponentEvent.Feature.Detail -> {
                    // Detail flattens the event into the six NotificationDetail fields. code and
                    // backgroundImageUrl come from the event itself, contentCode, link and hasBody
                    // come from event.type, and categoryCode comes from event.type.category.value.
                    // For example, a type with code C and category value K gives contentCode = C
                    // and categoryCode = K.
                    onPush(
                        BrandTabConfig.Stack.NotificationDetail(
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
                    onPush(BrandTabConfig.Stack.Search())
                }

                is NotificationsComponentEvent.System.Back -> {
                    onBack(event.shouldReload)
                }

                is NotificationsComponentEvent.System.SignOut -> {
                    onSignOut()
                }

                is NotificationsComponentEvent.ResetBadge -> {
                    onResetNotificationBadge()
                }
                else -> Unit
            }
        }
    }

    /**
     * Builds one coordinate page. The transition key from the screen that pushed it becomes
     * screenUniqueKey, and, like product detail, it leaves through onRemoveStackEntry with the
     * config's uniqueKey. Two events open the coordinate and staff overview on its coordinate
     * page, and each fills a different field of the initial condition.
     */
    private fun coordinateDetailComponent(
        context: ComponentContext,
        config: BrandTabConfig.Stack.CoordinateDetail,
    ): CoordinateDetailComponent.Base {
        return DefaultCoordinateDetailComponent(
            context = context,
            coordinateCode = config.coordinateCode,
            screenUniqueKey = config.uniqueCoordinateTransitionKey,
        ) { event ->
            when (event) {
                CoordinateDetailComponentEvent.Feature.Cart -> {
                    onPush(
                        BrandTabConfig.Stack.Web.Default(
                            url = MsUrls.Header.Cart.url,
                        )
                    )
                }

                CoordinateDetailComponentEvent.Feature.Search -> {
                    onPush(BrandTabConfig.Stack.Search())
                }

                is CoordinateDetailComponentEvent.Feature.ShowStaffCoordinates -> {
                    // Only the staff code is filled in. The overview then starts with this staff
                    // code, empty keyword and tag name, and an empty productCodes set.
                    onPush(
                        BrandTabConfig.Stack.CoordinateAndStaff(
                            pageKey = CoordinateAndStaffOverviewPageKey.COORDINATE,
                            initialStaffCodeCondition = event.staffCode,
                        )
                    )
                }

                is CoordinateDetailComponentEvent.Feature.ShowStaffDetail -> {
                    onPush(
                        BrandTabConfig.Stack.StaffDetail(
                            staffCode = event.staffCode,
                        )
                    )
                }

                is CoordinateDetailComponentEvent.Feature.StaffOtherCoordinate -> {
                    // Another coordinate by the same staff opens as a new CoordinateDetail on top
                    // of this one, with its own transition key from the event.
                    onPush(
                        BrandTabConfig.Stack.CoordinateDetail(
                            coordinateCode = event.coordinateCode,
                            uniqueCoordinateTransitionKey = event.uniqueCoordinateTransitionKey,
                        )
                    )
                }

                is CoordinateDetailComponentEvent.Feature.TagButton -> {
                    // The keyword is given as an empty string here instead of being left null. The
                    // tapped tag name becomes tagName in the overview's initial condition.
                    onPush(
                        BrandTabConfig.Stack.CoordinateAndStaff(
                            pageKey = CoordinateAndStaffOverviewPageKey.COORDINATE,
                            initialCoordinateKeyword = "",
                            initialCoordinateTagName = event.tagName,
                        )
                    )
                }

                is CoordinateDetailComponentEvent.Feature.ProductDetail -> {
                    onPush(
                        BrandTabConfig.Stack.ProductDetail(
                            productId = event.productId,
                            primaryImgUrl = event.primaryImgUrl,
                            uniqueTransitionKey = event.uniqueTransitionKey,
                        )
                    )
                }

                is CoordinateDetailComponentEvent.Feature.Web -> {
                    // Unlike the cart, this opens the URL that the coordinate page puts in the
                    // event.
                    onPush(
                        BrandTabConfig.Stack.Web.Default(
                            url = event.url,
                        )
                    )
                }

                is CoordinateDetailComponentEvent.System.Back -> {
                    onRemoveStackEntry(config.uniqueKey)
                }

                is CoordinateDetailComponentEvent.System.Link -> {
                    onLink(event.type)
                }

                CoordinateDetailComponentEvent.System.SignOut -> {
                    onSignOut()
                }

                CoordinateDetailComponentEvent.System.Login -> {
                    onSignIn()
                }
            }
        }
    }

    /**
     * Builds the overview of coordinates and staff, opened on config.pageKey. Every push of a
     * CoordinateAndStaff config in this class uses CoordinateAndStaffOverviewPageKey.COORDINATE.
     * Error, Setting and Updating events share one branch that does nothing. StaffDetail and
     * CoordinateDetail events push the matching detail entries.
     */
    private fun coordinateAndStaffOverviewComponent(
        context: ComponentContext,
        config: BrandTabConfig.Stack.CoordinateAndStaff,
    ): CoordinateAndStaffOverviewComponent.Base {
        // The initial condition is built from four optional config fields. A null keyword or tag
        // name becomes an empty string. setOfNotNull makes productCodes an empty set when no
        // product code was given, and a one-element set otherwise. staffCode stays nullable. For
        // example, a push from a product page with product code P1 gives keyword empty, tagName
        // empty, productCodes {P1} and staffCode null.
        return DefaultCoordinateAndStaffOverviewComponent(
            context = context,
            onEmit = { event ->
                when (event) {
                    is CoordinateAndStaffOverviewEvent.Feature.CoordinateDetail -> {
                        onPush(
                            BrandTabConfig.Stack.CoordinateDetail(
                                coordinateCode = event.coordinateCode,
                                uniqueCoordinateTransitionKey = event.uniqueCoordinateTransitionKey,
                            )
                        )
                    }

                    is CoordinateAndStaffOverviewEvent.Feature.StaffDetail -> {
                        onPush(
                            BrandTabConfig.Stack.StaffDetail(
                                staffCode = event.staffCode,
                            )
                        )
                    }

                    is CoordinateAndStaffOverviewEvent.System.Back -> {
                        onBack(event.canReload)
                    }

                    CoordinateAndStaffOverviewEvent.System.SignOut -> {
                        onSignOut()
                    }

                    is CoordinateAndStaffOverviewEvent.Feature.Cart -> {
                        onPush(
                            BrandTabConfig.Stack.Web.Default(
                                url = MsUrls.Header.Cart.url,
                            )
                        )
                    }

                    is CoordinateAndStaffOverviewEvent.Feature.Notifications -> {
                        onPush(
                            BrandTabConfig.Stack.Notifications()
                        )
                    }

                    is CoordinateAndStaffOverviewEvent.Error,
                    is CoordinateAndStaffOverviewEvent.System.Setting,
                    CoordinateAndStaffOverviewEvent.Updating -> Unit
                }
            },
            key = config.pageKey,
            initialCoordinateCondition = MsCoordinateSearchCondition(
                keyword = config.initialCoordinateKeyword ?: "",
                tagName = config.initialCoordinateTagName ?: "",
                productCodes = setOfNotNull(
                    config.initialProductCodeCondition,
                ),
                staffCode = config.initialStaffCodeCondition,
            )
        )
    }

    /**
     * Builds a staff profile from config.staffCode and uses the config's own uniqueKey as the
     * screen key, unlike product and coordinate detail, which use a transition key from the event.
     * Back goes through onBack with shouldReload, not through removal by key.
     */
    private fun staffDetailComponent(
        context: ComponentContext,
        config: BrandTabConfig.Stack.StaffDetail,
    ): StaffDetailComponent.Base {
        return DefaultStaffDetailComponent(
            context = context,
            staffCode = config.staffCode,
            screenUniqueKey = config.uniqueKey,
        ) { event ->
            when (event) {
                is StaffDetailComponentEvent.Feature.Notification -> {
                    // This screen names the event Notification, in the singular, but it opens the
                    // same notification list as the other builders.
                    onPush(
                        BrandTabConfig.Stack.Notifications()
                    )
                }

                StaffDetailComponentEvent.Feature.Cart -> {
                    onPush(
                        BrandTabConfig.Stack.Web.Default(
                            url = MsUrls.Header.Cart.url,
                        )
                    )
                }

                StaffDetailComponentEvent.Feature.Search -> {
                    onPush(BrandTabConfig.Stack.Search())
                }

                is StaffDetailComponentEvent.Feature.StaffCoordinate -> {
                    // A coordinate from the staff profile opens a CoordinateDetail whose
                    // transition key comes from the event.
                    onPush(
                        BrandTabConfig.Stack.CoordinateDetail(
                            coordinateCode = event.coordinateCode,
                            uniqueCoordinateTransitionKey = event.uniqueCoordinateTransitionKey,
                        )
                    )
                }

                is StaffDetailComponentEvent.Feature.Web -> {
                    onPush(
                        BrandTabConfig.Stack.Web.Default(
                            url = event.url,
                        )
                    )
                }

                is StaffDetailComponentEvent.System.Back -> {
                    onBack(event.shouldReload)
                }

                is StaffDetailComponentEvent.System.Link -> {
                    onLink(event.type)
                }

                StaffDetailComponentEvent.System.SignOut -> {
                    onSignOut()
                }
            }
        }
    }

    /**
     * Builds the generic web screen for config.url. Every Web.Default push in this class ends
     * here, the cart included, so a cart page can itself push another cart entry through its own
     * Cart event. Search from a web page opens the web search entry, and Login goes to onSignIn.
     */
    private fun webComponent(
        context: ComponentContext,
        config: BrandTabConfig.Stack.Web,
    ): WebComponent.Base {
        return DefaultWebComponent(
            context = context,
            url = config.url,
        ) { event ->
            when (event) {
                is WebComponentEvent.Feature.Cart -> {
                    onPush(
                        BrandTabConfig.Stack.Web.Default(
                            url = MsUrls.Header.Cart.url,
                        )
                    )
                }

                is WebComponentEvent.Feature.Notifications -> {
                    onPush(
                        BrandTabConfig.Stack.Notifications()
                    )
                }

                is WebComponentEvent.Feature.Search -> {
                    onPush(BrandTabConfig.Stack.Search())
                }

                is WebComponentEvent.System.Back -> {
                    // The web screen's Back carries canReload, which is passed to onBack like the
                    // other flags.
                    onBack(event.canReload)
                }

                is WebComponentEvent.System.SignOut -> {
                    onSignOut()
                }

                is WebComponentEvent.System.Login -> {
                    onSignIn()
                }
            }
        }
    }
}
