package com.melravel.app.util.haptic

/**
 * 플랫폼 공용 진동 제어 인터페이스.
 * Android는 `VibrationEffect` 사전 정의 효과를 백엔드로 사용한다.
 */
interface HapticController {

    /** 가벼운 임팩트 */
    fun triggerLight()

    /** 중간 임팩트 */
    fun triggerMedium()

    /** 강한 임팩트 */
    fun triggerHeavy()

    /** 단단한 임팩트 */
    fun triggerRigid()

    /** 부드러운 임팩트 */
    fun triggerSoft()

    /** 이중 클릭 피드백 */
    fun triggerDoubleClick()
}
