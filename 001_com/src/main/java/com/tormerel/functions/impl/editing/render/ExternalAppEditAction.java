/*
 * Configures the "btn_externaledit" button of a dialog so that running it calls
 * `tools.ToolEdit.displayExtApp` with arguments built from the external-app settings. For
 * standalone apps the button is shown and labelled. The append helpers write the arguments in the
 * exact order of that call's parameter list, each but the last ending with ", ". When an automatic
 * call is configured, a script is also registered to press the button once the dialog has been
 * deserialized.
 */
package com.tormerel.functions.impl.editing.render;

import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Externalapp_Method;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.core.connectivity.tibco.Object_GUI;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.impl.editing.action.EditItem;
import com.tormerel.functions.impl.externalapp.ExternalappEditingFunction;

import java.util.List;

public class ExternalAppEditAction {

    private final ExternalappEditingFunction extApp;
    private final String appName;
    private final List<EditItem> actions;

    /**
     * `appName` and `actions` are used only to build the request URL passed as the first argument.
     */
    public ExternalAppEditAction(ExternalappEditingFunction extApp, String appName, List<EditItem> actions) {
        this.extApp = extApp;
        this.appName = appName;
        this.actions = actions;
    }

    public void configureButton(ComponentRenderer component) {
        Object_GUI button = component.findObject("btn_externaledit");
        // For non-standalone apps the button's display and text stay as the template sets them.
        if (extApp.isStandalone()) {
            button.getStrings().setJsxdisplay("");
            String buttonLabel = extApp.getLabel();
            // A missing label falls back to the translated "TOOLEDIT.BUTTON.EXTERNALAPP" in the
            // current language.
            if (buttonLabel == null) {
                buttonLabel = Messages.getInstance().getMessage(Language.current(), "TOOLEDIT.BUTTON.EXTERNALAPP", true);
            }
            button.getStrings().setJsxtext(buttonLabel);
        }

        StringBuilder s = new StringBuilder();

        // Argument order is: request URL, display-mode code, param URL or null, title, width,
        // height, target, POST flag, movable flag. An example result is
        // tools.ToolEdit.displayExtApp( 'u', 1, null, 'T', 800, 600, 't', true, false );
        s.append("tools.ToolEdit.displayExtApp( ");
        appendRequestUrl(s);
        appendMethodCode(s);
        appendParam(s);
        appendTitle(s);
        appendSizes(s);
        appendUrl(s);
        appendPost(s);
        appendExtraArgs(s);

        // `triggerExecute` does not write to `s`; it only registers the auto-execute script on the
        // component, so its place among the appends has no effect on the built call.
        triggerExecute(component);

        s.append(" );");

        button.getEvents().setJsxexecute(s.toString());
    }

    private void triggerExecute(ComponentRenderer component) {
        if(!extApp.isAutomaticCall())
            return;

        TibcoRenderer.appendOnAfterDeserialize(component, "jsx3.GO(\"btn_externaledit\").doExecute();");
    }

    private void appendExtraArgs(StringBuilder s) {
        s.append(extApp.isMovable());
    }

    private void appendPost(StringBuilder s) {
        // Writes true only for POST; any other method gives false.
        s.append(extApp.getCallMethod() == Enum_Gui5_Externalapp_Method.POST);
        s.append(", ");
    }

    private void appendUrl(StringBuilder s) {
        s.append("'");
        s.append(extApp.getTarget());
        s.append("', ");
    }

    private void appendSizes(StringBuilder s) {
        s.append(extApp.getPopupWidth());
        s.append(", ");
        s.append(extApp.getPopupHeight());
        s.append(", ");
    }

    /**
     * The title uses `getLabel()` directly, without the button's fallback, so a null label is
     * appended as the text null.
     */
    private void appendTitle(StringBuilder s) {
        s.append("'");
        s.append(extApp.getLabel());
        s.append("', ");
    }

    /**
     * A missing URL becomes a bare null literal instead of a quoted string.
     */
    private void appendParam(StringBuilder s) {
        if (extApp.getUrl() != null) {
            s.append("'");
            s.append(extApp.getUrl());
            s.append("', ");
        } else {
            s.append("null, ");
        }
    }

    private void appendMethodCode(StringBuilder s) {
        s.append(extApp.getDisplayMode().getCode());
        s.append(", ");
    }

    /**
     * The URL is built from the app name and actions, extended with the optional parameters, then
     * written as a quoted string.
     */
    private void appendRequestUrl(StringBuilder s) {
        s.append("'");
        Url url = extApp.buildEditRequest(appName, actions);

        applyNetOptions(url);

        s.append(url.toUrlString());
        s.append("', ");
    }

    /**
     * The language and client parameters are added independently, each under its own flag.
     */
    private void applyNetOptions(Url url) {
        if (extApp.isAddLanguageParam())
            UrlFactory.addLanguage(url);

        if (extApp.isAddClientParam())
            UrlFactory.addClient(url);
    }
}
