/*
 * Maps each icon name used by the UI to a drawable. Every leaf is a data object whose Composable
 * toImageSource loads one generated Res.drawable entry through vectorResource and returns it as an
 * ImageVector. Nested interfaces group the leaves by subject, colour or state, so a caller picks
 * an icon by path, such as MsIcons.Arrow.Next.Black, and passes it wherever a TcIconSource is
 * accepted. Every leaf reports the colour and size of the two shared getters on MsIcons. The
 * navigation tabs add a selected/unselected pair of icons, and RankNumber adds a conversion from
 * an integer rank to its icon.
 */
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
import resources.icon_instagram
import resources.icon_reload_right_end
import resources.icon_reroad
import resources.icon_retry
import resources.icon_search
import resources.icon_search_green
import resources.icon_search_outlined_bk
import resources.icon_search_wh
import resources.icon_sns_fecebook
import resources.icon_sns_line
import resources.icon_sns_tiktok
import resources.icon_sns_x
import resources.icon_youtube
import resources.icon_currentlocationpin
import resources.icon_geo
import resources.icon_pin
import resources.icon_shirt_bk
import resources.icon_stamp
import resources.icon_stock
import resources.icon_store
import resources.icon_turn_wh
import resources.icon_type_all_active
import resources.icon_type_all_default
import resources.icon_type_beauty_active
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
import resources.icon_humidity_01
import resources.icon_humidity_02
import resources.icon_humidity_03
import resources.icon_humidity_04
import resources.icon_home_outlined
import resources.icon_home_filled
import resources.icon_mypage_outline
import resources.icon_mypage_filled
import resources.icon_nav_stats
import resources.icon_nav_stats_selected
import resources.icon_sos_active
import resources.icon_sos_default
import resources.icon_uv_01
import resources.icon_uv_02
import resources.icon_uv_03
import resources.icon_uv_04
import resources.icon_weather_default
import resources.icon_wind_speed_01
import resources.icon_wind_speed_02
import resources.icon_wind_speed_03
import resources.icon_weather_close
import resources.icon_x
import resources.icon_x_bk
import resources.icon_x_circle
import resources.icon_x_wh
import resources.icon_brightness
import resources.icon_card
import resources.icon_cart_bk
import resources.icon_cart_wh
import resources.icon_check
import resources.icon_check_circle
import resources.icon_check_green
import resources.icon_check_pk
import resources.icon_check_wh
import resources.icon_chevron_down
import resources.icon_chevron_down_dark_gray
import resources.icon_chevron_left
import resources.icon_chevron_left_l
import resources.icon_chevron_left_wh
import resources.icon_chevron_right
import resources.icon_chevron_right_wh
import resources.icon_chevron_up
import resources.icon_close
import resources.icon_code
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
import resources.icon_favorite
import resources.icon_favorite_off
import resources.icon_favorite_on_1
import resources.icon_favorite_wh
import resources.icon_gacha
import resources.icon_gear
import resources.icon_good
import resources.icon_header_back
import resources.icon_heart
import resources.icon_heart_fill_green
import resources.icon_fire
import resources.icon_login
import resources.icon_nodata
import resources.img_illust_home1
import resources.img_illust_home2
import resources.img_illust_man_vector
import resources.img_illust_no_notification
import resources.img_illust_woman_vector
import resources.icon_link
import resources.icon_link_gray
import resources.icon_link_green
import resources.icon_link_red
import resources.icon_link_wh
import resources.icon_location
import resources.icon_location_green
import resources.icon_location_green_fill
import resources.icon_location_wh
import resources.icon_share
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
 * Because MsIcons is sealed, its direct subtypes must be declared in this module and package, so a
 * `when` that tests them with `is` can be exhaustive. Coupon, Logo, News, Number and Operand are
 * plain interfaces, so their own subtypes are not limited in the same way.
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
         * This White member loads icon_back_arrow, while Arrow.Right.White loads
         * icon_arrow_next_regular_wh. The two white arrows are separate drawables.
         */
        data object White : Arrow {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_back_arrow)
            }
        }

        // 초록색 화살표
        data object Green : Arrow {
            /**
             * img_arrow_green uses the img_ prefix, like the weather panels and illustrations, but
             * it goes through vectorResource in the same way as the icon_ files.
             */
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.img_arrow_green)
            }
        }

        /**
         * A second sealed level. Black and RegularBlack are both Next and Arrow, so an `is
         * MsIcons.Arrow` test matches them as well as the direct Arrow members such as White and
         * Green.
         */
        sealed interface Next : Arrow {
            data object Black : Next {
                @Composable
                override fun toImageSource(): ImageVector {
                    return vectorResource(Res.drawable.icon_next_bk)
                }
            }

            /**
             * RegularBlack reads icon_arrow_next_regular_bk, and Black above reads icon_next_bk.
             * Picking one or the other changes the drawn file, not a tint.
             */
            data object RegularBlack : Next {
                @Composable
                override fun toImageSource(): ImageVector {
                    return vectorResource(Res.drawable.icon_arrow_next_regular_bk)
                }
            }
        }

        /**
         * Right.White reads icon_arrow_next_regular_wh, which by file name is the white form of
         * Next.RegularBlack. It is declared under Right rather than Next, so `is Arrow.Next` is
         * false for it.
         */
        sealed interface Right : Arrow {
            data object Gray : Right {
                @Composable
                override fun toImageSource(): ImageVector {
                    return vectorResource(Res.drawable.icon_arrow_right_gray)
                }
            }

            data object White : Right {
                @Composable
                override fun toImageSource(): ImageVector {
                    return vectorResource(Res.drawable.icon_arrow_next_regular_wh)
                }
            }
        }

        // 방향 전환
        sealed interface Turn : Arrow {
            /**
             * This member reads icon_turn_bk, the same file as MsIcons.Turn.Bk further down. The
             * two are distinct data objects, so they are not equal, and a `when` has to name both
             * to cover every use of that image.
             */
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
        /**
         * Default and Fill form a pair by resource name (icon_bell and icon_bell_fill). Book and
         * Coupon use the same Default/Fill naming, and each member loads its own file.
         */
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
    /**
     * There are fifteen rank members, declared out of numeric order. Order has no effect because
     * lookup by number goes through toNumberIcon's explicit `when`, not through declaration order
     * or any list of members.
     */
    sealed interface RankNumber : MsIcons {
        data object One : RankNumber {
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

        /**
         * The ten members above use expression bodies and the five from here on use block bodies.
         * Both forms return the vectorResource result unchanged.
         */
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
         * The Int extension lives in RankNumber's companion. Code outside this scope has to import
         * MsIcons.RankNumber.Companion.toNumberIcon, or call it inside with(MsIcons.RankNumber),
         * to reach it. Being internal, it is visible only within this module.
         */
        companion object {
            // Ranks 1 to 15 have their own icon; any other number gets no icon.
            internal fun Int.toNumberIcon(): TcIconSource {
                // The return type is TcIconSource rather than MsIcons so that the fallback can be
                // TcIconSource.Null. For example, 7.toNumberIcon() takes the 7 branch and yields
                // Seven, which loads icon_rank_7. Inputs 0, -3 and 16 all reach else and yield
                // TcIconSource.Null.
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
    /**
     * Refine has a single White member. Grouping it under a sealed interface still lets `is
     * MsIcons.Refine` cover any member placed here later.
     */
    sealed interface Refine : MsIcons {
        data object White : Refine {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_refine_wh)
        }
    }
    /**
     * This is the colour every leaf reports. No leaf supplies its own value, and the Link and
     * Location members only return this getter again through super, so every icon in this
     * hierarchy reports TcIconColor.Default.
     */
    override val color: TcIconColor
        get() = TcIconColor.Default
    /**
     * The shared size works the same way: each leaf yields TcIconSize.Default from here. A getter
     * declared on one leaf would replace this value for that leaf only, because Kotlin resolves
     * the most specific override.
     */
    override val size: TcIconSize
        get() = TcIconSize.Default
    /**
     * Retry reads icon_retry, a file separate from the two Reload members below. Choosing Retry or
     * Reload.Default changes the drawn image.
     */
    data object Retry : MsIcons {
        @Composable
        override fun toImageSource(): ImageVector =
            vectorResource(Res.drawable.icon_retry)
    }
    /**
     * This group has six service logos. SNS.X is a different type from the top-level MsIcons.X
     * group, so importing both under the simple name X clashes, and call sites need the qualified
     * path.
     */
    sealed interface SNS : MsIcons {
        data object X : SNS {
            @Composable
            override fun toImageSource(): ImageVector =
                vectorResource(Res.drawable.icon_sns_x)
        }

        data object Youtube : SNS {
            @Composable
            override fun toImageSource(): ImageVector =
                vectorResource(Res.drawable.icon_youtube)
        }

        data object Line : SNS {
            @Composable
            override fun toImageSource(): ImageVector =
                vectorResource(Res.drawable.icon_sns_line)
        }

        data object Instagram : SNS {
            @Composable
            override fun toImageSource(): ImageVector =
                vectorResource(Res.drawable.icon_instagram)
        }

        data object Facebook : SNS {
            @Composable
            override fun toImageSource(): ImageVector =
                vectorResource(Res.drawable.icon_sns_fecebook)
        }

        data object TikTok : SNS {
            @Composable
            override fun toImageSource(): ImageVector =
                vectorResource(Res.drawable.icon_sns_tiktok)
        }
    }
    /**
     * The two Reload members read separate files. Default reads icon_reroad, and RightEnd reads
     * icon_reload_right_end.
     */
    sealed interface Reload : MsIcons {
        data object Default : Reload {
            @Composable
            override fun toImageSource(): ImageVector =
                vectorResource(Res.drawable.icon_reroad)
        }

        data object RightEnd : Reload {
            @Composable
            override fun toImageSource(): ImageVector =
                vectorResource(Res.drawable.icon_reload_right_end)
        }
    }
    /**
     * The group has four variants, each reading its own file. Black is the only one that reads an
     * "_outlined_" file (icon_search_outlined_bk), and Default reads the unsuffixed icon_search.
     */
    sealed interface Search : MsIcons{

        data object Default : Search {
            @Composable
            override fun toImageSource(): ImageVector =
                vectorResource(Res.drawable.icon_search)
        }

        data object White : Search {
            @Composable
            override fun toImageSource(): ImageVector =
                vectorResource(Res.drawable.icon_search_wh)
        }

        data object Green : Search {
            @Composable
            override fun toImageSource(): ImageVector =
                vectorResource(Res.drawable.icon_search_green)
        }

        data object Black : Search {
            @Composable
            override fun toImageSource(): ImageVector =
                vectorResource(Res.drawable.icon_search_outlined_bk)
        }
    }
    /**
     * 위치검색 영역 아이콘
     */
    sealed interface ShopSearch : MsIcons {

        /**
         * 위치검색 지오 아이콘
         */
        data object Default : ShopSearch {
            /**
             * Default loads icon_geo. Pin and CurrentLocationPin below read icon_pin and
             * icon_currentlocationpin, so the three location-search states are three separate
             * drawables.
             */
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_geo)
        }

        /**
         * 위치검색 해당위치 핀 아이콘
         */
        data object Pin : ShopSearch {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_pin)
        }

        /**
         * 위치검색 현재위치 아이콘
         */
        data object CurrentLocationPin : ShopSearch {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_currentlocationpin)
        }
    }
    /**
     * 스토어 아이콘
     */
    data object Store : MsIcons {
        @Composable
        override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_store)
    }
    /**
     * Shirt has a single Black member, which reads icon_shirt_bk.
     */
    sealed interface Shirt : MsIcons {
        data object Black : Shirt {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_shirt_bk)
        }
    }
    /**
     * Bk and Wh use the short colour suffixes of their file names. Bk reads the same icon_turn_bk
     * as Arrow.Turn.Black, while Wh reads icon_turn_wh, which no other member loads.
     */
    sealed interface Turn : MsIcons {
        data object Bk : Turn {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_turn_bk)
        }
        data object Wh : Turn {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_turn_wh)
        }
    }
    /**
     * Gray is the only Stock member. It reads the unsuffixed icon_stock, so the colour in the
     * member name does not appear in the file name.
     */
    sealed interface Stock : MsIcons {
        data object Gray : Stock {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_stock)
        }
    }
    data object Stamp : MsIcons {
        @Composable
        override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_stamp)
    }
    /**
     * The category icons come in Default/Active pairs for All, Beauty, Kids, Men, Pet, Sleep and
     * Women, fourteen members in all. No member tracks selection, so a caller chooses the Default
     * or Active member of a pair from its own state.
     */
    sealed interface Type : MsIcons {
        data object BeautyActive : Type {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_type_beauty_active)
        }
        data object AllActive : Type {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_type_all_active)
        }
        data object AllDefault : Type {
            @Composable
            override fun toImageSource(): ImageVector = vectorResource(Res.drawable.icon_type_all_default)
        }

        /** 미용 아이콘 (평상시) */
        data object BeautyDefault : Type {
            /**
             * No return type is written here. It is inferred from vectorResource as ImageVector,
             * the same type the explicitly typed overrides declare.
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
         * Yellow reads icon_favorite_update. Its only link to the Heart group's favorite_* files
         * is the shared file-name prefix.
         */
        data object Yellow : UpdateStaff {
            @Composable
            override fun toImageSource() =
                vectorResource(Res.drawable.icon_favorite_update)
        }
    }
    /**
     * The direct members and the Background and AreaSetting sub-groups all satisfy `is Weather`.
     * The nested WeatherDetail group extends MsIcons directly, so its members are not Weather,
     * even though they are reached through the MsIcons.Weather.WeatherDetail path.
     */
    sealed interface Weather : MsIcons {
        // --- 날씨 아이콘 ---
        data object Cloudy : Weather {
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
             * HourlyPanel reads the file ending in _left, and WeeklyPanel below reads the one
             * ending in _right. Both files carry "weekly" in their names, so look them up by these
             * names when replacing the panel art.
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
            /**
             * Title reads img_title_area_setting. Every AreaSetting member is also `is Weather`,
             * because AreaSetting extends Weather.
             */
            data object Title : AreaSetting {
                @Composable
                override fun toImageSource() = vectorResource(Res.drawable.img_title_area_setting)
            }
            /**
             * ModalBackground reads the _m modal file, and ModalBackgroundExpanded reads the _l
             * one. The difference between the two is entirely in the drawables.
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
             * ButtonSmallBlack reads img_weather_btn_m_primary, and ButtonSmallGray reads
             * img_weather_btn_m_secondary. The colour words in these member names do not appear in
             * the file names.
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

        /**
         * The condition members from here on carry no forecast code. Each only names its drawable,
         * for example Rainy gives icon_weather_rainy, so turning a forecast into one of these
         * objects is up to the caller.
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

        /**
         * 날씨 상태 아이콘
         *
         * 단일 날씨 아이콘을 사용 (상태별 변화 없음)
         */
        data object Condition : Weather {

            /**
             * Condition reads icon_weather_default, a file that none of the named condition
             * members use.
             */
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_weather_default)
            }
        }

        // region 날씨 상세 정보 아이콘들
        /**
         * 날씨 상세 정보 아이콘들
         *
         * 자외선 지수, 습도, 풍속 등 구체적인 날씨 수치와 관련된 아이콘
         */
        sealed interface WeatherDetail : MsIcons {

            /**
             * 자외선 지수(UV Index) 아이콘
             *
             * 4단계(Weak ~ VeryStrong)로 상태를 표현함
             */
            sealed interface Uv : WeatherDetail {
                /**
                 * 낮음
                 */
                data object Weak : Uv {

                    /**
                     * The UV levels map by file suffix: Weak is _01, Moderate _02, Strong _03 and
                     * VeryStrong _04. Code that turns a numeric index into a level has to keep
                     * that order, or the wrong image is drawn.
                     */
                    @Composable
                    override fun toImageSource(): ImageVector {
                        return vectorResource(Res.drawable.icon_uv_01)
                    }
                }

                /**
                 * 보통
                 */
                data object Moderate : Uv {

                    @Composable
                    override fun toImageSource(): ImageVector {
                        return vectorResource(Res.drawable.icon_uv_02)
                    }
                }

                /**
                 * 강함
                 */
                data object Strong : Uv {

                    @Composable
                    override fun toImageSource(): ImageVector {
                        return vectorResource(Res.drawable.icon_uv_03)
                    }
                }

                /**
                 * 아주 강함
                 */
                data object VeryStrong : Uv {

                    @Composable
                    override fun toImageSource(): ImageVector {
                        return vectorResource(Res.drawable.icon_uv_04)
                    }
                }

            }

            /**
             * 습도(Humidity) 아이콘
             *
             * 4단계(Dry ~ VeryHumid)로 상태를 표현함
             */
            sealed interface Humidity : WeatherDetail {

                /**
                 * 건조함
                 */
                data object Dry : Humidity {

                    /**
                     * Humidity follows the same scheme: Dry is _01, Comfortable _02, Humid _03 and
                     * VeryHumid _04. A humidity reading mapped to level 3 draws icon_humidity_03
                     * through Humid.
                     */
                    @Composable
                    override fun toImageSource(): ImageVector {
                        return vectorResource(Res.drawable.icon_humidity_01)
                    }
                }

                /**
                 * 쾌적함
                 */
                data object Comfortable : Humidity {

                    @Composable
                    override fun toImageSource(): ImageVector {
                        return vectorResource(Res.drawable.icon_humidity_02)
                    }
                }

                /**
                 * 습함
                 */
                data object Humid : Humidity {

                    @Composable
                    override fun toImageSource(): ImageVector {
                        return vectorResource(Res.drawable.icon_humidity_03)
                    }
                }

                /**
                 * 매우 습함
                 */
                data object VeryHumid : Humidity {

                    @Composable
                    override fun toImageSource(): ImageVector {
                        return vectorResource(Res.drawable.icon_humidity_04)
                    }
                }

            }

            /**
             * 풍속 (Wind Speed) 아이콘
             *
             * 3단계(Calm ~ Storm)로 상태를 표현함
             */
            sealed interface WindSpeed : WeatherDetail {

                /** 고요함 */
                data object Calm : WindSpeed {

                    /**
                     * Wind speed has three levels: Calm reads _01, Breeze _02 and Storm _03.
                     * WindSpeed is a WeatherDetail, so it is MsIcons but not Weather.
                     */
                    @Composable
                    override fun toImageSource(): ImageVector {
                        return vectorResource(Res.drawable.icon_wind_speed_01)
                    }
                }

                /** 산들바람 */
                data object Breeze : WindSpeed {

                    @Composable
                    override fun toImageSource(): ImageVector {
                        return vectorResource(Res.drawable.icon_wind_speed_02)
                    }
                }

                /** 강풍 */
                data object Storm : WindSpeed {
                    @Composable
                    override fun toImageSource(): ImageVector {
                        return vectorResource(Res.drawable.icon_wind_speed_03)
                    }
                }
            }

        }
        // endregion
    }
    // --- 공통 아이콘 UI 요소 ---
    data object User : MsIcons {
        /**
         * User sits at the top level and reads icon_user, with no colour or state variants.
         */
        @Composable
        override fun toImageSource() = vectorResource(Res.drawable.icon_user)
    }
    /**
     * 네비게이션 바 아이콘 정의
     * @selectedIcon 선택된 상태 아이콘
     * @unselectedIcon 선택되지 않은 상태 아이콘.
     */
    sealed interface Nav : MsIcons {
        @get:Composable
        val selectedIcon: ImageVector

        /** As a plain icon source a tab shows its unselected icon. */
        @Composable
        override fun toImageSource(): ImageVector? = unselectedIcon

        /**
         * unselectedIcon is also the value returned by toImageSource, so it is what any code that
         * treats a tab as a plain TcIconSource will draw. toImageSource is declared as
         * ImageVector? here, and an override cannot widen its return type, so TcIconSource's
         * declaration must already accept null.
         */
        @get:Composable
        val unselectedIcon: ImageVector
    }
    /**
     * 네비게이션 탭 아이콘들
     *
     * - [Home] : 홈 화면
     * - [Statistics] : 통계 화면
     * - [Mypage]    : 마이페이지
     */
    sealed interface Tab : Nav {

        /** 홈 화면 아이콘 */
        data object Home : Tab {

            /** 메인 홈 */
            override val selectedIcon: ImageVector
                /**
                 * The "_filled" drawable belongs to selectedIcon and the "_outlined" one to
                 * unselectedIcon. Swapping them still compiles but inverts the highlighted tab.
                 */
                @Composable get() = vectorResource(Res.drawable.icon_home_filled)

            /** 메인 홈(비활성화 시) */
            override val unselectedIcon: ImageVector
                @Composable get() = vectorResource(Res.drawable.icon_home_outlined)

        }

        /** 통계 화면 아이콘 */
        data object Statistics : Tab {

            /**
             * Statistics uses a plain/_selected pair of files instead of Home's filled/outlined
             * pair. The same rule holds: the _selected file goes to selectedIcon and the plain one
             * to unselectedIcon.
             */
            override val selectedIcon: ImageVector
                @Composable get() = vectorResource(Res.drawable.icon_nav_stats_selected)

            override val unselectedIcon: ImageVector
                @Composable get() = vectorResource(Res.drawable.icon_nav_stats)
        }

        /** 마이페이지 아이콘 */
        data object Mypage : Tab {

            /**
             * Mypage pairs icon_mypage_filled with icon_mypage_outline. The generated accessors
             * must match each file name exactly, so the names are written as the files are named.
             */
            override val selectedIcon: ImageVector
                @Composable get() = vectorResource(Res.drawable.icon_mypage_filled)

            override val unselectedIcon: ImageVector
                @Composable get() = vectorResource(Res.drawable.icon_mypage_outline)
        }

    }
    /**
     * SOS 버튼 아이콘
     *
     * 기본 상태와 활성화 상태의 아이콘을 제공함
     * 각 상태는 독립적으로 Composable 내에서 vectorResource 호출함
     */
    sealed interface Sos : MsIcons {

        /**
         *  SOS 기본 아이콘
         */
        data object Default : Sos {

            /**
             * Default reads icon_sos_default, and Active below reads icon_sos_active. Both are
             * distinct singletons, so equality against Sos.Active tells a caller which state is
             * showing.
             */
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_sos_default)
            }
        }

        /**
         *  SOS 활성화 상태 아이콘
         */
        data object Active : Sos {

            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_sos_active)
            }
        }
    }
    // endregion
    /**
     * 날씨 닫기 아이콘
     */
    data object WeatherClose : MsIcons {
        /**
         * WeatherClose is a top-level member, not part of Weather, so `is Weather` is false for
         * it. It reads icon_weather_close, which no other member loads.
         */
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
            /**
             * The four X members each read their own file, so switching between them changes the
             * drawable, not just a tint.
             */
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
            /**
             * Default reads the unsuffixed icon_x file. White, Black and Circle above read
             * icon_x_wh, icon_x_bk and icon_x_circle.
             */
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_x)
            }
        }
    }
    /**
     * Brightness reads icon_brightness and has no variants.
     */
    data object Brightness : MsIcons {
        @Composable
        override fun toImageSource(): ImageVector {
            return vectorResource(Res.drawable.icon_brightness)
        }
    }
    data object Card : MsIcons {
        @Composable
        override fun toImageSource(): ImageVector {
            return vectorResource(Res.drawable.icon_card)
        }
    }
    /**
     * BLACK and WHITE are upper case, unlike Black and White in the other groups, so references
     * must use these exact spellings. A data object's toString is its name, so these print as
     * "BLACK" and "WHITE".
     */
    sealed interface Cart : MsIcons {
        data object BLACK : Cart {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_cart_bk)
            }
        }

        data object WHITE : Cart {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_cart_wh)
            }
        }
    }
    /**
     * Black reads the unsuffixed icon_check. Green, Pink and White read suffixed files, and Circle
     * reads icon_check_circle, so this group has five separate drawables.
     */
    sealed interface Check : MsIcons {
        data object Black : Check {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_check)
            }
        }

        data object Circle : Check {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_check_circle)
            }
        }

        data object Green : Check {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_check_green)
            }
        }

        data object Pink : Check {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_check_pk)
            }
        }

        data object White : Check {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_check_wh)
            }
        }
    }
    /** 꺾쇠 */
    sealed interface Chevron : MsIcons {
        /** 위쪽 방향 꺾쇠 */
        data object Up : Chevron {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_chevron_up)
            }
        }

        /** 아래쪽 방향 꺾쇠 */
        data object Down : Chevron {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_chevron_down)
            }
        }

        /**
         * DownDarkGray reads icon_chevron_down_dark_gray, a separate file from Down's
         * icon_chevron_down. Size and colour stay at the shared defaults for both.
         */
        data object DownDarkGray : Chevron {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_chevron_down_dark_gray)
            }
        }

        /** 왼쪽 방향 꺾쇠 */
        data object Left : Chevron {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_chevron_left)
            }
        }

        /**
         * LeftWhite reads icon_chevron_left_wh. The white variant is a separate file, not a tint
         * applied to Left.
         */
        data object LeftWhite : Chevron {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_chevron_left_wh)
            }
        }

        /**
         * LeftL reads icon_chevron_left_l, which sits beside Left's plain icon_chevron_left. They
         * are two different files even though both members report the same TcIconSize.Default.
         */
        data object LeftL : Chevron {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_chevron_left_l)
            }
        }

        /** 오른쪽 방향 꺾쇠 */
        data object Right : Chevron {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_chevron_right)
            }
        }

        /**
         * RightWhite reads icon_chevron_right_wh and pairs with LeftWhite. There is no white
         * variant for Up or Down among these members.
         */
        data object RightWhite : Chevron {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_chevron_right_wh)
            }
        }
    }
    data object Code : MsIcons {
        @Composable
        override fun toImageSource(): ImageVector {
            return vectorResource(Res.drawable.icon_code)
        }
    }
    /**
     * Close reads icon_close. The X group, Cross.White and WeatherClose each read other files, so
     * choosing among them picks a different drawable.
     */
    data object Close : MsIcons {
        @Composable
        override fun toImageSource(): ImageVector {
            return vectorResource(Res.drawable.icon_close)
        }
    }
    /**
     * Cracker's only member reads img_cracker, one of the img_-prefixed files that also go through
     * vectorResource.
     */
    sealed interface Cracker : MsIcons {
        data object Default : Cracker {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.img_cracker)
            }
        }
    }
    /**
     * Cross has a single White member, which reads icon_cross_wh.
     */
    sealed interface Cross : MsIcons {
        data object White : Cross {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_cross_wh)
            }
        }
    }
    /**
     * OneTow reads icon_column_1_2, Tow reads icon_column_02 and Four reads icon_column_04. The
     * object names differ from the file numbering, so match members by their file when changing
     * them.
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
    /**
     * This top-level Down reads icon_down, a different file from Chevron.Down's icon_chevron_down.
     * The two are distinct objects.
     */
    data object Down : MsIcons {
        @Composable
        override fun toImageSource(): ImageVector {
            return vectorResource(Res.drawable.icon_down)
        }
    }
    /**
     * Coupon is a plain interface, not a sealed one. Its members are listed here, but code
     * elsewhere may add more Coupon types, so a `when` over Coupon needs an else branch to compile
     * as an exhaustive expression.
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
    /**
     * Gacha has one Default member, which reads icon_gacha.
     */
    sealed interface Gacha : MsIcons {
        data object Default : Gacha {
            @Composable
            override fun toImageSource() = vectorResource(Res.drawable.icon_gacha)
        }
    }
    /**
     * Only Default and Green read heart files. Gray, White, Pink and Favorite read favorite_*
     * files, so switching an icon from Gray to Pink swaps icon_favorite_off for
     * icon_favorite_on_1.
     */
    sealed interface Heart : MsIcons {
        data object Default : Heart {
            @Composable
            override fun toImageSource() = vectorResource(Res.drawable.icon_heart)
        }
        data object Gray : Heart {
            @Composable
            override fun toImageSource() = vectorResource(Res.drawable.icon_favorite_off)
        }
        data object Green : Heart {
            @Composable
            override fun toImageSource() = vectorResource(Res.drawable.icon_heart_fill_green)
        }
        data object White : Heart {
            @Composable
            override fun toImageSource() = vectorResource(Res.drawable.icon_favorite_wh)
        }
        data object Pink : Heart {
            @Composable
            override fun toImageSource() = vectorResource(Res.drawable.icon_favorite_on_1)
        }
        data object Favorite : Heart {
            @Composable
            override fun toImageSource() = vectorResource(Res.drawable.icon_favorite)
        }

    }
    /**
     * HeaderBack reads icon_header_back, separate from Arrow.White's icon_back_arrow. Screens that
     * use one or the other draw different images.
     */
    data object HeaderBack: MsIcons {
        @Composable
        override fun toImageSource() = vectorResource(Res.drawable.icon_header_back)
    }
    data object Good : MsIcons {
        @Composable
        override fun toImageSource() = vectorResource(Res.drawable.icon_good)
    }
    data object Gear : MsIcons {
        @Composable
        override fun toImageSource() = vectorResource(Res.drawable.icon_gear)
    }
    /**
     * Illust has eight members. NoNotification, Woman, Man, HomeOne and HomeTwo read img_illust_
     * files, while NoData, Login and Fire read icon_ files, yet all of them are `is Illust`.
     */
    sealed interface Illust : MsIcons {
        data object NoData : Illust {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_nodata)
            }
        }

        data object NoNotification : Illust {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.img_illust_no_notification)
            }
        }

        data object Woman : Illust {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.img_illust_woman_vector)
            }
        }

        data object Man : Illust {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.img_illust_man_vector)
            }
        }

        data object HomeOne : Illust {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.img_illust_home1)
            }
        }

        data object HomeTwo : Illust {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.img_illust_home2)
            }
        }

        data object Login : Illust {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_login)
            }
        }

        data object Fire : Illust {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_fire)
            }
        }
    }
    sealed interface Link : MsIcons {
        data object Default : Link {
            /**
             * Link declares no color getter of its own, so super.color resolves to MsIcons'
             * getter. This returns TcIconColor.Default, exactly as leaving the override out would.
             */
            override val color: TcIconColor
                get() = super.color

            /**
             * super.size likewise reaches MsIcons' getter and yields TcIconSize.Default. The same
             * pass-through pair of overrides is repeated on all six Link members and all four
             * Location members.
             */
            override val size: TcIconSize
                get() = super.size

            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_link)
            }
        }

        data object Gray : Link {
            override val color: TcIconColor
                get() = super.color

            override val size: TcIconSize
                get() = super.size

            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_link_gray)
            }
        }

        data object Green : Link {
            override val color: TcIconColor
                get() = super.color

            override val size: TcIconSize
                get() = super.size

            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_link_green)
            }
        }

        data object Red : Link {
            override val color: TcIconColor
                get() = super.color

            override val size: TcIconSize
                get() = super.size

            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_link_red)
            }
        }

        data object White : Link {
            override val color: TcIconColor
                get() = super.color

            override val size: TcIconSize
                get() = super.size

            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_link_wh)
            }
        }

        /**
         * Share is declared under Link, so `is Link` is true for it, but it reads icon_share
         * rather than an icon_link_ file.
         */
        data object Share : Link {
            override val color: TcIconColor
                get() = super.color

            override val size: TcIconSize
                get() = super.size

            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_share)
            }
        }
    }
    /**
     * Location's four members carry the same pass-through colour and size overrides as Link. Green
     * and GreenFill read two separate files, icon_location_green and icon_location_green_fill.
     */
    sealed interface Location : MsIcons {
        data object Default : Location {
            override val color: TcIconColor
                get() = super.color

            override val size: TcIconSize
                get() = super.size

            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_location)
            }
        }

        data object Green : Location {
            override val color: TcIconColor
                get() = super.color

            override val size: TcIconSize
                get() = super.size

            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_location_green)
            }
        }

        data object GreenFill : Location {
            override val color: TcIconColor
                get() = super.color

            override val size: TcIconSize
                get() = super.size

            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_location_green_fill)
            }
        }

        data object White : Location {
            override val color: TcIconColor
                get() = super.color

            override val size: TcIconSize
                get() = super.size

            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_location_wh)
            }
        }
    }
    /**
     * Like Coupon, Logo is not sealed, so more Logo types may be declared elsewhere. Each member
     * here reads an img_logo_ file.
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
    /**
     * News is also a plain interface. BlackWire reads the unsuffixed icon_news, and White reads
     * icon_news_wh.
     */
    interface News : MsIcons {
        data object BlackWire : News {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_news)
            }
        }
        data object White : News {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_news_wh)
            }
        }
    }
    /**
     * Number.One to Three read icon_number_1 to icon_number_3 and are not related to RankNumber,
     * whose members read icon_rank_ files. toNumberIcon never returns a Number member.
     */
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
     * Operand is a plain interface with three members. Plus and PlusWhite read separate files,
     * icon_plus and icon_plus_wh.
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

    /**
     * Each of the three History groups has a single Default member. New variants added inside a
     * group are matched by existing `is OrderHistory`-style checks without changing callers.
     */
    sealed interface OrderHistory : MsIcons {
        data object Default : OrderHistory {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_order_history)
            }
        }
    }

    /**
     * Phone reads icon_phone and has no variants.
     */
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

    /**
     * QRRead reads icon_qr_read and has no variants.
     */
    data object QRRead : MsIcons {
        @Composable
        override fun toImageSource(): ImageVector {
            return vectorResource(Res.drawable.icon_qr_read)
        }
    }

    /**
     * This group's only Default member reads icon_rakuten, and it inherits the shared default
     * colour and size.
     */
    sealed interface Rakuten : MsIcons {
        data object Default : Rakuten {
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_rakuten)
            }
        }
    }
}
