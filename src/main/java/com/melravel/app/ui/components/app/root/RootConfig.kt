/*
 * Defines the serializable navigation destinations at the app root, split into stack screens and
 * modal overlays, all built on the navigation library's guard config. Some destinations override
 * the suspend guard, which receives the incoming deep link and returns the destination to show
 * instead: itself, a redirect, or null. The guards check first launch, sign-in state, intro
 * progress or membership. Every config has a uniqueKey defaulting to TcConfig.generateUniqueKey(),
 * and data-class equality includes that key.
 */
package com.melravel.app.ui.components.app.root

import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.app.modules.app.auth.entity.MsAuthState
import com.melravel.app.ui.components.guards.AuthorizationGuard
import com.melravel.app.ui.components.guards.FirstLaunchGuard
import com.melravel.app.ui.components.guards.MsIntroGuard
import com.melravel.app.ui.components.screen.ssoAuth.helper.SsoAuthParams
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.local.IntroStep
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
sealed interface RootConfig: TcGuardConfig {
    @Serializable
    sealed interface Stack: RootConfig, TcGuardConfig.Stack {
        @Serializable
        sealed interface Landing: Stack {
            @Serializable
            data class Introduction(
                override val uniqueKey: String = TcConfig.generateUniqueKey(),
            ): Landing {
                /**
                 * Introduction stays on screen only while FirstLaunchGuard.check() is true;
                 * otherwise it redirects to a new Main.
                 */
                override suspend fun guard(deepLink: String): RootConfig {
                    if (FirstLaunchGuard.check()) {
                        return this
                    } else {
                        return AppMain.Main()
                    }
                }
            }
        }

        @Serializable
        sealed interface Auth: Stack {
            /**
             * Shared by SsoAuth, LandingSignIn and SignIn so an auth screen can carry the link to
             * open after authentication.
             */
            val redirectDeepLink: String?


            @Serializable
            data class SsoAuth(
                internal val authType: SsoAuthType,
                internal val entryPoint: SsoAuthEntryPoint = SsoAuthEntryPoint.InitialSignIn,
                internal val overrideUrl: String? = null,
                internal val shouldAppendReference: Boolean = true,
                override val redirectDeepLink: String? = null,
                override val uniqueKey: String = TcConfig.generateUniqueKey(),
            ): Auth

            @Serializable
            data class LandingSignIn(
                override val redirectDeepLink: String? = null,
                override val uniqueKey: String = TcConfig.generateUniqueKey(),
            ): Auth {
                /**
                 * A user already in MsAuthState.SignIn skips to Main; otherwise it becomes SignIn
                 * with the same redirectDeepLink, but the generated uniqueKey is new.
                 */
                override suspend fun guard(deepLink: String): RootConfig {
                    if (AuthorizationGuard(MsAuthState.SignIn::class).check()) {
                        return AppMain.Main()
                    } else {
                        return SignIn(
                            redirectDeepLink = redirectDeepLink,
                        )
                    }
                }
            }



            /**
             * Has no guard override of its own, and by default it has no SSO params and does not
             * show the signed-out state.
             */
            @Serializable
            data class SignIn(
                override val redirectDeepLink: String? = null,
                override val uniqueKey: String = TcConfig.generateUniqueKey(),
                val ssoAuthParams: SsoAuthParams? = null,
                val showSignedOut: Boolean = false,
            ): Auth
        }

        @Serializable
        sealed interface AppMain: Stack {

            @Serializable
            data class Main(
                override val uniqueKey: String = TcConfig.generateUniqueKey(),
            ): AppMain {
                /**
                 * Checks sign-in first, so intro progress is read only for signed-in users.
                 */
                override suspend fun guard(deepLink: String): TcGuardConfig {
                    if (AuthorizationGuard(MsAuthState.SignIn::class).check().not()) {
                        // The incoming deep link becomes the redirect, so after sign-in the user
                        // can return to where the link pointed.
                        return Auth.SignIn(
                            redirectDeepLink = deepLink,
                        )
                    } else  {
                        // For example, a signed-in user whose IntroStep is UNDEFINED goes to
                        // InitialFavoriteBrand, which gets no redirectDeepLink, while
                        // SELECTED_FAVORITE_BRANDS keeps Main.
                        return when (MsIntroGuard()()) {
                            IntroStep.UNDEFINED -> {
                                InitialFavoriteBrand()
                            }
                            IntroStep.SELECTED_FAVORITE_BRANDS -> {
                                this
                            }
                        }
                    }

                }
            }

            @Serializable
            data class InitialFavoriteBrand(
                internal val redirectDeepLink: String? = null,
                override val uniqueKey: String = TcConfig.generateUniqueKey(),
            ): AppMain



        }

        companion object {
            // Stack serializer typed for the navigation library's TcGuardConfig.Stack
            @Suppress("UNCHECKED_CAST")
            fun tcSerializer(): KSerializer<TcGuardConfig.Stack> =
                serializer() as KSerializer<TcGuardConfig.Stack>
        }

        @Serializable
        enum class SsoAuthType {
            SIGN_IN,
            SIGN_UP,
        }

        @Serializable
        enum class SsoAuthEntryPoint {
            InitialSignIn,
            InAppLogin,
        }
    }

    @Serializable
    sealed interface Modal: RootConfig, TcGuardConfig.Modal {
        @Serializable
        sealed interface Update: Modal {
            /**
             * Both update modals need a store URL, whether the update is required or optional.
             */
            val storeUrl: String
            @Serializable
            data class Required(
                override val storeUrl: String,
                override val uniqueKey: String = TcConfig.generateUniqueKey(),
            ): Update

            @Serializable
            data class Optional(
                override val storeUrl: String,
                override val uniqueKey: String = TcConfig.generateUniqueKey(),
            ): Update
        }

        @Serializable
        data class SignInSuccess(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ): Modal {
            /**
             * Shows the success modal only when AuthorizationGuard.checkMember() is true and
             * returns null otherwise.
             */
            override suspend fun guard(deepLink: String): TcGuardConfig? {
                // 특정 조건 체크
                return if (
                    AuthorizationGuard.checkMember()
                ) {
                    this
                } else {
                    null
                }
            }
        }

    }
}
