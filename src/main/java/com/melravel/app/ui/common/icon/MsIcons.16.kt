package com.melravel.app.ui.common.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import com.melravel.libs.ui.component.icon.TcIconSource
import org.jetbrains.compose.resources.vectorResource
import resources.Res
import resources.icon_humidity_01
import resources.icon_humidity_02
import resources.icon_humidity_03
import resources.icon_humidity_04
import resources.icon_nav_home
import resources.icon_nav_home_selected
import resources.icon_nav_mypage
import resources.icon_nav_mypage_selected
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

/**
 * 앱 아이콘 컬렉션
 *
 * @description 애플리케이션에서 사용할 아이콘들을 sealed interface로 정의
 * 하위 인터페이스: [Nav] - 네비게이션 바, [Sos] - SOS 버튼, [Weather] - 날씨 관련
 */
sealed interface MsIcons : TcIconSource {

    // region 네비게이션 바 아이콘들. (탭)
    // 하단 네비게이션 바(NavigationBar) 아이콘임
    // 각 탭은 활성(selected)/비활성(unselected) 상태의 아이콘이 필요함

    /**
     * 네비게이션 바 아이콘 정의
     * @selectedIcon 선택된 상태 아이콘
     * @unselectedIcon 선택되지 않은 상태 아이콘.
     */
    sealed interface Nav : MsIcons {
        @get:Composable
        val selectedIcon: ImageVector

        /**
         * Each Tab supplies both icons, so the bar can switch between them on selection without
         * any other lookup.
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
                 * The "_selected" drawable belongs to selectedIcon and the plain name to
                 * unselectedIcon. Swapping them still compiles but inverts the highlighted tab.
                 */
                @Composable get() = vectorResource(Res.drawable.icon_nav_home_selected)

            /** 메인 홈(비활성화 시) */
            override val unselectedIcon: ImageVector
                @Composable get() = vectorResource(Res.drawable.icon_nav_home)

        }

        /** 통계 화면 아이콘 */
        data object Statistics : Tab {

            override val selectedIcon: ImageVector
                @Composable get() = vectorResource(Res.drawable.icon_nav_stats_selected)

            override val unselectedIcon: ImageVector
                @Composable get() = vectorResource(Res.drawable.icon_nav_stats)
        }

        /** 마이페이지 아이콘 */
        data object Mypage : Tab {

            override val selectedIcon: ImageVector
                @Composable get() = vectorResource(Res.drawable.icon_nav_mypage_selected)

            override val unselectedIcon: ImageVector
                @Composable get() = vectorResource(Res.drawable.icon_nav_mypage)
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
             * Sos and the weather objects expose one drawable through toImageSource rather than
             * the selected and unselected pair that Nav uses.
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

            /**
             * Default and Active are separate objects, so the caller picks one by state. Nothing
             * here switches between them.
             */
            @Composable
            override fun toImageSource(): ImageVector {
                return vectorResource(Res.drawable.icon_sos_active)
            }
        }
    }
    // endregion

    // region 날씨 관련 아이콘들
    /**
     * 날씨 관련 아이콘들
     *
     * 날씨 정보와 관련 상세 지표들을 표시하는 아이콘들
     */
    sealed interface Weather : MsIcons {

        /**
         * 날씨 상태 아이콘
         *
         * 단일 날씨 아이콘을 사용 (상태별 변화 없음)
         */
        data object Condition : Weather {

            /**
             * Condition is the only direct Weather subtype, because WeatherDetail extends MsIcons,
             * not Weather, even though it is nested here. An exhaustive when over Weather needs
             * only this branch, and detail icons never match "is Weather".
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
                     * Resource suffixes 01 to 04 follow the level order Weak, Moderate, Strong,
                     * VeryStrong. Keep that mapping when adding or renaming a level, and update
                     * every exhaustive when over Uv, since the interface is sealed.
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
                     * Same numbering as Uv: 01 is Dry, 02 Comfortable, 03 Humid and 04 VeryHumid.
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
                     * Wind speed has only three levels, 01 Calm, 02 Breeze and 03 Storm, so there
                     * is no 04 resource to map a fourth level onto.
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
    // endregion

}
