/*
 * Defines the child types the wallpapers screen can host; the only modal child wraps the error
 * dialog component built by DefaultWallpapersComponent's modal factory.
 */
package com.melravel.app.ui.components.screen.wallpapers

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

sealed interface WallpapersChild : TcChild {
    /** [WallpapersConfig.Modal] のチャイルドタイプ。 */
    sealed interface Modal : WallpapersChild, TcModalChild {
        data class Error(
            override val component: ErrorComponent,
        ) : Modal
    }
}
