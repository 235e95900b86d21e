/*
 * Builds the modal children for the notification detail screen. factory hands the call to the
 * guard interface's inherited implementation, and typedFactory turns each
 * NotificationDetailConfig.Modal into its child. The only case, Error, gets a
 * DefaultErrorComponent filled from the config's title, message and type. Its close, sign-out and
 * back events are passed on to the three callbacks given to the constructor.
 */
package com.melravel.app.ui.components.screen.notificationDetail

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

/**
 * 기본 모달 서브 컴포넌트
 *
 * @property onSignOut 로그아웃 요청
 * @property onBack 뒤로가기 요청
 * @property onClose 닫기 요청
 * */
class DefaultModalSubComponent(
	private val onSignOut: () -> Unit,
	private val onBack: () -> Unit,
	private val onClose: () -> Unit,
) : TcGuardModalSubComponent<NotificationDetailConfig.Modal, NotificationDetailChild.Modal> {
	override fun factory(
		config: TcGuardConfig,
		context: ComponentContext,
	): NotificationDetailChild.Modal {
		return super.factory(
			config = config,
			context = context,
		)
	}

	override fun typedFactory(
		config: NotificationDetailConfig.Modal,
		context: ComponentContext,
	): NotificationDetailChild.Modal.Error {
		// Any new NotificationDetailConfig.Modal case needs its own branch here, and the declared
		// return type Modal.Error would then have to be widened.
		when (config) {
			is NotificationDetailConfig.Modal.Error -> {
				return NotificationDetailChild.Modal.Error(
					component = errorComponent(
						context = context,
						config = config,
					)
				)
			}
		}
	}

	// ---------------------------------------------------------------------------------------------
	// FUNCTIONS
	// ---------------------------------------------------------------------------------------------

	/**
	 * 에러 컴포넌트 생성
	 *
	 * @param context 컴포넌트 콘텍스트
	 * @param config 에러 구성
	 * */
	private fun errorComponent(
		context: ComponentContext,
		config: NotificationDetailConfig.Modal.Error,
	): ErrorComponent {
		// The error component only emits events; what closing, signing out or going back actually
		// does is decided by the owner that supplied the callbacks.
		return DefaultErrorComponent(
			context = context,
			title = config.title,
			message = config.message,
			type = config.type,
			onEmit = { event ->
				when (event) {
					is ErrorComponentEvent.System.Close -> onClose()
					is ErrorComponentEvent.System.SignOut -> onSignOut()
					is ErrorComponentEvent.System.Back -> onBack()
				}
			},
		)
	}
}
