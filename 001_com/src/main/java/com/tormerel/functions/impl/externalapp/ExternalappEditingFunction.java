/*
 * Builds the URL that is sent to an external application after edits on a layer. The constructor
 * reads the call mode, the automatic-call and button flags, and the key input fields of the
 * separated editing keyset; it also parses the configured URL once, so an unparsable URL disables
 * the configuration when the object is created. Callers can ask hasAllowedEditAction whether any
 * edit item qualifies, then call buildEditRequest. That method adds the layer id and, for each
 * allowed item, the action name, one parameter per key field and the edited object ids. The
 * row-based createRequest of the base class returns null here.
 */
package com.tormerel.functions.impl.externalapp;

import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Externalapp_Method;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.UserManager;
import com.tormerel.core.config.project.EXTERNALAPP_EDITING_Config;
import com.tormerel.core.config.project.INPUTFIELD_Config;
import com.tormerel.core.config.project.KEYSET_EDITING_SEPARATED_Config;
import com.tormerel.core.config.project.KEY_EDITING_Config;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.net.connector.UrlUtils;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.editing.action.EditAction2;
import com.tormerel.functions.impl.editing.action.EditItem;
import com.tormerel.functions.impl.editing.data.editor.ExternalEditNotification;
import com.tormerel.functions.lookup.RecordSetView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * This class provides the creation of a single Externalapp for layers. The
 * Externalapp of this class supports GET and POST calls.
 * 
 */
public class ExternalappEditingFunction
        extends ExternalAppBase<EXTERNALAPP_EDITING_Config, INPUTFIELD_Config> {

    /**
     * Query parameter that buildEditRequest fills with the layer id passed in.
     */
    private static final String LAYER_ID_PARAM = "layerid";
    /**
     * Query parameter that takes each allowed action's name, added once per allowed edit item.
     */
    private static final String ACTION_PARAM = "editaction";
    /**
     * Chooses how addKeyParameters builds key parameters: POST uses UrlUtils.createRequest and any
     * other mode uses createRawRequest.
     */
    private final Enum_Gui5_Externalapp_Method callMode;
    private final boolean doAutomaticCall;
    /**
     * Input fields referenced by the keyset keys, in keyset order; the list stays empty when the
     * configuration has no separated keyset.
     */
    private final List<INPUTFIELD_Config> inputFields;
    private final boolean provideButtons;


    /**
     * Package-private; ExternalappFactory.createEditing creates it. The getConfiguredUrl call at
     * the end is kept only for its side effect: an invalid URL throws from the constructor and
     * disables the configuration.
     */
    ExternalappEditingFunction(final EXTERNALAPP_EDITING_Config config) {
        super(config, DisplayTarget.EDITFORM);

        this.callMode = toHttpMethod(config.getCall_Mode());
        this.doAutomaticCall = config.isDo_Automatic_Call();
        this.inputFields = new ArrayList<>();
        this.provideButtons = config.isProvide_Buttons();

        final KEYSET_EDITING_SEPARATED_Config keyset = config.getKEYSET_EDITING_SEPARATED();
        if (keyset != null) {
            for (final KEY_EDITING_Config key : keyset.getKEY_EDITINGS()) {
                // The key's referenced input field is cast to INPUTFIELD_Config, so a reference of
                // another type fails here with a ClassCastException.
                final INPUTFIELD_Config inf = (INPUTFIELD_Config) key.getRef_Inputfield();
                this.inputFields.add(inf);
            }
        }

        // validation
        getConfiguredUrl();
    }

    /**
     * Only DELETE is gated, by the configuration's call-on-delete flag; every other action is
     * always allowed.
     */
    private boolean isCallAllowed(final EditAction2 action) {
        if (action == EditAction2.DELETE) {
            return getConfig().isDo_Call_On_Delete();
        } else {
            return true;
        }
    }

    /**
     * Returns null when the configured URL is void by Objects.isVoid. Otherwise it parses the
     * value, and any parse exception is wrapped by disable, which disables the configuration, and
     * is then thrown. The constructor, buildEditRequest and toString all call this, so each of
     * them reparses.
     */
    private Url getConfiguredUrl() {
        final String host = getConfig().getExternappurl();
        if (Objects.isVoid(host)) {
            return null;
        }

        try {
            return UrlFactory.INSTANCE.parseUrl(host);
        } catch (final Exception e) {
            throw getConfig().disable("Can not resolve the configured URL " + host, e,
                    LOG_ERROR_CODE.EXTERNALAPP_URL_INVALID);
        }
    }

    public boolean isAutomaticCall() {
        return this.doAutomaticCall;
    }

    @Override
    public String getLabel() {
        return TextUtil2.nullToEmpty(getConfig().getExternappname());
    }

    @Override
    public List<INPUTFIELD_Config> getParameters() {
        return this.inputFields;
    }

    @Override
    public Enum_Gui5_Externalapp_Method getCallMethod() {
        return this.callMode;
    }

    @Override
    public DisplayMode getDisplayMode() {
        return resolveDisplayMode(getConfig().getDISPLAY_MODE_IFRAME(), getConfig().getDISPLAY_MODE_POPUP());
    }

    /**
     * Always null: this function builds its URL through buildEditRequest from edit items, not from
     * a result row and selection.
     */
    @Override
    public Url createRequest(final ParameterColumn<?> propConfig, final Set<? extends RecordSetView<?>> recordSet) {
        return null;
    }

    /**
     * A null or empty list gives false. Otherwise the loop stops at the first item whose action
     * passes isCallAllowed. For example, with delete calls disabled, a DELETE followed by any
     * other action still gives true.
     */
    public boolean hasAllowedEditAction(final List<EditItem> actions) {
        if (CollectionUtils.isEmpty(actions)) {
            return false;
        }

        boolean actionAllowed = false;
        for (final EditItem action : actions) {
            if (isCallAllowed(action.getAction())) {
                actionAllowed = true;
                break;
            }
        }
        return actionAllowed;
    }

    public Url buildEditRequest(final String layerId, final List<EditItem> actions) {
        // If no URL is configured, it starts from a URL parsed from an empty string, so the
        // parameters are still collected and returned.
        Url url = getConfiguredUrl();
        if (url == null) {
            url = UrlFactory.INSTANCE.parseUrl("");
        }

        url.addParam(LAYER_ID_PARAM, layerId);
        addEditActions(actions, url);

        return url;
    }

    /**
     * The keyset is read once per call and shared by all items. Items whose action is not allowed
     * add nothing. The action name and object ids go through addParam, while key parameters go
     * through replaceParam. The list must not be null.
     */
    private void addEditActions(final List<EditItem> actions, final Url url) {
        final KEYSET_EDITING_SEPARATED_Config keyset = getConfig().getKEYSET_EDITING_SEPARATED();

        for (final EditItem action : actions) {
            if (!isCallAllowed(action.getAction())) {
                continue;
            }

            url.addParam(ACTION_PARAM, action.getAction().getName());
            addKeyParameters(keyset, action, url);
            addEditDataParameter(action, url);
        }
    }

    /**
     * For each key, the value of its input field is collected from every edited object and joined
     * with ";", in the order of getObjectIds. For example, objects A and B with key values 7 and 9
     * give "7;9". Nothing is added when there is no keyset or the notification is empty.
     */
    private void addKeyParameters(final KEYSET_EDITING_SEPARATED_Config keyset, final EditItem action,
            final Url url) {
        if (keyset == null) {
            return;
        }

        final ExternalEditNotification notification = action.getNotification();
        if (notification.isEmpty()) {
            return;
        }


        keyLoop: for (final KEY_EDITING_Config key : keyset.getKEY_EDITINGS()) {
            final StringBuilder values = new StringBuilder();
            final INPUTFIELD_Config keyInf = (INPUTFIELD_Config) key.getRef_Inputfield();
            for (final String objId : notification.getObjectIds()) {
                final Map<INPUTFIELD_Config, String> inputValues = notification.getValuesFor(objId);
                // If any object has an empty value map, the whole key is skipped and no parameter
                // is written for it, even when other objects carry values.
                if (inputValues.isEmpty()) {
                    continue keyLoop;
                }
                if (values.length() > 0) {
                    values.append(";");
                }
                // If the map lacks the key field, get returns null and StringBuilder appends the
                // text "null".
                values.append(inputValues.get(keyInf));
            }

            // The key's own parameter name wins; when it is null, the input field's name is used
            // instead.
            String inputName = key.getParametername();
            if (inputName == null) {
                inputName = keyInf.getInputfield();
            }

            Parameter2 parameter;
            if (this.callMode == Enum_Gui5_Externalapp_Method.POST) {
                parameter = UrlUtils.createRequest(inputName, values.toString());
            } else {
                parameter = UrlUtils.createRawRequest(inputName, values.toString());
            }
            url.replaceParam(parameter);
        }
    }

    /**
     * Joins the edited object ids with ";" under the action's parameter name; for example, ids 12
     * and 15 give "12;15". An empty notification adds no parameter.
     */
    private static void addEditDataParameter(final EditItem action, final Url url) {
        final ExternalEditNotification notification = action.getNotification();
        if (notification.isEmpty()) {
            return;
        }

        final StringBuilder values = new StringBuilder();
        for (final String objId : notification.getObjectIds()) {
            if (values.length() > 0) {
                values.append(";");
            }
            values.append(objId);
        }

        final String paramName = action.getAction().getParameterName();
        url.addParam(paramName, values.toString());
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
    public boolean isStandalone() {
        // Mirrors the configured provide-buttons flag, read once in the constructor.
        return this.provideButtons;
    }

    @Override
    public boolean isEmbeddable() {
        return false;
    }

    @Override
    public boolean isMovable() {
        // True only when user context is provided in either form, as a parameter or as a Basic
        // authorization header, and user management is active.
        return (getConfig().isProvide_Usercontext() || getConfig().isProvide_Usercontext_As_Authorization_Basic_Header_Field())
                && UserManager.isUserManagementActive();
    }

    @Override
    public boolean isSecure() {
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
    public boolean isMobileEnabled() {
        return true;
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
    public String toString() {
        final ToStringBuilder sb = new ToStringBuilder(this, ToStringStyle.SIMPLE_STYLE);
        // Goes through getConfiguredUrl, so an invalid URL makes toString throw and disable the
        // configuration.
        sb.append("getConfiguredURL", getConfiguredUrl());
        return sb.toString();
    }
}
