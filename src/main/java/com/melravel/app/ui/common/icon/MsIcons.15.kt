package com.melravel.app.ui.common.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import com.melravel.libs.ui.component.icon.TcIconSource
import org.jetbrains.compose.resources.vectorResource
import resources.Res
import resources.icon_weather_hot
import resources.icon_weather_rainy
import resources.icon_weather_smoky
import resources.icon_weather_snow
import resources.icon_weather_storms
import resources.icon_weather_strong_storms
import resources.icon_weather_sunflurries_day
import resources.icon_weather_sunny_day
import resources.icon_weather_sunshowers_day
import resources.icon_weather_typhoon

// App icon set. Weather holds one object per weather condition, each supplying its own vector image.
@Suppress("ktlint:standard:class-naming")
sealed interface MsIcons : TcIconSource {
    /**
     * Being sealed, a when over Weather is exhaustive without an else branch, so adding a
     * condition here breaks such a when at compile time until it handles the new object.
     */
    sealed interface Weather : MsIcons {
        /**
         * Each data object is a single instance whose toString prints its own name, so logs and
         * state comparisons stay readable.
         */
        data object Rainy : Weather {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_weather_rainy)
        }

        data object Hot : Weather {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_weather_hot)
        }

        data object Smoky : Weather {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_weather_smoky)
        }

        data object Snow : Weather {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_weather_snow)
        }

        data object Storms : Weather {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_weather_storms)
        }

        data object StrongStorms : Weather {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_weather_strong_storms)
        }

        data object SunflurriesDay : Weather {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_weather_sunflurries_day)
        }

        data object SunnyDay : Weather {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_weather_sunny_day)
        }

        data object Typhoon : Weather {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_weather_typhoon)
        }

        data object SunshowersDay : Weather {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_weather_sunshowers_day)
        }
    }
}
