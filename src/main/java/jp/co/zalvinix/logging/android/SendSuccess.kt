package jp.co.zalvinix.logging.android

/**
 * Result of EventUploader.uploadEvents when the batch was accepted and its files deleted.
 */
internal object SendSuccess
