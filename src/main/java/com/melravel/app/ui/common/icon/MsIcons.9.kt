package com.melravel.app.ui.common.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import com.melravel.libs.ui.component.icon.TcIconSource
import org.jetbrains.compose.resources.vectorResource
import resources.Res
import resources.icon_order_history
import resources.icon_phone
import resources.icon_point_history
import resources.icon_product_view_history
import resources.icon_qr_read
import resources.icon_rakuten
import resources.icon_rank_11
import resources.icon_rank_15
import resources.icon_rank_4
import resources.icon_rank_5
import resources.icon_rank_8

/**
 * Sealed, so a `when` over these icons is exhaustive. Each object resolves its drawable through
 * Compose resources at the time it is drawn.
 */
sealed interface MsIcons : TcIconSource {
    /**
     * A family with a single Default object lets callers test for the family type, while `when`
     * stays exhaustive.
     */
    sealed interface OrderHistory : MsIcons {
        data object Default : OrderHistory {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_order_history)
            }
        }
    }

    data object Phone : MsIcons {
        @Composable
        override fun toImageSource(): ImageVector {
            return vectorResource(Res.drawable.icon_phone)
        }
    }

    sealed interface PointHistory : MsIcons {
        data object Default : PointHistory {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_point_history)
            }
        }
    }

    sealed interface ProductViewHistory : MsIcons {
        data object Default : ProductViewHistory {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_product_view_history)
            }
        }
    }

    data object QRRead : MsIcons {
        @Composable
        override fun toImageSource(): ImageVector {
            return vectorResource(Res.drawable.icon_qr_read)
        }
    }

    sealed interface Rakuten : MsIcons {
        data object Default : Rakuten {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_rakuten)
            }
        }
    }

    sealed interface RankNumber : MsIcons {
        data object Four : RankNumber {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_rank_4)
            }
        }

        data object Five : RankNumber {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_rank_5)
            }
        }

        data object Eight : RankNumber {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_rank_8)
            }
        }

        data object Eleven : RankNumber {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_rank_11)
            }
        }

        data object Fifteen : RankNumber {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_rank_15)
            }
        }

        /**
         * The extension lives in the companion, so callers need `RankNumber` in scope to use it;
         * being internal, it is visible only inside this module.
         */
        companion object {
            // Ranks 1 to 15 have their own icon; any other number gets no icon.
            internal fun Int.toNumberIcon(): TcIconSource {
                // The return type is TcIconSource rather than RankNumber so that out-of-range
                // input can yield TcIconSource.Null instead of throwing. For example, 4 gives
                // Four, while 0, -1 and 16 give Null.
                return when (this) {
                    1 -> One
                    2 -> Two
                    3 -> Three
                    4 -> Four
                    5 -> Five
                    6 -> Six
                    7 -> Seven
                    8 -> Eight
                    9 -> Nine
                    10 -> Ten
                    11 -> Eleven
                    12 -> Twelve
                    13 -> Thirteen
                    14 -> Fourteen
                    15 -> Fifteen
                    else -> TcIconSource.Null
                }
            }
        }
    }
}
