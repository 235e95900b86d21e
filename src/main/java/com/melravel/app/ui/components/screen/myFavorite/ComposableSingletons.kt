package com.melravel.app.ui.components.screen.myFavorite

import androidx.compose.runtime.Composable

import com.melravel.app.ui.common.background.MsCommonBackground

@Suppress("ktlint:standard:function-naming")
object ComposableSingletons {
    @Suppress("ktlint:standard:property-naming")
    object MyFavoriteContentKt {
        @Suppress("ktlint:standard:property-naming")
        internal lateinit var `lambda$1212795954`: @Composable () -> Unit
            private set

        /**
         * lambda$1212795954 is assigned here on first access to the object, so outside reads never
         * see it unset. The private setter keeps it from being replaced.
         */
        init {
            `lambda$1212795954` = {
                MsCommonBackground()
            }
        }
    }
}
