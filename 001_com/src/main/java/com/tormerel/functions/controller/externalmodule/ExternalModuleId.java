/*
 * Derives a normalized identifier for an external module from its config: the ext call id, then
 * the display name, then the module URL, then a random UUID. The first non-blank candidate is
 * trimmed, each run of whitespace becomes an underscore, and the result is lowercased.
 */
package com.tormerel.functions.controller.externalmodule;

import com.tormerel.core.config.project.EXTERNAL_MODULE_Config;

import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

/**
 * Builder for external module IDs.
 */
class ExternalModuleId {
    private final EXTERNAL_MODULE_Config config;

    ExternalModuleId(EXTERNAL_MODULE_Config config) {
        this.config = config;
    }

    public String buildId() {
        String id = readExtCallId();
        if (StringUtils.isBlank(id)) {
            id = readDisplayName();
        }
        if (StringUtils.isBlank(id)) {
            id = readFallbackId();
        }
        // Example: an ext call id of " Road  Works " becomes "road_works".
        return id.trim().replaceAll("\\s+", "_").toLowerCase();
    }

    private String readExtCallId() {
        return config.getExtcallid();
    }

    private String readDisplayName() {
        return config.getDisplayName();
    }

    private String readFallbackId() {
        // defaultString substitutes the UUID only when the URL is null, so an empty URL gives an
        // empty id. A UUID fallback also differs on every call, including calls made through
        // toString.
        return new StringBuilder(
                org.apache.commons.lang3.StringUtils.defaultString(
                        config.getModule_Url(),
                        UUID.randomUUID().toString()
                )
        ).toString();
    }

    @Override
    public String toString() {
        return buildId();
    }
}
