package com.melravel.app.ui.components.screen.brandTop

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.arkivanov.decompose.Child
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlin.NoWhenBranchMatchedException

@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$BrandTopContentKt` {
  /**
   * Content for the modal slot. Each child is drawn by its type, and only the Error modal is drawn
   * here.
   */
  internal val `lambda$-942669342`: Function3<Child.Created<TcGuardConfig.Modal, BrandTopChild.Modal>,
      Composer, Int, Unit> = composableLambdaInstance(-942669342, false,
      { it: Child.Created<TcGuardConfig.Modal, BrandTopChild.Modal>,
          `$composer`: Composer, `$changed`: Int ->
    val instance: BrandTopChild.Modal = it.instance
    when (instance) {
      is BrandTopChild.Modal.Error -> {
        // Each branch opens and closes its own replace group under a distinct key, so Compose can
        // tell the branches apart in the slot table.
        `$composer`.startReplaceGroup(332864607)
        ErrorContent(instance.component, `$composer`, 0)
        `$composer`.endReplaceGroup()
      }

      else -> {
        // The group is closed before throwing so that starts and ends stay balanced.
        `$composer`.startReplaceGroup(332862230)
        `$composer`.endReplaceGroup()
        throw NoWhenBranchMatchedException()
      }
    }
  }) as Function3<Child.Created<TcGuardConfig.Modal, BrandTopChild.Modal>, Composer, Int, Unit>

  internal val `lambda$-93673201`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-93673201, false, {
          `$composer`: Composer, `$changed`: Int ->
    // Empty content; skips the group when nothing has changed
    if (!`$composer`.shouldExecute((`$changed` and 3) != 2, `$changed` and 1)) {
      `$composer`.skipToGroupEnd()
    }
  }) as Function2<Composer, Int, Unit>
}
