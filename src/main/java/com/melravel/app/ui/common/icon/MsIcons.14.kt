package com.melravel.app.ui.common.icon

import androidx.compose.runtime.Composable
import com.melravel.libs.ui.component.icon.TcIconSource
import org.jetbrains.compose.resources.vectorResource
import resources.Res
import resources.icon_user
import resources.icon_weather_cloudy
import resources.icon_weather_heavy_snow
import resources.img_base_modal_l
import resources.img_base_modal_m
import resources.img_base_weekly_weather_left
import resources.img_base_weekly_weather_right
import resources.img_title_area_setting
import resources.img_weather_btn_l
import resources.img_weather_btn_m_primary
import resources.img_weather_btn_m_secondary

/**
 * Sealed, so a `when` over these icons can be exhaustive, and each new object makes such `when`
 * expressions add a branch.
 */
sealed interface MsIcons : TcIconSource {
    sealed interface Weather : MsIcons {
        // --- 날씨 아이콘 ---
        data object Cloudy : Weather {
            /**
             * vectorResource is composable, so every toImageSource can only be called during
             * composition.
             */
            @Composable
            override fun toImageSource() = vectorResource(Res.drawable.icon_weather_cloudy)
        }
        data object HeavySnow : Weather {
            @Composable
            override fun toImageSource() = vectorResource(Res.drawable.icon_weather_heavy_snow)
        }

        // --- 날씨 배경 이미지 ---
        sealed interface Background : Weather {
            /**
             * Hourly uses the left half of the weekly weather base and Weekly uses the right half,
             * so the two panels pair up side by side.
             */
            data object HourlyPanel : Background {
                @Composable
                override fun toImageSource() = vectorResource(Res.drawable.img_base_weekly_weather_left)
            }
            data object WeeklyPanel : Background {
                @Composable
                override fun toImageSource() = vectorResource(Res.drawable.img_base_weekly_weather_right)
            }
        }

        // --- 설정 페이지 UI 요소 ---
        sealed interface AreaSetting : Weather {
            data object Title : AreaSetting {
                @Composable
                override fun toImageSource() = vectorResource(Res.drawable.img_title_area_setting)
            }
            /**
             * The standard modal uses the medium base and the expanded one the large base.
             */
            data object ModalBackground : AreaSetting {
                @Composable
                override fun toImageSource() = vectorResource(Res.drawable.img_base_modal_m)
            }
            data object ModalBackgroundExpanded : AreaSetting {
                @Composable
                override fun toImageSource() = vectorResource(Res.drawable.img_base_modal_l)
            }
            data object ButtonLarge : AreaSetting {
                @Composable
                override fun toImageSource() = vectorResource(Res.drawable.img_weather_btn_l)
            }
            /**
             * Black maps to the primary medium button and gray to the secondary.
             */
            data object ButtonSmallBlack : AreaSetting {
                @Composable
                override fun toImageSource() = vectorResource(Res.drawable.img_weather_btn_m_primary)
            }
            data object ButtonSmallGray : AreaSetting {
                @Composable
                override fun toImageSource() = vectorResource(Res.drawable.img_weather_btn_m_secondary)
            }
        }
    }
    // --- 공통 아이콘 UI 요소 ---
    data object User : MsIcons {
        @Composable
        override fun toImageSource() = vectorResource(Res.drawable.icon_user)
    }
}
