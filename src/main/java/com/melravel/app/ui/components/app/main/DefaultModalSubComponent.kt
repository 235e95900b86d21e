/*
 * Builds the child components shown in the main screen's modal slot and turns each child's events
 * into calls on the callbacks passed to the constructor. typedFactory picks a builder from the
 * modal config's subtype, and each builder creates the matching Default component with an onEmit
 * handler. Most close paths call onClose first and then onModalClosed with the matching
 * MainModalType, so the parent hides the slot before it hears which modal was dismissed. The gacha
 * modal reads its result through getGachaResult when it is built, not when its events arrive.
 */
package com.melravel.app.ui.components.app.main

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.stateMachine.main.MainModalType
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.app.ui.components.modal.gacha.gachaConsecutiveLaunch.DefaultGachaConsecutiveLaunchComponent
import com.melravel.app.ui.components.modal.gacha.gachaConsecutiveLaunch.GachaConsecutiveLaunchComponent
import com.melravel.app.ui.components.modal.gacha.gachaConsecutiveLaunch.GachaConsecutiveLaunchComponentEvent
import com.melravel.app.ui.components.modal.inAppMessage.DefaultInAppMessageComponent
import com.melravel.app.ui.components.modal.inAppMessage.InAppMessageComponent
import com.melravel.app.ui.components.modal.inAppMessage.InAppMessageEvent
import com.melravel.app.ui.components.modal.locationPermissionExplanation.DefaultLocationPermissionExplanationComponent
import com.melravel.app.ui.components.modal.locationPermissionExplanation.LocationPermissionExplanationComponent
import com.melravel.app.ui.components.modal.locationPermissionExplanation.LocationPermissionExplanationComponentEvent
import com.melravel.libs.gacha.execute.entity.TcGachaResult
import com.melravel.libs.gacha.execute.entity.TcGachaReward
import com.melravel.libs.notification.domain.entity.InAppMessage
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

/**
 * Holds nothing but the injected callbacks, so built children reach the parent only through them,
 * and changing a callback changes every modal that calls it.
 */
internal class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onLink: (TcLinkType) -> Unit,
    private val onLocationPermissionExplanationNext: () -> Unit,
    private val onModalClosed: (MainModalType) -> Unit,
    private val onTrackInAppMessageAccess: (documentCode: String, url: String?) -> Unit,
    private val onInAppMessageLink: (TcLinkType) -> Unit,
    private val onClose: () -> Unit,
    private val getGachaResult: () -> TcGachaResult.ConsecutiveLaunch?,
    private val onConfirmGachaReward: (TcGachaReward) -> Unit,
) : TcGuardModalSubComponent<MainConfig.Modal, MainChild.Modal> {

    /**
     * The when has no else branch, so this expression must cover every MainConfig.Modal subtype,
     * and a new modal type will not compile until it gets a branch here. Error and InAppMessage
     * read data from the config, while LocationExplanation and ConsecutiveLaunch are built from
     * the context alone.
     */
    override fun typedFactory(config: MainConfig.Modal, context: ComponentContext): MainChild.Modal =
        when (config) {
            is MainConfig.Modal.Error -> MainChild.Modal.Error(errorComponent(context, config))
            is MainConfig.Modal.Permission.LocationExplanation -> MainChild.Modal.Permission.LocationExplanation(
                permissionLocationExplanationComponent(context)
            )

            is MainConfig.Modal.Gacha.ConsecutiveLaunch -> MainChild.Modal.Gacha.ConsecutiveLaunch(
                gachaConsecutiveLaunchComponent(context)
            )

            is MainConfig.Modal.InAppMessageModal -> MainChild.Modal.InAppMessage(
                inAppMessageComponent(context, config)
            )
        }


    private fun permissionLocationExplanationComponent(context: ComponentContext): LocationPermissionExplanationComponent =
        DefaultLocationPermissionExplanationComponent(context, onEmit = { event ->
            when (event) {
                // Shown triggers no callback and leaves the modal open.
                LocationPermissionExplanationComponentEvent.System.Shown -> Unit

                is LocationPermissionExplanationComponentEvent.System.Link -> onLink(event.type)
                is LocationPermissionExplanationComponentEvent.System.Next -> {
                    // Runs the next step first, then closes the slot, then reports
                    // LocationPermissionExplanation as closed.
                    onLocationPermissionExplanationNext()
                    onClose()
                    onModalClosed(MainModalType.LocationPermissionExplanation)
                }
            }
        })


    /**
     * Close calls only onClose and does not report a MainModalType through onModalClosed. SignOut
     * calls onSignOut without closing the modal, and any other event is ignored.
     */
    private fun errorComponent(
        context: ComponentContext,
        modal: MainConfig.Modal.Error
    ): ErrorComponent {
        return DefaultErrorComponent(
            context = context,
            title = modal.title,
            message = modal.message,
            type = modal.type,
            onEmit = { event ->
                when (event) {
                    is ErrorComponentEvent.System.Close -> onClose()
                    is ErrorComponentEvent.System.SignOut -> onSignOut()
                    else -> Unit
                }
            }
        )
    }


    private fun gachaConsecutiveLaunchComponent(
        context: ComponentContext
    ): GachaConsecutiveLaunchComponent.Base {
        // Read once when the child is created, so a result that changes later is not seen by this
        // instance.
        val result = getGachaResult()
        return if (result == null) {
            // No result available: show a placeholder in-progress state; any event just closes the modal
            DefaultGachaConsecutiveLaunchComponent(
                context = context,
                result = TcGachaResult.ConsecutiveLaunch.InProgress(
                    gachaCode = "",
                    name = "",
                    maxDays = 3,
                    days = 1
                ),
                onEmit = {
                    onClose()
                    onModalClosed(MainModalType.GachaConsecutiveLaunch)
                }
            )
        } else {
            // Each of the three events closes the modal and reports GachaConsecutiveLaunch as
            // closed, so Close and Cancel behave the same here.
            DefaultGachaConsecutiveLaunchComponent(
                context = context,
                result = result,
                onEmit = { event ->
                    when (event) {
                        is GachaConsecutiveLaunchComponentEvent.System.Close -> {
                            onClose()
                            onModalClosed(MainModalType.GachaConsecutiveLaunch)
                        }

                        is GachaConsecutiveLaunchComponentEvent.System.Cancel -> {
                            onClose()
                            onModalClosed(MainModalType.GachaConsecutiveLaunch)
                        }

                        is GachaConsecutiveLaunchComponentEvent.System.Confirm -> {
                            onClose()
                            onModalClosed(MainModalType.GachaConsecutiveLaunch)
                            // The reward is passed on only after the modal is closed and only when
                            // it is non-null. A Confirm that carries a null reward just closes the
                            // modal.
                            event.reward?.let(onConfirmGachaReward)
                        }
                    }
                }
            )
        }
    }

    /**
     * A null documentCode becomes an empty string through orEmpty, both in the built InAppMessage
     * and in every tracking call.
     */
    private fun inAppMessageComponent(
        context: ComponentContext,
        modal: MainConfig.Modal.InAppMessageModal,
    ): InAppMessageComponent = DefaultInAppMessageComponent(
        componentContext = context,
        inAppMessage = InAppMessage(
            documentCode = modal.documentCode.orEmpty(),
            position = modal.position,
            body = modal.body
        ),
        onEmit = { event ->
            when (event) {
                is InAppMessageEvent.Close -> onTrackInAppMessageAccess(
                    modal.documentCode.orEmpty(),
                    null
                )

                is InAppMessageEvent.Link -> {
                    // Tracks the tapped link's url before handing the link on, whereas Close
                    // tracks the access with a null url.
                    onTrackInAppMessageAccess(
                        modal.documentCode.orEmpty(),
                        event.type.url
                    )
                    // After the when, control falls through to the shared onClose and
                    // onModalClosed calls, so a link tap dismisses the modal as well.
                    onInAppMessageLink(event.type)
                }
            }
            onClose()
            onModalClosed(MainModalType.InAppMessage)
        }
    )

}
