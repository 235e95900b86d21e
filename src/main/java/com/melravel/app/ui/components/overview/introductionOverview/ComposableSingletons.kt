/*
 * Holds the shared composable lambdas for the introduction overview. One draws the intro colour
 * background. The other renders whichever modal child is active by checking its instance type and
 * calling the matching content composable.
 */
package com.melravel.app.ui.components.overview.introductionOverview

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.app.ui.components.modal.locationPermissionExplanation.LocationPermissionExplanationContent
import com.melravel.app.ui.components.modal.notificationPermissionExplanation.NotificationPermissionExplanationContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

internal object ComposableSingletonsIntroductionOverviewContentKt {
    internal val background: @Composable () -> Unit = {
        IntroColorBackground()
    }

    // Shows the content matching the active modal child
    internal val modalContent: @Composable (Child.Created<TcGuardConfig.Modal, IntroductionOverviewChild.Modal>) -> Unit = { modalSlot ->
        when (val slot = modalSlot.instance) {
            is IntroductionOverviewChild.Modal.Error -> {
                // Each branch passes on only the child's component. The when covers all three
                // Modal subtypes, so adding a subtype needs a new branch here.
                ErrorContent(slot.component)
            }
            is IntroductionOverviewChild.Modal.LocationPermissionExplanation -> {
                LocationPermissionExplanationContent(slot.component)
            }
            is IntroductionOverviewChild.Modal.NotificationPermissionExplanation -> {
                NotificationPermissionExplanationContent(slot.component)
            }
        }
    }
}
