package jp.co.zalvinix.logging.android

/**
 * Result of EventUploader.uploadEvents when there was nothing to send.
 */
internal object NoFilesResult
