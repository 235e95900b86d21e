package com.melravel.app.ui.common.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import org.jetbrains.compose.resources.vectorResource
import com.melravel.libs.ui.component.icon.TcIconColor
import com.melravel.libs.ui.component.icon.TcIconSize
import com.melravel.libs.ui.component.icon.TcIconSource
import resources.Res
import resources.icon_alert_triangle
import resources.img_arrow_green
import resources.icon_next_bk
import resources.icon_arrow_next_regular_bk
import resources.icon_arrow_right_gray
import resources.icon_arrow_next_regular_wh
import resources.icon_turn_bk
import resources.icon_back_arrow
import resources.icon_bell
import resources.icon_bell_fill
import resources.icon_book
import resources.icon_book_fill

/**
 * Each leaf is a data object, so there is one instance per icon, and equals and toString come from
 * the object name. Because the hierarchy is sealed, a when over MsIcons can be exhaustive.
 */
sealed interface MsIcons : TcIconSource {

    // sealed interface + data object
    // - interface: 아이콘이 속하는 대분류

    // 경고 아이콘
    data object Alert : MsIcons {
        @Composable
        override fun toImageSource(): ImageVector {
            return vectorResource(Res.drawable.icon_alert_triangle)
        }
    }

    // 이미지 에셋 아이콘 - 화살표
    sealed interface Arrow : MsIcons {
        /**
         * This draws the back-arrow asset. Arrow.White and Right.White share a simple name, so
         * refer to them qualified.
         */
        data object White : Arrow {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_back_arrow)
            }
        }

        // 초록색 화살표
        data object Green : Arrow {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.img_arrow_green)
            }
        }

        /**
         * The nested sealed interfaces let callers match a whole family, such as `is
         * MsIcons.Arrow.Next`, without listing each object.
         */
        sealed interface Next : Arrow {
            data object Black : Next {
                @Composable
                override fun toImageSource(): ImageVector {
                    return vectorResource(Res.drawable.icon_next_bk)
                }
            }

            /**
             * This uses a separate asset from Black, so the two are not aliases.
             */
            data object RegularBlack : Next {
                @Composable
                override fun toImageSource(): ImageVector {
                    return vectorResource(Res.drawable.icon_arrow_next_regular_bk)
                }
            }
        }

        sealed interface Right : Arrow {
            data object Gray : Right {
                @Composable
                override fun toImageSource(): ImageVector {
                    return vectorResource(Res.drawable.icon_arrow_right_gray)
                }
            }

            /**
             * This draws the regular next-arrow asset in white, not an icon_arrow_right_*
             * resource.
             */
            data object White : Right {
                @Composable
                override fun toImageSource(): ImageVector {
                    return vectorResource(Res.drawable.icon_arrow_next_regular_wh)
                }
            }
        }

        // 방향 전환
        sealed interface Turn : Arrow {
            data object Black : Turn {
                @Composable
                override fun toImageSource(): ImageVector {
                    return vectorResource(Res.drawable.icon_turn_bk)
                }
            }
        }
    }

    // 알림 아이콘
    sealed interface Bell : MsIcons {
        data object Default : Bell {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_bell)
            }
        }

        data object Fill : Bell {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_bell_fill)
            }
        }
    }

    sealed interface Book : MsIcons {
        data object Default : Book {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_book)
            }
        }

        data object Fill : Book {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_book_fill)
            }
        }
    }
}
