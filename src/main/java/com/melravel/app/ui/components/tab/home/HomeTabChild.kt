package com.melravel.app.ui.components.tab.home

import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModalComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.overview.coordinateAndStaffOverview.CoordinateAndStaffOverviewComponent
import com.melravel.app.ui.components.overview.gachaOverview.GachaOverviewComponent
import com.melravel.app.ui.components.screen.aboutGachaDetail.AboutGachaDetailComponent
import com.melravel.app.ui.components.screen.brandDetail.BrandDetailComponent
import com.melravel.app.ui.components.screen.brandTopics.BrandTopicsComponent
import com.melravel.app.ui.components.screen.checkedItems.CheckedItemsListComponent
import com.melravel.app.ui.components.screen.contentsDetail.ContentsDetailComponent
import com.melravel.app.ui.components.screen.coordinateDetail.CoordinateDetailComponent
import com.melravel.app.ui.components.screen.couponDetail.CouponDetailComponent
import com.melravel.app.ui.components.screen.coupons.CouponsComponent
import com.melravel.app.ui.components.screen.home.HomeComponent
import com.melravel.app.ui.components.screen.limitedContents.LimitedContentsComponent
import com.melravel.app.ui.components.screen.notificationDetail.NotificationDetailComponent
import com.melravel.app.ui.components.screen.notifications.NotificationsComponent
import com.melravel.app.ui.components.screen.productDetails.ProductDetailsComponent
import com.melravel.app.ui.components.screen.searchWeb.SearchWebComponent
import com.melravel.app.ui.components.screen.staffDetail.StaffDetailComponent
import com.melravel.app.ui.components.screen.web.WebComponent
import com.melravel.app.ui.components.tab.search.SearchTabComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild
import com.melravel.libs.ui.navigation.stack.TcStackChild

/**
 * 홈 탭(HomeTab) 에서 사용하는 [TcChild] 계열 정의
 *
 * - `child stack` 및 `child modal` 을 구성하는 `component` 를
 *   명시적으로 분류하기 위한 용도
 */
interface HomeTabChild : TcChild {

    /* --------------------------------------------
     * Stack
     * -------------------------------------------- */

    interface Stack : HomeTabChild, TcStackChild {

        /** 홈 스크린 */
        data class Home(
            override val component: HomeComponent.Base,
        ) : Stack
        
        /** 전체 상품 화면 */
        data class Search(
            override val component: SearchWebComponent.Base,
        ) : Stack
        
        /** 코디 및 스태프 화면 */
        data class CoordinateAndStaff(
            override val component: CoordinateAndStaffOverviewComponent.Base,
        ) : Stack
        
        /** 상품 상세 페이지 */
        data class ProductDetail(
            override val component: ProductDetailsComponent.Base,
        ) : Stack
       
        /** 가챠 스택 */
        data class Gacha(
            override val component: GachaOverviewComponent.Base,
        ) : Stack
        
        /** 알림 */
        data class Notifications(
            override val component: NotificationsComponent.Base,
        ) : Stack

        /** 알림 상세 */
        data class NotificationDetail(
            override val component: NotificationDetailComponent.Base,
        ) : Stack

        /** 상품 검색 화면입니다. */
        data class ProductSearch(
            override val component: SearchTabComponent.Base,
        ) : Stack

        /** 웹뷰 화면입니다. */
        data class Web(
            override val component: WebComponent.Base,
        ) : Stack

        /** 브랜드 상세 화면 */
        data class Brand(
            override val component: BrandDetailComponent.Base,
        ) : Stack

        /** 스태프 상세 화면 */
        data class StaffDetail(
            override val component: StaffDetailComponent.Base,
        ) : Stack

        /** 코디 상세 화면 */
        data class CoordinateDetail(
            override val component: CoordinateDetailComponent.Base,
        ) : Stack

        /** 브랜드 토픽 화면 */
        data class BrandTopics(
            override val component: BrandTopicsComponent.Base,
        ) : Stack

        /** 콘텐츠 상세 화면 */
        data class ContentsDetail(
            override val component: ContentsDetailComponent.Base,
        ) : Stack

        /** 체크 아이템 리스트 화면 */
        data class CheckedItemsList(
            override val component: CheckedItemsListComponent.Base,
        ) : Stack

        /** 한정판 콘텐츠 화면 */
        data class LimitedContents(
            override val component: LimitedContentsComponent.Base,
        ) : Stack

        /** 쿠폰 목록 */
        data class Coupons(
            override val component: CouponsComponent.Base,
        ) : Stack

        /** 쿠폰 상세 */
        data class CouponDetail(
            override val component: CouponDetailComponent.Base,
        ) : Stack

        /** 가챠 소개 상세 */
        data class AboutGachaDetail(
            override val component: AboutGachaDetailComponent.Base,
        ) : Stack
    }

    /* --------------------------------------------
     * Modal
     * -------------------------------------------- */

    interface Modal : HomeTabChild, TcModalChild {

        /** 비로그인 인터셉트 모달 */
        data class RequireLogin(
            override val component: RequireLoginModalComponent,
        ) : Modal

        /** 에러 모달 */
        data class Error(
            override val component: ErrorComponent,
        ) : Modal
    }
}
