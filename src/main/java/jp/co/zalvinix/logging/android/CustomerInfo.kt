package jp.co.zalvinix.logging.android

/**
 * The logged-in customer, read back from user_info_json; customerId is null when logged out.
 */
internal data class CustomerInfo(
    val customerId: String?,
)
