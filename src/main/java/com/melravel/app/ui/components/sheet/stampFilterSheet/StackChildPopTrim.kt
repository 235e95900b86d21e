package com.melravel.app.ui.components.sheet.stampFilterSheet

import com.melravel.libs.ui.navigation.guard.TcGuardConfig

/**
 * pop 시 쓰는 변환 함수.
 * 스택에 항목이 둘 이상이면 마지막 항목을 뺀 새 리스트를, 아니면 원래 스택을 돌려줌.
 */
object StackChildPopTrim : Function1<List<TcGuardConfig.Stack>, List<TcGuardConfig.Stack>> {
    override fun invoke(old: List<TcGuardConfig.Stack>): List<TcGuardConfig.Stack> {
        // 마지막 남은 한 개 항목은 제거하지 않음
        val filtered =
            if (old.size > 1) {
                // For example, [A, B, C] becomes [A, B]. A one-item list or an empty list is
                // returned as is.
                old.dropLast(1)
            } else {
                old
            }
        return filtered
    }
}
