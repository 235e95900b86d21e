package com.melravel.app.ui.components.screen.guide

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.stateMachine.feature.accountTop.guide.GuideEvent
import com.melravel.app.stateMachine.feature.accountTop.guide.GuideState
import com.melravel.app.stateMachine.feature.accountTop.guide.GuideStateMachine
import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.ui.constants.TcLinkType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * [GuideComponent]의 기본 구현체입니다.
 *
 * ## 설명
 * 
 * 이 컴포넌트는 Decompose 기반의 하위 컴포넌트입니다.
 * [GuideStateMachine]과 연결하고, 상위 컴포넌트가 넘긴 [onEmit] 콜백을 통해
 * [GuideComponentEvent]를 방출하며, UI 이벤트를 처리합니다.
 *
 * ## 역할
 * - 상태와 이벤트 관리 ([GuideStateMachine]과 연결)
 * - 사용자 인터랙션 처리 (콜백을 통한 이벤트 방출)
 * - 라이프사이클 관리
 *
 * @param context 이 컴포넌트의 [ComponentContext] 구현을 위임받는 [ComponentContext]입니다.
 * @property onEmit [GuideComponentEvent]를 방출하는 콜백 함수입니다.
 *
 * @see GuideComponent
 * @see GuideStateMachine
 */
public class DefaultGuideComponent(
    context: ComponentContext,
    private val onEmit: (GuideComponentEvent) -> Unit
) : GuideComponent.Base(),
    ComponentContext by context {
    /**
     * Essenty's coroutineScope cancels this scope when the component's lifecycle is destroyed.
     * SupervisorJob keeps one failed child from cancelling the others. Work runs on
     * Dispatchers.IO.
     */
    private val scope: CoroutineScope = coroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * The machine shares the component scope, so its work stops when the component is destroyed.
     */
    private val machine = GuideStateMachine(scope)

    /**
     * State and events come straight from the machine. This component holds no copy of its own.
     */
    override val state: StateFlow<GuideState> = machine.stateFlow
    override val event: Flow<GuideEvent> = machine.eventFlow
      /**
       * Back always reports shouldReload = false, so the parent is never asked to reload.
       */
      override fun onBackClicked() {
          onEmit(GuideComponentEvent.System.Back(shouldReload = false))
    }
      /**
       * Each callback only forwards an event to the parent through onEmit and changes no local
       * state.
       */
      override fun onSearchClicked() {
          onEmit(GuideComponentEvent.Feature.Search)
    }
      override fun onNotificationClicked() {
          onEmit(GuideComponentEvent.Feature.Notifications)
    }
      override fun onCartClicked() {
          onEmit(GuideComponentEvent.Feature.Cart)
    }
      override fun onLinkClicked(type: TcLinkType) {
          onEmit(GuideComponentEvent.System.Link(type = type))
    }
      override fun onSettingClicked(type: SettingType) {
          onEmit(GuideComponentEvent.System.Setting(type = type))
    }
  }
