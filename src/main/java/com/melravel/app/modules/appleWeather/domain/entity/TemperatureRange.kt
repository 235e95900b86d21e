package com.melravel.app.modules.appleWeather.domain.entity

import com.melravel.app.modules.appleWeather.uiObject.MsWeatherDisplay

/**
 * 온도 범위를 나타내는 enum 클래스
 * 기온 검색 키워드 추출에 사용
 */
enum class TemperatureRange(
    val rangeNo: Int,
    val minTemp: Double,
    val maxTemp: Double
) {
    // 0℃以下コーデ
    RANGE_0(0, -100.0, 0.4),
    // 1~4℃コーデ
    RANGE_1(1, 0.5, 4.4),
    // 5~9℃コーデ
    RANGE_2(2, 4.5, 9.4),
    // 10~14℃コーデ
    RANGE_3(3, 9.5, 14.4),
    // 15~19℃コーデ
    RANGE_4(4, 14.5, 19.4),
    // 20~24℃コーデ
    RANGE_5(5, 19.5, 24.4),
    // 25~29℃コーデ
    RANGE_6(6, 24.5, 29.4),
    // 30℃以上コーデ
    RANGE_7(7, 29.5, 100.0);

    companion object {
        /**
         * 온도에 해당하는 범위 찾기
         */
        fun fromTemperature(temperature: Double): TemperatureRange? {
            // Both ends are inclusive, but the ranges leave gaps between x.4 and x.5. So 0.45 or
            // 4.47 match nothing and return null, as does anything below -100.0 or above 100.0.
            return values().find { temperature >= it.minTemp && temperature <= it.maxTemp }
        }

        /**
         * rangeNo로 범위 찾기
         */
        fun fromRangeNo(rangeNo: Int): TemperatureRange? {
            // Each rangeNo from 0 to 7 is used once; any other number returns null.
            return values().find { it.rangeNo == rangeNo }
        }

        /**
         * 기온 검색 키워드 추출
         * 최고 기온에 따라 기온범위의 검색키워드 추출
         * @param weatherDisplay 기온 검색 키워드 추출할 날씨 데이터
         * @return 기온에 맞는 조회 키워드 (예: 1～4℃コーデ)
         */
        fun getTemperatureCoordinateSearchKeyword(weatherDisplay: MsWeatherDisplay?): String? {
            // A null display yields a null keyword.
            return weatherDisplay?.let {

                val maxTemp = it.maxTemp

                // The keyword follows only the daily maximum. For example, 4.4 gives "1～4℃コーデ" and
                // 4.5 gives "5～9℃コーデ". A maximum falling in a gap gives null.
                when (fromTemperature(maxTemp.toDouble())) {
                    // -100-0.4(0℃以下)
                    TemperatureRange.RANGE_0 -> "0℃以下コーデ"
                    // 1-4℃
                    TemperatureRange.RANGE_1 -> "1～4℃コーデ"
                    // 5-9℃
                    TemperatureRange.RANGE_2 -> "5～9℃コーデ"
                    // 10-14℃
                    TemperatureRange.RANGE_3 -> "10～14℃コーデ"
                    // 15-19℃
                    TemperatureRange.RANGE_4 -> "15～19℃コーデ"
                    // 20-24℃
                    TemperatureRange.RANGE_5 -> "20～24℃コーデ"
                    // 25-29℃
                    TemperatureRange.RANGE_6 -> "25～29℃コーデ"
                    // 30-100(30℃以上)
                    TemperatureRange.RANGE_7 -> "30℃以上コーデ"
                    // 범위에 해당하지 않는 경우 null 반환
                    null -> null
                }
            }
        }

    }
}
