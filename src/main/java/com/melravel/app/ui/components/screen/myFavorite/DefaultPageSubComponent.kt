/*
 * Builds the child component for each page of the favorites screen and turns each page's events
 * into the navigation callbacks passed to the constructor. The navigation layer calls factory with
 * a page config and a ComponentContext. factory picks the matching Default…Component, constructs
 * it, and wraps it in the MyFavoriteChild.Page variant of the same name. Each component gets a
 * lambda that forwards some events to a callback and drops the rest as Unit. The class keeps no
 * state besides the callbacks, so each factory call creates a new component.
 */
package com.melravel.app.ui.components.screen.myFavorite

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.screen.myFavorite.brand.DefaultMyFavoriteBrandComponent
import com.melravel.app.ui.components.screen.myFavorite.brand.MyFavoriteBrandComponent
import com.melravel.app.ui.components.screen.myFavorite.brand.MyFavoriteBrandEvent
import com.melravel.app.ui.components.screen.myFavorite.coordinate.DefaultMyFavoriteCoordinateComponent
import com.melravel.app.ui.components.screen.myFavorite.coordinate.MyFavoriteCoordinateComponent
import com.melravel.app.ui.components.screen.myFavorite.coordinate.MyFavoriteCoordinateEvent
import com.melravel.app.ui.components.screen.myFavorite.item.DefaultMyFavoriteItemComponent
import com.melravel.app.ui.components.screen.myFavorite.item.MyFavoriteItemComponent
import com.melravel.app.ui.components.screen.myFavorite.item.MyFavoriteItemEvent
import com.melravel.app.ui.components.screen.myFavorite.shop.DefaultMyFavoriteShopComponent
import com.melravel.app.ui.components.screen.myFavorite.shop.MyFavoriteShopComponent
import com.melravel.app.ui.components.screen.myFavorite.shop.MyFavoriteShopEvent
import com.melravel.app.ui.components.screen.myFavorite.staff.DefaultMyFavoriteStaffComponent
import com.melravel.app.ui.components.screen.myFavorite.staff.MyFavoriteStaffComponent
import com.melravel.app.ui.components.screen.myFavorite.staff.MyFavoriteStaffEvent
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.page.TcPageSubComponent

/**
 * 즐겨찾기 화면의 각 페이지(상품/코디/스태프/숍/브랜드) 서브 컴포넌트
 */
internal class DefaultPageSubComponent(
	
	private val onShowFindCoordinate: () -> Unit,
	private val onShowFindStaff: () -> Unit,
	private val onShowProductDetails: (String, String, String) -> Unit,
	private val onShowSearchProducts: () -> Unit,
	private val onCoordinateDetailsClicked: (String, String) -> Unit,
	private val onStaffDetailsClicked: (String) -> Unit,
	private val onShowSearchShop: () -> Unit,
	private val onShowBrandList: () -> Unit,
	private val onLogin: () -> Unit,
	private val onLink: (TcLinkType) -> Unit,
	private val onCart: () -> Unit,
	
	) : TcPageSubComponent<MyFavoriteConfig.Page, MyFavoriteChild.Page> {
	
	/**
	 * The when is used as an expression and has no else branch, so a new config subtype will not
	 * compile until it gets a branch here. Only Item and Coordinate receive the config, and they
	 * use it only to pass its uniqueKey on as screenUniqueKey.
	 */
	override fun factory(
		config: MyFavoriteConfig.Page,
		context: ComponentContext
	): MyFavoriteChild.Page = when (config) {
		
		is MyFavoriteConfig.Page.Item -> MyFavoriteChild.Page.Item(component = myFavoriteItemComponent(context = context, config = config))
		is MyFavoriteConfig.Page.Coordinate -> MyFavoriteChild.Page.Coordinate(component = myFavoriteCoordinateComponent(context = context, config = config))
		is MyFavoriteConfig.Page.Staff -> MyFavoriteChild.Page.Staff(component = myFavoriteStaffComponent(context = context))
		is MyFavoriteConfig.Page.Shop -> MyFavoriteChild.Page.Shop(component = myFavoriteShopComponent(context = context))
		is MyFavoriteConfig.Page.Brand -> MyFavoriteChild.Page.Brand(component = myFavoriteBrandComponent(context = context))
	}
	
	/**
	 * ProductDetail passes productId, primaryImgUrl and uniqueTransitionKey positionally into a
	 * (String, String, String) callback. A swapped order would still compile, so the order must
	 * match what the receiver of onShowProductDetails expects.
	 */
	private fun myFavoriteItemComponent(
		context: ComponentContext,
		config: MyFavoriteConfig.Page
	): MyFavoriteItemComponent.Base = DefaultMyFavoriteItemComponent(
		context = context,
		screenUniqueKey = config.uniqueKey
	) { event ->
		
		when (event) {
			is MyFavoriteItemEvent.ProductDetail -> onShowProductDetails(
				event.productId,
				event.primaryImgUrl,
				event.uniqueTransitionKey
			)
			
			// SearchProducts and Cart are matched by equality without is, because they are single
			// objects rather than classes with fields.
			MyFavoriteItemEvent.SearchProducts -> onShowSearchProducts()
			MyFavoriteItemEvent.Cart -> onCart()
			
			is MyFavoriteItemEvent.Error,
			is MyFavoriteItemEvent.System.Setting,
			MyFavoriteItemEvent.System.SignOut -> Unit
			
			// Login is the only System event that is forwarded. CvActionResult.RequireLogin below
			// is dropped and does not reach onLogin.
			MyFavoriteItemEvent.System.Login -> onLogin()
			
			is MyFavoriteItemEvent.CvActionResult.ArrivalNotificationSubscribed,
			is MyFavoriteItemEvent.CvActionResult.CvError,
			is MyFavoriteItemEvent.CvActionResult.ResaleNotificationSubscribed,
			is MyFavoriteItemEvent.CvActionResult.SaleStartNotificationSubscribed,
			MyFavoriteItemEvent.CvActionResult.RequireLogin,
			is MyFavoriteItemEvent.CvActionResult.AddedToCart -> Unit
		}
	}
	
	/**
	 * Like the item page, this component is keyed by the config's uniqueKey. CoordinateDetail
	 * forwards coordinateCode first and uniqueCoordinateTransitionKey second.
	 */
	private fun myFavoriteCoordinateComponent(
		context: ComponentContext,
		config: MyFavoriteConfig.Page
	): MyFavoriteCoordinateComponent.Base = DefaultMyFavoriteCoordinateComponent(
		context = context,
		screenUniqueKey = config.uniqueKey
	) { event ->
		
		when (event) {
			is MyFavoriteCoordinateEvent.Error -> Unit
			is MyFavoriteCoordinateEvent.FindCoordinate -> onShowFindCoordinate()
			is MyFavoriteCoordinateEvent.CoordinateDetail -> onCoordinateDetailsClicked(
				event.coordinateCode,
				event.uniqueCoordinateTransitionKey
			)
		}
	}
	
	/**
	 * The staff component takes only the context (as componentContext) and no screen key.
	 * StaffDetail forwards just staffCode, with no transition key.
	 */
	private fun myFavoriteStaffComponent(
		context: ComponentContext
	): MyFavoriteStaffComponent.Base = DefaultMyFavoriteStaffComponent(componentContext = context) { event ->
		
		when (event) {
			is MyFavoriteStaffEvent.Error -> Unit
			is MyFavoriteStaffEvent.FindStaff -> {
				onShowFindStaff()
			}
			
			is MyFavoriteStaffEvent.StaffDetail -> {
				onStaffDetailsClicked(event.staffCode)
			}
		}
	}
	
	/**
	 * Link is the only shop event that uses onLink, and it passes the event's TcLinkType through
	 * unchanged. Setting and SignOut are dropped, as on the item page.
	 */
	private fun myFavoriteShopComponent(
		context: ComponentContext
	): MyFavoriteShopComponent.Base = DefaultMyFavoriteShopComponent(context = context) { event ->
		
		when (event) {
			is MyFavoriteShopEvent.Error -> Unit
			MyFavoriteShopEvent.SearchShop -> {
				onShowSearchShop()
			}
			
			is MyFavoriteShopEvent.System.Setting,
			MyFavoriteShopEvent.System.SignOut -> Unit
			
			is MyFavoriteShopEvent.System.Link -> onLink(event.type)
		}
	}
	
	/**
	 * Errors are dropped. FindBrand is the only brand event that navigates, opening the brand list
	 * through onShowBrandList.
	 */
	private fun myFavoriteBrandComponent(
		context: ComponentContext
	): MyFavoriteBrandComponent.Base = DefaultMyFavoriteBrandComponent(context = context) { event ->
		
		when (event) {
			is MyFavoriteBrandEvent.Error -> Unit
			MyFavoriteBrandEvent.FindBrand -> {
				onShowBrandList()
			}
		}
	}
}
