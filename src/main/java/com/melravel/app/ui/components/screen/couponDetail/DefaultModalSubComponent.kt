/*
 * Builds the modal children of the coupon detail screen: typedFactory picks a builder by the
 * concrete modal config, and each builder copies the config's fields into a modal component and
 * wraps it in the matching child type. Every component reports user actions through onEmit. Each
 * builder turns those events into one of the four callbacks held by the class, so the modals here
 * never navigate by themselves. No state is kept between calls, and each call makes a fresh
 * component for the given context.
 */
package com.melravel.app.ui.components.screen.couponDetail

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.couponCopied.DefaultCouponCopiedComponent
import com.melravel.app.ui.components.modal.couponExpired.CouponExpiredComponentEvent
import com.melravel.app.ui.components.modal.couponExpired.DefaultCouponExpiredComponent
import com.melravel.app.ui.components.modal.couponUnavailableBeforeUseStart.CouponUnavailableBeforeUseStartComponentEvent
import com.melravel.app.ui.components.modal.couponUnavailableBeforeUseStart.DefaultCouponUnavailableBeforeUseStartComponent
import com.melravel.app.ui.components.modal.couponUseConfirm.CouponUseConfirmComponentEvent
import com.melravel.app.ui.components.modal.couponUseConfirm.DefaultCouponUseConfirmComponent
import com.melravel.app.ui.components.modal.couponUsed.CouponUsedComponentEvent
import com.melravel.app.ui.components.modal.couponUsed.DefaultCouponUsedComponent
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

/**
 * Holds the navigation callbacks the modals may trigger; every onBack call in this class passes
 * true, so each dismissal through it is animated.
 */
class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onBack: (isAnimate: Boolean) -> Unit,
    private val onUse: () -> Unit,
    private val onClose: () -> Unit,
) : TcGuardModalSubComponent<CouponDetailConfig.Modal, CouponDetailChild.Modal> {

    /**
     * The when has no else branch, so a new Modal config subtype breaks compilation until it gets
     * a branch here; Used is the only case that reads nothing from its config.
     */
    override fun typedFactory(
        config: CouponDetailConfig.Modal,
        context: ComponentContext,
    ): CouponDetailChild.Modal =
        when (config) {
            is CouponDetailConfig.Modal.CouponExpired -> couponExpired(context, config)

            is CouponDetailConfig.Modal.CouponUnavailableBeforeUseStart ->
                couponUnavailableBeforeUseStart(context, config)

            is CouponDetailConfig.Modal.CouponUse.Confirm -> couponUseConfirm(context, config)

            is CouponDetailConfig.Modal.CouponUse.Copied -> couponUseCopied(context, config)

            is CouponDetailConfig.Modal.CouponUse.Used -> couponUseUsed(context)

            is CouponDetailConfig.Modal.Error -> error(context, config)
        }

    /**
     * Builds the expired-coupon modal from the config's title and message; both of its events lead
     * back with animation, so Close and OK behave alike.
     */
    private fun couponExpired(
        context: ComponentContext,
        config: CouponDetailConfig.Modal.CouponExpired,
    ): CouponDetailChild.Modal.CouponExpired =
        CouponDetailChild.Modal.CouponExpired(
            DefaultCouponExpiredComponent(
                context = context,
                title = config.title,
                message = config.message,
                onEmit = {
                    when (it) {
                        is CouponExpiredComponentEvent.System.Close -> {
                            onBack(true)
                        }

                        is CouponExpiredComponentEvent.System.OK -> {
                            onBack(true)
                        }
                    }
                },
            )
        )

    /**
     * Show goes back with animation; every other event only closes the modal, so any event type
     * added to this component later also closes it.
     */
    private fun couponUnavailableBeforeUseStart(
        context: ComponentContext,
        config: CouponDetailConfig.Modal.CouponUnavailableBeforeUseStart,
    ): CouponDetailChild.Modal.CouponUnavailableBeforeUseStart =
        CouponDetailChild.Modal.CouponUnavailableBeforeUseStart(
            DefaultCouponUnavailableBeforeUseStartComponent(
                context = context,
                title = config.title,
                message = config.message,
                onEmit = {
                    when (it) {
                        is CouponUnavailableBeforeUseStartComponentEvent.System.Show -> onBack(true)
                        else -> onClose()
                    }
                },
            )
        )

    /**
     * Builds the use-confirmation modal around the config's userCode; onClose runs after every
     * event, so Yes calls onUse first and then closes, while any other answer just closes.
     */
    private fun couponUseConfirm(
        context: ComponentContext,
        config: CouponDetailConfig.Modal.CouponUse.Confirm,
    ): CouponDetailChild.Modal.CouponUse.Confirm =
        CouponDetailChild.Modal.CouponUse.Confirm(
            DefaultCouponUseConfirmComponent(
                context = context,
                userCode = config.userCode,
                onEmit = {
                    when (it) {
                        is CouponUseConfirmComponentEvent.System.Yes -> {
                            // Only the Yes event reaches this call, and onClose follows it in the
                            // same handler.
                            onUse()
                        }

                        else -> Unit
                    }

                    onClose()
                },
            )
        )

    /**
     * Shows the code held by the config; whatever the component emits, the modal just closes.
     */
    private fun couponUseCopied(
        context: ComponentContext,
        config: CouponDetailConfig.Modal.CouponUse.Copied,
    ): CouponDetailChild.Modal.CouponUse.Copied =
        CouponDetailChild.Modal.CouponUse.Copied(
            DefaultCouponCopiedComponent(
                context = context,
                code = config.code,
                onEmit = { onClose() },
            )
        )

    /**
     * Takes no config because this modal is given no data; Show goes back with animation and any
     * other event closes the modal.
     */
    private fun couponUseUsed(
        context: ComponentContext,
    ): CouponDetailChild.Modal.CouponUse.Used =
        CouponDetailChild.Modal.CouponUse.Used(
            DefaultCouponUsedComponent(
                context = context,
                onEmit = {
                    when (it) {
                        is CouponUsedComponentEvent.System.Show -> onBack(true)
                        else -> onClose()
                    }
                },
            )
        )

    /**
     * Passes the config's title, message and type to the error modal and maps each of its three
     * events to a different callback: close, sign-out or animated back.
     */
    private fun error(
        context: ComponentContext,
        config: CouponDetailConfig.Modal.Error,
    ): CouponDetailChild.Modal.Error =
        CouponDetailChild.Modal.Error(
            DefaultErrorComponent(
                context = context,
                title = config.title,
                message = config.message,
                type = config.type,
                onEmit = {
                    when (it) {
                        is ErrorComponentEvent.System.Close -> {
                            onClose()
                        }

                        is ErrorComponentEvent.System.SignOut -> {
                            onSignOut()
                        }

                        is ErrorComponentEvent.System.Back -> {
                            onBack(true)
                        }
                    }
                },
            )
        )
}
