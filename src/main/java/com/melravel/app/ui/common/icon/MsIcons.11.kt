package com.melravel.app.ui.common.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import com.melravel.libs.ui.component.icon.TcIconColor
import com.melravel.libs.ui.component.icon.TcIconSize
import com.melravel.libs.ui.component.icon.TcIconSource
import org.jetbrains.compose.resources.vectorResource
import resources.Res
import resources.icon_instagram
import resources.icon_reload_right_end
import resources.icon_reroad
import resources.icon_retry
import resources.icon_search
import resources.icon_search_green
import resources.icon_search_outlined_bk
import resources.icon_search_wh
import resources.icon_sns_fecebook
import resources.icon_sns_line
import resources.icon_sns_tiktok
import resources.icon_sns_x
import resources.icon_youtube

// Each icon takes its color and size from its group and loads its vector
// image from the shared resources.
sealed interface MsIcons : TcIconSource {
    /**
     * No icon below overrides color or size, so every icon, including the colored Search variants,
     * reports the Default color and size. A change here applies to all of them at once.
     */
    override val color: TcIconColor
        get() = TcIconColor.Default

    override val size: TcIconSize
        get() = TcIconSize.Default

    data object Retry : MsIcons {
        @Composable
        override fun toImageSource(): ImageVector =
            vectorResource(Res.drawable.icon_retry)
    }

    /**
     * Because the group is sealed, a when expression over SNS can cover every network without an
     * else branch. Adding an object makes such exhaustive whens fail to compile until they handle
     * it.
     */
    sealed interface SNS : MsIcons {
        data object X : SNS {
            @Composable
            override fun toImageSource(): ImageVector =
                vectorResource(Res.drawable.icon_sns_x)
        }

        data object Youtube : SNS {
            @Composable
            override fun toImageSource(): ImageVector =
                vectorResource(Res.drawable.icon_youtube)
        }

        data object Line : SNS {
            @Composable
            override fun toImageSource(): ImageVector =
                vectorResource(Res.drawable.icon_sns_line)
        }

        data object Instagram : SNS {
            @Composable
            override fun toImageSource(): ImageVector =
                vectorResource(Res.drawable.icon_instagram)
        }

        data object Facebook : SNS {
            @Composable
            override fun toImageSource(): ImageVector =
                vectorResource(Res.drawable.icon_sns_fecebook)
        }

        data object TikTok : SNS {
            @Composable
            override fun toImageSource(): ImageVector =
                vectorResource(Res.drawable.icon_sns_tiktok)
        }
    }

    sealed interface Reload : MsIcons {
        data object Default : Reload {
            @Composable
            override fun toImageSource(): ImageVector =
                vectorResource(Res.drawable.icon_reroad)
        }

        data object RightEnd : Reload {
            @Composable
            override fun toImageSource(): ImageVector =
                vectorResource(Res.drawable.icon_reload_right_end)
        }
    }

    /**
     * White, Green and Black differ only in which drawable they load.
     */
    sealed interface Search : MsIcons{

        data object Default : Search {
            @Composable
            override fun toImageSource(): ImageVector =
                vectorResource(Res.drawable.icon_search)
        }

        data object White : Search {
            @Composable
            override fun toImageSource(): ImageVector =
                vectorResource(Res.drawable.icon_search_wh)
        }

        data object Green : Search {
            @Composable
            override fun toImageSource(): ImageVector =
                vectorResource(Res.drawable.icon_search_green)
        }

        data object Black : Search {
            @Composable
            override fun toImageSource(): ImageVector =
                vectorResource(Res.drawable.icon_search_outlined_bk)
        }
    }


}
