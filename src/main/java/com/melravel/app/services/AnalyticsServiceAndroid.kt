package com.melravel.app.services

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Android Firebase Analytics 서비스 구현
 * Firebase Analytics SDK 직접 호출
 */
class AnalyticsServiceAndroid(context: Context) : AnalyticsService {
    /**
     * The instance is fetched once when this class is built, so Firebase must already be
     * initialized at that point.
     */
    private val analytics = FirebaseAnalytics.getInstance(context)

    /**
     * Firebase Analytics 이벤트 기록. Analytics takes only text and numbers as values: whole
     * numbers go as Long, decimals as Double, anything else as its text; null values are left out.
     */
    override fun logEvent(name: String, params: Map<String, Any?>?) {
        val bundle = params?.let { values ->
            Bundle().apply {
                values.forEach { (key, value) ->
                    when (value) {
                        null -> Unit
                        is String -> putString(key, value)
                        is Int -> putLong(key, value.toLong())
                        is Long -> putLong(key, value)
                        is Short -> putLong(key, value.toLong())
                        is Byte -> putLong(key, value.toLong())
                        is Float -> putDouble(key, value.toDouble())
                        is Double -> putDouble(key, value)
                        else -> putString(key, value.toString())
                    }
                }
            }
        }
        analytics.logEvent(name, bundle)
    }

    /**
     * Firebase Analytics 사용자 ID 설정 (null clears it)
     */
    override fun setUserId(id: String?) {
        analytics.setUserId(id)
    }
}
