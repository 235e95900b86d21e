/*
 * Names the two kinds of gacha animation a modal can play.
 */
package com.melravel.app.ui.components.modal.gacha.gachaAnimation

enum class GachaAnimation {
    Daily,
    ConsecutiveLaunch,
}
