/*
 * Holds composable lambdas for the Brand Topics screen: one draws the shared background, and the
 * other renders a created modal child by matching on its instance type.
 */
package com.melravel.app.ui.components.screen.brandTopics

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.common.background.MsCommonBackground
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

/**
 * 공통 배경 렌더링 담당
 */
val backgroundLambda: @Composable () -> Unit = { MsCommonBackground() }

/**
 * Modal 콘텐츠 렌더링 담당
 */
val modalContentLambda: @Composable (Child.Created<out TcGuardConfig.Modal, out BrandTopicsChild.Modal>) -> Unit = { child ->
    when (val instance = child.instance) {
        is BrandTopicsChild.Modal.Error -> {
            // An Error modal child is drawn by handing its component to ErrorContent; this is the
            // only branch in the when.
            ErrorContent(
                instance.component
            )
        }
    }
}
