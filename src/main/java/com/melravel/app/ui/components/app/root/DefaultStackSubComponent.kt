/*
 * Builds stack children from stack configs and wires each screen's events into navigation calls on
 * the shared callbacks. Every screen is created with the instance's single set of callbacks. A
 * typical first run goes Introduction to SignIn, then SsoAuth, then InitialFavoriteBrand, then
 * Main. Moving forward past a screen mostly uses onReplace, while SsoAuth is entered with onPush
 * so it can be left with onBack.
 */
package com.melravel.app.ui.components.app.root

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.app.main.DefaultMainComponent
import com.melravel.app.ui.components.app.main.MainComponent
import com.melravel.app.ui.components.app.main.MainComponentEvent
import com.melravel.app.ui.components.overview.introductionOverview.DefaultIntroductionOverviewComponent
import com.melravel.app.ui.components.overview.introductionOverview.IntroductionOverviewComponent
import com.melravel.app.ui.components.overview.introductionOverview.IntroductionOverviewComponentEvent
import com.melravel.app.ui.components.screen.initialFavoriteBrand.DefaultInitialFavoriteBrandComponent
import com.melravel.app.ui.components.screen.initialFavoriteBrand.InitialFavoriteBrandComponent
import com.melravel.app.ui.components.screen.initialFavoriteBrand.InitialFavoriteBrandComponentEvent
import com.melravel.app.ui.components.screen.signIn.DefaultSignInComponent
import com.melravel.app.ui.components.screen.signIn.SignInComponent
import com.melravel.app.ui.components.screen.signIn.SignInComponentEvent
import com.melravel.app.ui.components.screen.ssoAuth.DefaultSsoAuthComponent
import com.melravel.app.ui.components.screen.ssoAuth.SsoAuthComponent
import com.melravel.app.ui.components.screen.ssoAuth.SsoAuthComponentEvent
import com.melravel.app.ui.components.screen.ssoAuth.helper.SsoAuthParams
import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.ui.navigation.guard.TcGuardStackSubComponent

internal class DefaultStackSubComponent(
    private val onReplace: (RootConfig) -> Unit,
    private val onPush: (RootConfig) -> Unit,
    private val onDeepLink: (url: String) -> Unit,
    private val onSetting: (SettingType) -> Unit,
    private val onBack: (shouldReference: Boolean) -> Unit,
) : TcGuardStackSubComponent<RootConfig.Stack, RootChild.Stack> {

    /**
     * LandingSignIn and SignIn produce the same SignIn child. For LandingSignIn, a new SignIn
     * config is built with its defaults, so the sign-in component receives whatever ssoAuthParams
     * and showSignedOut those defaults hold, not values carried by LandingSignIn.
     */
    override fun typedFactory(config: RootConfig.Stack, context: ComponentContext): RootChild.Stack =
        when (config) {
            is RootConfig.Stack.Landing.Introduction -> RootChild.Stack.Landing.Introduction(
                component = introductionComponent(componentContext = context, config = config)
            )

            is RootConfig.Stack.Auth.LandingSignIn -> RootChild.Stack.Authorization.SignIn(
                component = signInComponent(
                    context = context,
                    config =
                        RootConfig.Stack.Auth.SignIn()
                )
            )

            is RootConfig.Stack.Auth.SignIn -> {
                RootChild.Stack.Authorization.SignIn(
                    component = signInComponent(context = context, config = config)
                )
            }

            is RootConfig.Stack.Auth.SsoAuth -> RootChild.Stack.Authorization.SsoAuth(
                component = ssoAuthComponent(
                    context = context,
                    config = config
                )
            )

            is RootConfig.Stack.AppMain.InitialFavoriteBrand -> {
                RootChild.Stack.AppMain.InitialFavoriteBrand(
                    component = initialFavoriteBrandComponent(context = context, config = config)
                )
            }

            is RootConfig.Stack.AppMain.Main -> {
                RootChild.Stack.AppMain.Main(component = mainComponent(context = context))
            }
        }

    /**
     * Next replaces the introduction with a default SignIn config instead of pushing it.
     */
    private fun introductionComponent(
        componentContext: ComponentContext,
        config: RootConfig.Stack.Landing.Introduction
    ): IntroductionOverviewComponent.Base = DefaultIntroductionOverviewComponent(
        componentContext = componentContext,
        onEmit = {
            when (it) {
                is IntroductionOverviewComponentEvent.System.Next -> {
                    onReplace(RootConfig.Stack.Auth.SignIn())
                }
            }
        }
    )

    /**
     * ssoAuthParams and showSignedOut come straight from the config. For example, a SignIn created
     * after sign-out with showSignedOut = true passes true here.
     */
    private fun signInComponent(
        context: ComponentContext,
        config: RootConfig.Stack.Auth.SignIn
    ): SignInComponent.Base = DefaultSignInComponent(
        componentContext = context,
        ssoAuthParams = config.ssoAuthParams,
        showSignedOut = config.showSignedOut,
        onEmit = { event ->
            when (event) {
                is SignInComponentEvent.System.SignIn -> {
                    // SignIn and SignUp both push SsoAuth with the InitialSignIn entry point and
                    // differ only in authType. That entry point later decides what happens once
                    // authentication completes.
                    onPush(
                        RootConfig.Stack.Auth.SsoAuth(
                            authType = RootConfig.Stack.SsoAuthType.SIGN_IN,
                            entryPoint = RootConfig.Stack.SsoAuthEntryPoint.InitialSignIn
                        )
                    )
                }

                is SignInComponentEvent.System.Next -> {
                    // Sign-in already finished on this screen, so it is replaced by the
                    // favorite-brand step without going through SsoAuth.
                    onReplace(RootConfig.Stack.AppMain.InitialFavoriteBrand())
                }

                is SignInComponentEvent.System.PasswordUpdate -> {
                    TODO()
                }

                is SignInComponentEvent.System.SignUp -> {
                    onPush(
                        RootConfig.Stack.Auth.SsoAuth(
                            authType = RootConfig.Stack.SsoAuthType.SIGN_UP,
                            entryPoint = RootConfig.Stack.SsoAuthEntryPoint.InitialSignIn
                        )
                    )
                }
            }
        }
    )

    /**
     * Main forwards setting requests unchanged through onSetting. It leaves the app flow through
     * one of two routes.
     */
    private fun mainComponent(
        context: ComponentContext
    ): MainComponent.Base = DefaultMainComponent(
        context = context,
        onEmit = { event ->
            when (event) {
                is MainComponentEvent.System.Setting -> onSetting(event.type)
                is MainComponentEvent.System.SignOut -> {
                    // Sign-out replaces Main with a SignIn config whose showSignedOut is true,
                    // which lets the sign-in screen know it was reached by signing out.
                    onReplace(
                        RootConfig.Stack.Auth.SignIn(
                            showSignedOut = true
                        )
                    )
                }

                is MainComponentEvent.System.Login -> {
                    // A login inside the app uses the InAppLogin entry point, so a completed
                    // authentication returns with onBack instead of replacing the stack.
                    onPush(
                        RootConfig.Stack.Auth.SsoAuth(
                            authType = RootConfig.Stack.SsoAuthType.SIGN_IN,
                            entryPoint = RootConfig.Stack.SsoAuthEntryPoint.InAppLogin
                        )
                    )
                }
            }
        }
    )

    private fun initialFavoriteBrandComponent(
        context: ComponentContext,
        config: RootConfig.Stack.AppMain.InitialFavoriteBrand
    ): InitialFavoriteBrandComponent.Base = DefaultInitialFavoriteBrandComponent(
        componentContext = context,
        onEmit = { event ->
            when (event) {
                is InitialFavoriteBrandComponentEvent.Authorization.SignOut -> {
                    // Sign-out from the favorite-brand step uses a default SignIn config, not the
                    // showSignedOut = true variant that Main uses.
                    onReplace(
                        RootConfig.Stack.Auth.SignIn()
                    )
                }

                is InitialFavoriteBrandComponentEvent.System.Next -> {
                    onReplace(RootConfig.Stack.AppMain.Main())
                }
            }
        }
    )

    /**
     * authType, overrideUrl and shouldAppendReference are copied from the SsoAuth config. Back
     * always calls onBack with false.
     */
    private fun ssoAuthComponent(
        context: ComponentContext,
        config: RootConfig.Stack.Auth.SsoAuth
    ): SsoAuthComponent.Base = DefaultSsoAuthComponent(
        context = context,
        authType = config.authType,
        overrideUrl = config.overrideUrl,
        shouldAppendReference = config.shouldAppendReference,
        onEmit = { event ->
            when (event) {
                is SsoAuthComponentEvent.System.Back -> onBack(false)
                is SsoAuthComponentEvent.System.AuthenticationCompleted -> {
                    // A modal config goes through the same onPush callback that stack configs use.
                    // The SignInSuccess modal is requested before the stack changes in both
                    // branches below.
                    onPush(RootConfig.Modal.SignInSuccess())

                    // Example: when Main's Login pushed this screen (InAppLogin), onBack(false)
                    // pops back to Main under the success modal. When the SignIn screen pushed it
                    // (InitialSignIn), the screen is replaced by InitialFavoriteBrand.
                    when (config.entryPoint) {
                        RootConfig.Stack.SsoAuthEntryPoint.InAppLogin -> onBack(false)
                        RootConfig.Stack.SsoAuthEntryPoint.InitialSignIn ->
                            onReplace(RootConfig.Stack.AppMain.InitialFavoriteBrand())
                    }
                }

                is SsoAuthComponentEvent.System.RegistrationCompleted -> {
                    // A finished registration does not enter the app. It replaces this screen with
                    // a default SignIn config so the user signs in next.
                    onReplace(RootConfig.Stack.Auth.SignIn())
                }

                is SsoAuthComponentEvent.System.BackWithAuthParams -> {
                    // The first positional argument is passed as null. The event's userCode and
                    // authenticationKey are packed into SsoAuthParams, which signInComponent later
                    // reads from config.ssoAuthParams when the new SignIn child is built.
                    onReplace(
                        RootConfig.Stack.Auth.SignIn(
                            null,
                            ssoAuthParams = SsoAuthParams(
                                userCode = event.userCode,
                                authenticationKey = event.authenticationKey,
                            )
                        )
                    )
                }
            }
        }
    )
}
