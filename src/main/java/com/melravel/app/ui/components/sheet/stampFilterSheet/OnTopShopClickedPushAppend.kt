package com.melravel.app.ui.components.sheet.stampFilterSheet

import com.melravel.libs.ui.navigation.guard.TcGuardConfig

/**
 * 상단 가맹점 메뉴 클릭으로 스택에 push 할 때 쓰는 변환 함수.
 * 현재 스택 끝에 [configuration]을 덧붙인 새 리스트를 돌려줌.
 *
 * @property configuration 스택에 추가할 설정.
 */
class OnTopShopClickedPushAppend(
    private val configuration: TcGuardConfig.Stack,
) : Function1<List<TcGuardConfig.Stack>, List<TcGuardConfig.Stack>> {
    /**
     * `+` builds a new list and skips no duplicates. For example, [A, B] becomes [A, B,
     * configuration].
     */
    override fun invoke(old: List<TcGuardConfig.Stack>): List<TcGuardConfig.Stack> = old + configuration
}
