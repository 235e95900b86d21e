/*
 * Converts between the stored AppInfoDTO record and the auth domain models. toAuthState reads the
 * status code and builds a guest, member or signed-out state, turning null DTO fields into empty
 * strings. toAppInfo writes a state back: signed-in states are copied onto the DTO passed in,
 * which keeps its other fields, while sign-out builds a fresh DTO with only the device,
 * installation and status values. The functions are extensions inside an object, so callers must
 * bring them into scope from MsAuthMapper.
 */
package com.melravel.app.modules.app.auth.mapper

import com.melravel.app.modules.app.account.domain.entity.MsAccountInfo
import com.melravel.app.modules.app.auth.entity.MemberStatus
import com.melravel.app.modules.app.auth.entity.MsAuthState
import com.melravel.app.modules.app.auth.entity.MsAuthStatus
import com.melravel.app.modules.app.auth.entity.Rank
import com.melravel.app.modules.app.auth.entity.RankStatus
import com.melravel.app.ui.common.menu.DefaultMenu
import com.melravel.local.AppInfoDTO

/**
 * auth 모듈에서 공통으로 사용하는 매퍼 클래스
 */
object MsAuthMapper {

    /**
     * "AppInfoDTO" 객체를 "MsAuthState" 객체로 변환한다.
     */
    internal fun AppInfoDTO.toAuthState(): MsAuthState =
        when (MsAuthStatus.toEnum(status)) {
            // Only the guest branch carries security_code, so only a Guest state round-trips it
            // through toAppInfo.
            MsAuthStatus.SIGN_IN_GUEST -> toGuest()
            MsAuthStatus.SIGN_IN_MEMBER -> toMember()
            // NONE is folded into SignOut, so a record stored as NONE is written back by toAppInfo
            // with the SIGN_OUT status.
            MsAuthStatus.SIGN_OUT, MsAuthStatus.NONE -> MsAuthState.SignOut(
                deviceId = device_id,
                installationId = installation_id
            )
        }

    /**
     * "AppInfoDTO" 객체를 "MsAccountInfo.Base" 객체로 변환한다.
     */
    internal fun AppInfoDTO.toAccountInfo(): MsAccountInfo.Base {
        // Despite its name, this holds the auth status. For a guest, the account gets
        // UNREGISTERED_MEMBER and the GUEST rank value and label. For a member, it gets
        // MemberStatus.NONE, a null rank id, an empty rank name and isMember true. A signed-out
        // record gets the same values as a member except that isMember is false.
        val rankStatus = MsAuthStatus.toEnum(status)
        val isGuest = rankStatus == MsAuthStatus.SIGN_IN_GUEST
        val isMember = rankStatus == MsAuthStatus.SIGN_IN_MEMBER
        val rankValue = if (isGuest) RankStatus.GUEST.value else null
        val rankLabel = if (isGuest) RankStatus.GUEST.label else ""

        // The arguments are positional, so their order must follow the Base constructor. The empty
        // strings and zeros are fixed values that are not read from the DTO. The menu set depends
        // only on isMember.
        return MsAccountInfo.Base(
            if (isGuest) MemberStatus.UNREGISTERED_MEMBER else MemberStatus.NONE,
            sei,
            mei,
            "",
            "",
            "",
            card_id ?: "",
            0,
            0,
            Rank(rankId = rankValue, name = rankLabel),
            null,
            isMember,
            MsAccountInfo.defaultFeatureMenus,
            DefaultMenu.create(isMember)
        )
    }

    /**
     * "MsAuthState" 객체를 "AppInfoDTO" 객체로 변환한다.
     */
    internal fun MsAuthState.toAppInfo(
        appInfoDto: AppInfoDTO = AppInfoDTO()
    ): AppInfoDTO =
        when (this) {
            is MsAuthState.SignIn.Guest ->
                appInfoDto.copy(
                    device_id = deviceId,
                    installation_id = installationId,
                    access_token = accessToken,
                    access_expire_date = accessExpireDate,
                    status = MsAuthStatus.SIGN_IN_GUEST.value,
                    customer_id = customerId,
                    card_id = userCode,
                    security_code = securityCode
                )

            is MsAuthState.SignIn.Member ->
                appInfoDto.copy(
                    device_id = deviceId,
                    installation_id = installationId,
                    access_token = accessToken,
                    access_expire_date = accessExpireDate,
                    status = MsAuthStatus.SIGN_IN_MEMBER.value,
                    customer_id = customerId,
                    card_id = userCode
                )

            is MsAuthState.SignOut ->
                AppInfoDTO(
                    device_id = deviceId,
                    installation_id = installationId,
                    status = MsAuthStatus.SIGN_OUT.value
                )
        }

    /**
     * "AppInfoDTO" 객체를 "MsAuthState.SignIn.Guest" 객체로 변환한다.
     */
    private fun AppInfoDTO.toGuest(): MsAuthState.SignIn.Guest =
        MsAuthState.SignIn.Guest(
            deviceId = device_id,
            installationId = installation_id,
            customerId = customer_id ?: "",
            userCode = card_id ?: "",
            securityCode = security_code ?: "",
            accessToken = access_token ?: "",
            accessExpireDate = access_expire_date
        )

    /**
     * "AppInfoDTO" 객체를 "MsAuthState.SignIn.Member" 객체로 변환한다.
     */
    private fun AppInfoDTO.toMember(): MsAuthState.SignIn.Member =
        MsAuthState.SignIn.Member(
            deviceId = device_id,
            installationId = installation_id,
            customerId = customer_id ?: "",
            userCode = card_id ?: "",
            accessToken = access_token ?: "",
            accessExpireDate = access_expire_date
        )
}
