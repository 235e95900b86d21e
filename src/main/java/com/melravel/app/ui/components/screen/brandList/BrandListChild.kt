package com.melravel.app.ui.components.screen.brandList

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

/**
 * Root Navigation 의 구조에서 BrandList Screen 에서 사용할 Child 에 대한 정의 interface
 **/
sealed interface BrandListChild : TcChild {

	/**
	 * BrandList Screen 에서 사용되는 각종 Feature 에 대한 Modal 을 구성을 위한 interface
	 **/
	sealed interface Modal : BrandListChild, TcModalChild {

		/**
		 * 오류가 발생함에 따라 사용자에게 표시되기 위한 Modal 컴포넌트
		 **/
		data class Error(
			override val component: ErrorComponent,
		) : Modal
	}
}
