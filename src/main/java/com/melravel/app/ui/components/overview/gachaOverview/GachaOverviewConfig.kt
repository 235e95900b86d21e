package com.melravel.app.ui.components.overview.gachaOverview

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig.Companion.generateUniqueKey
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.page.TcPageConfig
import kotlinx.serialization.Serializable

/**
 * 가챠 개요 화면에서 사용하는 설정 시스템의 루트 인터페이스
 *
 * Page, Stack, Modal 설정을 하위 타입으로 가지는 sealed 계층입니다.
 */

@Serializable
sealed interface GachaOverviewConfig : TcGuardConfig {

	/**
	 * 일반 네비게이션 화면을 나타내는 Page 설정
	 *
	 * 모든 Page 타입은 TcPageConfig를 구현합니다.
	 */
	@Serializable
	sealed interface Page : GachaOverviewConfig, TcPageConfig {

		/**
		 * 일일 가챠 화면
		 *
		 * @property uniqueKey Page의 고유 식별자 (기본값: 자동 생성)
		 * @sample DailyGacha()
		 */
		@Serializable
		data class DailyGacha(
			override val uniqueKey: String = generateUniqueKey(),
		) : Page

		/**
		 * 가챠 결과 개요 화면
		 *
		 * @property uniqueKey Page의 고유 식별자 (기본값: 자동 생성)
		 * @sample GachaResult()
		 */
		@Serializable
		data class GachaResult(
			override val uniqueKey: String = generateUniqueKey(),
		) : Page

		/**
		 * 가챠 정보 화면
		 *
		 * @property uniqueKey Page의 고유 식별자 (기본값: 자동 생성)
		 * @sample AboutGacha()
		 */
		@Serializable
		data class AboutGacha(
			override val uniqueKey: String = generateUniqueKey(),
		) : Page
	}

	/**
	 * 스택 네비게이션을 위한 Stack 설정
	 *
	 * 스택에 쌓이는 화면들을 정의합니다.
	 */
	@Serializable
	sealed interface Stack : GachaOverviewConfig, TcGuardConfig.Stack {

		/**
		 * 가챠 상세 화면
		 *
		 * @property code 가챠 코드
		 * @property distributionCode 배포 코드 (nullable, 기본값: null)
		 * @property uniqueKey Stack의 고유 식별자 (기본값: 자동 생성)
		 * @sample GachaDetail(code = "ABC123")
		 * @sample GachaDetail(code = "ABC123", distributionCode = "DIST456")
		 */
		@Serializable
		data class GachaDetail(
			internal val code: String,
			internal val distributionCode: String? = null,
			override val uniqueKey: String = generateUniqueKey(),
		) : Stack {
			/**
			 * The deepLink argument is ignored, so every GachaDetail passes this guard whatever
			 * link led to it, with no check on code or distributionCode. The return type allows
			 * null, but this implementation never returns it. The function is suspend only to
			 * match the signature it overrides; nothing in this body suspends.
			 */
			override suspend fun guard(deepLink: String): Stack? {
				// Returning this rather than building a new instance keeps code, distributionCode
				// and the uniqueKey assigned at construction. The guarded destination therefore
				// has the same identity as the config that was passed in.
				return this
			}
		}
	}

	/**
	 * Modal 네비게이션을 위한 Config
	 *
	 * 모달 형태로 표시되는 화면들을 정의합니다.
	 */
	@Serializable
	sealed interface Modal : GachaOverviewConfig, TcGuardConfig.Modal {

		/**
		 * 에러 정보를 표시하는 Modal
		 *
		 * 시스템에서 발생한 에러를 사용자에게 보여주기 위한 Modal입니다.
		 * [AppException]을 기반으로 한 에러 정보를 포함합니다.
		 *
		 * @property title 에러 제목
		 * @property message 에러 메시지 (nullable)
		 * @property type 에러 액션 타입
		 * @property uniqueKey Modal의 고유 식별자 (기본값: 자동 생성)
		 */
		@Serializable
		data class Error(
			internal val title: String,
			internal val message: String?,
			internal val type: TcErrorActionType,
			override val uniqueKey: String = generateUniqueKey(),
		) : Modal {
			/**
			 * AppException으로부터 Error Modal을 생성하는 편의 생성자
			 *
			 * @param exception 에러 정보를 담은 AppException 객체
			 * @sample Error(appException)
			 */
			internal constructor(
				exception: AppException
			) : this(exception.title, exception.message, exception.type)
		}

	}
}
