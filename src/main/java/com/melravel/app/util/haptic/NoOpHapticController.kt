/*
 * Accepts every haptic request and does nothing, so LocalHapticController works when no provider
 * is set.
 */
package com.melravel.app.util.haptic

/**
 * 아무 동작도 하지 않는 기본 구현체입니다.
 */
internal object NoOpHapticController : HapticController {

    override fun triggerLight() = Unit

    override fun triggerMedium() = Unit

    override fun triggerHeavy() = Unit

    override fun triggerRigid() = Unit

    override fun triggerSoft() = Unit

    override fun triggerDoubleClick() = Unit
}
