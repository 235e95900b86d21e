/*
 * App update states, ranging from not required through optional prompts to a forced update.
 */
package com.melravel.libs.core.constants

enum class TcUpdateStatus : TcConstant {
    /** アップデートせずとも利用可能 */
    NOT_REQUIRED,

    /** アップデートすることを促す */
    OPTIONAL_NOT_CONFIRMED,

    /** アップデートすることを表明 */
    OPTIONAL_CONFIRMED,

    /** アップデートを強制する */
    REQUIRED,
}
