/*
 * Lists the contents types, each pairing a type code in value with an optional item limit. They
 * are grouped by screen into Home, Brand and Account, with HotWords standing alone. The data
 * classes let a caller override these defaults, while the data objects fix them. The extension in
 * MsContentsTypeDtoKt turns any of these types into request parameters.
 */
package com.melravel.app.modules.melravel.contents.dto

import com.melravel.libs.contents.dto.TcContentsTypeDto

interface MsContentsTypeDto : TcContentsTypeDto {
    interface Home : MsContentsTypeDto {
        /**
         * Defaults can be overridden per call. For example, HomeBanner(limit = 5) keeps code "1"
         * but asks for five items.
         */
        data class HomeBanner(
            override val value: String = "1",
            override val limit: Int = 10,
        ) : Home

        data class AppInformation(
            override val value: String = "2",
            override val limit: Int = 1,
        ) : Home
    }

    interface Brand : MsContentsTypeDto {
        data class Topics(
            override val value: String = "3",
            override val limit: Int? = null,
        ) : Brand
    }

    data class HotWords(
        override val value: String = "7",
        override val limit: Int? = null,
    ) : MsContentsTypeDto

    interface Account : MsContentsTypeDto {
        data object PushAppeal : Account {
            override val value: String = "4"
            override val limit: Int? = 1
        }

        data object Information : Account {
            override val value: String = "6"
            override val limit: Int? = null
        }

        interface Wallpaper : Account {
            /**
             * Returns a string flag rather than a Boolean, "1" for the slider and "0" for the
             * list. Callers must pass it alongside the shared code to tell the two apart.
             */
            fun isSlider(): String

            data object Top : Wallpaper {
                override val value: String = CONTENTS_TYPE_WALLPAPER
                override val limit: Int? = null
                override fun isSlider(): String = "1"
            }

            data object List : Wallpaper {
                override val value: String = CONTENTS_TYPE_WALLPAPER
                override val limit: Int? = null
                override fun isSlider(): String = "0"
            }
        }
    }

    companion object {
        /**
         * 화보 리스트와 슬라이더가 동일한 타입 코드를 공유합니다.
         * [Account.Wallpaper.Top] / [Account.Wallpaper.List] 구분은 isSlider로 처리합니다.
         */
        private const val CONTENTS_TYPE_WALLPAPER = "5"
    }
}
