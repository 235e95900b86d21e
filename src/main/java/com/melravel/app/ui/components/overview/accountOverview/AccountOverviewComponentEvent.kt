package com.melravel.app.ui.components.overview.accountOverview

import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.app.modules.melravel.shop.uiObject.MsSearchShopForm
import com.melravel.libs.contents.uiObject.TcContents
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

/** 마이페이지의 이벤트 정의 */
sealed interface AccountOverviewComponentEvent : TcComponentEvent {

    /** 서비스 기능 관련 이벤트 */
    sealed interface Feature : AccountOverviewComponentEvent {

        /** 정보 */
        data object Informations : Feature

        /** 기프티콘 */
        data object Coupons : Feature

        /** 스탬프 */
        data object Stamp : Feature

        /** 가챠 */
        data object Gacha : Feature

        /** 의류제품 찜목록 */
        data object CheckedItemsList : Feature

        /** 매장 검색 */
        data object SearchShops : Feature

        /** 지도에서 매장 검색 */
        data object SearchShopsOnMap : Feature

        /** 알림 */
        data object Notifications : Feature

        /** 이용가이드 */
        data object Guide : Feature

        /** 장바구니 */
        data object Cart : Feature

        /** 매장 검색 결과 */
        data class SearchShopsResult(internal val condition: MsSearchShopForm.Search) : Feature

        /** 제품 상세 */
        data class ProductDetail(val productId: String, val primaryImgUrl: String, internal val uniqueTransitionKey: String) : Feature

        /** 의류제품 검색 결과 */
        data class SearchProductsResult(internal val searchCondition: ProductSearchCondition) : Feature

        /** 월페이퍼 */
        data object Wallpaper : Feature

        /** 콘텐츠 상세 정보 */
        data class ContentsDetail(val content: TcContents.Base) : Feature

        /** 코디&스태프 */
        data class CoordinateAndStaff(val coordinateSearchTagName: String?) : Feature

        /** 코디 상세 정보 */
        data class CoordinateDetail(val coordinateCode: String, val uniqueCoordinateTransitionKey: String) : Feature
    }

    /** 시스템 관련 이벤트 */
    sealed interface System : AccountOverviewComponentEvent {

        /**
         * '백버튼'클릭시
         * @param shouldReload 재로딩이 필요한 경우 [true]
         */
        data class Back(internal val shouldReload: Boolean) : System

        /** 외부링크 이동 */
        data class Link(val type: TcLinkType) : System

        /** 로그인 체크 */
        data object SignIn : System

        /** 로그아웃 */
        data object SignOut : System
    }
}
