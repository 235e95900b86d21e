package com.melravel.app.modules.app.analytics

/** 일회성으로 카트 URL에 append할 전체 utm_ 파라미터 envelope. */
public class Ga4UtmCampaign(
    public val parameters: Map<String, List<String>>,
)
