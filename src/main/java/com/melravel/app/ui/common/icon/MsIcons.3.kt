package com.melravel.app.ui.common.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import com.melravel.libs.ui.component.icon.TcIconSource
import org.jetbrains.compose.resources.vectorResource
import resources.Res
import resources.icon_chevron_down
import resources.icon_chevron_down_dark_gray
import resources.icon_chevron_left
import resources.icon_chevron_left_l
import resources.icon_chevron_left_wh
import resources.icon_chevron_right
import resources.icon_chevron_right_wh
import resources.icon_chevron_up
import resources.icon_close
import resources.icon_code

/**
 * Sealed, so a when over MsIcons can be exhaustive. Adding an icon means adding it to each such
 * when. Each object maps to exactly one drawable resource.
 */
sealed interface MsIcons : TcIconSource {

    /** 꺾쇠 */
    sealed interface Chevron : MsIcons {
        /** 위쪽 방향 꺾쇠 */
        data object Up : Chevron {
            @Composable
            override fun toImageSource(): ImageVector {
                // vectorResource is a composable call, so the icon can only be resolved during
                // composition. That is why every override is marked @Composable.
                return vectorResource(Res.drawable.icon_chevron_up)
            }
        }

        /** 아래쪽 방향 꺾쇠 */
        data object Down : Chevron {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_chevron_down)
            }
        }

        /**
         * A separate object from Down because it loads its own drawable.
         */
        data object DownDarkGray : Chevron {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_chevron_down_dark_gray)
            }
        }

        /** 왼쪽 방향 꺾쇠 */
        data object Left : Chevron {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_chevron_left)
            }
        }

        data object LeftWhite : Chevron {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_chevron_left_wh)
            }
        }

        data object LeftL : Chevron {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_chevron_left_l)
            }
        }

        /** 오른쪽 방향 꺾쇠 */
        data object Right : Chevron {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_chevron_right)
            }
        }

        data object RightWhite : Chevron {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_chevron_right_wh)
            }
        }
    }

    /**
     * Sits directly under MsIcons, so a when over Chevron does not cover it.
     */
    data object Code : MsIcons {
        @Composable
        override fun toImageSource(): ImageVector {
            return vectorResource(Res.drawable.icon_code)
        }
    }

    data object Close : MsIcons {
        @Composable
        override fun toImageSource(): ImageVector {
            return vectorResource(Res.drawable.icon_close)
        }
    }


}
