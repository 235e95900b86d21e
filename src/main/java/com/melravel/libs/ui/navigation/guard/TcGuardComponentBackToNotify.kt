package com.melravel.libs.ui.navigation.guard

/**
 * 특정 스택으로 백한 결과를 callBack 으로 전달한다.
 *
 * 비교 기준:
 * - newStack 이 oldStack 과 *값 기준*으로 다르면 성공(=백 발생)
 * - 같으면 스택 변화 없음
 *
 * callBack 이 suspend 이므로 호출자가 코루틴 스코프에서 실행한다.
 */
internal suspend fun notifyBackTo(
    callBack: suspend (Boolean) -> Unit,
    newStack: List<TcGuardConfig.Stack>,
    oldStack: List<TcGuardConfig.Stack>,
) {
    // List equality compares elements pairwise in order, so reordering alone counts as a change.
    val result = newStack != oldStack
    callBack(result)
}
