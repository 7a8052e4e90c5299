/*
 * Turns a server-side custom tool entry into the client XML bean sent to the web client, checking
 * the configuration on the way and throwing when a required piece is missing.
 * toWebIntegrationClient branches on the config type. A web-integration custom tool goes through
 * ToolParametersFactory into buildClient and then gets its name, icon and toolbar flag. A Baral
 * tool is built the same way and also carries, as an AnyElement, the attributes of its own XML tag
 * that its superclass does not declare. buildClient applies at most one level handler (identify,
 * simple, sketch or advanced), then either static-link options or call-mode settings. Mobile
 * detection comes from the current client and layer permissions from the current session user.
 */
package com.tormerel.gui.toolconfig;

import com.tormerel.comm.beans.wocomm_cs.Custom_Tool_Type;
import com.tormerel.comm.beans.wocomm_cs.TOOL_WEB_INTEGRATION_Client;
import com.tormerel.comm.util.Objects;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.application.UserManager;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.CUSTOMTOOL_IDENTIFY_QUERYRESULT_Config;
import com.tormerel.core.config.project.CUSTOMTOOL_LEVEL_ADVANCED_Config;
import com.tormerel.core.config.project.Custom_Tool_Mode_List;
import com.tormerel.core.config.project.Customtool_Simple_Level;
import com.tormerel.core.config.project.EXTERNALAPP_HYPERLINK_Config;
import com.tormerel.core.config.project.EXTERNALAPP_PARAMETERIZED_Config;
import com.tormerel.core.config.project.EXTERNALAPP_STATICLINK_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.Queryresult_Restriction_Type_List;
import com.tormerel.core.config.project.Tool_Baral_;
import com.tormerel.core.config.project.Tool_Base;
import com.tormerel.core.config.project.Tool_Web_Integration_Customtool_;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.MapServiceLookup;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.externalapp.CallMode;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;
import com.tormerel.functions.impl.externalapp.ToolMode;
import com.tormerel.functions.impl.tool.CustomToolConfig;
import com.tormerel.functions.impl.tool.CustomToolEntry;
import com.tormerel.functions.impl.tool.ToolParametersFactory;
import com.tormerel.functions.impl.userqueries.layers.ThematicUserLayer;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;
import com.tormerel.functions.layermapping.LayerMapping;
import com.tormerel.functions.layermapping.LayerMappingFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Maps server-side CustomToolEntry configurations to the TOOL_WEB_INTEGRATION client XML format.
 */
public class ToolWebIntegrationMapper {
    /**
     * Only static methods exist, so the private constructor keeps the class from being
     * instantiated.
     */
    private ToolWebIntegrationMapper() {
        super();
    }

    /**
     * Selects and resolves the appropriate tool icon URL for a custom tool.
     * Chooses between desktop and mobile icon based on client platform.
     *
     * @param config the tool_web_integration_customtool_ entity configuration
     * @return resolved absolute URL to the tool icon
     */
    public static String resolveIconUrl(Tool_Web_Integration_Customtool_ config) {
        // The desktop icon is the default; the mobile icon replaces it only on a mobile client and
        // only when it holds non-whitespace text, so a blank mobile entry falls back to the
        // desktop one.
        String iconUrl = config.getTool_Icon();

        // check mobile tool-icon
        if (ClientFacade.isMobile() && !StringUtils.isBlank(config.getTool_Icon_Mobile())) {
            iconUrl = config.getTool_Icon_Mobile();
        }

        // Either icon value goes through the same URL parser, so the client receives the string
        // form UrlFactory produces rather than the raw configured text.
        return UrlFactory.INSTANCE.parseUrl(iconUrl).toUrlString();
    }

    /**
     * Convert a CustomToolEntry to an XML client representation.
     *
     * @param toolEntry the custom tool entry to convert
     * @return the converted client representation, or null if input is null
     */
    public static TOOL_WEB_INTEGRATION_Client toWebIntegrationClient(CustomToolEntry toolEntry) {
        // A null entry yields null rather than an exception.
        if (toolEntry == null) {
            return null;
        }

        Tool_Base toolBase = toolEntry.getConfig();
        // Any config that is not a web-integration custom tool is handled as a Baral tool below.
        if (toolBase instanceof Tool_Web_Integration_Customtool_) {
            Tool_Web_Integration_Customtool_ config = (Tool_Web_Integration_Customtool_) toolBase;
            // buildClient may throw on an incomplete configuration; the entity-specific fields are
            // set only after it returns.
            TOOL_WEB_INTEGRATION_Client client = buildClient(ToolParametersFactory.fromCustomTool(config));

            client.setExtcallid(config.getExtcallid());
            client.setName(TextUtil2.normalize(config.getCustom_Tool_Name()));
            client.setTool_Icon(resolveIconUrl(config));
            client.setShow_In_Toolbar(config.isShow_In_Toolbar());

            return client;
        }

        Tool_Baral_ config = (Tool_Baral_) toolBase;
        TOOL_WEB_INTEGRATION_Client client = buildClient(ToolParametersFactory.fromBaral(config));

        // Baral tools take their external call id from the entry name, while custom tools use the
        // configured extcallid.
        client.setExtcallid(toolEntry.getName());
        config.setAllAttributesExplicitely();

        // The whole parent is serialized and searched as text, and this tool's tag is found by its
        // id_tool_base value rather than by element name, so tags of other tools in the same
        // parent are passed over.
        String content = config.getParent().toXml();
        // The pattern captures the element name (no whitespace or '>') and the id_tool_base value,
        // case-insensitively. Example: <mytool id_tool_base="7" color="red"> yields groups
        // "mytool" and "7".
        Matcher tagMatch = TOOL_BASE_ELEMENT_PATTERN.matcher(content);

        while (tagMatch.find()) {
            String elementName = tagMatch.group(1);
            String toolBaseId = tagMatch.group(2);

            // Exact string equality against the config's own id; a tag belonging to another tool
            // is skipped and the search goes on.
            if (!config.getId_Tool_Base().equals(toolBaseId)) {
                continue;
            }

            AnyElement anyExtension = new AnyElement(elementName);

            // Attribute names declared by the superclass of Tool_Baral_ count as known; anything
            // else found in the tag is treated as an extension.
            List<String> configuredAttributes = ConfigParameter.getAttributeNames(
                (Class<? extends ConfigParameter>) Tool_Baral_.class.getSuperclass());
            // Matching runs only on the text of the matched opening tag, so attributes of child
            // elements are not picked up, and the element name has no =" after it and is not
            // captured. Values must be non-empty, so an attribute written as name="" is never
            // copied.
            Matcher tooltipAttributeMatch = ATTRIBUTE_PATTERN.matcher(tagMatch.group());

            while (tooltipAttributeMatch.find()) {
                String attributeName = tooltipAttributeMatch.group(1);
                String attributeValue = tooltipAttributeMatch.group(2);
                // Continuing the example, color="red" is copied to the AnyElement when color is
                // not a superclass attribute; id_tool_base is dropped if it is one.
                if (!configuredAttributes.contains(attributeName)) {
                    anyExtension.setAttribute(attributeName, attributeValue);
                }
            }

            client.setAny(anyExtension);
            // Only the first tag with a matching id is used; if none matches, the client is
            // returned without an any element.
            break;
        }

        return client;
    }

    /**
     * Build a TOOL_WEB_INTEGRATION_Client from core config.
     *
     * @param config the core custom tool config to copy
     * @return the converted client
     */
    private static TOOL_WEB_INTEGRATION_Client buildClient(CustomToolConfig config) {
        TOOL_WEB_INTEGRATION_Client client = new TOOL_WEB_INTEGRATION_Client();

        client.setId(String.valueOf(config.getToolBaseId()));
        client.setMethod(ExternalAppBase.toHttpMethod(config.getExternalCallModes()));
        // User context is offered only when the tool is enabled and user management is active;
        // either one false gives false.
        client.setProvide_Usercontext(config.isEnabled() && UserManager.isUserManagementActive());
        client.setProvide_Snapgui(config.isEditable());

        String labelTooltip = config.getLabel();
        if (null != labelTooltip) {
            client.setUnload_Callback(labelTooltip);
        }

        // Identify takes precedence over every other level and returns here, so the tooltip check,
        // extern URL, static options and call mode below never apply to identify tools.
        if (config.getIdentifyConfig() != null) {
            client.setCustom_Tool_Type(Custom_Tool_Type.IDENTIFY);
            return applyIdentifyLevel(config, client);
        }

        // For every other kind the tooltip value is required, because it becomes the extern app
        // URL below.
        if (config.getTooltip() == null) {
            throw ThrowableUtil.create("no externappurl configured on custom tool (" + config.getToolBaseId() + ")", null);
        }

        // Stays null for sketch tools and when no level is configured; setCallMode treats null
        // like any mode other than NONE.
        Custom_Tool_Mode_List customToolMode = null;
        // Levels are checked in the order simple, sketch, advanced, so when several are configured
        // only the first present one is applied.
        if (config.getSimpleConfig() != null) {
            customToolMode = applySimpleLevel(config, client);
            client.setCustom_Tool_Type(Custom_Tool_Type.SIMPLE);
        } else if (config.getSketchConfig() != null) {
            client.setTool_Mode(ToolMode.SKETCH.name());
            client.setCustom_Tool_Type(Custom_Tool_Type.SKETCH);
        } else if (config.getAdvancedConfig() != null) {
            customToolMode = applyAdvancedLevel(config, client);
            client.setCustom_Tool_Type(Custom_Tool_Type.ADVANCED);
        }

        client.setExtern_Appurl(UrlFactory.INSTANCE.parseUrl(config.getTooltip()).toUrlString());

        // A static link replaces the type set above with STATIC and skips call-mode handling, so a
        // static tool needs no call mode, communication URL or JavaScript function.
        if (config.getStaticConfig() != null) {
            setStaticLinkOptions(config, client);
            client.setCustom_Tool_Type(Custom_Tool_Type.STATIC);
        } else {
            setCallMode(config, customToolMode, client);
        }

        return client;
    }

    /**
     * Configures call mode settings for the client.
     *
     * @param config the tool configuration
     * @param customToolMode the tool mode (may be null)
     * @param client the client to configure
     */
    private static void setCallMode(CustomToolConfig config, Custom_Tool_Mode_List customToolMode, TOOL_WEB_INTEGRATION_Client client) {
        // Only HTTP and JS are accepted; any other mode returned by CallMode.fromConfig ends in
        // the exception at the bottom.
        CallMode callMode = CallMode.fromConfig(config.getCallModes());
        client.setTool_Callmode(callMode.name());
        if (callMode == CallMode.HTTP) {
            // HTTP tools need the description value, which becomes the communication URL sent to
            // the client.
            if (config.getDescription() == null) {
                throw ThrowableUtil.create("a custom tool (" + config.getToolBaseId()
                    + ") configured for call mode HTTP needs to have externappurl_communication configured as well", null);
            }
            client.setExternappurl_Communication(UrlFactory.INSTANCE.parseUrl(config.getDescription()).toUrlString());
        } else if (callMode == CallMode.JS) {
            // For JS, a void function name is tolerated only when the mode is exactly NONE.
            // Example: a sketch tool arrives with customToolMode null, which is not NONE, so a
            // void name throws; a simple tool with mode NONE passes with no function set.
            if (!Objects.isVoid(config.getName())) {
                client.setJavascript_Function(config.getName());
            } else if (customToolMode != Custom_Tool_Mode_List.NONE) {
                throw ThrowableUtil.create("a custom tool (" + config.getToolBaseId()
                    + ") configured for call mode JS needs to have javascript_function as well", null);
            }
        } else {
            throw ThrowableUtil.create("invalid callmode (" + config.getCallModes() + ") on custom tool (" + config.getToolBaseId() + ")", null);
        }
    }

    /**
     * Sets static link display options (popup dimensions and options, display mode, target).
     *
     * @param config the tool configuration
     * @param client the client to configure
     */
    private static void setStaticLinkOptions(CustomToolConfig config, TOOL_WEB_INTEGRATION_Client client) {
        // Relies on getStaticConfig() being non-null, which buildClient checks before calling.
        EXTERNALAPP_STATICLINK_Config staticLink = config.getStaticConfig().getEXTERNALAPP_STATICLINK();

        client.setPopup_Height(staticLink.getPopupheight());
        client.setPopup_Width(staticLink.getPopupwidth());
        // Popup options are copied only when a popup display mode exists; width and height are
        // copied regardless.
        if (null != staticLink.getDISPLAY_MODE_POPUP()) {
            client.setPopup_Options(staticLink.getDISPLAY_MODE_POPUP().getPopup_Options());
        }
        // Display mode and target are both derived by ExternalAppBase from the iframe and popup
        // settings taken together.
        client.setDisplay_Mode(ExternalAppBase.resolveDisplayMode(staticLink.getDISPLAY_MODE_IFRAME(), staticLink.getDISPLAY_MODE_POPUP()).toClientValue());
        client.setTarget_Out(ExternalAppBase.resolveTarget(staticLink.getDISPLAY_MODE_IFRAME(), staticLink.getDISPLAY_MODE_POPUP()));
    }

    /**
     * Applies advanced configuration including tool mode, layer mapping, and keys.
     * Validates the layer/key information if a tool mode is configured.
     *
     * @param config the tool configuration
     * @param client the client to configure
     * @return the configured tool mode
     */
    private static Custom_Tool_Mode_List applyAdvancedLevel(CustomToolConfig config, TOOL_WEB_INTEGRATION_Client client) {
        CUSTOMTOOL_LEVEL_ADVANCED_Config advancedConfig = config.getAdvancedConfig();
        Custom_Tool_Mode_List customToolMode = advancedConfig.getTool_Mode();
        // The mapping and the three keys are read up front so that the NONE branch can also report
        // them when they are set but unused.
        LayerMapping mapping = LayerMappingFactory.createMapping(advancedConfig);
        String interAppKey = advancedConfig.getExternappsearchfield();
        String extLayerId = advancedConfig.getCustom_Layerid();
        String extAppKey = advancedConfig.getExternappkey();

        // With a tool mode, mapping and search field are mandatory; custom layer id and external
        // key are optional and get defaults below.
        if (customToolMode != Custom_Tool_Mode_List.NONE) {
            // The click-icon flag is passed on only for point clicks and left unset for other
            // modes.
            if (customToolMode == Custom_Tool_Mode_List.CLICK___POINT) {
                client.setUse_Click_Icon(advancedConfig.isUse_Click_Icon());
            }
            client.setTool_Mode(ToolMode.fromConfig(customToolMode).name());
            if (mapping == null || interAppKey == null) {
                throw ThrowableUtil.create("if a custom tool (" + config.getToolBaseId()
                    + ") has a tool mode configured, a full set of layer/key information needs to be configured as well"
                    + " (ref_layerid_mapping: " + advancedConfig.getRef_Layerid_Mapping()
                    + ", externappsearchfield: " + advancedConfig.getExternappsearchfield()
                    + ", custom_layerid: " + advancedConfig.getCustom_Layerid()
                    + ", externappkey: " + advancedConfig.getExternappkey() + ")", null);
            }
            // The feature layer supplies the columns checked below, while the displayable user
            // layer decides whether the mapping may be selected spatially.
            MapLayer ownLayer = FeatureLayerResolver.getFeatureLayer(mapping);

            UserQueryLayer userLayer = findDisplayableQuery(mapping);
            // thematic layers are always treated as selectable
            boolean isMapLayer = userLayer.isSelectable();
            // The layer's own selectable flag is read for every layer, then a thematic layer is
            // forced to true regardless of it.
            isMapLayer = userLayer instanceof ThematicUserLayer ? true : isMapLayer;
            if (!isMapLayer) {
                throw ThrowableUtil.create("a custom tool (" + config.getToolBaseId()
                    + ") is referring to a layer not being spatially selectable (ref_layerid_mapping: "
                    + advancedConfig.getRef_Layerid_Mapping() + ", layer: "
                    + userLayer.getDisplayName() + ")", null);
            }
            // The search field must exist as a column on the feature layer, otherwise the
            // configuration is rejected naming field and layer.
            if (ownLayer.getColumn(interAppKey) == null) {
                throw ThrowableUtil.create("cannot resolve field (" + interAppKey + ") on layer (" + ownLayer.getName() + ")", null);
            }
            client.setIntern_Layerid(mapping.getRestLayer().getIdentifier());
            client.setIntern_Appkey(interAppKey);
            // Example: with no custom_layerid and tool base id 12, extern_layerid becomes "12";
            // buildClient sets the client id before calling this method, so the fallback is
            // already available.
            if (extLayerId != null) {
                client.setExtern_Layerid(extLayerId);
            } else {
                client.setExtern_Layerid(client.getId());
            }
            // With no externappkey and externappsearchfield "PARCEL_ID", extern_appkey becomes
            // "PARCEL_ID"; this relies on setIntern_Appkey having run just above.
            if (extAppKey != null) {
                client.setExtern_Appkey(extAppKey);
            } else {
                client.setExtern_Appkey(client.getIntern_Appkey());
            }
        } else {
            // Without a tool mode nothing from the advanced level reaches the client; values set
            // anyway only produce a warning, never an exception.
            if (mapping != null || interAppKey != null || extLayerId != null || extAppKey != null) {
                ThrowableUtil.logWarning(Logs.CLIENT, "no tool mode configured on custom tool (" + config.getToolBaseId()
                    + "), ignoring configured values (ref_layerid_mapping: " + advancedConfig.getRef_Layerid_Mapping()
                    + ", externappsearchfield: " + advancedConfig.getExternappsearchfield()
                    + ", custom_layerid: " + advancedConfig.getCustom_Layerid()
                    + ", externappkey: " + advancedConfig.getExternappkey() + ") as well", null);
            }
        }

        // Returned so setCallMode can decide whether a missing JavaScript function is allowed.
        return customToolMode;
    }

    /**
     * Applies simple configuration including tool mode and click icon settings.
     *
     * @param config the tool configuration
     * @param client the client to configure
     * @return the configured tool mode
     */
    private static Custom_Tool_Mode_List applySimpleLevel(CustomToolConfig config, TOOL_WEB_INTEGRATION_Client client) {
        Customtool_Simple_Level simpleConfig = config.getSimpleConfig();
        Custom_Tool_Mode_List customToolMode = simpleConfig.getTool_Mode();

        // Simple tools need no layer or key information; only the tool mode and, for point clicks,
        // the click-icon flag are passed on.
        if (customToolMode != Custom_Tool_Mode_List.NONE) {
            client.setTool_Mode(ToolMode.fromConfig(customToolMode).name());
            if (customToolMode == Custom_Tool_Mode_List.CLICK___POINT) {
                client.setUse_Click_Icon(simpleConfig.isUse_Click_Icon());
            }
        }

        return customToolMode;
    }

    /**
     * Applies identify mode configuration with query result validation.
     * At least one queryresult restricted for CUSTOM___TOOL with a parameterized or hyperlink external application must exist.
     *
     * @param config the tool configuration
     * @param client the client to configure
     * @return the configured client
     */
    private static TOOL_WEB_INTEGRATION_Client applyIdentifyLevel(CustomToolConfig config, TOOL_WEB_INTEGRATION_Client client) {
        // Identify tools get a fixed mode string instead of one derived through ToolMode.
        client.setTool_Mode("IDENTIFY");
        List<?> queryresults = config.getIdentifyConfig().getCUSTOMTOOL_IDENTIFY_QUERYRESULTS();

        // Problems with single queryresults are collected into one message; whether it becomes a
        // warning or an exception depends on whether any queryresult qualifies.
        StringBuilder msg = new StringBuilder();
        boolean configValid = false;
        if (!queryresults.isEmpty()) {
            for (CUSTOMTOOL_IDENTIFY_QUERYRESULT_Config queryresultRef : (List<CUSTOMTOOL_IDENTIFY_QUERYRESULT_Config>)queryresults) {
                QUERYRESULT_Config queryResult = (QUERYRESULT_Config) queryresultRef.getRef_Queryresult();
                // A queryresult qualifies only if restricted for CUSTOM___TOOL and holding at
                // least one parameterized or hyperlink external app; other kinds of external app
                // do not count.
                if (queryResult.getRestricted_For() != null
                    && queryResult.getRestricted_For() == Queryresult_Restriction_Type_List.CUSTOM___TOOL) {

                    boolean externalAppValid = false;
                    if (queryResult.getEXTERNALAPPS() != null && !queryResult.getEXTERNALAPPS().getExternalApps().isEmpty()) {
                        List<?> externalApps = queryResult.getEXTERNALAPPS().getExternalApps();
                        for (Object externalapp : externalApps) {
                            if (externalapp instanceof EXTERNALAPP_PARAMETERIZED_Config
                                || externalapp instanceof EXTERNALAPP_HYPERLINK_Config) {
                                externalAppValid = true;
                                configValid = true;
                                // One qualifying app is enough for this queryresult, so the rest
                                // of its list is not inspected.
                                break;
                            }
                        }
                    }
                    if (!externalAppValid) {
                        msg.append(
                            "no valid externalapps in queryresult (id_queryresult: " + queryResult.getId_Queryresult()
                            + "), queryresult must contain at least one element of type EXTERNALAPP_PARAMETERIZED or EXTERNALAPP_HYPERLINK"
                            + ", ignoring queryresult in CUSTOMTOOL_LEVEL_IDENTIFY (id_tool_base: " + config.getToolBaseId() + ")"
                        ).append(FileUtil.LINE_SEPARATOR);
                    }
                }
                else {
                    msg.append(
                        "invalid restriction for a queryresult (id_queryresult: " + queryResult.getId_Queryresult()
                        + ") referred from CUSTOMTOOL_LEVEL_IDENTIFY (found: " + queryResult.getRestricted_For()
                        + ", expected: " + Queryresult_Restriction_Type_List.CUSTOM___TOOL
                        + "), ignoring queryresult in CUSTOMTOOL_LEVEL_IDENTIFY (id_tool_base: " + config.getToolBaseId() + ")"
                    ).append(FileUtil.LINE_SEPARATOR);
                }
            }
        }
        else {
            msg.append("invalid count of referred queryresults (0)").append(FileUtil.LINE_SEPARATOR);
        }

        // Example: two references, the first restricted for another purpose and the second holding
        // a hyperlink app; configValid is true, the client is returned and the first one's message
        // is logged as a warning.
        if (configValid) {
            if (msg.length() > 0) {
                ThrowableUtil.logWarning(Logs.CLIENT, msg.toString(), null);
            }
            return client;
        }
        else {
            // When no queryresult qualifies, including an empty list, all collected reasons plus
            // this closing line are thrown together.
            msg.append("disabling CUSTOMTOOL_LEVEL_IDENTIFY (id_tool_base: " + config.getToolBaseId() + ")").append(FileUtil.LINE_SEPARATOR);
            throw ThrowableUtil.create(msg.toString(), null);
        }
    }

    /**
     * Find the user layer that represents the given mapping.
     * Searches through all user layers the current user is allowed to display.
     *
     * @param mapping Layer mapping configuration
     * @return Matching user layer
     */
    public static UserQueryLayer findDisplayableQuery(LayerMapping mapping) {
        // The service source derived from the mapping narrows the permission lookup to that
        // service.
        ServiceSource serviceSource = MapServiceLookup.fromProjectConfig(mapping);
        // Candidates are limited to layers the current session user may display, so a layer hidden
        // from that user is not among them even if the mapping refers to it.
        List<UserQueryLayer> allowedLayers = SessionUserResolver.getCurrentUserOrThrow()
            .getAllowed(UserQueryLayer.class, EAuthorizableAction.DISPLAY, serviceSource);

        List<UserQueryLayer> serviceLayers = new ArrayList<>();
        for (UserQueryLayer layer : allowedLayers) {
            serviceLayers.add(layer);
        }

        return UserQueryLayer.findMatchingLayer(mapping, serviceLayers);
    }

    /**
     * Pattern to match any XML element with a given tool base id attribute.
     * Produces two capture groups: element name, and id_tool_base attribute value.
     */
    private static final Pattern TOOL_BASE_ELEMENT_PATTERN = Pattern.compile(
        "<([\\S&&[^>]]+)\\s[^>]*id_tool_base=\"([^\"]+)\"[^>]*>",
        Pattern.CASE_INSENSITIVE
    );

    /**
     * Pattern to match XML attributes in format name="value".
     * Produces two capture groups: attribute name, and attribute value.
     */
    private static final Pattern ATTRIBUTE_PATTERN = Pattern.compile(
        "([\\S]+)=\"([^\"]+)\"",
        Pattern.CASE_INSENSITIVE
    );
}
