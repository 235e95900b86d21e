package com.melravel.app.ui.components.page.account

import androidx.compose.runtime.Composable

import com.melravel.app.stateMachine.feature.accountTop.account.AccountEvent
import com.melravel.app.stateMachine.feature.accountTop.account.AccountState
import com.melravel.app.ui.common.grid.account.FeatureMenu
import com.melravel.app.ui.common.menu.MenuCategory
import com.melravel.libs.contents.uiObject.TcContents
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

/**
 * Callers can depend on only the UI, State or Modal role. Base implements all three and registers
 * AccountPageConfig.Modal as its modal configuration class.
 */
interface AccountPageComponent {
    /** UI 전용 이벤트 */
    interface UI : AccountPageComponent {
        /** 알림 */
        fun onNotificationClicked()

        /** 장바구니 */
        fun onCartClicked()


        /** 기능 메뉴 */
        fun onFeatureMenuClicked(featureMenu: FeatureMenu)

        // 스탬프
        fun onStampClicked()
        // 관심 상품
        fun onFavoriteButtonClicked()


        /** 배너 */
        fun onBannerClicked(contents: TcContents.Base)

        /** 배너 최상단의 편지봉투 아이콘의 "푸시 수신 설정" 버튼 클릭 */
        fun onBannerPushAppealClicked(contents: TcContents.Base)

        /** 배너 최상단의 정보 아이콘의 "사용법 알아보기" 버튼 클릭 */
        fun onBannerWallPaperClicked(contents: TcContents.Base)

        /** 정보 및 외부 링크(앱 버전, 개인정보처리방침, 홈페이지) */
        fun onLinkClicked(link: TcLinkType)

        /** 컨텐츠 클릭 */
        fun onContentsClicked(contents: TcContents.Base)

        /** 버블의 "자세한 내용 보기" 버튼 클릭 */
        fun onSeeMoreInformationClicked()

        /** 계정 설정/정보/앱설정 클릭 */
        fun onMenuClicked(menuCategory: MenuCategory)

        // 로그인 클릭
        fun onSignInClicked()
    }

    /** 상태관리 */
    interface State :
        TcStateManagementComponent<AccountState, AccountEvent>,
        AccountPageComponent {

        /** 다시 시도 버튼만 클릭 */
        fun onRetryClicked()

        /** 다시 시도 버튼 + 새로고침 버튼 클릭 */
        fun onRefreshClicked()
    }

    /** 모달 전용 */
    interface Modal :
        TcGuardModalComponent<AccountPageChild.Modal>,
        AccountPageComponent {

        /** 로그아웃 Confirm 모달 */
        fun onSignOutClicked()

        /** 에러 모달 */
        fun onErrorClicked(exception: AppException)
    }

    /** Base */
    abstract class Base :
        TcGuardComponent<AccountPageConfig>(
            { modalClass = AccountPageConfig.Modal::class },
        ),
        UI,
        State,
        Modal {

        // This Composable entry point is where the page's event handling runs. Subclasses that
        // override it should keep the State call.
        @Composable
        override fun eventHandler() {
            // The qualified super selects State's implementation, which comes from
            // TcStateManagementComponent for AccountState and AccountEvent, rather than another
            // supertype's.
            super<State>.eventHandler()
        }

        // 기본 구현 없음
        open suspend fun onRefreshHome() {

        }

    }
}
