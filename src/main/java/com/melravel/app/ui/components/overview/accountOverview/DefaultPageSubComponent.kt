/*
 * Builds the child pages of the account overview stack from their configurations, and turns each
 * page's emitted events into calls on the callbacks given to the constructor. The navigation layer
 * calls factory with a config and a ComponentContext. Factory picks either the account top page or
 * the weather page, attaches an onEmit handler, and wraps the result in the matching child type.
 * The class holds no state beyond those callbacks, so every page it creates shares them, and the
 * caller who supplied them decides any navigation that follows.
 */
package com.melravel.app.ui.components.overview.accountOverview

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.app.modules.melravel.shop.uiObject.MsSearchShopForm
import com.melravel.app.ui.components.page.account.AccountPageComponent
import com.melravel.app.ui.components.page.account.AccountPageComponentEvent
import com.melravel.app.ui.components.page.account.DefaultAccountPageComponent
import com.melravel.app.ui.components.page.weatherPage.DefaultWeatherPageComponent
import com.melravel.app.ui.components.page.weatherPage.WeatherPageComponent
import com.melravel.app.ui.components.page.weatherPage.WeatherPageComponentEvent
import com.melravel.app.util.openSettings.openSettings
import com.melravel.libs.contents.uiObject.TcContents
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.page.TcPageSubComponent

/**
 * Each constructor lambda is an action owned by the caller. This class only decides which page
 * event invokes which lambda, and passes event data through unchanged.
 */
class DefaultPageSubComponent(
    private val onSignOut: () -> Unit,
    private val onSignIn: () -> Unit,
    private val onSearchShopsOnMap: () -> Unit,
    private val onSearchShopsResult: (MsSearchShopForm.Search) -> Unit,
    private val onShowGacha: () -> Unit,
    private val onShowStamp: () -> Unit,
    private val onShowCoupons: () -> Unit,
    private val onShowSearchShops: () -> Unit,
    private val onSeeMoreInformation: () -> Unit,
    private val onShowContentsDetail: (TcContents.Base) -> Unit,
    private val onShowWallpaper: () -> Unit,
    private val onShowGuide: () -> Unit,
    private val onShowCheckedItems: () -> Unit,
    private val onShowCoordinateDetail: (String, String) -> Unit,
    private val onShowCoordinateAndStaffOverview: (String?) -> Unit,
    private val onRefreshBadge: () -> Unit,
    private val onShowProductDetail: (String, String, String) -> Unit,
    private val onShowProducts: (ProductSearchCondition) -> Unit,
    private val onLink: (TcLinkType) -> Unit
) : TcPageSubComponent<AccountOverviewConfig.Page, AccountOverviewChild.Page> {

    override fun factory(
        config: AccountOverviewConfig.Page,
        context: ComponentContext
    ): AccountOverviewChild.Page {
        // This when is used as an expression with no else branch. A new Page config subtype will
        // therefore fail to compile until a branch is added here.
        return when (config) {
            is AccountOverviewConfig.Page.AccountTop -> AccountOverviewChild.Page.MyPage(
                accountPageComponent(context)
            )

            is AccountOverviewConfig.Page.Weather -> AccountOverviewChild.Page.Weather(
                weatherPageComponent(context, config)
            )
        }
    }

    /**
     * Only the weather page reads its config: its uniqueKey becomes the page's screenUniqueKey.
     * The account top page is built from the context alone.
     */
    private fun weatherPageComponent(
        componentContext: ComponentContext,
        config: AccountOverviewConfig.Page.Weather
    ): WeatherPageComponent.Base = DefaultWeatherPageComponent(
        componentContext = componentContext,
        screenUniqueKey = config.uniqueKey,
        onEmit = {
            when (it) {
                is WeatherPageComponentEvent.Feature.CoordinateDetail -> {
                    // The code is passed first and the transition key second. Both are Strings, so
                    // swapping them would still compile but would send the wrong values.
                    onShowCoordinateDetail(
                        it.coordinateCode,
                        it.uniqueCoordinateTransitionKey
                    )
                }

                is WeatherPageComponentEvent.Feature.SeeMoreCoordinates -> {
                    // The tag name is forwarded as-is and may be null, because the callback
                    // accepts String?.
                    onShowCoordinateAndStaffOverview(
                        it.coordinateSearchTagName
                    )
                }

                is WeatherPageComponentEvent.Feature.ProductDetail -> {
                    // All three arguments are Strings, so their order here (id, image URL,
                    // transition key) must match the callback's parameter order.
                    onShowProductDetail(it.productId, it.primaryImgUrl, it.uniqueTransitionKey)
                }

                is WeatherPageComponentEvent.Feature.SeeMoreProducts -> {
                    onShowProducts(it.searchCondition)
                }

                is WeatherPageComponentEvent.System.Login -> {
                    // A login request from the weather page reaches the same onSignIn callback as
                    // SignIn from the account page.
                    onSignIn()
                }

                is WeatherPageComponentEvent.System.Link -> {
                    onLink(it.link)
                }
            }
        }
    )

    /**
     * Most account events map one-to-one onto a no-argument callback. Only Contents, Link and
     * Setting carry data out of the event.
     */
    private fun accountPageComponent(
        componentContext: ComponentContext
    ): AccountPageComponent.Base = DefaultAccountPageComponent(
        context = componentContext,
        onEmit = {
            when (it) {
                AccountPageComponentEvent.Feature.Cart -> {
                    // Not handled here
                }

                AccountPageComponentEvent.Feature.Coupon -> {
                    onShowCoupons()
                }


                AccountPageComponentEvent.Feature.Notifications -> {
                    // Not handled here
                }

                AccountPageComponentEvent.Feature.Gacha -> {
                    onShowGacha()
                }

                AccountPageComponentEvent.Feature.Stamp -> {
                    onShowStamp()
                }

                AccountPageComponentEvent.Feature.Information -> {
                    onSeeMoreInformation()
                }

                is AccountPageComponentEvent.Feature.Contents -> {
                    onShowContentsDetail(it.content)
                }

                AccountPageComponentEvent.Feature.FavoriteBrands -> {
                    // Not handled here
                }

                AccountPageComponentEvent.Feature.Wallpaper -> {
                    onShowWallpaper()
                }

                is AccountPageComponentEvent.Feature.Guide -> {
                    onShowGuide()
                }

                is AccountPageComponentEvent.Feature.CheckedItems -> {
                    onShowCheckedItems()
                }

                is AccountPageComponentEvent.Feature.SearchShops -> {
                    onShowSearchShops()
                }

                is AccountPageComponentEvent.System.Link -> {
                    onLink(it.type)
                }

                is AccountPageComponentEvent.System.Setting -> {
                    // Settings are opened directly through openSettings with the event's type, not
                    // through a constructor callback. This path therefore bypasses the caller.
                    openSettings(it.type)
                }

                is AccountPageComponentEvent.System.SignOut -> {
                    // Sign-out is delegated entirely to the caller. This component does not reset
                    // or recreate any page itself.
                    onSignOut()
                }

                is AccountPageComponentEvent.System.SignIn -> {
                    onSignIn()
                }

                // Badge refresh is forwarded to the caller, which owns whatever badge state the
                // event refers to.
                AccountPageComponentEvent.System.RefreshBadge -> {
                    onRefreshBadge()
                }
            }
        }
    )

}
