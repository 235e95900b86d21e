/*
 * Models a member's profile as a sealed type with two data-class variants: a normal one, and an
 * error one that also carries an optional exception. Each variant has a secondary constructor that
 * fills it field by field from the matching DTO variant. The shared `name` getter turns sei and
 * mei into a display name. Because the interface is sealed, a `when` over it can cover both
 * variants exhaustively.
 */
package com.melravel.app.modules.melravel.member.uiObject

import com.melravel.app.modules.melravel.member.constants.MsMemberType
import com.melravel.app.modules.melravel.member.dto.MsMemberInfoDto
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.uiObject.base.TcUIObject

/**
 * Melravel 会員情報の基底クラス
 */
public sealed interface MsMemberInfo : TcUIObject {
    public val id: String
    public val sei: String
    public val mei: String
    public val membershipType: MsMemberType
    public val userPoint: Int

    //--------------------------------------------------------------------------
    // Derived State
    //--------------------------------------------------------------------------
    /** 会員氏名 */
    public val name: String
        get() {
            // An empty sei yields "ゲスト" even when mei is set, so sei "" and mei "B" still gives
            // "ゲスト".
            if (sei.isEmpty()) {
                return "ゲスト"
            }

            return if (mei.isEmpty()) {
                sei
            } else {
                "$sei　$mei"
            }
        }

    /**
     * Base
     */
    public data class Base(
        override val id: String,
        override val sei: String = "",
        override val mei: String = "",
        override val membershipType: MsMemberType = MsMemberType.APP_GUEST,
        override val userPoint: Int = 0,
    ) : MsMemberInfo {
        /**
         * Copies every DTO field one to one, so the primary constructor's defaults never apply on
         * this path.
         */
        public constructor(dto: MsMemberInfoDto.Base) : this(
            id = dto.id,
            sei = dto.sei,
            mei = dto.mei,
            membershipType = dto.membershipType,
            userPoint = dto.userPoint,
        )
    }

    /**
     * Error
     */
    public data class Error(
        override val id: String,
        override val sei: String = "",
        override val mei: String = "",
        override val membershipType: MsMemberType = MsMemberType.APP_GUEST,
        override val userPoint: Int = 0,
        internal val exception: AppException?,
    ) : MsMemberInfo {
        /**
         * Same copy as Base plus the exception, which may be null.
         */
        public constructor(dto: MsMemberInfoDto.Error) : this(
            id = dto.id,
            sei = dto.sei,
            mei = dto.mei,
            membershipType = dto.membershipType,
            userPoint = dto.userPoint,
            exception = dto.exception,
        )
    }
}
