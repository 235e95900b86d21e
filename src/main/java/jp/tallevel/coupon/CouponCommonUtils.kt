/*
 * Wraps a single or multiple-use coupon in a coupon-use extra, runs the use-coupon-post event with
 * that extra, and returns the extra; the companion object keeps one lazily created shared
 * instance.
 */
package jp.tallevel.coupon

import android.content.Context
import jp.tallevel.app.eventtask.MGReEventTaskManager
import jp.tallevel.app.eventtask.event.MGReEventCase
import jp.tallevel.app.eventtask.event.useCouponPostEvent
import jp.tallevel.app.eventtask.task.MGReTaskCouponUseExtra
import jp.tallevel.datamodel.CouponMultipleUse
import jp.tallevel.datamodel.CouponUse

/**
 * クーポン画面で使用される、「クーポン使用イベント」実行などの共通メソッド群を提供するクラス
 */
class CouponCommonUtils(
    private val eventTaskManager: MGReEventTaskManager = MGReEventTaskManager
) {
    /**
     * クーポン使用イベント（[MGReEventCase.useCouponPostEvent]）の実行を行う
     */
    fun executeCouponUseEventTask(context: Context, usedCoupon: CouponUse): MGReTaskCouponUseExtra {
        // apply runs execute with the new extra and then returns that same object, so the caller
        // holds exactly what the event received.
        return MGReTaskCouponUseExtra.of(usedCoupon).apply {
            eventTaskManager.execute(
                context, MGReEventCase.useCouponPostEvent,
                this
            )
        }
    }

    /**
     * クーポン使用イベント（[MGReEventCase.useCouponPostEvent]）の実行を行う
     */
    fun executeUsedMultipleUseCouponEventTask(
        context: Context,
        couponMultipleUse: CouponMultipleUse
    ): MGReTaskCouponUseExtra {
        return MGReTaskCouponUseExtra.of(couponMultipleUse).apply {
            eventTaskManager.execute(
                context, MGReEventCase.useCouponPostEvent,
                this
            )
        }
    }

    companion object {
        private var instance: CouponCommonUtils? = null
        /**
         * The unlocked read skips locking once set, and the second check inside synchronized stops
         * two threads from each creating an instance.
         */
        fun get(): CouponCommonUtils = instance ?: synchronized(this) {
            instance ?: CouponCommonUtils().also {
                instance = it
            }
        }

        @Synchronized
        fun clear() {
            instance = null
        }
    }
}
