package com.melravel.app.ui.components.screen.coupons

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.stateMachine.feature.coupon.coupons.CouponsAction
import com.melravel.app.stateMachine.feature.coupon.coupons.CouponsEvent
import com.melravel.app.stateMachine.feature.coupon.coupons.CouponsState
import com.melravel.app.stateMachine.feature.coupon.coupons.CouponsStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.coupon.uiObject.TcCoupon
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * path : com/melravel/app/ui/components/screen/coupons/DefaultCouponsComponent.kt
 *
 * purpose : Coupons 컴포넌트의 구체적인 구현체.
 * ComponentContext와 CouponsStateMachine을 바탕으로 상태 수신 및 실제 로직(Action 전송, Modal 표시 등)을 실행.
 */
class DefaultCouponsComponent(
    context: ComponentContext,
    private val onEmit: (CouponsComponentEvent) -> Unit,
) : CouponsComponent.Base(), ComponentContext by context {
    // region [Component Properties]
    /** 컴포넌트 생명주기와 연동된 코루틴 스코프 */
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())

    /** 비지니스 상태 관리 */
    private val machine: CouponsStateMachine = CouponsStateMachine(scope)

    /**
     * 쿠폰 상태 변화를 UI로 전달하는 StateFlow
     * 에러 메세지등의 처리를 위해 CouponsState로 전달 합니다.
     */
    override val state: StateFlow<CouponsState> = machine.stateFlow

    /**
     * 상태 머신에서 발생한 이벤트를 외부로 전달하는 Flow
     * 사이드 이펙트성 이벤트(피드백 메시지 등) 전달 함으로 Event로 전달 합니다.
     */
    override val event: Flow<CouponsEvent> = machine.eventFlow

    /** 서브 컴포넌트: 에러 메세지 출력 모달 */
    private val subErrorModal: DefaultModalSubComponent =
        DefaultModalSubComponent(
            { onEmit(CouponsComponentEvent.System.SignOut) },
            { modalNavigation.dismiss() },
        )

    /**
     * 모달 오버레이 슬롯 (Decompose Modal Slot) (수정시 유의)
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, CouponsChild.Modal>> =
        childSlot(
            source = modalNavigation,
            serializer = null,
            key = modalSlotKey,
            handleBackButton = true,
            childFactory = subErrorModal::factory,
        )
    // endregion

    // region [Initialization]
    /**
     * 컴포넌트가 시각적으로 표시될 때(onResume) 실행되는 라이프사이클 콜백
     * 서비스용 UI 요소의 알림 배지를 초기화하여 숫자가 남아있지 않도록 합니다.
     */
    init {
        // Registered once in init, so the callback lives as long as this component's lifecycle and
        // needs no manual unsubscribe.
        lifecycle.subscribe(object : Lifecycle.Callbacks {
            override fun onResume() {
                // This runs on every resume, not only the first, so the badge is cleared again
                // each time the screen comes back to the front.
                onEmit(CouponsComponentEvent.ResetBadge)
            }
        })
    }
    // endregion

    // region [Override Methods]
    /**
     * 새로고침 요청 시 호출됨.
     * 스테이트 머신에 Update 액션을 전송함.
     */
    override suspend fun onReload(): Unit {
        // Reload sends Update, which is a different action from the Refresh used by
        // pull-to-refresh.
        machine.send(action = CouponsAction.Update)
    }

    /** 상단 바의 뒤로가기 버튼 클릭 시 상위 컴포넌트에 이벤트 전달 */
    override fun onBackClicked() {
        // fromSystem is false because this is the top bar button; while a modal is open, the
        // system back press is consumed by the slot's handleBackButton instead.
        onEmit(CouponsComponentEvent.System.Back(shouldReload = false))
    }

    /** 상단 바의 알림 버튼 클릭 시 상위 컴포넌트에 이벤트 전달 */
    override fun onNotificationClicked() {
        onEmit(CouponsComponentEvent.Feature.Notifications)
    }

    /** 상단 바의 장바구니 버튼 클릭 시 상위 컴포넌트에 이벤트 전달 */
    override fun onCartClicked() {
        onEmit(CouponsComponentEvent.Feature.Cart)
    }

    override fun onSearchClicked() {
    }

    /** 특정 쿠폰 카드를 클릭하여 상세 페이지로 이동할 때 */
    override fun onDetailClicked(coupon: TcCoupon) {
        // 상태 머신에 Read 액션을 전송하여 해당 쿠폰 읽음 처리 (중요)
        machine.send(action = CouponsAction.Read(distributionCode = coupon.distributionCode))

        // 상위 컴포넌트 이벤트를 통해 상세 페이지로 이동
        onEmit(CouponsComponentEvent.Feature.Detail(coupon = coupon))
    }

    /** * '더 보기' 버튼 클릭 시 호출 (무한 스크롤)
     * 상태 머신에 Load 액션을 전송하여 다음 페이지 데이터 로드 시작
     */
    override fun onLoadClicked() {
        machine.send(action = CouponsAction.Load)
    }

    /**
     * Pull-to-Refresh 시 호출
     * 상태 머신에 Refresh 액션을 전송하여 목록 초기화 및 재요청
     */
    override fun onRefreshClicked() {
        machine.send(action = CouponsAction.Refresh)
    }

    /**
     * 에러 발생 시 '재시도' 버튼 클릭 시 호출
     * 상태 머신에 Retry 액션을 전송하여 마지막 요청 재시도
     */
    override fun onRetryClicked() {
        machine.send(action = CouponsAction.Retry)
    }

    /**
     * 개별 쿠폰 아이템이 화면에 노출(Show)될 때 호출
     * 상태 머신에 Shown 액션을 전송
     */
    override fun onShowClicked(coupon: TcCoupon) {
        // The coupon is keyed by distributionCode passed as listIndex, the same key that Read
        // uses.
        machine.send(action = CouponsAction.Shown(distributionCode = coupon.distributionCode))
    }

    /** * 에러 모달 창을 띄움
     * @param exception 상위로부터 전달받은 에러 객체
     */
    override fun onErrorClicked(exception: AppException) {
        // The push runs in the lifecycle-bound scope, so it is cancelled once the component is
        // destroyed. Because the scope uses SupervisorJob, a failure here does not cancel the
        // state machine's other work in that scope.
        scope.launch(block = {
            push(config = CouponsConfig.Modal.Error(exception = exception))
        })
    }
    // endregion
}
