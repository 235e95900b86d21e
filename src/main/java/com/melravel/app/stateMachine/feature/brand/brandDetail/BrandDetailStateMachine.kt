package com.melravel.app.stateMachine.feature.brand.brandDetail

/**
 * Ranking and new-arrival offsets start counting at 1, not 0.
 */
private const val RANKING_OFFSET_START = 1

private const val RANKING_MAX_DISPLAY = 15

private const val NEW_ARRIVAL_OFFSET_START = 1

private const val TOPICS_BANNER_MAX_DISPLAY = 6
