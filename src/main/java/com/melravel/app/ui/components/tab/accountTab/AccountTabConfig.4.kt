package com.melravel.app.ui.components.tab.accountTab

import com.melravel.app.ui.components.overview.accountOverview.AccountOverviewPageKey
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.stack.TcStackConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface AccountTabConfig : TcGuardConfig {

  @Serializable
  sealed interface Stack : AccountTabConfig, TcGuardConfig.Stack {

    /**
     * uniqueKey takes part in data-class equality, so two instances opening the same page are
     * still unequal unless their keys match.
     */
    @Serializable
    data class AccountOverView(
      val initialPageKey: AccountOverviewPageKey = AccountOverviewPageKey.Default,
      override val uniqueKey: String = TcConfig.generateUniqueKey(),
    ) : Stack, TcStackConfig.Top

    /**
     * Needs a code, so unlike the other configs it cannot be built without arguments.
     */
    @Serializable
    data class AboutGachaDetail(
      internal val code: String,
      override val uniqueKey: String = TcConfig.generateUniqueKey(),
    ) : Stack {
      // Always passes the guard and resolves to itself.
      override suspend fun guard(deepLink: String): Stack = this
    }
  }

  @Serializable
  sealed interface Modal : AccountTabConfig, TcGuardConfig.Modal {

    @Serializable
    data class FilledHours(
      override val uniqueKey: String = TcConfig.generateUniqueKey(),
    ) : Modal

    @Serializable
    data class EditProfileInfo(
      override val uniqueKey: String = TcConfig.generateUniqueKey(),
    ) : Modal
  }
}
