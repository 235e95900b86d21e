package com.melravel.app.modules.app.auth.dataSource.local

import androidx.datastore.core.DataStore
import com.melravel.app.modules.app.account.domain.entity.MsAccountInfo
import com.melravel.app.modules.app.auth.entity.MsAuthState
import com.melravel.app.modules.app.auth.entity.MsAuthStatus
import com.melravel.app.modules.app.auth.mapper.MsAuthMapper.toAccountInfo
import com.melravel.app.modules.app.auth.mapper.MsAuthMapper.toAppInfo
import com.melravel.app.modules.app.auth.mapper.MsAuthMapper.toAuthState
import com.melravel.local.AppInfoDTO
import com.melravel.local.PreferenceData
import kotlinx.coroutines.flow.firstOrNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Keeps the state in the app_info entry of the preference data store.
 */
class DefaultMsAuthLocalDataSource : MsAuthLocalDataSource, KoinComponent {

    private val preferenceDataStore: DataStore<PreferenceData> by inject()

    // Nothing stored yet (first launch) reads as an empty entry: signed out, with empty ids.
    private suspend fun getAppInfo(): AppInfoDTO =
        preferenceDataStore.data.firstOrNull()?.app_info ?: AppInfoDTO()

    override suspend fun getAuthState(): MsAuthState {
        return getAppInfo().toAuthState()
    }

    override suspend fun cacheAuthState(authState: MsAuthState) {
        // The stored names are kept when the state is updated.
        preferenceDataStore.updateData {
            it.copy(app_info = authState.toAppInfo(it.app_info ?: AppInfoDTO()))
        }
    }

    override suspend fun getAccountInfo(): MsAccountInfo {
        return getAppInfo().toAccountInfo()
    }

    override suspend fun cacheAccountInfo(accountInfo: MsAccountInfo) {
        // Only the names and the card id are stored; the rest is fetched again from the server.
        preferenceDataStore.updateData {
            val appInfo = it.app_info ?: AppInfoDTO()
            it.copy(
                app_info = appInfo.copy(
                    sei = accountInfo.lastName,
                    mei = accountInfo.firstName,
                    card_id = accountInfo.cardId.ifEmpty { appInfo.card_id },
                )
            )
        }
    }

    override suspend fun clearSignInInfo() {
        // The device and installation ids stay; the token, customer and names are dropped.
        preferenceDataStore.updateData {
            val appInfo = it.app_info ?: return@updateData it
            it.copy(
                app_info = AppInfoDTO(
                    device_id = appInfo.device_id,
                    installation_id = appInfo.installation_id,
                    status = MsAuthStatus.SIGN_OUT.value,
                )
            )
        }
    }
}
