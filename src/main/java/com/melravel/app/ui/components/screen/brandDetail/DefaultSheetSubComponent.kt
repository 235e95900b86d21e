package com.melravel.app.ui.components.screen.brandDetail

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.ColorAndSizeSelectionSheetComponent
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.ColorAndSizeSelectionSheetEvent
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.DefaultColorAndSizeSelectionSheetComponent
import com.melravel.libs.ui.navigation.guard.TcGuardSheetSubComponent

/**
 * [BrandDetailComponent] 에서 child 로 관리하고 있는 각종 sheet 들에 대한 정의 및 각 sheet 에서 발행한 event 에 대한 핸들링을 담당하는 sub-component
 *
 * @property onClose sheet 들에 대한 닫기를 수행하기 위해 parent 로 발행하는 callback
 * @property onShowAddCartModal sheet 로부터 장바구니 담기에 따른 장바구니 담기 모달 창을 표시하기 위해 parent 에게 발행하는 callback
 * @property onShowRequireLoginModal sheet 로부터 장바구니 담기에 따른 로그인 필요 모달 창을 표시하기 위해 parent 에게 발행하는 callback
 * @property onRefreshProductFavorites sheet 가 닫힐 때 parent 에서 좋아요 갱신 처리를 수행하기 위해 발생하는 callback
 * @property onFavoriteChanged sheet 로부터 좋아요 처리에 대한 변화로 parent 에서 해당 상품에 대한 UI 반영을 수행하기 위해 발생하는 callback
 **/
internal class DefaultSheetSubComponent(
	private val onClose: () -> Unit,
	private val onShowAddCartModal: (productId: String, variationId: String) -> Unit,
	private val onShowRequireLoginModal: () -> Unit,
	private val onRefreshProductFavorites: () -> Unit,
	private val onFavoriteChanged: (productId: String, variationId: String, isFavorite: Boolean, isProductFavorite: Boolean) -> Unit,
) : TcGuardSheetSubComponent<BrandDetailConfig.Sheet, BrandDetailChild.Sheet> {

	/**
	 * The `when` has no else branch, so every new BrandDetailConfig.Sheet type must be added here.
	 * ColorSizePiker is currently the only one.
	 */
	override fun typedFactory(
		config: BrandDetailConfig.Sheet,
		context: ComponentContext
	): BrandDetailChild.Sheet = when (config) {
		is BrandDetailConfig.Sheet.ColorSizePiker -> BrandDetailChild.Sheet.ColorSizePiker(
			this.colorSizePikerComponent(context, config)
		)
	}

	/**
	 * The sheet is keyed only by config.productId. Every event it raises is turned into one or
	 * more parent callbacks.
	 */
	private fun colorSizePikerComponent(
		context: ComponentContext,
		config: BrandDetailConfig.Sheet.ColorSizePiker
	): ColorAndSizeSelectionSheetComponent = DefaultColorAndSizeSelectionSheetComponent(
		context,
		config.productId
	) { event ->
		when (event) {
			is ColorAndSizeSelectionSheetEvent.System.Close -> {
				onClose()
				// Favorites are refreshed only on a plain close. The modal paths below close the
				// sheet without refreshing.
				onRefreshProductFavorites()
			}

			is ColorAndSizeSelectionSheetEvent.FavoriteChanged -> onFavoriteChanged(
				event.productId,
				event.variationId,
				event.isFavorite,
				event.isProductFavorite
			)

			is ColorAndSizeSelectionSheetEvent.Modal.ShowAddCartModal -> {
				// The sheet is dismissed before the add-cart modal is requested, so the sheet and
				// the modal are never both requested open.
				onClose()
				onShowAddCartModal(event.productId, event.variationId)
			}

			is ColorAndSizeSelectionSheetEvent.Modal.ShowRequireLoginModal -> {
				// Same order as add-cart: close the sheet first, then ask for the login modal.
				onClose()
				onShowRequireLoginModal()
			}
		}
	}
}
