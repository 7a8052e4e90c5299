/*
 * Enum of external tool call modes, HTTP and JavaScript, each tied to the string value of a
 * configuration list entry. fromConfig returns the mode whose value equals the configured one and
 * throws when none does.
 */
package com.tormerel.functions.impl.externalapp;

import com.tormerel.core.config.project.Custom_Tool_Callmode_List;
import com.tormerel.core.util.ThrowableUtil;

public enum CallMode {
    HTTP(Custom_Tool_Callmode_List.HTTP.value()),
    JS(Custom_Tool_Callmode_List.JAVA_SCRIPT.value());

    private final String value;

    CallMode(String value) {
        this.value = value;
    }

    public static CallMode fromConfig(Custom_Tool_Callmode_List configMode) {
        for(CallMode mode : values()) {
            if(mode.value.equals(configMode.value())) {
                return mode;
            }
        }
        throw ThrowableUtil.create("cannot translate configured tool mode (" + configMode.name() + ")", null);
    }
}
