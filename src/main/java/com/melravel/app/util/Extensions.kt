package com.melravel.app.util

import io.ktor.http.URLBuilder
import io.ktor.http.Url

/**
 * Returns every value when the key repeats, and an empty list rather than null when it is absent.
 */
fun Url.getParameter(key: String): List<String> {
    return parameters.getAll(key).orEmpty()
}

/**
 * 문자열에 Google Analytics UTM 파라미터를 추가합니다.
 *
 * @param utmSource 유입 소스 (필수)
 * @param utmMedium 유입 매체 (필수)
 * @param utmCampaign 캠페인 이름 (필수)
 * @param utmContent 광고 콘텐츠 구분
 * @param utmTerm 검색 키워드
 * @return UTM 파라미터가 추가된 URL 문자열
 */
fun String.addGAParameter(
    utmSource: String,
    utmMedium: String,
    utmCampaign: String,
    utmContent: String? = null,
    utmTerm: String? = null
): String {
    val builder = URLBuilder(this)
    // The three required parameters are always added. Content and term are added only when
    // non-null. append adds to existing values, so a URL that already has utm_source ends up with
    // two.
    builder.parameters.append("utm_source", utmSource)
    builder.parameters.append("utm_medium", utmMedium)
    builder.parameters.append("utm_campaign", utmCampaign)
    utmContent?.let { builder.parameters.append("utm_content", it) }
    utmTerm?.let { builder.parameters.append("utm_term", it) }
    return builder.toString()
}

/**
 * 문자열에 URL 파라미터를 추가합니다.
 *
 * @param key 파라미터 키
 * @param value 파라미터 값
 * @return 파라미터가 추가된 URL 문자열
 */
fun String.addUrlParameter(key: String, value: String): String {
    val builder = URLBuilder(this)
    // Existing values for the same key are kept, so calling this twice with one key yields a
    // duplicate parameter.
    builder.parameters.append(key, value)
    return builder.toString()
}

/**
 * 문자열에 URL Fragment를 추가합니다.
 *
 * @param value Fragment 값
 * @return Fragment가 추가된 URL 문자열
 */
fun String.addFragment(value: String): String {
    val builder = URLBuilder(this)
    // Replaces any fragment already on the URL rather than extending it.
    builder.fragment = value
    return builder.toString()
}
