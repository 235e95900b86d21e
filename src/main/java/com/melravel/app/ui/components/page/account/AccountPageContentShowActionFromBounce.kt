package com.melravel.app.ui.components.page.account

import com.melravel.libs.ui.component.scaffold.TcScaffoldAction
import kotlinx.coroutines.CoroutineScope

internal class AccountPageContentShowActionFromBounce(
    private val action: TcScaffoldAction,
) {
    // TcScaffoldAction.show 가 suspend 라 외부에서 scope 로 감싸 호출한다.
    suspend operator fun invoke(scope: CoroutineScope) {
        // Returns only once show() resumes, so the caller waits on it.
        action.show()
    }
}
