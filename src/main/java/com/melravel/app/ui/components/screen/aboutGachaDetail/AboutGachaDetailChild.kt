/*
 * Lists every child this detail screen can host: four stack children, each wrapping a Base
 * component, and one modal child wrapping an ErrorComponent. Stack children also implement
 * TcStackChild and modal children TcModalChild, so a when over Stack or Modal is exhaustive.
 */
package com.melravel.app.ui.components.screen.aboutGachaDetail

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.page.aboutGachaPage.AboutGachaPageComponent
import com.melravel.app.ui.components.screen.notifications.NotificationsComponent
import com.melravel.app.ui.components.screen.web.WebComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild
import com.melravel.libs.ui.navigation.stack.TcStackChild

/**
 * AboutGachaDetailComponent의 하위 컴포넌트를 나타내는 인터페이스.
 */
sealed interface AboutGachaDetailChild : TcChild {

    /**
     * 스택 형태로 관리되는 하위 컴포넌트.
     */
    sealed interface Stack : AboutGachaDetailChild, TcStackChild {

        data class Gacha(
            override val component: AboutGachaPageComponent.Base
        ) : Stack

        /**
         * Wraps an AboutGachaDetailComponent.Base, the same type whose children this interface
         * lists.
         */
        data class Detail(
            override val component: AboutGachaDetailComponent.Base
        ) : Stack

        data class Notifications(
            override val component: NotificationsComponent.Base
        ) : Stack

        data class Web(
            override val component: WebComponent.Base
        ) : Stack
    }

    /**
     * 모달 형태로 관리되는 하위 컴포넌트.
     */
    sealed interface Modal : AboutGachaDetailChild, TcModalChild {

        /**
         * Takes an ErrorComponent directly, rather than a Base subtype as the stack children do.
         */
        data class Error(
            override val component: ErrorComponent
        ) : Modal
    }
}
