/*
 * Records a reaction on a review. It reads the user code from the auth repository and reshapes it
 * into a 32-digit sender ID in 8-4-4-4-12 hyphen form. It then posts that ID with the review ID
 * and reaction type, and throws when the result flag is false; success returns nothing.
 */
package com.melravel.app.modules.revico.useCase

import com.melravel.app.modules.app.auth.repository.MsAuthRepository
import com.melravel.app.modules.revico.parameter.PostReactionParameter
import com.melravel.app.modules.revico.repository.ReviCoRepository
import com.melravel.app.modules.revico.request.ReviCoPostReactionRequest
import com.melravel.libs.core.useCase.base.TcUseCase

import org.koin.core.annotation.Factory

/**
 * リアクション記録UseCase
 *
 * レビューへのリアクションを記録します。
 *
 * @property repository ReviCoリポジトリ
 * @constructor Koin DIコンテナから自動注入
 */
@Factory
class PostReactionUseCase(
    private val repository: ReviCoRepository,
    private val authRepository: MsAuthRepository,
) : TcUseCase<PostReactionParameter, Unit>() {

    private companion object {
        /**
         * Digit count of a sender ID before hyphens are added; the substring bounds in
         * asGuidString run to index 32 and rely on this value.
         */
        private const val SENDER_ID_LENGTH = 32
    }

    override suspend fun block(param: PostReactionParameter) {
        // 1. 認証状態からユーザーコードを取得し、GUID形式の送信者IDに変換
        val authState = authRepository.getAuthState()
        val senderId = authState.userCode.normalizeSenderId()

        // 2. リクエスト生成
        val request = ReviCoPostReactionRequest(
            reviewId = param.reviewId,
            senderId = senderId,
            reactionType = param.reactionType
        )

        // 3. API呼び出し
        val response = repository.postReaction(request)

        // 4. レスポンス検証
        if (!response.result) {
            throw Exception(
                response.errorMessage.joinToString().ifBlank {
                    "リアクションの記録に失敗しました"
                }
            )
        }
    }

    /**
     * Drops every non-digit character, then keeps the last 32 digits or left-pads with zeros. For
     * example, "AB-12345" reduces to "12345" and becomes 27 zeros followed by 12345.
     */
    private fun String.normalizeSenderId(): String {
        val numeric = asSequence()
            .filter { it.isDigit() }
            .joinToString(separator = "")

        val sized = when {
            numeric.length > SENDER_ID_LENGTH -> numeric.takeLast(SENDER_ID_LENGTH)
            numeric.length < SENDER_ID_LENGTH -> numeric.padStart(SENDER_ID_LENGTH, '0')
            else -> numeric
        }

        return sized.asGuidString()
    }

    /**
     * Sizes the input to 32 characters again, so any input length is safe for the fixed substring
     * bounds. It then inserts hyphens after 8, 12, 16 and 20 characters, giving 36 characters. For
     * example, 27 zeros plus 12345 becomes "00000000-0000-0000-0000-000000012345".
     */
    private fun String.asGuidString(): String {
        val sized = when {
            length < SENDER_ID_LENGTH -> padStart(SENDER_ID_LENGTH, '0')
            length > SENDER_ID_LENGTH -> takeLast(SENDER_ID_LENGTH)
            else -> this
        }

        return buildString(sized.length + 4) {
            append(sized.substring(0, 8))
            append('-')
            append(sized.substring(8, 12))
            append('-')
            append(sized.substring(12, 16))
            append('-')
            append(sized.substring(16, 20))
            append('-')
            append(sized.substring(20, 32))
        }
    }
}
