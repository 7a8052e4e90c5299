/*
 * Builds the GUI bean that describes an external application call for editing. The static build
 * method is the working entry point. Its assembler takes an external-app editing configuration, an
 * action and edit items, and fills the name, request URL, icon, display, call method and flags
 * from the configuration in one constructor pass. The named-bean path through provide returns an
 * empty bean without reading the request or the session.
 */
package com.tormerel.gui5.editlayers;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_External_App;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_External_App_Display;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_External_App_Display_Iframe;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_External_App_Display_Popup;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.impl.editing.action.EditItem;
import com.tormerel.functions.impl.externalapp.DisplayMode;
import com.tormerel.functions.impl.externalapp.ExternalappEditingFunction;
import com.tormerel.gui5.namedbeans.NamedBeanProvider;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ExternalAppFactory
        implements NamedBeanProvider {
    public Type_Gui5_External_App createExternalApp(final ProjectSession projectSession, final Type_Gui5_Qr request) {
        return new Type_Gui5_External_App();
    }

    public static Type_Gui5_External_App build(final ExternalappEditingFunction config, final String action,
                                               final List<EditItem> elements) {
        // Each call uses its own assembler, which holds the bean it fills.
        return new ExternalAppAssembler(config, action, elements).getApp();
    }

    @Override
    public Type_Gui5_Named_Bean provide(final ProjectSession projectSession, final Type_Gui5_Qr request) {
        return createExternalApp(projectSession, request);
    }

    private static class ExternalAppAssembler {
        private Type_Gui5_External_App app;
        private final ExternalappEditingFunction config;

        ExternalAppAssembler(final ExternalappEditingFunction config, final String action, final List<EditItem> elements) {
            this.config = config;

            // build
            app = new Type_Gui5_External_App();

            // content
            applyAppName();
            resolveRequest(action, elements);
            applyIconUrl();
            applyDisplay();
            applyMethod();
            applyUserContext();

            applyAutomaticCall();
            applyButton();
        }

        private void applyDisplay() {
            // Only the floating popup mode produces a popup display, and its options come from the
            // configuration's target. Every other display mode yields an iframe, docked by that
            // mode's label.
            if (config.getDisplayMode() == DisplayMode.POPUP_FLOATING) {
                this.app.setDisplay(createPopupDisplay());
            } else {
                this.app.setDisplay(createIframeDisplay());
            }

            // Target and size write into the display object that was just created, so they must
            // follow its creation.
            applyTarget();
            applySize();
        }

        private Type_Gui5_External_App_Display createIframeDisplay() {
            final Type_Gui5_External_App_Display_Iframe d = new Type_Gui5_External_App_Display_Iframe();
            d.setDocking(config.getDisplayMode().getLabel());

            return d;
        }

        private Type_Gui5_External_App_Display createPopupDisplay() {
            final Type_Gui5_External_App_Display_Popup d = new Type_Gui5_External_App_Display_Popup();
            d.setOptions(config.getTarget());

            return d;
        }

        Type_Gui5_External_App getApp() {
            return app;
        }

        private void resolveRequest(final String action, final List<EditItem> elements) {
            final Url request = config.buildEditRequest(action, elements);
            // Language and client parameters are added to the Url object before it is turned into
            // a string; if they were added afterwards, they would not reach the stored app URL.
            applyNetworkOptions(request);
            app.setUrl_App(request.toUrlString());
        }

        private void applyNetworkOptions(final Url request) {
            if (config.isAddLanguageParam()) {
                UrlFactory.addLanguage(request);
            }
            if (config.isAddClientParam()) {
                UrlFactory.addClient(request);
            }
        }

        private void applyIconUrl() {
            // A blank icon setting leaves the icon URL unset. Otherwise the value is parsed and
            // re-serialized through UrlFactory.
            if (StringUtils.isBlank(config.getIconUrl())) return;
            final Url iconUrl = UrlFactory.INSTANCE.parseUrl(config.getIconUrl());
            this.app.setUrl_Icon(iconUrl.toUrlString());
        }

        private void applyTarget() {
            // A blank configured URL keeps whatever target the display already has.
            if (StringUtils.isBlank(config.getUrl())) return;
            app.getDisplay().setTarget(config.getUrl());
        }

        private void applyAppName() {
            // defaultString turns a missing label into an empty name rather than null.
            app.setName_App(StringUtils.defaultString(config.getLabel()));
        }

        private void applySize() {
            // Width and height are applied to popup and iframe displays alike.
            app.getDisplay().setWidth(config.getPopupWidth());
            app.getDisplay().setHeight(config.getPopupHeight());
        }

        private void applyMethod() {
            // The call method is sent as the name of its enum constant.
            app.setMethod(config.getCallMethod().name());
        }

        private void applyUserContext() {
            app.setProvide_Usercontext(config.isMovable());
        }

        private void applyAutomaticCall() {
            app.setIs_Do_Automatic_Call(config.isAutomaticCall());
        }

        private void applyButton() {
            app.setProvide_Button(config.isStandalone());
        }

    }
}
