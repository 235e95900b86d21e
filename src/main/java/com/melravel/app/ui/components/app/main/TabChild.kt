/*
 * Builds the child component for each main-screen tab and passes each tab's events up to callbacks
 * given by the parent. typedFactory reads the MainConfig.Tab subtype, creates the matching Default
 * tab component with the supplied ComponentContext and wraps it in the matching MainChild.Tab.
 * Each builder passes a lambda whose when maps that tab's events onto the shared callbacks.
 * Sign-out, settings, login, account-tab selection and notification-badge reset from the home,
 * search, brand and favorite tabs all reach the same handler. The class keeps no state beyond
 * these callbacks.
 */
package com.melravel.app.ui.components.app.main

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.tab.accountTab.AccountTabComponent
import com.melravel.app.ui.components.tab.accountTab.AccountTabComponentEvent
import com.melravel.app.ui.components.tab.accountTab.AccountTabOpenOption
import com.melravel.app.ui.components.tab.accountTab.DefaultAccountTabComponent
import com.melravel.app.ui.components.tab.brand.BrandTabComponent
import com.melravel.app.ui.components.tab.brand.BrandTabComponentEvent
import com.melravel.app.ui.components.tab.brand.DefaultBrandTabComponent
import com.melravel.app.ui.components.tab.favorite.DefaultFavoriteTabComponent
import com.melravel.app.ui.components.tab.favorite.FavoriteTabComponent
import com.melravel.app.ui.components.tab.favorite.FavoriteTabComponentEvent
import com.melravel.app.ui.components.tab.home.DefaultHomeTabComponent
import com.melravel.app.ui.components.tab.home.HomeTabComponent
import com.melravel.app.ui.components.tab.home.HomeTabComponentEvent
import com.melravel.app.ui.components.tab.search.DefaultSearchTabComponent
import com.melravel.app.ui.components.tab.search.SearchTabComponent
import com.melravel.app.ui.components.tab.search.SearchTabComponentEvent
import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.ui.navigation.guard.TcGuardTabSubComponent

/**
 * Every constructor parameter is a callback owned by the parent. Tab components reach them only
 * through the event lambdas built in the private builders below.
 */
internal class TabChild(
  private val onSignOut: () -> Unit,
  private val onSetting: (SettingType) -> Unit,
  private val onCouponTrigger: () -> Unit,
  private val onGachaTrigger: () -> Unit,
  private val onResetNotificationBadge: () -> Unit,
  private val onResetCouponBadge: () -> Unit,
  private val onLogin: () -> Unit,
  private val onHideCouponTooltip: () -> Unit,
  private val onSelectSearchTab: () -> Unit,
  private val onSelectAccountTab: (AccountTabOpenOption) -> Unit,
) : TcGuardTabSubComponent<MainConfig.Tab, MainChild.Tab> {

  /**
   * The when is used as the return value with no else branch, so it must match every
   * MainConfig.Tab subtype. Only SearchProduct and Account pass config data into their component,
   * while Home, Brand and Favorite get just the context.
   */
  override fun typedFactory(
    config: MainConfig.Tab,
    context: ComponentContext
  ): MainChild.Tab =
    when (config) {
      is MainConfig.Tab.Home ->
        MainChild.Tab.Home(
          component = homeComponent(context)
        )

      is MainConfig.Tab.SearchProduct ->
        MainChild.Tab.Search(
          component = searchComponent(context, config)
        )

      is MainConfig.Tab.Brand ->
        MainChild.Tab.Brand(
          component = brandComponent(context)
        )

      is MainConfig.Tab.Favorite ->
        MainChild.Tab.Favorite(
          component = favoriteComponent(context)
        )

      is MainConfig.Tab.Account ->
        MainChild.Tab.Account(
          component = accountComponent(context, config)
        )
    }

  /**
   * The trailing lambda is the home tab's event handler, called by the component for each event it
   * raises.
   */
  private fun homeComponent(
    context: ComponentContext,
  ): HomeTabComponent.Base =
    DefaultHomeTabComponent(context) {
      // Branches written with is match event classes that carry data, such as type or option,
      // while bare names match single object events by equality. GachaResult is matched with an
      // empty block, so it stops here and reaches no callback.
      when (it) {
        is HomeTabComponentEvent.System.SignOut -> onSignOut()
        is HomeTabComponentEvent.System.Setting -> onSetting(it.type)
        HomeTabComponentEvent.System.Login -> onLogin()
        is HomeTabComponentEvent.Trigger.Gacha -> onGachaTrigger()
        is HomeTabComponentEvent.Event.GachaResult -> {}
        // Hiding the coupon tooltip is handled only for the home tab.
        HomeTabComponentEvent.Feature.HideCouponTooltip -> onHideCouponTooltip()
        is HomeTabComponentEvent.System.SelectAccountTab -> onSelectAccountTab(it.option)
        HomeTabComponentEvent.ResetNotificationBadge -> onResetNotificationBadge()
      }
    }

  /**
   * The search condition from the SearchProduct config is handed to the component once, when it is
   * created.
   */
  private fun searchComponent(
    context: ComponentContext,
    config: MainConfig.Tab.SearchProduct
  ): SearchTabComponent.Base =
    DefaultSearchTabComponent(
      context = context,
      initialSearchCondition = config.productSearchCondition,
    ) {
      // Close does not close anything here; it calls onSelectSearchTab, leaving the parent to
      // decide what selecting the search tab does.
      when (it) {
        is SearchTabComponentEvent.System.SignOut -> onSignOut()
        is SearchTabComponentEvent.System.Setting -> onSetting(it.type)
        SearchTabComponentEvent.System.Login -> onLogin()
        SearchTabComponentEvent.ResetCouponBadge -> TODO()
        SearchTabComponentEvent.ResetNotificationBadge -> onResetNotificationBadge()
        is SearchTabComponentEvent.System.SelectAccountTab -> onSelectAccountTab(it.option)
        is SearchTabComponentEvent.System.Close -> onSelectSearchTab()
      }
    }

  /**
   * The brand tab raises only the common events, so its handler forwards each one with no
   * tab-specific case.
   */
  private fun brandComponent(
    context: ComponentContext,
  ): BrandTabComponent.Base =
    DefaultBrandTabComponent(context) {
      when (it) {
        is BrandTabComponentEvent.System.SignOut -> onSignOut()
        is BrandTabComponentEvent.System.Setting -> onSetting(it.type)
        BrandTabComponentEvent.System.Login -> onLogin()
        is BrandTabComponentEvent.System.SelectAccountTab -> onSelectAccountTab(it.option)
        BrandTabComponentEvent.ResetNotificationBadge -> onResetNotificationBadge()
      }
    }

  /**
   * Its event mapping is the same set as the brand tab's: sign-out, settings, login, account-tab
   * selection and notification-badge reset.
   */
  private fun favoriteComponent(
    context: ComponentContext,
  ): FavoriteTabComponent.Base =
    DefaultFavoriteTabComponent(context) {
      when (it) {
        is FavoriteTabComponentEvent.System.SignOut -> onSignOut()
        is FavoriteTabComponentEvent.System.Setting -> onSetting(it.type)
        FavoriteTabComponentEvent.System.Login -> onLogin()
        is FavoriteTabComponentEvent.System.SelectAccountTab -> onSelectAccountTab(it.option)
        FavoriteTabComponentEvent.ResetNotificationBadge -> onResetNotificationBadge()
      }
    }

  /**
   * The account tab opens on the screen named by the accountTabOpenOption in its config. That is
   * the same option type the other tabs pass to onSelectAccountTab.
   */
  private fun accountComponent(
    context: ComponentContext,
    config: MainConfig.Tab.Account,
  ): AccountTabComponent.Base =
    DefaultAccountTabComponent(
      context = context,
      initialScreen = config.accountTabOpenOption,
    ) {
      // Coupon triggers come only from this tab. Unlike the other tabs, it has no SelectAccountTab
      // event.
      when (it) {
        is AccountTabComponentEvent.System.Setting -> onSetting(it.type)
        is AccountTabComponentEvent.System.SignOut -> onSignOut()
        is AccountTabComponentEvent.System.SignIn -> onLogin()

        is AccountTabComponentEvent.Trigger.Coupon -> onCouponTrigger()

        // Both SignIn and Login end in onLogin, so the parent cannot tell which of the two was
        // raised.
        AccountTabComponentEvent.System.Login -> onLogin()
        AccountTabComponentEvent.ResetNotificationBadge -> onResetNotificationBadge()
      }
    }
}
