/*
 * Turns the current auth state, read with token validation, into a UserType. Only a signed-in
 * Member gives MEMBER; a Guest, a state that is not SignIn, or a failed read all give GUEST.
 */
package com.melravel.app.modules.app.auth.useCase

import com.melravel.app.modules.app.auth.entity.MsAuthState
import com.melravel.app.modules.app.auth.service.MsAuthService
import com.melravel.app.modules.melravel.member.constants.UserType
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import org.koin.core.annotation.Factory

@Factory
class MsGetMenuUserTypeUseCase(
    private val authService: MsAuthService
) : TcUseCaseNoParam<UserType>() {
	
	override suspend fun block(): UserType {
		// A failure while reading the auth state falls back to the guest menu
		val authState = try {
			authService.getAuthStateWithTokenValidation()
		} catch (e: Exception) {
			null
		}
		
		// A null from the catch above also fails this check, so errors and signed-out states both
		// return GUEST here.
		if (authState !is MsAuthState.SignIn) return UserType.GUEST
		
		// Both branches return a value and there is no else branch, so this compiles only while
		// Guest and Member cover every SignIn subtype.
		return when (authState) {
			is MsAuthState.SignIn.Guest    -> UserType.GUEST
			is MsAuthState.SignIn.Member   -> UserType.MEMBER
		}
	}
}
