package com.melravel.app.ui.components.screen.notificationDetail

import androidx.compose.runtime.Composable

import com.arkivanov.decompose.Child
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

/**
 * 알림 상세 콘텐츠 람다
 *
 * @param modalChild 모달 컴포넌트
 * */
internal val modalContentLambda: @Composable (child: Child.Created<TcGuardConfig.Modal, NotificationDetailChild.Modal>) -> Unit = { modalChild ->
	when (val modal = modalChild.instance) {
		is NotificationDetailChild.Modal.Error -> ErrorContent(
			component = modal.component,
		)
	}
}
