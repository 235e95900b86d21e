package com.melravel.app.modules.app.auth.entity

import com.melravel.app.modules.app.account.domain.entity.MsAccountInfo

// 사용자 인증 상태를 정의하는 데이터 홀더 인터페이스
// SignIn(회원, 게스트), SignOut 상태를 모두 포함
sealed interface MsAuthState {

	// 인증 결과와 관계없이 모든 상태가 가지는 공통 속성
	val deviceId: String
	val installationId: String
	val userCode: String

	// 디바이스 정보만 교체한 상태를 생성
	fun copyWith(deviceId: String, installationId: String): MsAuthState

	// 인증 상태가 가지는 토큰 데이터
	// 로그인 상태의 돌파구가 되는 데이터 -> 사용자 정보를 증명할 수 있는 단서
	sealed interface SignIn: MsAuthState {
		val accessToken: String
		val accessExpireDate: String

		// 신규 디바이스 정보 추가 (업데이트)
		override fun copyWith(deviceId: String, installationId: String): SignIn {
			// Passes the current user and token values, so only the device fields change. Each
			// subtype's own copy keeps its extra fields, such as customerId.
			return copyWith(
				deviceId = deviceId,
				installationId = installationId,
				userCode = userCode,
				accessToken = accessToken,
				accessExpireDate = accessExpireDate,
			)
		}

		// 새로운 토큰 데이터 업데이트
		fun copyWith(
			deviceId: String = this.deviceId,
			installationId: String = this.installationId,
			userCode: String = this.userCode,
			accessToken: String = this.accessToken,
			accessExpireDate: String = this.accessExpireDate,
		): SignIn

		// 회원 상태
		data class Member(
			override val deviceId:          String,
			override val installationId:    String 	= "",
			val customerId: 			    String    	= "",
			override val userCode:          String 	= "",
			override val accessToken:		String,
			override val accessExpireDate: 	String,
		): SignIn {
			override fun copyWith(
				deviceId: 		  String,
				installationId:   String,
				userCode:         String,
				accessToken: 	  String,
				accessExpireDate: String,
			): Member {
				return copy(
					deviceId = deviceId,
					installationId = installationId,
					customerId = customerId,
					userCode = userCode,
					accessToken = accessToken,
					accessExpireDate = accessExpireDate,
				)
			}
		}

		data class Guest(
			override val deviceId:        String,
			override val installationId:  String = "",
			val customerId: 			  String = "",
			override val userCode:        String = "",
			val securityCode: 			  String = "",
			override val accessToken:     String,
			override val accessExpireDate: String,
		) : SignIn {
			override fun copyWith(
				deviceId:          String,
				installationId:    String,
				userCode:          String,
				accessToken:       String,
				accessExpireDate:  String,
			): Guest {
				// customerId and securityCode are not in the shared signature, so their current
				// values carry over unchanged.
				return copy(
					deviceId = deviceId,
					installationId = installationId,
					customerId = customerId, // 기존 값 유지
					userCode = userCode,
					securityCode = securityCode, // 기존 값 유지
					accessToken = accessToken,
					accessExpireDate = accessExpireDate,
				)
			}
		}
	}


	// 사용자 인증 상태가 가지는 Token 데이터가
	// 시간이 지나 만료가 되었거나 / 상태를 유지시킬수 없는 경우
	// 그리고 사용자가 수동으로 로그아웃을 한 경우
	data class SignOut(
		internal val reason : MsSignOutReason = MsSignOutReason.DEFAULT,
		override val deviceId: 		   String,
		override val installationId:   String = "",
		override val userCode:         String = "",
	) : MsAuthState {
		override fun copyWith(deviceId: String, installationId: String): MsAuthState {
			// The reason and userCode values are kept from this state.
			return copy(
				deviceId = deviceId,
				installationId = installationId,
			)
		}
	}

	companion object {

		/**
		 * securityCode is dropped because Member has no such field. Tokens and user fields carry
		 * over.
		 */
		internal fun SignIn.Guest.toMember() = SignIn.Member(
			deviceId = this.deviceId,
			installationId = this.installationId,
			customerId = this.customerId,
			userCode = this.userCode,
			accessToken = this.accessToken,
			accessExpireDate = this.accessExpireDate,
		)

		/**
		 * Member holds no securityCode, so the resulting Guest starts with an empty one.
		 */
		internal fun SignIn.Member.toGuest() = SignIn.Guest(
			deviceId = this.deviceId,
			installationId = this.installationId,
			customerId = this.customerId,
			userCode = this.userCode,
			securityCode = "",
			accessToken = this.accessToken,
			accessExpireDate = this.accessExpireDate,
		)

		// 인증 상태가 로그인 회원인지 여부 판단
		internal fun MsAuthState.isMember(): Boolean {
			return this is SignIn.Member
		}

		// 인증 상태를 회원 상태에 맞게 동기화
		internal fun syncAuthStateWithAccountInfo(
			authState: SignIn,
			accountInfo: MsAccountInfo,
		): SignIn {
			// Converts only when the account kind and the state kind disagree; otherwise the same
			// instance is returned. Tokens are never refreshed here.
			return when {
				accountInfo.isMember && authState is SignIn.Guest -> authState.toMember()
				accountInfo.isMember.not() && authState is SignIn.Member -> authState.toGuest()
				else -> authState
			}
		}

	}


}
