/*
 * Enum of drawing tool modes, each mapped to a configured tool-mode value. fromConfig returns the
 * mode with the equal value and throws otherwise. SKETCH has no value, so configuration can never
 * select it.
 */
package com.tormerel.functions.impl.externalapp;

import com.tormerel.core.config.project.Custom_Tool_Mode_List;
import com.tormerel.core.util.ThrowableUtil;

public enum ToolMode {
    POINT(Custom_Tool_Mode_List.CLICK___POINT.value()),
    RECTANGLE(Custom_Tool_Mode_List.SELECT___BOX.value()),
    LINE(Custom_Tool_Mode_List.LINE.value()),
    POLYGON(Custom_Tool_Mode_List.POLYGON.value()),
    SKETCH(null);

    private final String value;

    ToolMode(String value) {
        this.value = value;
    }

    public static ToolMode fromConfig(Custom_Tool_Mode_List toolMode) {
        for(ToolMode mode : values()) {
            if(mode.value != null && mode.value.equals(toolMode.value())) {
                return mode;
            }
        }
        throw ThrowableUtil.create("cannot translate configured tool mode (" + toolMode.name() + ")", null);
    }
}
