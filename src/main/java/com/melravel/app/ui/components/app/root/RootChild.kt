/*
 * Defines the closed set of children the root navigation can show, split into stack screens and
 * modal overlays, each wrapping one component in its overridden component property. Because every
 * level is sealed, a when over RootChild, Stack or Modal can be exhaustive, so adding a child
 * makes such matches fail to compile until it is handled.
 */
package com.melravel.app.ui.components.app.root

import com.melravel.app.ui.components.app.main.MainComponent
import com.melravel.app.ui.components.modal.signInSuccess.SignInSuccessComponent
import com.melravel.app.ui.components.modal.updateOptional.UpdateOptionalComponent
import com.melravel.app.ui.components.modal.updateRequired.UpdateRequiredComponent
import com.melravel.app.ui.components.overview.introductionOverview.IntroductionOverviewComponent
import com.melravel.app.ui.components.screen.initialFavoriteBrand.InitialFavoriteBrandComponent
import com.melravel.app.ui.components.screen.signIn.SignInComponent
import com.melravel.app.ui.components.screen.ssoAuth.SsoAuthComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild
import com.melravel.libs.ui.navigation.stack.TcStackChild

sealed interface RootChild : TcChild {

    /**
     * Stack children also implement TcStackChild and are grouped as Landing, Authorization and
     * AppMain; each holds the Base form of its component.
     */
    sealed interface Stack : RootChild, TcStackChild {

        sealed interface Landing : Stack {
            data class Introduction(override val component: IntroductionOverviewComponent.Base) : Landing
        }

        sealed interface Authorization : Stack {
            data class SignIn(override val component: SignInComponent.Base) : Authorization
            data class SsoAuth(override val component: SsoAuthComponent.Base) : Authorization
        }

        sealed interface AppMain : Stack {
            data class Main(override val component: MainComponent.Base) : AppMain
            data class InitialFavoriteBrand(override val component: InitialFavoriteBrandComponent.Base) : AppMain
        }

    }

    /**
     * Modal children implement TcModalChild and, unlike stack children, hold the component type
     * itself rather than a Base form.
     */
    sealed interface Modal : RootChild, TcModalChild {

        data class SignInSuccess(override val component: SignInSuccessComponent) : Modal

        sealed interface Update : Modal {
            data class Required(override val component: UpdateRequiredComponent) : Update
            data class Optional(override val component: UpdateOptionalComponent) : Update
        }
    }

}
