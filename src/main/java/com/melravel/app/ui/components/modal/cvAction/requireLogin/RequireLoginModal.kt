/*
 * Shows the login prompt through the shared action modal, with a login illustration and fixed
 * Japanese text; the action button calls onLoginOrMemberRegistration and dismissing calls
 * onCancel.
 */
package com.melravel.app.ui.components.modal.cvAction.requireLogin

import androidx.compose.runtime.Composable

import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.components.modal.cvAction.CvActionModal

@Composable
fun RequireLoginModal(
    component: RequireLoginModalComponent,
) {
    CvActionModal(
        icon = MsIcons.Illust.Login,
        message = "ログインすると便利な機能をお楽しみいただけます",
        actionLabel = "ログインまたは会員登録",
        onAction = component::onLoginOrMemberRegistration,
        onDismiss = component::onCancel,
    )
}
