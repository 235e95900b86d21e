package com.melravel.libs.ui.component.tooltip.base

/**
 * hide removes only the tooltip whose key equals the given one.
 */
interface TcTooltipAction {

    /**
     * @param key
     * 현재 툴팁의 key값중 일치하는것을 지움
     */
    fun hide(key : String?)

    /**
     * @param config
     * 새로운 툴팁을 보여줌
     */
    fun show(config : TcTooltipConfig)
}
