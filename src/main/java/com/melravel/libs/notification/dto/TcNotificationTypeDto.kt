/*
 * Turns raw notification records into a closed family of typed values, one per notification
 * category, with each subtype fixing its own category in its body. Callers pass a
 * TcNotification.Base or TcNotification.Push to one of the two internal factory extensions. Each
 * extension works out hasBody and the dates, then hands everything to the private factory, which
 * resolves the category string and picks the matching subtype. Only Default, TopImage, Contents
 * and FileImport.Default keep the incoming link, only Coupon keeps the usage dates, and any
 * unmatched category becomes the shared None object.
 */
package com.melravel.libs.notification.dto

import com.melravel.libs.core.dto.base.TcDto
import com.melravel.libs.core.extensions.kotlin.StringExtensions.toBoolean
import com.melravel.libs.notification.constants.TcNotificationCategory
import com.melravel.libs.notification.responseItem.TcNotification
import kotlinx.datetime.LocalDateTime

/**
 * お知らせ汎用DTO
 * @property category お知らせのカテゴリ
 * @property code お知らせ詳細のコード、もしくはQuestionnaireのSlug
 * @property link リンク、取得の方法はカテゴリ単位で異なる場合がある
 * @property hasBody 詳細のコンテンツが存在するか
 */
sealed interface TcNotificationTypeDto : TcDto {
    /**
     * Every subtype sets this in its class body rather than its constructor, so it is left out of
     * the data class equals, hashCode, toString and copy; it always matches the subtype's class.
     */
    val category: TcNotificationCategory
    val code: ContentCode
    /**
     * Only subtypes that take link as a constructor parameter get a value from the factory. The
     * others declare it as a var that starts as null with a private setter, so code outside the
     * class cannot change it.
     */
    val link: LinkPath?
    val hasBody: Boolean

    /** デフォルト */
    data class Default(
        override val code: ContentCode,
        override val link: LinkPath?,
        override val hasBody: Boolean,
    ) : TcNotificationTypeDto {
        override val category = TcNotificationCategory.DEFAULT
    }

    /** TOPカルーセル */
    data class TopImage(
        override val code: ContentCode,
        override val link: LinkPath?,
        override val hasBody: Boolean,
    ) : TcNotificationTypeDto {
        override val category = TcNotificationCategory.TOP_IMAGE
    }

    /** コンテンツ */
    data class Contents(
        override val code: ContentCode,
        override val link: LinkPath?,
        override val hasBody: Boolean,
    ) : TcNotificationTypeDto {
        override val category = TcNotificationCategory.CONTENTS
    }

    /** クーポン */
    data class Coupon(
        override val code: ContentCode,
        override val hasBody: Boolean,
        val useStartDate: LocalDateTime?,
        val useEndDate: LocalDateTime?,
    ) : TcNotificationTypeDto {
        /**
         * Coupon never receives the link given to the factory. It keeps useStartDate and
         * useEndDate instead, which can only be non-null when it is built from a Base record.
         */
        override var link: LinkPath? = null
            private set
        override val category = TcNotificationCategory.COUPON
    }

    /** アンケート */
    data class Questionnaire(
        override val code: ContentCode,
        override val hasBody: Boolean,
    ) : TcNotificationTypeDto {
        override var link: LinkPath? = null
            private set
        override val category = TcNotificationCategory.QUESTIONNAIRE
    }

    /** プッシュ通知のみ */
    data class PushOnly(
        override val code: ContentCode,
        override val hasBody: Boolean,
    ) : TcNotificationTypeDto {
        override var link: LinkPath? = null
            private set
        override val category = TcNotificationCategory.PUSH_ONLY
    }

    /** 複数カテゴリ持つグループ */
    sealed interface Gacha: TcNotificationTypeDto {
        /** キャンペーン */
        data class Campaign(
            override val code: ContentCode,
            override val hasBody: Boolean,
        ) : Gacha {
            /**
             * Gacha, Lottery, AdventCalendar and FileImport group related categories, so a when
             * over the group's interface matches all its members in one branch while each member
             * keeps its own category.
             */
            override var link: LinkPath? = null
                private set
            override val category = TcNotificationCategory.GACHA_CAMPAIGN
        }

        /** 開始 */
        data class Start(
            override val code: ContentCode,
            override val hasBody: Boolean,
        ) : Gacha {
            override var link: LinkPath? = null
                private set
            override val category = TcNotificationCategory.GACHA_START
        }
    }

    /** 複数カテゴリ持つグループ */
    sealed interface Lottery: TcNotificationTypeDto {
        /** キャンペーン */
        data class Campaign(
            override val code: ContentCode,
            override val hasBody: Boolean,
        ) : Lottery {
            override var link: LinkPath? = null
                private set
            override val category = TcNotificationCategory.LOTTERY_CAMPAIGN
        }

        /** 開始 */
        data class Start(
            override val code: ContentCode,
            override val hasBody: Boolean,
        ) : Lottery {
            override var link: LinkPath? = null
                private set
            override val category = TcNotificationCategory.LOTTERY_START
        }

        /** 結果 */
        data class Result(
            override val code: ContentCode,
            override val hasBody: Boolean,
        ) : Lottery {
            override var link: LinkPath? = null
                private set
            override val category = TcNotificationCategory.LOTTERY_RESULT
        }
    }

    /** 複数カテゴリ持つグループ */
    sealed interface AdventCalendar: TcNotificationTypeDto {
        /** キャンペーン */
        data class Campaign(
            override val code: ContentCode,
            override val hasBody: Boolean,
        ) : AdventCalendar {
            override var link: LinkPath? = null
                private set
            override val category = TcNotificationCategory.ADVENT_CALENDAR_CAMPAIGN
        }

        /** 開始 */
        data class Start(
            override val code: ContentCode,
            override val hasBody: Boolean,
        ) : AdventCalendar {
            override var link: LinkPath? = null
                private set
            override val category = TcNotificationCategory.ADVENT_CALENDAR_START
        }
    }

    /** 複数カテゴリ持つグループ */
    sealed interface FileImport: TcNotificationTypeDto {

        /** デフォルト */
        data class Default(
            override val code: ContentCode,
            override val hasBody: Boolean,
            override val link: LinkPath?,
        ) : FileImport {
            /**
             * This is the only FileImport member that receives the link from the factory; Favorite
             * and Message always start with a null link.
             */
            override val category = TcNotificationCategory.FILE_IMPORT
        }

        /** お気に入り */
        data class Favorite(
            override val code: ContentCode,
            override val hasBody: Boolean,
        ) : FileImport {
            override var link: LinkPath? = null
                private set
            override val category = TcNotificationCategory.FILE_IMPORT_FAVORITE
        }

        /** メッセージ */
        data class Message(
            override val code: ContentCode,
            override val hasBody: Boolean,
        ) : FileImport {
            override var link: LinkPath? = null
                private set
            override val category = TcNotificationCategory.FILE_IMPORT_MESSAGE
        }
    }

    /**
     * 分類対象外のもの
     * サポートされていないお知らせの場合は分類されることなくとりあえず受け取れるようにする
     */
    data object None: TcNotificationTypeDto {
        /**
         * None is one shared instance. Every unsupported notification maps to this same value with
         * an empty code, no link and hasBody false, whatever the source record held, so instances
         * of it cannot be told apart.
         */
        override val category = TcNotificationCategory.NONE
        override val code: String = ""
        override val link: String? = null
        override val hasBody: Boolean = false
    }

    companion object {
        /**
         * This is private, so outside code can only build instances through the two extension
         * functions below, which decide how hasBody and the dates are derived.
         */
        private fun factory(
            category: String,
            contentCode: String,
            link: String?,
            hasBody: Boolean,
            useStartDate: LocalDateTime?,
            useEndDate: LocalDateTime?,
        ): TcNotificationTypeDto {
            // The category string is resolved once by TcNotificationCategory.toEnum, and each
            // branch passes only the arguments its subtype accepts. For example, a category that
            // resolves to LOTTERY_RESULT with contentCode "abc" gives Lottery.Result(code = "abc",
            // hasBody = hasBody) with a null link, even if a link was supplied.
            return when (TcNotificationCategory.toEnum(category)) {
                TcNotificationCategory.DEFAULT -> Default(code = contentCode, link = link, hasBody = hasBody)
                TcNotificationCategory.TOP_IMAGE -> TopImage(code = contentCode, link = link, hasBody = hasBody)
                TcNotificationCategory.CONTENTS -> Contents(code = contentCode, link = link, hasBody = hasBody)
                // This is the only branch that uses useStartDate and useEndDate; for every other
                // category they are dropped.
                TcNotificationCategory.COUPON -> Coupon(code = contentCode, hasBody = hasBody, useStartDate = useStartDate, useEndDate = useEndDate)
                TcNotificationCategory.QUESTIONNAIRE -> Questionnaire(code = contentCode, hasBody = hasBody)
                TcNotificationCategory.GACHA_CAMPAIGN -> Gacha.Campaign(code = contentCode, hasBody = hasBody)
                TcNotificationCategory.GACHA_START -> Gacha.Start(code = contentCode, hasBody = hasBody)
                // FileImport.Default lists its parameters in a different order from the top-level
                // Default, so named arguments keep code, hasBody and link from being swapped.
                TcNotificationCategory.FILE_IMPORT -> FileImport.Default(code = contentCode, hasBody = hasBody, link = link)
                TcNotificationCategory.FILE_IMPORT_FAVORITE -> FileImport.Favorite(code = contentCode, hasBody = hasBody)
                TcNotificationCategory.FILE_IMPORT_MESSAGE -> FileImport.Message(code = contentCode, hasBody = hasBody)
                TcNotificationCategory.LOTTERY_CAMPAIGN -> Lottery.Campaign(code = contentCode, hasBody = hasBody)
                TcNotificationCategory.LOTTERY_START -> Lottery.Start(code = contentCode, hasBody = hasBody)
                TcNotificationCategory.LOTTERY_RESULT -> Lottery.Result(code = contentCode, hasBody = hasBody)
                TcNotificationCategory.ADVENT_CALENDAR_CAMPAIGN -> AdventCalendar.Campaign(code = contentCode, hasBody = hasBody)
                TcNotificationCategory.ADVENT_CALENDAR_START -> AdventCalendar.Start(code = contentCode, hasBody = hasBody)
                // PUSH_ONLY is the last explicit case. Any resolved value not listed above,
                // including NONE, falls to the else branch and returns None rather than throwing.
                TcNotificationCategory.PUSH_ONLY -> PushOnly(code = contentCode, hasBody = hasBody)
                else -> None
            }
        }

        /** 取得したお知らせからDtoを作成する */
        internal fun TcNotification.Base.factory(): TcNotificationTypeDto {
            // Base records hold hasBody as a string, converted with the project's
            // StringExtensions.toBoolean, and pass their own usage dates through. The unqualified
            // call here resolves to the private six-argument factory, not back to this extension.
            return factory(
                category = category,
                contentCode = contentCode,
                link = link,
                hasBody = hasBody.toBoolean(),
                useStartDate = useStartDate,
                useEndDate = useEndDate,
            )
        }

        /** 取得したお知らせ(Pushのみ)からDtoを作成する */
        internal fun TcNotification.Push.factory(): TcNotificationTypeDto {
            // Push records supply no hasBody flag or dates. hasBody is true when body is
            // non-empty, and both dates are null, so a Coupon built from a push has no usage
            // period.
            return factory(
                category = category,
                contentCode = contentCode,
                link = link,
                hasBody = body.any(),
                useStartDate = null,
                useEndDate = null,
            )
        }
    }
}
