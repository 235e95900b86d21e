/*
 * Computes the great-circle distance between two locations with the haversine formula on a sphere
 * of radius 6371 km, returned in meters or in kilometers rounded to tenths.
 */
package com.melravel.libs.shop.util

import com.melravel.libs.core.uiObject.TcLocation

import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.round
import kotlin.math.sin
import kotlin.math.sqrt

fun calculateDistanceInKilometers(from: TcLocation, to: TcLocation): Double {
    // Meters are divided by 100, rounded, then divided by 10, giving one decimal of kilometers:
    // 1234 m gives 12.34, then 12, then 1.2 km; exact halves round to even.
    return calculateDistanceInMeters(from = from, to = to).let { m ->
        round(x = m / 100).div(10)
    }
}

fun calculateDistanceInMeters(from: TcLocation, to: TcLocation): Double {
    val earthRadius = 6371e3 // meters

    // 위도를 라디안 단위로 변환
    val latitude1Rad = from.latitude.toRadians()
    val latitude2Rad = to.latitude.toRadians()
    val latitudeDiffRad = (to.latitude - from.latitude).toRadians()
    val longitudeDiffRad = (to.longitude - from.longitude).toRadians()

    // 하버사인 공식 적용
    val a =
        sin(x = latitudeDiffRad / 2) * sin(x = latitudeDiffRad / 2) +
            cos(x = latitude1Rad) * cos(x = latitude2Rad) *
            sin(x = longitudeDiffRad / 2) * sin(x = longitudeDiffRad / 2)
    val c =
        2.times(other = atan2(sqrt(x = a), sqrt(x = 1 - a)))
    return earthRadius * c
}

fun Double.toRadians(): Double = this * PI / 180.0
