package com.melravel.app.ui.components.screen.myFavorite.item

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.growthVerse.cvAction.uiObject.GvCvActionState
import com.melravel.app.modules.melravel.shop.uiObject.MsShop
import com.melravel.app.ui.components.guards.AuthorizationGuard
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * MyFavoriteItemComponent의 기본 구현체
 *
 * @param context 컴포넌트 컨텍스트
 * @param screenUniqueKey 이벤트 필터링을 위한 고유 ID
 * @param onEmit 이벤트 방출 콜백
 */
internal class DefaultMyFavoriteItemComponent(
    context: ComponentContext,
    override val screenUniqueKey: String,
    private val onEmit: (MyFavoriteItemEvent) -> Unit
) : MyFavoriteItemComponent.Base(), ComponentContext by context {

    // 컴포넌트 전용 코루틴 스코프
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())

    // StateMachine - 화면 로직 위임
    private val machine = MyFavoriteItemStateMachine(scope)

    // machine의 내부 상태를 외부에서 관찰할 수 있도록 노출
    override val state: StateFlow<MyFavoriteItemState> = machine.stateFlow

    // machine의 이벤트를 외부에서 구독할 수 있도록 노출
    override val event: Flow<MyFavoriteItemEvent> = machine.eventFlow

    // 최초 resume 감지 플래그
    private var isFirstResume = true

    /**
     * 모달 자식 컴포넌트
     * - SignOut - 로그아웃 이벤트 방출
     * - Setting - 환경설정 이벤트 방출
     * - Login - 로그인 요청 이벤트 방출
     */
    private val modalChild = DefaultModalSubComponent(
        onSignOut = { onEmit(MyFavoriteItemEvent.System.SignOut) },
        onSetting = { onEmit(MyFavoriteItemEvent.System.Setting(it)) },
        onLogin = { onEmit(MyFavoriteItemEvent.System.Login) },
        onClose = { modalNavigation.dismiss() },
        onEmit = onEmit
    )

    /**
     * 현재 활성화된 모달을 관찰
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, MyFavoriteItemChild.Modal>> =
        childSlot(
            source = modalNavigation,
            serializer = null,
            key = modalSlotKey,
            handleBackButton = true,
            childFactory = modalChild::factory
        )


    /**
     * Sheet 자식 컴포넌트
     * 바텀 시트 UI 관리
     */
    private val sheetChild = DefaultSheetSubComponent(
        onClose = { sheetNavigation.dismiss() },
        onShowAddCartModal = { productId, variationId ->
            onShowAddCartModal(productId,variationId)
        },
        onShowRequireLoginModal = { onShowRequireLoginModal() }
    )

    /**
     * 현재 활성화된 시트를 관찰
     */
    override val sheetSlot: Value<ChildSlot<TcGuardConfig.Sheet, MyFavoriteItemChild.Sheet>> =
        childSlot(
            source = sheetNavigation,
            serializer = null,
            key = sheetSlotKey,
            handleBackButton = true,
            childFactory = sheetChild::factory
        )

    init {
        /**
         * MyFavoriteItem 화면의 라이프 사이클 구독
         * - onResume: 화면이 다시 활성화될 때 상태 갱신
         */
        lifecycle.subscribe(object : Lifecycle.Callbacks {
            // The first resume is skipped, so Refresh is sent only when the screen becomes active
            // again. The flag is never reset, so each later resume of this component refreshes.
            override fun onResume() {
                // 최초 resume 시에는 refresh 스킵
                if (isFirstResume) {
                    // Cleared before returning, so the second resume reaches the Refresh below.
                    isFirstResume = false
                    return
                }

                // 다시 활성화될 때 데이터 갱신
                machine.send(MyFavoriteItemAction.Refresh)
            }
        })
    }

    /**
     * 비즈니스 이벤트 핸들러들
     * 각 메서드는 StateMachine으로 액션을 전달하여 상태를 변경
     */
    override fun onRetryClicked() {
        machine.send(MyFavoriteItemAction.Retry)
    }

    override fun onErrorClicked(exception: AppException) {
        TODO("Not yet implemented")
    }

    override fun onProductDetailsClicked(
        productId: String,
        primaryImgUrl: String,
        uniqueTransitionKey: String
    ) {
        // This goes straight to the parent through onEmit, not through the machine, so the screen
        // state does not change.
        onEmit(
            MyFavoriteItemEvent.ProductDetail(
                productId = productId,
                primaryImgUrl = primaryImgUrl,
                uniqueTransitionKey = uniqueTransitionKey,
            )
        )
    }

    override fun onCheckClicked() {
    }

    override fun onFavoriteClicked() {
    }

    override fun onShowClicked(shop: MsShop) {
    }

    override fun onRefresh() {
        // Pull-to-refresh uses the same Refresh action as a resume, so both follow the same reload
        // path in the machine.
        machine.send(MyFavoriteItemAction.Refresh)
    }

    override fun onAllCheckClicked() {
        machine.send(MyFavoriteItemAction.ToggleAllSelection)
    }

    override fun onToggleItemSelection(productId: String, variationId: String) {
        machine.send(MyFavoriteItemAction.ToggleItemSelection(productId, variationId))
    }

    override fun onAddCartClicked() {
        machine.send(MyFavoriteItemAction.AddSelectedItemsToCart)
    }

    override fun onFavoriteToggle(productId: String, variationId: String) {
        // Runs on the component scope, which uses the IO dispatcher with a SupervisorJob. A
        // failure here does not cancel other work in the scope, and the work is cancelled with the
        // component's lifecycle.
        scope.launch {
            val isUserAuthorized: Boolean = AuthorizationGuard.checkMember()

            // 인증된 경우
            if (isUserAuthorized) {
                // Only members reach the machine. Other users get the RequireLogin modal and no
                // ToggleFavorite action is sent.
                machine.send(
                    MyFavoriteItemAction.ToggleFavorite(productId = productId, variationId = variationId)
                )
            } else {
                // 권한 없는 경우 - 로그인 필요 이벤트 모달 표시
                push(MyFavoriteItemConfig.Modal.RequireLogin())
            }
        }
    }

    override fun onSearchProducts() {
        onEmit(MyFavoriteItemEvent.SearchProducts)
    }

    override fun executeCvAction(cvButtonState: GvCvActionState) {
        machine.send(MyFavoriteItemAction.ExecuteCvAction(cvButtonState))
    }


    // 장바구니 추가 모달 핸들러
    override fun onShowAddCartModal(productId: String, variationId: String) {
        // The push runs in the component scope. If the component is destroyed first, the modal is
        // not shown.
        scope.launch {
            push(MyFavoriteItemConfig.Modal.AddCart(productId, variationId))
        }
    }

    // 권한 없음 모달 핸들러
    override fun onShowRequireLoginModal() {
        // The sheet's onRequireLogin also comes here, so the sheet and the favorite toggle share
        // one login modal path.
        scope.launch {
            push(MyFavoriteItemConfig.Modal.RequireLogin())
        }
    }

}
