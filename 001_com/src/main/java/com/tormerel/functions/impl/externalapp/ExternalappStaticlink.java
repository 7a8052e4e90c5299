/*
 * External app with a fixed configured URL and no parameters: it is always GET, standalone, and
 * created for the INTERNAL target. createRequest ignores its arguments and parses the configured
 * URL, and getUrl4 calls it with nulls.
 */
package com.tormerel.functions.impl.externalapp;

import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Externalapp_Method;
import com.tormerel.core.application.UserManager;
import com.tormerel.core.config.project.EXTERNALAPP_STATICLINK_Config;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.lookup.RecordSetView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ExternalappStaticlink
        extends ExternalAppBase<EXTERNALAPP_STATICLINK_Config, RESULTFIELD_Config> {

    /**
     * Package-private; ExternalappFactory.createStaticlink creates it.
     */
    ExternalappStaticlink(final EXTERNALAPP_STATICLINK_Config externalAppConfig) {
        super(externalAppConfig, DisplayTarget.INTERNAL);
    }

    @Override
    public DisplayMode getDisplayMode() {
        return resolveDisplayMode(getConfig().getDISPLAY_MODE_IFRAME(), getConfig().getDISPLAY_MODE_POPUP());
    }

    @Override
    public List<RESULTFIELD_Config> getParameters() {
        // A new empty list on each call, so the factory's result-field check has nothing to verify
        // for this type.
        return new ArrayList<>();
    }

    @Override
    public Enum_Gui5_Externalapp_Method getCallMethod() {
        return Enum_Gui5_Externalapp_Method.GET;
    }

    @Override
    public String getLabel() {
        return TextUtil2.nullToEmpty(getConfig().getExternappname());
    }

    public Url getUrl4() {
        // The casts only give the two nulls their parameter types; createRequest never reads them.
        return createRequest((ParameterColumn<?>) null, (Set<? extends RecordSetView<?>>) null);
    }

    @Override
    public Url createRequest(final ParameterColumn<?> propConfig,
            final Set<? extends RecordSetView<?>> recordSet) {
        // No blank check here: the configured value goes straight to parseUrl. Whatever parseUrl
        // throws disables the configuration and is rethrown.
        final String host = getConfig().getExternappurl();
        try {
            return UrlFactory.INSTANCE.parseUrl(host);
        } catch (final Exception e) {
            throw getConfig().disable("Can not resolve the configured URL " + host, e,
                    LOG_ERROR_CODE.EXTERNALAPP_URL_INVALID);
        }
    }

    @Override
    public String getUrl() {
        return resolveTarget(getConfig().getDISPLAY_MODE_IFRAME(), getConfig().getDISPLAY_MODE_POPUP());
    }

    @Override
    public String getTarget() {
        return resolvePopupOptions(getConfig().getDISPLAY_MODE_IFRAME(), getConfig().getDISPLAY_MODE_POPUP());
    }

    @Override
    public boolean isPopupEnabled() {
        return false;
    }

    @Override
    public boolean isUseProxy() {
        return false;
    }

    @Override
    public boolean isStandalone() {
        return true;
    }

    @Override
    public boolean isEmbeddable() {
        return false;
    }

    @Override
    public boolean isIframeEnabled() {
        return false;
    }

    @Override
    public int getDisplayOrder() {
        return 0;
    }

    @Override
    public boolean isMovable() {
        // True only when user context is provided as a parameter or as a Basic authorization
        // header and user management is active.
        return (getConfig().isProvide_Usercontext() || getConfig().isProvide_Usercontext_As_Authorization_Basic_Header_Field())
                && UserManager.isUserManagementActive();
    }

    @Override
    public boolean isSecure() {
        return false;
    }

    @Override
    public boolean isMobileEnabled() {
        return true;
    }
}
