/*
 * Maps each of six haptic intensities to an Android predefined vibration effect, plus a pulse
 * length for older systems. Every trigger call looks up the device vibrator again and returns
 * silently if the device has none. On API 29 and above it plays the predefined effect; below that
 * it plays one default-amplitude pulse of the given milliseconds. Only the injected Context is
 * kept between calls.
 */
package com.melravel.app.util.haptic

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

/**
 * Android 플랫폼 진동 제어 구현체.
 * API 29 이상에서는 `VibrationEffect.createPredefined`를 사용하고,
 * 그 미만에서는 지정된 길이의 단발 진동으로 폴백한다.
 */
internal class AndroidHapticController(
    private val context: Context,
) : HapticController {

    override fun triggerLight() = vibratePredefined(VibrationEffect.EFFECT_TICK, fallbackDurationMs = 50L)

    override fun triggerMedium() = vibratePredefined(VibrationEffect.EFFECT_CLICK, fallbackDurationMs = 50L)

    override fun triggerHeavy() = vibratePredefined(VibrationEffect.EFFECT_HEAVY_CLICK, fallbackDurationMs = 70L)

    /**
     * Rigid uses the same effect and fallback as medium, so the two feel the same.
     */
    override fun triggerRigid() = vibratePredefined(VibrationEffect.EFFECT_CLICK, fallbackDurationMs = 50L)

    /**
     * Soft shares EFFECT_TICK with light and differs only before API 29, with 40 ms against 50 ms.
     */
    override fun triggerSoft() = vibratePredefined(VibrationEffect.EFFECT_TICK, fallbackDurationMs = 40L)

    /**
     * Before API 29 the double click becomes one continuous 90 ms pulse, not two taps.
     */
    override fun triggerDoubleClick() = vibratePredefined(VibrationEffect.EFFECT_DOUBLE_CLICK, fallbackDurationMs = 90L)

    private fun vibratePredefined(effect: Int, fallbackDurationMs: Long) {
        val vibrator = getVibrator()
        if (!vibrator.hasVibrator()) return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 지원 여부 조회 결과는 사용하지 않고 항상 사전 정의 효과로 진동한다.
            runCatching {
                vibrator.areEffectsSupported(effect)
            }.getOrDefault(-1)

            vibrator.vibrate(VibrationEffect.createPredefined(effect))
            return
        }

        vibrator.vibrate(
            VibrationEffect.createOneShot(
                fallbackDurationMs,
                VibrationEffect.DEFAULT_AMPLITUDE,
            ),
        )
    }

    /**
     * From API 31 the vibrator comes from VibratorManager.defaultVibrator; older systems use the
     * deprecated VIBRATOR_SERVICE.
     */
    private fun getVibrator(): Vibrator =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val manager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            manager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
}
