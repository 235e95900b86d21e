/*
 * Splits the screen's contract into three roles: UI for the register and next buttons, State for
 * the brand list backed by a state and event stream, and Modal for error dialogs. Base joins all
 * three on top of TcGuardComponent, whose setup block sets modalClass to
 * InitialFavoriteBrandConfig.Modal. DefaultInitialFavoriteBrandComponent extends Base, so callers
 * can depend on just the role they need.
 */
package com.melravel.app.ui.components.screen.initialFavoriteBrand

import com.melravel.app.modules.melravel.brand.uiObject.MsBrand
import com.melravel.app.stateMachine.feature.initialFavoriteBrands.InitialFavoriteBrandsEvent
import com.melravel.app.stateMachine.feature.initialFavoriteBrands.InitialFavoriteBrandsState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

sealed interface InitialFavoriteBrandComponent {

	abstract class Base :
		TcGuardComponent<InitialFavoriteBrandConfig>(
			{ modalClass = InitialFavoriteBrandConfig.Modal::class }
		),
		UI,
		State,
		Modal

	interface Modal : TcGuardModalComponent<InitialFavoriteBrandChild.Modal>, InitialFavoriteBrandComponent {
		fun onErrorClicked(exception: AppException)
	}

	interface State : TcStateManagementComponent<InitialFavoriteBrandsState, InitialFavoriteBrandsEvent>,
		InitialFavoriteBrandComponent {
		fun onToggleFavoriteState(brand: MsBrand)
		fun onRefreshClicked()
		fun onRetryClicked()
	}

	interface UI : InitialFavoriteBrandComponent {
		fun onRegisterClicked()
		fun onNextClicked()
	}

}
