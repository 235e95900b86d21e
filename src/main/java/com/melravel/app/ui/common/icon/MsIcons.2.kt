package com.melravel.app.ui.common.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import com.melravel.libs.ui.component.icon.TcIconSource
import org.jetbrains.compose.resources.vectorResource
import resources.Res
import resources.icon_brightness
import resources.icon_card
import resources.icon_cart_bk
import resources.icon_cart_wh
import resources.icon_check
import resources.icon_check_circle
import resources.icon_check_green
import resources.icon_check_pk
import resources.icon_check_wh

// Icon objects for the brightness, card, cart and check icons. Each object keeps the
// default color and size of TcIconSource and resolves its own vector image from the
// drawable resources.
sealed interface MsIcons : TcIconSource {

    data object Brightness : MsIcons {
        @Composable
        override fun toImageSource(): ImageVector {
            return vectorResource(Res.drawable.icon_brightness)
        }
    }

    data object Card : MsIcons {
        @Composable
        override fun toImageSource(): ImageVector {
            return vectorResource(Res.drawable.icon_card)
        }
    }

    /**
     * The color variants are nested under their own sealed interface, so a parameter can be typed
     * as Cart and a when over it is exhaustive without an else branch.
     */
    sealed interface Cart : MsIcons {
        data object BLACK : Cart {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_cart_bk)
            }
        }

        data object WHITE : Cart {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_cart_wh)
            }
        }
    }

    sealed interface Check : MsIcons {
        data object Black : Check {
            @Composable
            override fun toImageSource(): ImageVector {
                // Black maps to the unsuffixed icon_check resource, unlike the other check
                // variants, which each carry a color suffix.
                return vectorResource(Res.drawable.icon_check)
            }
        }

        data object Circle : Check {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_check_circle)
            }
        }

        data object Green : Check {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_check_green)
            }
        }

        data object Pink : Check {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_check_pk)
            }
        }

        data object White : Check {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_check_wh)
            }
        }
    }

}
