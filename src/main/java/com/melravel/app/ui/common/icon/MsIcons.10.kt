package com.melravel.app.ui.common.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import com.melravel.libs.ui.component.icon.TcIconSource
import org.jetbrains.compose.resources.vectorResource
import resources.Res
import resources.icon_rank_1
import resources.icon_rank_10
import resources.icon_rank_12
import resources.icon_rank_13
import resources.icon_rank_14
import resources.icon_rank_2
import resources.icon_rank_3
import resources.icon_rank_6
import resources.icon_rank_7
import resources.icon_rank_9
import resources.icon_refine_wh

/**
 * Because this is sealed, a when over these types can be exhaustive, and adding an object breaks
 * such a when until it handles the new case.
 */
sealed interface MsIcons : TcIconSource {
    /**
     * Only ranks 1, 2, 3, 6, 7, 9, 10, 12, 13 and 14 have an object, so code mapping a number to a
     * RankNumber needs its own case for any other value.
     */
    sealed interface RankNumber : MsIcons {
        data object One : RankNumber {
            /**
             * vectorResource must run inside composition, so this can be called only from
             * composable code.
             */
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_rank_1)
        }

        data object Two : RankNumber {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_rank_2)
        }

        data object Three : RankNumber {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_rank_3)
        }

        data object Six : RankNumber {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_rank_6)
        }

        data object Seven : RankNumber {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_rank_7)
        }

        data object Nine : RankNumber {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_rank_9)
        }

        data object Ten : RankNumber {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_rank_10)
        }

        data object Twelve : RankNumber {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_rank_12)
        }

        data object Thirteen : RankNumber {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_rank_13)
        }

        data object Fourteen : RankNumber {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_rank_14)
        }
    }

    sealed interface Refine : MsIcons {
        /**
         * A data object is a single instance, so comparing icons by equality or by identity gives
         * the same result.
         */
        data object White : Refine {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_refine_wh)
        }
    }
}
