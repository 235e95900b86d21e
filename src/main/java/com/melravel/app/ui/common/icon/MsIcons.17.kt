package com.melravel.app.ui.common.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import com.melravel.libs.ui.component.icon.TcIconSource
import org.jetbrains.compose.resources.vectorResource
import resources.Res
import resources.icon_weather_close
import resources.icon_x
import resources.icon_x_bk
import resources.icon_x_circle
import resources.icon_x_wh

/**
 * Each icon is a data object, so it is a single shared instance with a readable name. Variants
 * under X form a closed set, so a when over X needs no else branch.
 */
interface MsIcons : TcIconSource {


    /**
     * 날씨 닫기 아이콘
     */
    data object WeatherClose : MsIcons {
        @Composable
        override fun toImageSource(): ImageVector {
            return vectorResource(Res.drawable.icon_weather_close)
        }
    }

    /**
     * X 아이콘
     */
    sealed interface X : MsIcons {
        /**
         * 흰색 X 아이콘
         */
        data object White : X {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_x_wh)
            }
        }

        /**
         * 검은색 X 아이콘
         */
        data object Black : X {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_x_bk)
            }
        }

        /**
         * 원형 X 아이콘
         */
        data object Circle : X {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_x_circle)
            }
        }

        /**
         * Default X 아이콘
         */
        data object Default : X {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_x)
            }
        }
    }
}
