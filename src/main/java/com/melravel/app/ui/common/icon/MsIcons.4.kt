package com.melravel.app.ui.common.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import com.melravel.libs.ui.component.icon.TcIconSource
import org.jetbrains.compose.resources.vectorResource
import resources.Res
import resources.icon_column_02
import resources.icon_column_04
import resources.icon_column_1_2
import resources.icon_comment
import resources.icon_coupon
import resources.icon_coupon_fill
import resources.icon_cross_wh
import resources.icon_danger
import resources.icon_down
import resources.icon_edit
import resources.icon_external
import resources.icon_filter
import resources.img_cracker

/**
 * Sealed, so a when over these icons can cover every case without an else branch. Each icon is a
 * data object: one shared instance whose equality and toString come from its name.
 */
sealed interface MsIcons : TcIconSource {

    sealed interface Cracker : MsIcons {
        data object Default : Cracker {
            /**
             * Composable, so this can only be called during composition. vectorResource loads the
             * drawable through the generated Res accessors.
             */
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.img_cracker)
            }
        }
    }


    sealed interface Cross : MsIcons {
        data object White : Search {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_cross_wh)
            }
        }
    }


    /**
     * Nesting groups under their own sealed interface lets a caller match any ColumnIcon in one
     * branch and still list each one when needed.
     */
    sealed interface ColumnIcon : MsIcons {

        data object OneTow : ColumnIcon {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_column_1_2)
            }
        }

        data object Tow : ColumnIcon {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_column_02)
            }
        }


        data object Four : ColumnIcon {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_column_04)
            }
        }
    }

    data object Filter : MsIcons {
        @Composable
        override fun toImageSource(): ImageVector {
            return vectorResource(Res.drawable.icon_filter)
        }
    }


    data object External : MsIcons {
        @Composable
        override fun toImageSource(): ImageVector {
            return vectorResource(Res.drawable.icon_external)
        }
    }

    data object Edit : MsIcons {
        @Composable
        override fun toImageSource(): ImageVector {
            return vectorResource(Res.drawable.icon_edit)
        }
    }

    data object Danger : MsIcons {
        @Composable
        override fun toImageSource(): ImageVector {
            return vectorResource(Res.drawable.icon_danger)
        }
    }


    data object Down : MsIcons {
        @Composable
        override fun toImageSource(): ImageVector {
            return vectorResource(Res.drawable.icon_down)
        }
    }


    /**
     * Unlike the other groups this interface is not sealed. It can be implemented elsewhere, so a
     * when over Coupon needs an else branch.
     */
    interface Coupon : MsIcons {
        data object Default : Coupon {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_coupon)
            }
        }

        data object Fill : Coupon {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_coupon_fill)
            }
        }
    }


    data object Comment: MsIcons {
        @Composable
        override fun toImageSource(): ImageVector {
            return vectorResource(Res.drawable.icon_comment)
        }
    }

}
