package com.melravel.app.ui.components.screen.brandDetail

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.app.ui.components.modal.cvAction.addCart.AddCartModalComponent
import com.melravel.app.ui.components.modal.cvAction.addCart.AddCartModalComponentEvent
import com.melravel.app.ui.components.modal.cvAction.addCart.DefaultAddCartModalComponent
import com.melravel.app.ui.components.modal.cvAction.requireLogin.DefaultRequireLoginModal
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModalComponent
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModalEvent
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

/**
 * [BrandDetailComponent] 에서 child 로 관리하고 있는 각종 modal 들에 대한 정의 및 각 modal 에서 발행한 event 에 대한 핸들링을 담당하는 sub-component
 *
 * @property onSearch 모달 - 검색에 대한 요청 발생시 parent 로 발행하는 callback
 * @property onSignOut 모달 - 오류 모달에서 sign-out 요청시 parent 로 발행하는 callback
 * @property onClose 모달 - 모달 창을 닫기 위한 요청에 대한 callback
 * @property onEmit 모달 - 이벤트에 대한 수신을 parent 로 전파시켜주기 위한 callback
 * @property onLink 모달 - 연결된 링크에 접근 수행을 위해 호출하는 callback
 * @property onLogin 모달 - 로그인 페이지로 이동을 수행하기 위해 호출되는 callback
 **/
internal class DefaultModalSubComponent(
	private val onSignOut: () -> Unit,
	private val onClose: () -> Unit,
	private val onEmit: (BrandDetailComponentEvent) -> Unit,
	private val onSearch: (ProductSearchCondition) -> Unit,
	private val onLink: (TcLinkType) -> Unit,
	private val onLogin: () -> Unit,
) : TcGuardModalSubComponent<BrandDetailConfig.Modal, BrandDetailChild.Modal> {

	/**
	 * The `when` has no else branch, so every new BrandDetailConfig.Modal type needs its own
	 * branch here before this compiles.
	 */
	override fun typedFactory(
		config: BrandDetailConfig.Modal,
		context: ComponentContext,
	): BrandDetailChild.Modal = when (config) {
		is BrandDetailConfig.Modal.AddCart -> BrandDetailChild.Modal.AddCart(
			this.addCartModalComponent(context, config)
		)

		is BrandDetailConfig.Modal.Error -> BrandDetailChild.Modal.Error(
			this.errorComponent(context, config)
		)

		is BrandDetailConfig.Modal.RequireLogin -> BrandDetailChild.Modal.RequireLogin(
			this.requireLoginModalComponent(context)
		)
	}

	/**
	 * Builds the error modal from the title, message and type in its config. SignOut goes only to
	 * onSignOut and does not call onClose here.
	 */
	private fun errorComponent(
		context: ComponentContext,
		config: BrandDetailConfig.Modal.Error,
	): ErrorComponent = DefaultErrorComponent(
		context = context,
		title = config.title,
		message = config.message,
		type = config.type
	) { event ->
		when (event) {
			is ErrorComponentEvent.System.Close -> onClose()
			is ErrorComponentEvent.System.SignOut -> onSignOut()
		}
	}

	/**
	 * Both AddCart events close the modal. Only SeeCart also reports to the parent.
	 */
	private fun addCartModalComponent(
		context: ComponentContext,
		config: BrandDetailConfig.Modal.AddCart,
	): AddCartModalComponent = DefaultAddCartModalComponent(context) { event ->
		when (event) {
			is AddCartModalComponentEvent.SeeCart -> {
				// The close request goes out first, so the parent gets Feature.Cart only after
				// this modal has asked to be dismissed. Swapping the two lines would emit while
				// the modal is still the active child.
				onClose()
				onEmit(BrandDetailComponentEvent.Feature.Cart)
			}

			is AddCartModalComponentEvent.Cancel -> onClose()
		}
	}

	/**
	 * Needs no config data, so it is built from the context alone.
	 */
	private fun requireLoginModalComponent(
		context: ComponentContext
	): RequireLoginModalComponent = DefaultRequireLoginModal(
		context
	) { event ->
		when (event) {
			is RequireLoginModalEvent.Cancel -> {
				onClose()
			}

			is RequireLoginModalEvent.LoginOrMemberRegistration -> {
				// Close comes first, so the login move starts after this modal has asked to be
				// dismissed.
				onClose()
				onLogin()
			}
		}
	}
}
