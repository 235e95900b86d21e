/*
 * Declares the child types the member sheet can show; so far the only modal child is Error, which
 * carries an ErrorComponent.
 */
package com.melravel.app.ui.components.sheet.memberSheet

import androidx.compose.runtime.Stable
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

@Stable
interface MemberSheetChild : TcChild {

    @Stable
    sealed interface Modal : MemberSheetChild, TcModalChild {
        data class Error(override val component: ErrorComponent) : Modal
    }
}
