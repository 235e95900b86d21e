package com.melravel.app.ui.common.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import com.melravel.libs.ui.component.icon.TcIconColor
import com.melravel.libs.ui.component.icon.TcIconSize
import com.melravel.libs.ui.component.icon.TcIconSource
import org.jetbrains.compose.resources.vectorResource
import resources.Res
import resources.icon_link
import resources.icon_link_gray
import resources.icon_link_green
import resources.icon_link_red
import resources.icon_link_wh
import resources.icon_location
import resources.icon_location_green
import resources.icon_location_green_fill
import resources.icon_location_wh
import resources.icon_share

/**
 * Sealed, with every icon a data object, so a `when` over MsIcons, Link or Location is checked for
 * exhaustiveness at compile time. Adding an object breaks any such `when` until it gets a branch.
 */
sealed interface MsIcons : TcIconSource {
    sealed interface Link : MsIcons {
        data object Default : Link {
            /**
             * Color and size just return the TcIconSource defaults, and every variant here does
             * the same. Gray, Green, Red and White differ only by which drawable they load.
             */
            override val color: TcIconColor
                get() = super.color

            override val size: TcIconSize
                get() = super.size

            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_link)
            }
        }

        data object Gray : Link {
            override val color: TcIconColor
                get() = super.color

            override val size: TcIconSize
                get() = super.size

            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_link_gray)
            }
        }

        data object Green : Link {
            override val color: TcIconColor
                get() = super.color

            override val size: TcIconSize
                get() = super.size

            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_link_green)
            }
        }

        data object Red : Link {
            override val color: TcIconColor
                get() = super.color

            override val size: TcIconSize
                get() = super.size

            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_link_red)
            }
        }

        data object White : Link {
            override val color: TcIconColor
                get() = super.color

            override val size: TcIconSize
                get() = super.size

            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_link_wh)
            }
        }

        /**
         * Share is a subtype of Link, so any branch that handles Link icons also receives Share.
         */
        data object Share : Link {
            override val color: TcIconColor
                get() = super.color

            override val size: TcIconSize
                get() = super.size

            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_share)
            }
        }
    }

    sealed interface Location : MsIcons {
        data object Default : Link {
            override val color: TcIconColor
                get() = super.color

            override val size: TcIconSize
                get() = super.size

            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_location)
            }
        }

        /**
         * A data object's toString is its simple name, so Link.Green and Location.Green both print
         * "Green". Compare by identity rather than by string.
         */
        data object Green : Location {
            override val color: TcIconColor
                get() = super.color

            override val size: TcIconSize
                get() = super.size

            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_location_green)
            }
        }

        data object GreenFill : Location {
            override val color: TcIconColor
                get() = super.color

            override val size: TcIconSize
                get() = super.size

            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_location_green_fill)
            }
        }

        data object White : Location {
            override val color: TcIconColor
                get() = super.color

            override val size: TcIconSize
                get() = super.size

            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_location_wh)
            }
        }
    }

}
