/*
 * Defines the closed set of children the introduction overview can show: one page child and three
 * modal children. Each child wraps its own component and also implements the page or modal child
 * interface. Navigation code can therefore tell pages from modals by type, while screens switch
 * over the sealed hierarchy.
 */
package com.melravel.app.ui.components.overview.introductionOverview

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.locationPermissionExplanation.LocationPermissionExplanationComponent
import com.melravel.app.ui.components.modal.notificationPermissionExplanation.NotificationPermissionExplanationComponent
import com.melravel.app.ui.components.page.introductionPage.IntroductionPageComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild
import com.melravel.libs.ui.navigation.page.TcPageChild

sealed interface IntroductionOverviewChild : TcChild {
    data class Page(override val component: IntroductionPageComponent) : IntroductionOverviewChild, TcPageChild
    /**
     * Sealed, which keeps the modal content when in the composables file exhaustive without an
     * else branch.
     */
    sealed interface Modal : IntroductionOverviewChild, TcModalChild {
        data class LocationPermissionExplanation(
            override val component: LocationPermissionExplanationComponent,
        ) : Modal

        data class NotificationPermissionExplanation(
            override val component: NotificationPermissionExplanationComponent,
        ) : Modal

        data class Error(
            override val component: ErrorComponent,
        ) : Modal
    }
}
