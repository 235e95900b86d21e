package com.melravel.app.ui.components.guards

import com.melravel.app.modules.app.auth.entity.MsAuthState
import com.melravel.app.modules.app.auth.useCase.MsSubscribeAuthStateUseCase
import com.melravel.libs.ui.navigation.guard.TcGuard
import kotlinx.coroutines.flow.firstOrNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.reflect.KClass

/**
 * 사용자 인증 상태에 따른 접근 권한을 검증하는 가드 클래스
 *
 * 특정 인증 상태(State)를 가진 사용자만 접근을 허용하며,
 * 인증 상태가 일치하지 않을 경우 접근을 차단합니다.
 *
 * @param State 확인할 인증 상태 타입
 * @param stateClass 확인할 상태 클래스
 */
class AuthorizationGuard<State : MsAuthState>(
    private val stateClass: KClass<State>
) : TcGuard, KoinComponent {

    /**
     * checkMember builds a new guard per call and reads only the first emitted auth state. If the
     * flow ends without emitting, the result fails, or the state is not a Member instance, it
     * returns false.
     */
    companion object {
        /**
         * 멤버 권한 확인을 위한 정적 메서드
         * 로그인한 멤버 상태인지 확인
         *
         * @return 멤버 권한이 있으면 true, 없으면 false
         */
        suspend fun checkMember() = AuthorizationGuard(MsAuthState.SignIn.Member::class).check()
    }

    // 인증 상태 구독을 위한 UseCase
    private val subscribeAuthStateUseCase: MsSubscribeAuthStateUseCase by inject()

    /**
     * 현재 인증 상태가 예상한 상태와 일치하는지 확인합니다.
     *
     * @return 인증 상태가 일치하면 true, 그렇지 않으면 false
     */
    override suspend fun check() = subscribeAuthStateUseCase().firstOrNull()
        ?.let { stateClass.isInstance(it.getOrNull()) }
        ?: false
}
