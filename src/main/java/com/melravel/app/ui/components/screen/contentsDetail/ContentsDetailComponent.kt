package com.melravel.app.ui.components.screen.contentsDetail

import androidx.compose.runtime.Composable
import com.arkivanov.essenty.backhandler.BackHandlerOwner
import com.melravel.app.stateMachine.feature.contentsDetail.ContentsDetailEvent
import com.melravel.app.stateMachine.feature.contentsDetail.ContentsDetailState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

/**
 * 컨텐츠 상세 화면의 모든 컴포넌트들이 따를 기본 인터페이스
 * - [ContentsDetailComponent.Base]: 모든 기능 (UI, State, Modal, BackHandler) 구현 포함
 * - [ContentsDetailComponent.UI]: 화면 UI 상호작용 로직 및 이벤트 처리 (예: 장바구니, 공유, 링크 이동, 뒤로 가기)
 * - [ContentsDetailComponent.State]: 컨텐츠 상태 구독 및 이벤트 핸들링
 * - [ContentsDetailComponent.Modal]: 모달 제어 로직 및 이벤트 처리 (예: 에러 발생 시 모달 표시)
 */
sealed interface ContentsDetailComponent {

  /**
   * UI 상호작용을 처리하기 위해 이 인터페이스를 구현함
   * - 장바구니, 공유하기, 링크 이동 등
   */
  interface UI : ContentsDetailComponent {
    fun onBackClicked()

    fun onSeeMoreClicked(url: String)
    fun onShareClicked(url: String)
    fun onCartClicked()
    fun onSearchClicked()
    fun onNewsClicked()
    /**
     * The link type picks the target, so a single handler serves every link kind.
     */
    fun onLinkClicked(type: TcLinkType)
  }

  /**
   * State 를 조작하기 위해 [TcStateManagementComponent] 를 구현
   */
  interface State : TcStateManagementComponent<ContentsDetailState, ContentsDetailEvent>, ContentsDetailComponent {
    /**
     * A user-triggered retry from the State side, kept apart from onErrorClicked on the Modal
     * side.
     */
    fun onRetryClicked()
  }

  /**
   * Modal을 띄우기 위해 [TcGuardModalComponent] 를 사용
   * - 에러 발생 시 모달 표시 등
   */
  interface Modal : TcGuardModalComponent<ContentsDetailChild.Modal>, ContentsDetailComponent {
    /**
     * 에러 모달 클릭 핸들러
     */
    fun onErrorClicked(exception: AppException)
  }

  /**
   * 위 네 가지 기능을 모두 통합한 전체 컴포넌트
   * 각 인터페이스 구현 클래스들은 이 Base를 상속받아 구현
   */
  abstract class Base :
    TcGuardComponent<ContentsDetailConfig>({ modalClass = ContentsDetailConfig.Modal::class }),
    ContentsDetailComponent.UI,
    ContentsDetailComponent.State,
    ContentsDetailComponent.Modal,
    BackHandlerOwner {
    @Composable
    override fun eventHandler() {
      // Base inherits from several supertypes, so this override points eventHandler at the State
      // implementation only.
      super<State>.eventHandler()
    }
  }

}
