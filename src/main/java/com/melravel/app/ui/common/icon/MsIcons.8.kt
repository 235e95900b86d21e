package com.melravel.app.ui.common.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import com.melravel.libs.ui.component.icon.TcIconSource
import org.jetbrains.compose.resources.vectorResource
import resources.Res
import resources.icon_menu
import resources.icon_minus
import resources.icon_news
import resources.icon_news_wh
import resources.icon_number_1
import resources.icon_number_2
import resources.icon_number_3
import resources.icon_plus
import resources.icon_plus_wh
import resources.img_logo_plus_code
import resources.img_logo_relax_ladies
import resources.img_logo_relax_mens

// Icon objects, each returning its vector image resource; color and size use the inherited defaults.
interface MsIcons : TcIconSource {

    /**
     * Each nested interface is both a namespace and a type. A parameter typed Logo accepts only
     * these logos and is still an MsIcons.
     */
    interface Logo : MsIcons {
        data object PlusCode : Logo {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.img_logo_plus_code)
            }
        }
        data object RelaxLadies : Logo {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.img_logo_relax_ladies)
            }
        }
        data object RelaxMens : Logo {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.img_logo_relax_mens)
            }
        }
    }

    data object Menu : MsIcons {
        @Composable
        override fun toImageSource(): ImageVector {
            return vectorResource(Res.drawable.icon_menu)
        }
    }

    interface News : MsIcons {
        /**
         * Each data object is a singleton with a generated toString such as "BlackWire". Icons
         * compare equal only to themselves and print readably.
         */
        data object BlackWire : News {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_news)
            }
        }
        /**
         * The white variant loads its own "_wh" drawable. Adding another color means adding a
         * resource and an object.
         */
        data object White : News {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_news_wh)
            }
        }
    }

    interface Number : MsIcons {
        data object One : Number {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_number_1)
            }
        }
        data object Two : Number {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_number_2)
            }
        }
        data object Three : Number {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_number_3)
            }
        }
    }

    /**
     * Operand is not sealed, so a when over it needs an else branch.
     */
    interface Operand : MsIcons {
        data object Minus : Operand {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_minus)
            }
        }
        data object Plus : Operand {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_plus)
            }
        }
        data object PlusWhite : Operand {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_plus_wh)
            }
        }
    }
}
