package com.melravel.app.ui.components.screen.coordinateDetail

import androidx.compose.runtime.Composable
import com.melravel.app.stateMachine.feature.coordinate.coordinateDetail.CoordinateDetailEvent
import com.melravel.app.stateMachine.feature.coordinate.coordinateDetail.CoordinateDetailState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.navigation.guard.TcGuardSheetComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

/**
 * 모듈 경로 : 코디 > 추천 코디 상세 화면
 *
 * 설명 : 상태, UI, 네비게이션 인터페이스를 모아둔 컴포넌트
 **/
sealed interface CoordinateDetailComponent {

  // =========================================================================
  // State -- 상태 조회 (StateManagement 기반)
  // =========================================================================
  /**
   * [State] : 컴포넌트의 화면에 사용되는 데이터를 관리함
   **/
  interface State : TcStateManagementComponent<CoordinateDetailState, CoordinateDetailEvent>, CoordinateDetailComponent {

    /**
     * 설명 : 화면 초기화 이벤트 발생 시 실행되는 함수
     **/
    fun onInitializeClicked()

    /** 에러 재시도 클릭 */
    fun onRetryClicked()

    /** 새로고침 클릭 이벤트 발생 시 실행되는 함수 */
    fun onRefreshClicked()
  }

  // =========================================================================
  // UI -- 이벤트 처리 (UI 핸들러 전용)
  // =========================================================================
  /**
   * [UI] : 이벤트 처리 (UI 핸들러 전용)을 구현해 둔 인터페이스
   **/
  interface UI : CoordinateDetailComponent {

    /** 스태프 좋아요 클릭 이벤트 */
    fun onStaffFavoriteClicked(staffCode: String)

    /** 섹션 navigate 링크 이벤트 클릭 이벤트 */
    fun onLinkClicked(type: TcLinkType)

    /** 검색 이벤트 클릭 이벤트 */
    fun onSearchClicked()

    /** 배송지 변경  클릭 이벤트 */
    fun onChangeShippingAddress(barcode: String)

    /** 장바구니 클릭 이벤트 */
    fun onCartClicked()

    /** 상품 클릭 이벤트 */
    fun onProductClicked(productCode: String, primaryImgUrl: String, uniqueTransitionKey: String)

    /** 상품 좋아요 클릭 이벤트 */
    fun onFavoriteToggle(productId: String)

    /** 태그 버튼 클릭 */
    fun onTagButtonClicked(tagName: String)

    /** 코디 좋아요 버튼 */
    fun onCoordinateFavoriteClicked()

    /**
     * 스태프가 최신에 올린 코디 클릭 이벤트 발생 시 실행되는 함수
     *
     * **[coordinateCode]** 다른 코디 코드 값
     * **[uniqueCoordinateTransitionKey]** 공유 전환 고유 키 값
     **/
    fun onStaffOtherCoordinateClicked(coordinateCode: String, uniqueCoordinateTransitionKey: String)

    /**
     * 다른 코디에서 좋아요 기능을 실행하는 함수
     *
     * 설명 : 특정 코디에서 좋아요를 할 수 있게 해당 함수에 코디코드를 전달해 줘야 한다.
     **/
    fun onOtherCoordinateFavoriteClicked(otherCoordinateCode: String)

    /**
     * 해당스태프가 올린 코디 컬렉션을 보여주는 함수
     **/
    fun onShowStaffCoordinatesClicked(staffCode: String)

    /** 스태프 클릭 이벤트 */
    fun onStaffClicked(staffCode: String)

    /** 나가기 버튼 클릭 이벤트 발생 함수 */
    fun onCloseClicked()
  }

  // =========================================================================
  // Modal -- 모달 열기용 (모달의 자식 인스턴스 제어)
  // =========================================================================
  /**
   * [Modal] : 모달의 자식 인스턴스 제어용 컴포넌트를 구현한 인터페이스
   **/
  interface Modal : TcGuardModalComponent<CoordinateDetailChild.Modal>, CoordinateDetailComponent {
    /**
     * 에러 버튼 클릭 이벤트 시 실행되는 함수
     *
     * 설명 : 재시도 버튼 클릭 이벤트 발생 시 실제 데이터를 로드 하지 못했던 예외 처리에 대한 요청 <br>
     * 데이터 집계의 가장 마지막 단계 또는 필수적 흐름에서 예외가 발생했을 시 처리함 <br>
     * **[exception]** 발생된 에러에 대한 예외 정보
     *
     **/
    fun onErrorClicked(exception: AppException)

    /**
     * 데이터가 없는 버튼 클릭 이벤트 시 실행되는 함수
     *
     * 설명 : 재시도 버튼 클릭 이벤트 발생 시 실제 데이터를 로드 하지 못했던 예외 처리에 대한 요청 <br>
     * 데이터 집계의 가장 마지막 단계 또는 필수적 흐름에서 예외가 발생했을 시 처리함 <br>
     * **[exception]** 발생된 에러에 대한 예외 정보
     **/
    fun onDataNotFoundClicked(exception: AppException)
  }

  // =========================================================================
  // Modal -- Sheet
  // =========================================================================
  /**
   * [Sheet] : Sheet 의 자식 인스턴스 제어용 컴포넌트를 구현한 인터페이스
   **/
  interface Sheet : TcGuardSheetComponent<CoordinateDetailChild.Sheet>, CoordinateDetailComponent

  // =========================================================================
  // Base -- 통합 구현체
  // =========================================================================
  /**
   * [Base] : 각 엔티티(기본상태관리, UI전용, 모달|ALert관리용등...) 역할을 모아 구현하는 추상 구현체
   *
   * **[screenUniqueKey]** 화면 고유 식별 값
   **/
  abstract class Base :
    TcGuardComponent<CoordinateDetailConfig>(
      {
        /**
         * Base gathers the UI, State, Modal and Sheet roles into one abstract class and leaves the
         * handlers and screenUniqueKey to subclasses. This setup block passes TcGuardComponent the
         * config class for modals and the config class for sheets. If these are changed, they
         * should stay paired with the CoordinateDetailChild.Modal and Sheet subtypes the screen
         * renders.
         */
        modalClass = CoordinateDetailConfig.Modal::class
        sheetClass = CoordinateDetailConfig.Sheet::class
      }
    ),
    UI,
    State,
    Modal,
    Sheet {

    // The override keeps @Composable because Compose requires an override of a composable function
    // to be composable as well.
    @Composable
    override fun eventHandler() {
      // The qualifier calls State's eventHandler from TcStateManagementComponent and no other
      // supertype's. Kotlin rejects an unqualified super call when more than one supertype
      // supplies the member, so keep the qualifier as it is.
      super<State>.eventHandler()
    }

    /** 화면 고유 키 */
    abstract val screenUniqueKey: String
  }
}
