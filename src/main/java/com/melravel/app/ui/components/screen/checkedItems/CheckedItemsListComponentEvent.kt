/*
 * Defines the events the checked-items component emits outward, in three groups. System covers
 * back, sign-out and login, Feature covers moves to other features, and Error carries an
 * AppException. All payload fields are internal, so only this module reads them.
 */
package com.melravel.app.ui.components.screen.checkedItems

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface CheckedItemsListComponentEvent : TcComponentEvent {

    sealed interface System : CheckedItemsListComponentEvent {
        /**
         * shouldReload tells whoever handles Back whether to reload.
         */
        data class Back(
            internal val shouldReload: Boolean,
        ) : System

        data object SignOut : System

        data object Login : System
    }

    sealed interface Feature : CheckedItemsListComponentEvent {
        data object Cart : Feature

        data object SearchProducts : Feature

        data object Notifications : Feature

        /**
         * Carries the same three values that onProductDetailsClicked receives.
         */
        data class ProductDetail(
            internal val productId: String,
            internal val primaryImgUrl: String,
            internal val uniqueTransitionKey: String,
        ) : Feature
    }

    data class Error(
        internal val exception: AppException,
    ) : CheckedItemsListComponentEvent
}
