/*
 * Builds the client list of external modules from the project's EXTERNAL_MODULE_Config entries and
 * stores it on the authorization's response. buildModules drives buildClient, which drops modules
 * not marked for the flex client in map or toolbar mode. buildDef turns each remaining config into
 * a definition bean holding the HTTP method, display mode, popup options, target, an id from
 * ExternalModuleId, size, map-mode coords and a module URL with optional language and client
 * parameters. The user-context and display-once flags are granted only while user management is
 * active.
 */
package com.tormerel.functions.controller.externalmodule;

import com.tormerel.comm.beans.wocomm_cs.EXTERNAL_MODULES_Client;
import com.tormerel.comm.beans.wocomm_cs.EXTERNAL_MODULE_DEF_Client;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.UserManager;
import com.tormerel.core.config.project.EXTERNAL_MODULE_Config;
import com.tormerel.core.config.project.Externalapp_Call_Mode_List;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.controller.clientbeans.BaseHandler;
import com.tormerel.functions.controller.clientbeans.ControllerContext;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;

public class ExternalModulesBean extends BaseHandler<EXTERNAL_MODULES_Client> {
    public ExternalModulesBean(ControllerContext context) {
        super(context);
    }

    /**
     * The value returned is read back from the response after storing. logEnd runs even when
     * building throws.
     */
    public EXTERNAL_MODULES_Client buildModules() {
        logStart();
        try {
            getAuthorization().getResponse().setEXTERNAL_MODULES(buildClient());
        } finally {
            logEnd();
        }
        return getAuthorization().getResponse().getEXTERNAL_MODULES();
    }

    private EXTERNAL_MODULES_Client buildClient() {
        EXTERNAL_MODULE_Config[] configs = getAuthorization().getProject().getAllParameters(EXTERNAL_MODULE_Config.class);
        // When the project has no module configs, null is stored, so the response carries no
        // module list.
        if (Objects.isVoid(configs)) {
            return null;
        }
        EXTERNAL_MODULES_Client client = new EXTERNAL_MODULES_Client();
        for (EXTERNAL_MODULE_Config config : configs) {
            //in map or toolbar mode skip modules not marked for use in the flex client
            if (getAuthorization().isMapMode() || getAuthorization().isToolbarsEnabled()) {
                if (!config.isUse_In_Flex_Client()) {
                    continue;
                }
            }
            // Definitions keep the order of the config array.
            client.getEXTERNAL_MODULE_DEVES().add(buildDef(config));
        }
        return client;
    }

    /**
     * Each config yields a new bean. Id, URL and coords are set after the display and flag fields,
     * but the setters are independent of each other.
     */
    private EXTERNAL_MODULE_DEF_Client buildDef(EXTERNAL_MODULE_Config config) {
        final EXTERNAL_MODULE_DEF_Client result = new EXTERNAL_MODULE_DEF_Client();
        result.setMethod(ExternalAppBase.toHttpMethod(config.getCall_Mode()));
        result.setTitle(TextUtil2.getText(config.getExternappname()));
        result.setDisplay_Mode(
                ExternalAppBase.resolveDisplayMode(config.getDISPLAY_MODE_IFRAME(), config.getDISPLAY_MODE_POPUP()).toClientValue()
        );
        result.setPopup_Options(
                ExternalAppBase.resolvePopupOptions(config.getDISPLAY_MODE_IFRAME(), config.getDISPLAY_MODE_POPUP())
        );
        applyUserContext(config, result);
        result.setTarget_Out(
                ExternalAppBase.resolveTarget(config.getDISPLAY_MODE_IFRAME(), config.getDISPLAY_MODE_POPUP())
        );
        result.setRemovable(config.isRemovable());
        // Docking needs both the config flag and GET mode. A dockable module called by any other
        // mode is sent as not dockable.
        result.setDockable(config.isDockable() &&
                (config.getCall_Mode() == Externalapp_Call_Mode_List.HTTP___GET));
        applyDisplayOnce(config, result);

        // Two configs that resolve to the same ext call id or name get the same id, and nothing
        // here tells them apart.
        assignId(config, result);
        result.setUnload_Callback(config.getUnload_Callback());
        result.setWidth(config.getWidth());
        result.setHeight(config.getHeight());
        applyCoords(config, result);
        applyModuleUrl(config, result);
        return result;
    }

    private static void applyUserContext(
            EXTERNAL_MODULE_Config config,
            EXTERNAL_MODULE_DEF_Client result) {
        // The flag is true only if either provide option is set and user management is active.
        // With user management off, both options are ignored.
        boolean reallyUseUserContext =
                (config.isProvide_Usercontext() || config.isProvide_Usercontext_As_Authorization_Basic_Header_Field())
                        && UserManager.isUserManagementActive();
        result.setProvide_Usercontext(reallyUseUserContext);
    }

    private static void applyDisplayOnce(
            EXTERNAL_MODULE_Config config,
            EXTERNAL_MODULE_DEF_Client result) {
        result.setDisplay_Only_Once(
                config.isDisplay_Only_Once() && UserManager.isUserManagementActive()
        );
    }

    private static void assignId(EXTERNAL_MODULE_Config config, EXTERNAL_MODULE_DEF_Client module) {
        ExternalModuleId extId = new ExternalModuleId(config);
        module.setId(extId.buildId());
    }

    private void applyCoords(
            EXTERNAL_MODULE_Config config,
            EXTERNAL_MODULE_DEF_Client result) {
        // Coords are sent only in map mode and stay unset otherwise.
        if (getAuthorization().isMapMode()) {
            result.setCoords(config.getCoords());
        }
    }

    private static void applyModuleUrl(
            EXTERNAL_MODULE_Config config,
            EXTERNAL_MODULE_DEF_Client result) {
        // Parameters are added to the parsed URL before it is serialized, so the string sent
        // carries them.
        final Url url = UrlFactory.INSTANCE.parseUrl(config.getModule_Url());
        applyUrlParams(config, url);
        result.setModule_Url(url.toUrlString());
    }

    private static void applyUrlParams(EXTERNAL_MODULE_Config config, Url url) {
        if (config.isAdd_Language_Param()) {
            UrlFactory.addLanguage(url);
        }
        if (config.isAdd_Client_Param()) {
            UrlFactory.addClient(url);
        }
    }

    @Override
    public AGui5Bean createResponse() {
        // Lets the base handler obtain the bean through the common createResponse entry point.
        return buildModules();
    }
}
