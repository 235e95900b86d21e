package com.melravel.app.ui.common.icon

import androidx.compose.runtime.Composable
import com.melravel.libs.ui.component.icon.TcIconSource
import org.jetbrains.compose.resources.vectorResource
import resources.Res
import resources.icon_favorite
import resources.icon_favorite_off
import resources.icon_favorite_on_1
import resources.icon_favorite_wh
import resources.icon_gacha
import resources.icon_gear
import resources.icon_good
import resources.icon_header_back
import resources.icon_heart
import resources.icon_heart_fill_green

// App icons, each backed by a vector drawable resource.
sealed interface MsIcons : TcIconSource {

    /**
     * Every group is sealed, so a when over MsIcons or over one group is exhaustive, and a new
     * icon must be handled there.
     */
    sealed interface Gacha : MsIcons {
        data object Default : Gacha {
            @Composable
            override fun toImageSource() = vectorResource(Res.drawable.icon_gacha)
        }
    }
    /**
     * Object names don't match resource names here: Gray draws icon_favorite_off, White
     * icon_favorite_wh and Pink icon_favorite_on_1. When renaming or swapping a drawable, follow
     * the resource reference.
     */
    sealed interface Heart : MsIcons {
        data object Default : Heart {
            @Composable
            override fun toImageSource() = vectorResource(Res.drawable.icon_heart)
        }
        data object Gray : Heart {
            @Composable
            override fun toImageSource() = vectorResource(Res.drawable.icon_favorite_off)
        }
        data object Green : Heart {
            @Composable
            override fun toImageSource() = vectorResource(Res.drawable.icon_heart_fill_green)
        }
        data object White : Heart {
            @Composable
            override fun toImageSource() = vectorResource(Res.drawable.icon_favorite_wh)
        }
        data object Pink : Heart {
            @Composable
            override fun toImageSource() = vectorResource(Res.drawable.icon_favorite_on_1)
        }
        data object Favorite : Heart {
            @Composable
            override fun toImageSource() = vectorResource(Res.drawable.icon_favorite)
        }

    }
    data object HeaderBack: MsIcons {
        @Composable
        override fun toImageSource() = vectorResource(Res.drawable.icon_header_back)
    }
    data object Good : MsIcons {
        @Composable
        override fun toImageSource() = vectorResource(Res.drawable.icon_good)
    }

    data object Gear : MsIcons {
        @Composable
        override fun toImageSource() = vectorResource(Res.drawable.icon_gear)
    }
}
