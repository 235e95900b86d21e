package com.melravel.app.ui.common.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

import com.melravel.libs.ui.component.icon.TcIconSource

import org.jetbrains.compose.resources.vectorResource
import resources.icon_fire
import resources.icon_login
import resources.icon_nodata
import resources.img_illust_home1
import resources.img_illust_home2
import resources.img_illust_man_vector
import resources.img_illust_no_notification
import resources.img_illust_woman_vector
import resources.Res

/**
 * Sealed, so a `when` over MsIcons or Illust can list every case without an else branch. Adding an
 * object makes such a `when` fail to compile until the new case is handled.
 */
sealed interface MsIcons : TcIconSource {

    sealed interface Illust : MsIcons {
        data object NoData : Illust {
            @Composable
            override fun toImageSource(): ImageVector {
                // Login and Fire also use icon_ drawables rather than img_illust_ ones, so a
                // rename by prefix would miss them.
                return vectorResource(Res.drawable.icon_nodata)
            }
        }

        data object NoNotification : Illust {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.img_illust_no_notification)
            }
        }

        data object Woman : Illust {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.img_illust_woman_vector)
            }
        }

        data object Man : Illust {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.img_illust_man_vector)
            }
        }

        data object HomeOne : Illust {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.img_illust_home1)
            }
        }

        data object HomeTwo : Illust {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.img_illust_home2)
            }
        }

        data object Login : Illust {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_login)
            }
        }

        data object Fire : Illust {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_fire)
            }
        }
    }

}
