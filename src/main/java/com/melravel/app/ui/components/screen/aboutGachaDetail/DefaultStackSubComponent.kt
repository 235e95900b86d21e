/*
 * Builds the child component for each entry of the gacha detail stack and turns that child's
 * events into calls on the five callbacks passed to the constructor. The navigation stack calls
 * typedFactory with a config and a ComponentContext. The matching Default component is created
 * with that context and any config data it needs, such as a code or a URL, and is wrapped in the
 * AboutGachaDetailChild.Stack variant for that config. Events that come back from the child then
 * go to onPush, onBack, onLink, onSetting or onSignOut. The class holds only those callbacks, so
 * the screen that owns it decides what each one does.
 */
package com.melravel.app.ui.components.screen.aboutGachaDetail

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.page.aboutGachaPage.AboutGachaPageComponent
import com.melravel.app.ui.components.page.aboutGachaPage.AboutGachaPageComponentEvent
import com.melravel.app.ui.components.page.aboutGachaPage.DefaultAboutGachaPageComponent
import com.melravel.app.ui.components.screen.notifications.DefaultNotificationsComponent
import com.melravel.app.ui.components.screen.notifications.NotificationsComponent
import com.melravel.app.ui.components.screen.notifications.NotificationsComponentEvent
import com.melravel.app.ui.components.screen.web.DefaultWebComponent
import com.melravel.app.ui.components.screen.web.WebComponent
import com.melravel.app.ui.components.screen.web.WebComponentEvent
import com.melravel.app.util.openSettings.SettingType
import com.melravel.app.util.web.MsUrls
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardStackSubComponent

/**
 * # Default Stack Sub Component
 *
 * Detail Component가 사용하는 스택 서브 컴포넌트
 *
 * @see TcGuardStackSubComponent
 * @see AboutGachaDetailConfig.Stack
 * @see AboutGachaDetailChild.Stack
 */

internal class DefaultStackSubComponent(
    private val onSignOut: () -> Unit,
    private val onPush: (AboutGachaDetailConfig) -> Unit,
    private val onLink: (TcLinkType) -> Unit,
    private val onBack: (isSuccess: Boolean) -> Unit,
    private val onSetting: (type: SettingType) -> Unit
) : TcGuardStackSubComponent<AboutGachaDetailConfig.Stack, AboutGachaDetailChild.Stack> {

    /**
     * Uses a when over the sealed Stack config, so adding a config variant breaks compilation
     * until it gets a branch here. Each branch passes the same context on to the component it
     * builds.
     */
    override fun typedFactory(
        config: AboutGachaDetailConfig.Stack,
        context: ComponentContext
    ): AboutGachaDetailChild.Stack {
        return when (config) {
            is AboutGachaDetailConfig.Stack.AboutGachaDetail -> {
                // The detail component receives config.code, so whatever code the pushed config
                // carries selects what this screen shows.
                AboutGachaDetailChild.Stack.Detail(aboutGachaDetailComponent(context, config))
            }

            is AboutGachaDetailConfig.Stack.AboutGacha -> {
                // The Gacha page needs no config data; it is built from the context alone.
                AboutGachaDetailChild.Stack.Gacha(gachaComponent(context))
            }

            is AboutGachaDetailConfig.Stack.Search -> {
                TODO()
            }

            is AboutGachaDetailConfig.Stack.Notifications -> {
                // Notifications configs carry no data that this factory reads, so each one is
                // built only from the context.
                AboutGachaDetailChild.Stack.Notifications(notificationsComponent(context))
            }

            is AboutGachaDetailConfig.Stack.Web -> {
                // The Web config's url becomes the page the web component opens.
                AboutGachaDetailChild.Stack.Web(webComponent(context, config))
            }
        }
    }

    /**
     * Routing for notifications events: Back passes its shouldReload flag to onBack, Setting
     * passes its type to onSetting, and SignOut calls onSignOut. Cart and Search do nothing, and
     * the else branch silently drops any other event type.
     */
    private fun notificationsComponent(context: ComponentContext): NotificationsComponent.Base {
        return DefaultNotificationsComponent(context) { event ->
            when (event) {
                is NotificationsComponentEvent.System.Back -> {
                    // shouldReload becomes onBack's isSuccess argument unchanged.
                    onBack(event.shouldReload)
                }

                is NotificationsComponentEvent.Feature.Cart -> {}

                is NotificationsComponentEvent.Feature.Search -> {}

                is NotificationsComponentEvent.Feature.Detail -> {
                    onPush(
                        AboutGachaDetailConfig.Stack.Notifications()
                    )
                }

                is NotificationsComponentEvent.System.Setting -> onSetting(event.type)

                is NotificationsComponentEvent.System.SignOut -> onSignOut()

                else -> {}
            }
        }
    }

    /**
     * Builds the detail component for the gacha named by config.code. A Notifications feature
     * event pushes a new Notifications config. Back forwards shouldReload to onBack, and Link
     * forwards its TcLinkType to onLink.
     */
    private fun aboutGachaDetailComponent(
        context: ComponentContext,
        config: AboutGachaDetailConfig.Stack.AboutGachaDetail
    ): AboutGachaDetailComponent.Base {
        return DefaultAboutGachaDetailComponent(context, config.code) { event ->
            when (event) {
                is AboutGachaDetailComponentEvent.Feature.Notifications -> {
                    onPush(
                        AboutGachaDetailConfig.Stack.Notifications()
                    )
                }

                is AboutGachaDetailComponentEvent.Feature.Cart -> {}
                is AboutGachaDetailComponentEvent.Feature.Search -> {}
                is AboutGachaDetailComponentEvent.Feature.Web -> {}
                is AboutGachaDetailComponentEvent.System.Back -> onBack(event.shouldReload)
                is AboutGachaDetailComponentEvent.System.Link -> onLink(event.type)
                AboutGachaDetailComponentEvent.System.SignOut -> TODO()
                is AboutGachaDetailComponentEvent.System.Setting -> TODO()
            }
        }
    }

    /**
     * Routing for the gacha list page. A Detail event pushes AboutGachaDetail with the code of the
     * tapped gacha: a gacha with code "A1" pushes AboutGachaDetail("A1"), which typedFactory then
     * turns into a Detail child built with "A1". Back always reports false to onBack, whatever the
     * page was doing.
     */
    private fun gachaComponent(context: ComponentContext): AboutGachaPageComponent.Base {
        return DefaultAboutGachaPageComponent(context) { event ->
            when (event) {
                is AboutGachaPageComponentEvent.Feature.Cart -> TODO()

                is AboutGachaPageComponentEvent.Feature.Detail -> {
                    onPush(AboutGachaDetailConfig.Stack.AboutGachaDetail(event.gacha.code))
                }

                is AboutGachaPageComponentEvent.Feature.Notifications -> {
                    // Each Notifications event pushes a fresh config, so repeated taps stack
                    // repeated Notifications entries.
                    onPush(AboutGachaDetailConfig.Stack.Notifications())
                }

                is AboutGachaPageComponentEvent.System.Back -> onBack(false)
                is AboutGachaPageComponentEvent.System.Link -> onLink(event.type)
                // SignOut is a plain object here, so it is matched by equality rather than by an
                // is-check.
                AboutGachaPageComponentEvent.System.SignOut -> onSignOut()
            }
        }
    }

    /**
     * Builds the web component for config.url. A Cart event does not leave the web flow; it pushes
     * another Web.Default config that points at MsUrls.Header.Cart.url, so the cart opens as a new
     * web entry on this stack.
     */
    private fun webComponent(
        context: ComponentContext,
        config: AboutGachaDetailConfig.Stack.Web
    ): WebComponent.Base {
        return DefaultWebComponent(context, config.url) { event ->
            when (event) {
                is WebComponentEvent.Feature.Cart -> {
                    onPush(
                        AboutGachaDetailConfig.Stack.Web.Default(
                            MsUrls.Header.Cart.url
                        )
                    )
                }

                is WebComponentEvent.Feature.Notifications -> {
                    onPush(
                        AboutGachaDetailConfig.Stack.Notifications()
                    )
                }

                is WebComponentEvent.Feature.Search -> {
                    onPush(
                        AboutGachaDetailConfig.Stack.Search()
                    )
                }

                WebComponentEvent.System.Login,
                WebComponentEvent.System.SignOut -> {
                    // 별도 처리 없음
                }

                is WebComponentEvent.System.Back -> {
                    // The web component's canReload flag becomes onBack's isSuccess argument.
                    onBack(event.canReload)
                }
            }
        }
    }
}
