package com.melravel.app.ui.components.screen.brandList

import androidx.compose.runtime.Composable

import com.melravel.app.modules.melravel.brand.uiObject.MsBrand
import com.melravel.app.stateMachine.feature.brandList.BrandListEvent
import com.melravel.app.stateMachine.feature.brandList.BrandListState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

/**
 * `root` -> `BrandList` Screen 에 대한 Component 에 대한 정의 interface
 **/
sealed interface BrandListComponent {

	/**
	 * 해당 Component 에서 사용되는 기본적인 인터페이스에 대한 정의
	 *
	 * @see TcGuardComponent 기본적인 guard 컴포넌트 기능에 대한 내용
	 * @see BrandListComponent.State 상태 처리에 대한 기능
	 * @see BrandListComponent.UI UI 이벤트 처리에 대한 기능
	 * @see BrandListComponent.Modal 하위 modal 컴포넌트에 대한 처리 기능
	 **/
	abstract class Base(
	) : TcGuardComponent<BrandListConfig>(
		{ modalClass = BrandListConfig.Modal::class }
	),
		UI,
		State,
		Modal {

		/**
		 * 해당 컴포넌트에서 사용되는 event (side effect 처리) 을 담당하는 함수
		 *
		 * 해당 수행에 대해서는 **상태 관리 sub component [State] 에 대한 처리를 우선으로** 호출한다.
		 *
		 * @see BrandListComponent.State
		 **/
		@Composable
		override fun eventHandler() {
			// State 상태 관리에 대한 eventHandler 구현 우선 호출
			super<State>.eventHandler()
		}
	}

	/**
	 * Component 에서 State(상태) 를 가진 타입일 경우 해당 State 에 대한 처리를 담당하는 컴포넌트에 대한 interface
	 *
	 * @property onRetryClicked 오류가 발생하여 재시도 처리를 수행하기 위한 이벤트 핸들러
	 * @property onRefreshClicked 새로 고침 이벤트에 대한 핸들러
	 **/
	interface State : TcStateManagementComponent<BrandListState, BrandListEvent>, BrandListComponent {

		/**
		 * Declared on State, not UI, so Base exposes it through its State side.
		 */
		fun onRefreshClicked()

		fun onRetryClicked()
	}

	/**
	 * User Interface (사용자 상호작용) 과 관련된 컴포넌트에 대한 interface
	 *
	 * @property onBackClicked 컴포넌트에서 백버튼 클릭시 발생하는 이벤트 핸들러
	 * @property onToggleFavoriteState `좋아요` 버튼 클릭에 대한 이벤트 핸들러
	 * @property onCartClicked 장바구니 아이콘 버튼 클릭에 대한 이벤트 핸들러
	 * @property onNotificationClicked 알림 팝업 아이콘 클릭에 대한 이벤트 핸들러
	 * @property onSearchClicked 특정 검색에 대한 핸들러
	 **/
	interface UI : BrandListComponent {

		/** Screen 의 back 버튼 누름을 통해서 `Pop` 처리를 수행하기 위한 event handler **/
		fun onBackClicked()

		/** 선택된 `brand` 에 대한 찜하기 상태를 `toggle` 처리를 위한 event handler **/
		fun onToggleFavoriteState(brand: MsBrand)

		/** 장바구니 버튼을 클릭을 통한 장바구니로 이동을 수행하기 위한 event handler **/
		fun onCartClicked()

		/** 알림 버튼을 클릭을 통해서 알림 페이지로 이동을 수행하기 위한 event handler **/
		fun onNotificationClicked()

		/** 검색 페이지로 이동을 수행하기 위한 event handler **/
		fun onSearchClicked()
	}

	/**
	 * BrandListComponent 에서의 Modal (팝업 형태의 컴포넌트) 에 대한 처리를 담당하는 interface
	 *
	 * @property onErrorClicked 오류 발생에 따른 오류에 대한 Modal 창을 생성하기 위한 event handler
	 **/
	interface Modal : TcGuardModalComponent<BrandListChild.Modal>, BrandListComponent {

		/**
		 * Error is the only BrandListChild.Modal type, so the exception alone is enough input to
		 * open a modal.
		 */
		fun onErrorClicked(exception: AppException)
	}
}
