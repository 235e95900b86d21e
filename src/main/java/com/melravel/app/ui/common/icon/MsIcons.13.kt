package com.melravel.app.ui.common.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import com.melravel.libs.ui.component.icon.TcIconColor
import com.melravel.libs.ui.component.icon.TcIconSize
import com.melravel.libs.ui.component.icon.TcIconSource
import org.jetbrains.compose.resources.vectorResource
import resources.Res
import resources.icon_favorite_update
import resources.icon_type_beauty_default
import resources.icon_type_kids_active
import resources.icon_type_kids_default
import resources.icon_type_men_active
import resources.icon_type_men_default
import resources.icon_type_pet_active
import resources.icon_type_pet_default
import resources.icon_type_sleep_active
import resources.icon_type_sleep_default
import resources.icon_type_women_active
import resources.icon_type_women_default

/**
 * Sealed, so every MsIcons subtype must live in this module, and a `when` over MsIcons or Type can
 * be exhaustive without an else branch. Adding an icon makes such `when`s fail to compile until
 * they handle it.
 */
sealed interface MsIcons : TcIconSource {

    // 타입 아이콘 (Type)
    sealed interface Type : MsIcons {

        /** 미용 아이콘 (평상시) */
        data object BeautyDefault : Type {
            /**
             * Composable because vectorResource loads the drawable during composition, so
             * toImageSource can only be called from composable code, not from view models or plain
             * functions. The same holds for every override below.
             */
            @Composable
            override fun toImageSource() = vectorResource(Res.drawable.icon_type_beauty_default)
        }

        /** 아동 아이콘 (평상시) */
        data object KidsDefault : Type {
            @Composable
            override fun toImageSource() = vectorResource(Res.drawable.icon_type_kids_default)
        }

        /** 아동 아이콘 (선택 시) */
        data object KidsActive : Type {
            @Composable
            override fun toImageSource() = vectorResource(Res.drawable.icon_type_kids_active)
        }

        /** 남성 아이콘 (평상시) */
        data object MenDefault : Type {
            @Composable
            override fun toImageSource() = vectorResource(Res.drawable.icon_type_men_default)
        }

        /** 남성 아이콘 (선택 시) */
        data object MenActive : Type {
            @Composable
            override fun toImageSource() = vectorResource(Res.drawable.icon_type_men_active)
        }

        /** 반려동물 아이콘 (평상시) */
        data object PetDefault : Type {
            @Composable
            override fun toImageSource() = vectorResource(Res.drawable.icon_type_pet_default)
        }

        /** 반려동물 아이콘 (선택 시) */
        data object PetActive : Type {
            @Composable
            override fun toImageSource() = vectorResource(Res.drawable.icon_type_pet_active)
        }

        /** 숙면 아이콘 (평상시) */
        data object SleepDefault : Type {
            @Composable
            override fun toImageSource() = vectorResource(Res.drawable.icon_type_sleep_default)
        }

        /** 숙면 아이콘 (선택 시) */
        data object SleepActive : Type {
            @Composable
            override fun toImageSource() = vectorResource(Res.drawable.icon_type_sleep_active)
        }

        /** 여성 아이콘 (평상시) */
        data object WomenDefault : Type {
            @Composable
            override fun toImageSource() = vectorResource(Res.drawable.icon_type_women_default)
        }

        /** 여성 아이콘 (선택 시) */
        data object WomenActive : Type {
            @Composable
            override fun toImageSource() = vectorResource(Res.drawable.icon_type_women_active)
        }
    }

    // 업데이트 아이콘
    sealed interface UpdateStaff : MsIcons {
        /**
         * A data object has one instance with generated equals, hashCode and toString, so icons
         * compare with == and print by name.
         */
        data object Yellow : UpdateStaff {
            @Composable
            override fun toImageSource() =
                vectorResource(Res.drawable.icon_favorite_update)
        }
    }

}
