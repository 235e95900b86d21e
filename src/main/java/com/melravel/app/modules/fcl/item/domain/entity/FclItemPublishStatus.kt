/*
 * Lists the two publish states an item can take: public or private.
 */
package com.melravel.app.modules.fcl.item.domain.entity

enum class FclItemPublishStatus {
    PUBLIC, PRIVATE
}
