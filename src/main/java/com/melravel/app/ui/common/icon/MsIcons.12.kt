package com.melravel.app.ui.common.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import com.melravel.libs.ui.component.icon.TcIconColor
import com.melravel.libs.ui.component.icon.TcIconSize
import com.melravel.libs.ui.component.icon.TcIconSource
import org.jetbrains.compose.resources.vectorResource
import resources.Res
import resources.icon_currentlocationpin
import resources.icon_geo
import resources.icon_pin
import resources.icon_shirt_bk
import resources.icon_stamp
import resources.icon_stock
import resources.icon_store
import resources.icon_turn_bk
import resources.icon_turn_wh
import resources.icon_type_all_active
import resources.icon_type_all_default
import resources.icon_type_beauty_active

/**
 * Sealed, so a `when` over MsIcons or one of its groups is exhaustive, and adding an icon forces
 * each such `when` to handle it. Each icon is a data object, so instances compare by type and
 * print their own name.
 */
sealed interface MsIcons : TcIconSource {
    
    /**
     * 위치검색 영역 아이콘
     */
    sealed interface ShopSearch : MsIcons {
        
        /**
         * 위치검색 지오 아이콘
         */
        data object Default : ShopSearch {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_geo)
        }
        
        /**
         * 위치검색 해당위치 핀 아이콘
         */
        data object Pin : ShopSearch {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_pin)
        }
        
        /**
         * 위치검색 현재위치 아이콘
         */
        data object CurrentLocationPin : ShopSearch {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_currentlocationpin)
        }
    }
    
    /**
     * 스토어 아이콘
     */
    data object Store : MsIcons {
        @Composable
        override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_store)
    }
    
    /**
     * Groups such as Shirt, Turn, Stock and Type let a parameter accept only one family instead of
     * any MsIcons.
     */
    sealed interface Shirt : MsIcons {
        data object Black : Shirt {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_shirt_bk)
        }
    }
    
    sealed interface Turn : MsIcons {
        data object Bk : Turn {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_turn_bk)
        }
        data object Wh : Turn {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_turn_wh)
        }
    }
    
    sealed interface Stock : MsIcons {
        /**
         * Gray maps to icon_stock, the drawable with no colour suffix.
         */
        data object Gray : Stock {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_stock)
        }
    }
    
    data object Stamp : MsIcons {
        @Composable
        override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_stamp)
    }
    
    sealed interface Type : MsIcons {
        data object BeautyActive : Type {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_type_beauty_active)
        }
        /**
         * The active and default states are separate drawables, chosen by picking the matching
         * object.
         */
        data object AllActive : Type {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_type_all_active)
        }
        data object AllDefault : Type {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_type_all_default)
        }
    }
}
