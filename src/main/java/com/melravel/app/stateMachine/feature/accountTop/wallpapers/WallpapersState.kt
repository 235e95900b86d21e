/*
 * Models the wallpapers screen as a closed set of immutable states, each carrying notification and
 * cart badge counts so a badge update can go through copyWith without knowing which state is
 * current. Idle, Loading and Error hold no wallpapers. The Stable branch adds a wallpaper list,
 * which copyWithWallpapers replaces and copyWith keeps. Each change builds a new instance through
 * the data class copy.
 */
package com.melravel.app.stateMachine.feature.accountTop.wallpapers

import com.melravel.libs.contents.uiObject.TcContents
import com.melravel.libs.ui.stateManagement.TcState

sealed interface WallpapersState : TcState {

    /**
     * Each parameter defaults to the current value, so a call such as copyWith(cartBadgeCount = 3)
     * on a state with counts 4 and 1 yields 4 and 3.
     */
    fun copyWith(
        notificationBadgeCount: Int = this.notificationBadgeCount,
        cartBadgeCount: Int = this.cartBadgeCount,
    ): WallpapersState

    val notificationBadgeCount: Int
    val cartBadgeCount: Int

    // 초기 화면
    data class Idle(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0,
    ) : WallpapersState {
        /**
         * Overrides may not restate defaults, but they inherit the interface defaults, so callers
         * can still omit either count.
         */
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int,
        ) = copy(
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount,
        )
    }


    // 초기 데이터 로딩 상태
    data class Loading(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0,
    ) : WallpapersState {
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int,
        ) = copy(
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount,
        )
    }

    /**
     * Error carries only the two badge counts, with no wallpapers or error detail.
     */
    data class Error(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0,
    ) : WallpapersState {
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int,
        ) = copy(
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount,
        )
    }

    /**
     * Being sealed lets the when in copyWithWallpapers cover all three cases with no else branch,
     * so adding another Stable class fails to compile until it is handled there.
     */
    sealed interface Stable : WallpapersState {
        val wallpaperList: List<TcContents.Base>

        /**
         * Inside Stable, Idle and Loading resolve to the nested classes, so the subtype and both
         * counts are kept: a Refreshing with counts 2 and 5 stays Refreshing with 2 and 5.
         */
        fun copyWithWallpapers(wallpaperList: List<TcContents.Base>): Stable =
            when (this) {
                is Idle -> copy(wallpaperList = wallpaperList)
                is Loading -> copy(wallpaperList = wallpaperList)
                is Refreshing -> copy(wallpaperList = wallpaperList)
            }

        data class Idle(
            override val wallpaperList: List<TcContents.Base>,
            override val notificationBadgeCount: Int,
            override val cartBadgeCount: Int,
        ) : Stable {
            /**
             * Passing wallpaperList unchanged keeps the current list, so only the badge counts
             * differ.
             */
            override fun copyWith(
                notificationBadgeCount: Int,
                cartBadgeCount: Int,
            ) = copy(
                wallpaperList = wallpaperList,
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount,
            )
        }

        data class Loading(
            override val wallpaperList: List<TcContents.Base>,
            override val notificationBadgeCount: Int,
            override val cartBadgeCount: Int,
        ) : Stable {
            override fun copyWith(
                notificationBadgeCount: Int,
                cartBadgeCount: Int,
            ) = copy(
                wallpaperList = wallpaperList,
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount,
            )
        }

        data class Refreshing(
            override val wallpaperList: List<TcContents.Base>,
            override val notificationBadgeCount: Int,
            override val cartBadgeCount: Int,
        ) : Stable {
            override fun copyWith(
                notificationBadgeCount: Int,
                cartBadgeCount: Int,
            ) = copy(
                wallpaperList = wallpaperList,
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount,
            )
        }
    }
}
