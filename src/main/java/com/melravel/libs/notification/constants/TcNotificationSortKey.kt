/*
 * Sort orders for notification lists, each carrying a sort string, with NONE carrying none.
 */
package com.melravel.libs.notification.constants

enum class TcNotificationSortKey(internal val value: String?) {
    CODE_ASC("document_id_asc"),
    CODE_DESC("document_id_desc"),
    DELIVERY_DATE_ASC("send_date_asc"),
    DELIVERY_DATE_DESC("send_date_desc"),
    CREATE_DATA_ASC("create_at_asc"),
    CREATE_DATA_DESC("create_at_desc"),
    NONE(null);

    companion object {
        /**
         * An unmatched string falls back to NONE, which is also the default.
         */
        internal fun String.toEnum() = entries.firstOrNull { it.value == this } ?: NONE

        internal val default: TcNotificationSortKey = NONE
    }
}
