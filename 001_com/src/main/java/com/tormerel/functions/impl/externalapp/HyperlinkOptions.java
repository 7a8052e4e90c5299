/*
 * Read-only view of an optional hyperlink configuration. With no config, resolving and forced
 * image resolving are off and image sizes are null. Image width and height are reported only when
 * resolving is enabled.
 */
package com.tormerel.functions.impl.externalapp;

import com.tormerel.core.config.project.EXTERNALAPP_HYPERLINK_Config;

public class HyperlinkOptions {
    private final EXTERNALAPP_HYPERLINK_Config config;

    /**
     * Package-private; a null config is allowed.
     */
    HyperlinkOptions(final EXTERNALAPP_HYPERLINK_Config config) {
        this.config = config;
    }

    public boolean isResolve() {
        if (this.config == null) {
            return false;
        }
        return this.config.isDo_Resolve();
    }

    public boolean isForceImageResolve() {
        if (this.config == null) {
            return false;
        }
        return this.config.isForce_Image_Resolve();
    }

    public Integer getImageWidth() {
        if (this.config != null && isResolve()) {
            return this.config.getMaptip_Image_Width();
        }
        return null;
    }

    public Integer getImageHeight() {
        if (this.config != null && isResolve()) {
            return this.config.getMaptip_Image_Height();
        }
        return null;
    }
}
