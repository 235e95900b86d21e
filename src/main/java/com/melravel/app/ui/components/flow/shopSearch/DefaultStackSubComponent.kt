/*
 * Creates the screen components for the shop search flow's stack and turns each screen's events
 * into calls on callbacks passed in by the parent. typedFactory chooses a builder by config type,
 * and each builder constructs the screen's Default component with the given ComponentContext and
 * an event lambda. The class keeps no state of its own. Every navigation effect, whether pushing,
 * going back, restarting, closing or signing out, happens only through the constructor lambdas.
 */
package com.melravel.app.ui.components.flow.shopSearch

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.screen.searchShops.DefaultSearchShopsComponent
import com.melravel.app.ui.components.screen.searchShops.SearchShopsComponent
import com.melravel.app.ui.components.screen.searchShops.SearchShopsComponentEvent
import com.melravel.app.ui.components.screen.searchShopsOnMap.DefaultSearchShopsOnMapComponent
import com.melravel.app.ui.components.screen.searchShopsOnMap.SearchShopsOnMapComponent
import com.melravel.app.ui.components.screen.searchShopsOnMap.SearchShopsOnMapComponentEvent
import com.melravel.app.ui.components.screen.searchShopsResult.DefaultSearchShopsResultComponent
import com.melravel.app.ui.components.screen.searchShopsResult.SearchShopsResultComponent
import com.melravel.app.ui.components.screen.searchShopsResult.SearchShopsResultComponentEvent
import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardStackSubComponent

/**
 * onPush receives the config to place on the stack and onBack receives the screen's canReload
 * flag; the other callbacks take no arguments or just forward a link or setting type.
 */
internal class DefaultStackSubComponent(
    private val onPush: (ShopSearchFlowConfig.Stack) -> Unit,
    private val onBack: (Boolean) -> Unit,
    private val onRestart: () -> Unit,
    private val onClose: () -> Unit,
    private val onOpenCart: () -> Unit,
    private val onOpenNotifications: () -> Unit,
    private val onLink: (type: TcLinkType) -> Unit,
    private val onSignOut: () -> Unit,
    private val onSetting: (SettingType) -> Unit,
) : TcGuardStackSubComponent<ShopSearchFlowConfig.Stack, ShopSearchFlowChild.Stack> {

    /**
     * The when below is used as an expression and has no else branch, so adding a Stack config
     * stops compilation until a branch is added here.
     */
    override fun typedFactory(
        config: ShopSearchFlowConfig.Stack,
        context: ComponentContext,
    ): ShopSearchFlowChild.Stack {
        // Only the result screen receives the config itself, because its search conditions are
        // stored in that config.
        return when (config) {
            is ShopSearchFlowConfig.Stack.SearchShops ->
                ShopSearchFlowChild.Stack.SearchShops(
                    component = searchShopsComponent(context),
                )

            is ShopSearchFlowConfig.Stack.SearchShopsOnMap ->
                ShopSearchFlowChild.Stack.SearchShopsOnMap(
                    component = searchShopsOnMapComponent(context),
                )

            is ShopSearchFlowConfig.Stack.SearchShopsResult ->
                ShopSearchFlowChild.Stack.SearchShopsResult(
                    component = searchShopsResultComponent(context, config),
                )
        }
    }

    /**
     * On the search screen, Back calls onClose instead of onBack, so it leaves the flow rather
     * than popping one screen. Choosing a result copies the condition's name and its brand,
     * prefecture and category codes into a new SearchShopsResult config. onPush adds that config
     * to the stack, and searchShopsResultComponent later reads the values back from it.
     */
    private fun searchShopsComponent(
        componentContext: ComponentContext,
    ): SearchShopsComponent.Base =
        DefaultSearchShopsComponent(componentContext) { event ->
            when (event) {
                SearchShopsComponentEvent.Feature.Cart ->
                    onOpenCart()

                SearchShopsComponentEvent.Feature.Notifications ->
                    onOpenNotifications()

                SearchShopsComponentEvent.Feature.Search ->
                    Unit // 이벤트 무시

                // A new map config with default arguments is created for every push.
                SearchShopsComponentEvent.Feature.SearchShopsOnMap ->
                    onPush(ShopSearchFlowConfig.Stack.SearchShopsOnMap())

                is SearchShopsComponentEvent.Feature.SearchShopsResult ->
                    onPush(
                        ShopSearchFlowConfig.Stack.SearchShopsResult(
                            shopName = event.condition.name,
                            brandCodes = event.condition.brandCodes,
                            prefectureCodes = event.condition.prefectureCodes,
                            categoryCodes = event.condition.categoryCodes,
                        ),
                    )

                is SearchShopsComponentEvent.System.Back ->
                    onClose()

                // SignOut is forwarded unchanged here and in both other builders.
                SearchShopsComponentEvent.System.SignOut ->
                    onSignOut()
            }
        }

    /**
     * Back passes the event's canReload flag to onBack, and Link and Setting forward their type.
     * This is the only builder that handles Setting events.
     */
    private fun searchShopsOnMapComponent(
        componentContext: ComponentContext,
    ): SearchShopsOnMapComponent.Base =
        DefaultSearchShopsOnMapComponent(componentContext) { event ->
            when (event) {
                SearchShopsOnMapComponentEvent.Feature.Cart ->
                    onOpenCart()

                SearchShopsOnMapComponentEvent.Feature.Notifications ->
                    onOpenNotifications()

                SearchShopsOnMapComponentEvent.Feature.Search ->
                    Unit // 이벤트 무시

                is SearchShopsOnMapComponentEvent.System.Back ->
                    onBack(event.canReload)

                is SearchShopsOnMapComponentEvent.System.Link ->
                    onLink(event.type)

                is SearchShopsOnMapComponentEvent.System.Setting ->
                    onSetting(event.type)

                SearchShopsOnMapComponentEvent.System.SignOut ->
                    onSignOut()
            }
        }

    /**
     * Config fields are passed under different parameter names: brandCodes becomes
     * availableBrandCodes and categoryCodes becomes shopCategoryCodes.
     */
    private fun searchShopsResultComponent(
        componentContext: ComponentContext,
        config: ShopSearchFlowConfig.Stack.SearchShopsResult,
    ): SearchShopsResultComponent.Base =
        DefaultSearchShopsResultComponent(
            context = componentContext,
            shopName = config.shopName,
            availableBrandCodes = config.brandCodes,
            prefectureCodes = config.prefectureCodes,
            shopCategoryCodes = config.categoryCodes,
        ) { event ->
            when (event) {
                SearchShopsResultComponentEvent.Feature.Cart ->
                    onOpenCart()

                SearchShopsResultComponentEvent.Feature.Notifications ->
                    onOpenNotifications()

                // Unlike the other two screens, where Search is ignored, here it calls onRestart.
                SearchShopsResultComponentEvent.Feature.Search ->
                    onRestart()

                is SearchShopsResultComponentEvent.System.Back ->
                    onBack(event.canReload)

                is SearchShopsResultComponentEvent.System.Link ->
                    onLink(event.type)

                SearchShopsResultComponentEvent.System.SignOut ->
                    onSignOut()
            }
        }
}
