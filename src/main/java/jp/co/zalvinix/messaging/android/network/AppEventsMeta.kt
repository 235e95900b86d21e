package jp.co.zalvinix.messaging.android.network

// ========================================
// Data Models
// ========================================

internal data class AppEventsMeta(
    val customerId: String?,
    val strictLogin: Boolean,
    val screenName: String,
    val timestamp: Long,
)
