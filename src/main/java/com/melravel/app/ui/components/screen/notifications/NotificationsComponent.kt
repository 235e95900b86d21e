package com.melravel.app.ui.components.screen.notifications

/**
 * Message is 0 and ForYou 1, the reverse of their declaration order in NotificationsChild.Page.
 */
const val NOTIFICATION_MESSAGE_PAGE_INDEX = 0
const val NOTIFICATION_FOR_YOU_PAGE_INDEX = 1
