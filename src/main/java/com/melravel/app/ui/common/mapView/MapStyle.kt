package com.melravel.app.ui.common.mapView

/**
 *
 * Google Maps 스타일 정의
 * CSS를 적용하는 것과 같이 지도의 외형을 숨기거나 변경하는데
 * JSON 배열 형태나 코드로 변경 (https://mapstyle.withgoogle.com/)
 * { "key": "값" },
 * 형태로 지도의 외형을 다양한 키값으로 변경 가능
 */
const val GoogleMapStyle = """
[]
"""
