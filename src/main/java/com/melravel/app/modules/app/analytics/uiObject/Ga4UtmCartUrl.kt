package com.melravel.app.modules.app.analytics.uiObject

import com.melravel.app.modules.app.analytics.Ga4UtmCampaign

/**
 * 정리된 카트 URL과 그 URL에 append에 쓰인 UTM 캠페인. [campaign]은 이 버전의 URL이
 * 새 UTM으로 append되지 않은 경우 null이다.
 */
public data class Ga4UtmCartUrl(
    public val url: String,
    public val campaign: Ga4UtmCampaign?,
)
