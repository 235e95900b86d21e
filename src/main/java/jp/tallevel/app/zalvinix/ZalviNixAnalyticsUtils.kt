/*
 * Wraps two Zalvinix push SDK calls, logout and push-log sending, and uses the application context
 * when none is given.
 */
package jp.tallevel.app.zalvinix

import android.content.Context

import jp.co.zalvinix.push.android.Zalvinix
import jp.tallevel.core.MGReBaseApplication
import jp.tallevel.core.toolkit.log.MGReLogger

object ZalviNixAnalyticsUtils {

  fun sendLogoutEvent(context: Context = MGReBaseApplication.instance.applicationContext) {
    Zalvinix.logout(context)
  }

  fun sendPushLog(
    context: Context = MGReBaseApplication.instance.applicationContext,
    notificationId: String?,
    targetGroupId: String?
  ) {
    // Nothing is sent unless both ids are non-null. The debug line is logged only after a send.
    notificationId ?: return
    targetGroupId ?: return
    Zalvinix.sendLog(
      context,
      notificationId,
      targetGroupId
    )
    MGReLogger.d("Zalvinix sendPushLog notificationId: $notificationId targetGroupId: $targetGroupId")
  }
}
