package com.melravel.app.stateMachine.feature.home

import com.melravel.libs.ui.stateManagement.TcAction

/**
 * Home Action (Home Screen & Presenter에서 사용 되는 인터페이스)
 */
sealed interface HomeAction : TcAction {
	
	/**
	 * loading, error 재시도
	 */
	data object Retry : HomeAction
	
}
