/*
 * Common base for configured external applications, holding the config entry, its owning display
 * target and a generated unique id. Subclasses supply the label, parameters, display mode, URL and
 * request building. Static helpers turn configuration values into an HTTP method, a display mode,
 * a target and popup options; in each, an iframe setting takes precedence over a popup setting. A
 * null config is tolerated by the constructor, getConfig, getAccessFlagId and isDisabled.
 */
package com.tormerel.functions.impl.externalapp;

import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Externalapp_Method;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.Display_Mode_Iframe;
import com.tormerel.core.config.project.Display_Mode_Popup;
import com.tormerel.core.config.project.Externalapp_;
import com.tormerel.core.config.project.Externalapp_Call_Mode_List;
import com.tormerel.core.util.Identifiable;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.lookup.RecordSetView;
import com.tormerel.util.StringUtil;

import java.math.BigInteger;
import java.util.List;
import java.util.Set;

public abstract class ExternalAppBase<E extends Externalapp_, C extends ConfigParameter> implements Identifiable {
    public static final String EXTAPP_TYPE = "extapp";
    /**
     * Shared options with no hyperlink config, so resolving is off and image sizes are null;
     * subclasses may override getHyperlinkOptions to supply their own.
     */
    private static final HyperlinkOptions DEFAULT_HYPERLINK = new HyperlinkOptions(null);

    private final String uid;
    private final E externalApp;
    private final DisplayTarget owner;
    private final boolean addClientParam;
    private final boolean addLanguageParam;

    public ExternalAppBase(final E externalApp, DisplayTarget owner) {
        // A fresh id per instance, so two wrappers of the same config still have different
        // identifiers.
        this.uid = StringUtil.createUID();
        this.externalApp = externalApp;
        this.owner = owner;

        // Flags are copied once at construction; without a config both parameters stay off.
        if (externalApp != null) {
            this.addClientParam = externalApp.isAdd_Client_Param();
            this.addLanguageParam = externalApp.isAdd_Language_Param();
        } else {
            this.addClientParam = false;
            this.addLanguageParam = false;
        }
    }

    @Override
    public String getIdentifier() {
        return this.uid;
    }

    /**
     * Calls check() on the config each time before handing it out; returns null when no config was
     * given.
     */
    public final E getConfig() {
        if (externalApp != null) {
            externalApp.check();
        }
        return externalApp;
    }

    public String getAccessFlagId() {
        Externalapp_ config = getConfig();
        return config == null ? null : config.getUm_Acc_Flag_Id();
    }

    public boolean isDisabled() {
        // Having no config counts as enabled.
        if (externalApp == null) { return false; }
        return externalApp.isDisabled();
    }

    protected DisplayTarget getOwner() {
        return this.owner;
    }

    public BigInteger getPopupWidth() { return this.externalApp.getPopupwidth(); }

    public BigInteger getPopupHeight() { return this.externalApp.getPopupheight(); }

    public String getIconUrl() {
        // Mobile clients get the separate mobile icon setting.
        if (ClientFacade.isMobile()) {
            return externalApp.getExtapp_Icon_Mobile();
        }
        return externalApp.getExtapp_Icon();
    }

    public abstract String getLabel();

    public abstract List<C> getParameters();

    public abstract DisplayMode getDisplayMode();

    public abstract boolean isStandalone();

    public abstract boolean isEmbeddable();

    public abstract boolean isSecure();

    public abstract boolean isMobileEnabled();

    public abstract boolean isPopupEnabled();

    public abstract boolean isIframeEnabled();

    public abstract int getDisplayOrder();

    public abstract String getUrl();

    public abstract String getTarget();

    public abstract Enum_Gui5_Externalapp_Method getCallMethod();

    public abstract boolean isUseProxy();

    public HyperlinkOptions getHyperlinkOptions() { return DEFAULT_HYPERLINK; }

    public abstract Url createRequest(final ParameterColumn<?> parameterColumn, final Set<? extends RecordSetView<?>> recordsets);

    /**
     * Null and HTTP GET both map to GET, and HTTP POST maps to POST; any other value throws.
     */
    public static Enum_Gui5_Externalapp_Method toHttpMethod(Externalapp_Call_Mode_List callMode) {
        if (callMode == null || callMode == Externalapp_Call_Mode_List.HTTP___GET) {
            return Enum_Gui5_Externalapp_Method.GET;
        } else if (callMode == Externalapp_Call_Mode_List.HTTP___POST) {
            return Enum_Gui5_Externalapp_Method.POST;
        }
        throw ThrowableUtil.create("invalid call mode: " + callMode, null);
    }

    /**
     * An iframe setting wins over a popup one. An unknown window type is logged and, like having
     * neither setting, yields IFRAME_FLOATING.
     */
    public static DisplayMode resolveDisplayMode(Display_Mode_Iframe iframeMode, Display_Mode_Popup popupMode) {
        if (iframeMode != null) {
            switch (iframeMode.getWindow_Type()) {
            case TOP___RIGHT:
                return DisplayMode.IFRAME_TOP_RIGHT;
            case TOP___LEFT:
                return DisplayMode.IFRAME_TOP_LEFT;
            case FLOATING:
                return DisplayMode.IFRAME_FLOATING;
            case BOTTOM___RIGHT:
                return DisplayMode.IFRAME_BOTTOM_RIGHT;
            case BOTTOM___LEFT:
                return DisplayMode.IFRAME_BOTTOM_LEFT;
            case HIDDEN:
                return DisplayMode.IFRAME_HIDDEN;
            default:
                ThrowableUtil.logWarning(Logs.CONFIG, "invalid value for window type (" + iframeMode.getWindow_Type() + "), returning default value", null);
                break;
            }
        } else if (popupMode != null) {
            return DisplayMode.POPUP_FLOATING;
        }

        return DisplayMode.IFRAME_FLOATING;
    }

    /**
     * Iframe target first, then popup target, else null.
     */
    public static String resolveTarget(Display_Mode_Iframe iframeMode, Display_Mode_Popup popupMode) {
        if (iframeMode != null) {
            return iframeMode.getTarget();
        } else if (popupMode != null) {
            return popupMode.getTarget();
        }
        return null;
    }

    /**
     * Popup options apply only when there is a popup and no iframe; every other case gives an
     * empty string, not null.
     */
    public static String resolvePopupOptions(Display_Mode_Iframe iframeMode, Display_Mode_Popup popupMode) {
        if (null == iframeMode && null != popupMode) {
            return popupMode.getPopup_Options();
        }
        return "";
    }

    /**
     * Window behaviour defaults; all false unless a subclass overrides them.
     */
    public boolean isClosable() {
        return false;
    }

    public boolean isSelectable() { return false; }

    public boolean isMovable() {return false; }

    public boolean isAddClientParam() {
        return addClientParam;
    }

    public boolean isAddLanguageParam() {
        return addLanguageParam;
    }
}
