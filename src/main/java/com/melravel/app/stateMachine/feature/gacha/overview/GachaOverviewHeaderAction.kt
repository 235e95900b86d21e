package com.melravel.app.stateMachine.feature.gacha.overview

import com.melravel.libs.ui.stateManagement.TcAction

/**
 * The gacha overview header only follows the badge counts; nothing is sent to it.
 */
sealed interface GachaOverviewHeaderAction : TcAction
