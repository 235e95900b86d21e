package com.melravel.app.ui.components.screen.myFavorite

import androidx.compose.runtime.Composable

import com.melravel.app.ui.common.background.MsCommonBackground

@Suppress("ktlint:standard:function-naming")
object ComposableSingletons {
    @Suppress("ktlint:standard:property-naming")
    object MyFavoriteContentKt {
        @Suppress("ktlint:standard:property-naming")
        internal lateinit var background: @Composable () -> Unit
            private set

        /**
         * background is assigned here on first access to the object, so outside reads never
         * see it unset. The private setter keeps it from being replaced.
         */
        init {
            background = {
                MsCommonBackground()
            }
        }
    }
}
