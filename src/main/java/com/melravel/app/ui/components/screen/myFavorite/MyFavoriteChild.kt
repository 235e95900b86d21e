/*
 * Declares the children the favorites screen can host: one Page variant per tab, each holding the
 * component built by DefaultPageSubComponent.factory, and an Error modal. Page and Modal are
 * sealed and extend the library's page or modal child type, so a when over either one can list
 * every variant without an else.
 */
package com.melravel.app.ui.components.screen.myFavorite

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.screen.myFavorite.brand.MyFavoriteBrandComponent
import com.melravel.app.ui.components.screen.myFavorite.coordinate.MyFavoriteCoordinateComponent
import com.melravel.app.ui.components.screen.myFavorite.item.MyFavoriteItemComponent
import com.melravel.app.ui.components.screen.myFavorite.shop.MyFavoriteShopComponent
import com.melravel.app.ui.components.screen.myFavorite.staff.MyFavoriteStaffComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild
import com.melravel.libs.ui.navigation.page.TcPageChild

interface MyFavoriteChild : TcChild {
	
	sealed interface Page : MyFavoriteChild, TcPageChild {
		
		/**
		 * As data classes, two children are equal only when their wrapped components are equal.
		 */
		data class Item(override val component: MyFavoriteItemComponent.Base) : Page
		
		data class Coordinate(override val component: MyFavoriteCoordinateComponent.Base) : Page
		
		data class Staff(override val component: MyFavoriteStaffComponent.Base) : Page
		
		data class Shop(override val component: MyFavoriteShopComponent.Base) : Page
		
		data class Brand(override val component: MyFavoriteBrandComponent.Base) : Page
	}
	
	sealed interface Modal : MyFavoriteChild, TcModalChild {
		
		data class Error(override val component: ErrorComponent) : Modal
	}
}
