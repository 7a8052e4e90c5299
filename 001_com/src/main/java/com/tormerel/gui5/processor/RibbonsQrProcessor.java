/*
 * Builds the client's ribbon bar from the current project session. The tools the user may use come
 * from the session's first toolbar catalog. Tools named in the project's ribbon configuration are
 * placed into configured ribbons and sections, and any left over are gathered into one extra
 * ribbon with a localized caption. prepare turns any request into a new ribbon request and execute
 * casts its argument back to that type. Each tool goes through addTool and createTool, and a tool
 * that fails there is logged and left out rather than stopping the build.
 */
package com.tormerel.gui5.processor;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Get_Ribbons;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Ribbon_Main;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Ribbon_Section;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Ribbon_Tool;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Ribbons;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.RIBBONS_Config;
import com.tormerel.core.config.project.RIBBON_MAIN_Config;
import com.tormerel.core.config.project.RIBBON_SECTION_Config;
import com.tormerel.core.config.project.RIBBON_TOOL_Config;
import com.tormerel.core.config.project.Spatial_Analysis_Task;
import com.tormerel.core.config.project.TOOL_GEOPROCESSING_Config;
import com.tormerel.core.config.project.Tool_Base;
import com.tormerel.core.config.project.Tool_Web_Integration_Customtool_;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.core.connectivity.call.ExternalCallSession;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.controller.geoprocessing.GeoprocessingChecks;
import com.tormerel.functions.controller.geoprocessing.spatialanalysis.SpatialAnalysisRegistry;
import com.tormerel.functions.impl.tool.AuthorizedToolCatalog;
import com.tormerel.functions.impl.tool.ToolEntry;
import com.tormerel.functions.impl.tool.ToolVisibility;
import com.tormerel.gui.toolconfig.DesktopToolFilter;
import com.tormerel.gui.toolconfig.ToolWebIntegrationMapper;
import com.tormerel.gui5.Gui5Page;
import com.tormerel.gui5.namedbeans.NamedBeanId;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * Processor for the ribbon bar.
 */
public class RibbonsQrProcessor implements QrProcessor {

    /**
     * buildRibbons appends to and returns this one object, created in the constructor, rather than
     * a new one per call.
     */
    private Type_Gui5_Ribbons ribbons;

    public RibbonsQrProcessor() {
        this.ribbons = new Type_Gui5_Ribbons();
    }

    /**
     * No named beans are needed, so this returns a new empty set.
     */
    @Override
    public Set<NamedBeanId> getDependencies(Type_Gui5_Qr qr) {
        return new HashSet<>();
    }

    /**
     * Creates the request.
     *
     * <p>Overwrite this method to supply an own request object.
     *
     * @param page
     *            <i>(optional)</i> Initiator of request
     * @param qr
     *            <i>(optional)</i> Possibly edited request object
     * @param namedBeans
     *            <i>(optional)</i> List of named beans requested via {@linkplain #getDependencies(Type_Gui5_Qr)} and served by the framework
     * @return Ribbon service call request object
     */
    public Type_Gui5_Get_Ribbons createRequest(Gui5Page page, Type_Gui5_Qr qr, List<Type_Gui5_Named_Bean> namedBeans) {
        return new Type_Gui5_Get_Ribbons();
    }

    /**
     * The page, request and named beans are not used; the project, its ribbon configuration and
     * the first toolbar catalog all come from the current project session.
     */
    public Type_Gui5_Ribbons buildRibbons(Gui5Page page, Type_Gui5_Get_Ribbons request, List<Type_Gui5_Named_Bean> namedBeans) {
        Project project = ProjectSession.getCurrent().getProject();
        AuthorizedToolCatalog toolCatalog = ProjectSession.getCurrent().getFirstToolbar();
        var ribbonsConfig = project.getConfig(RIBBONS_Config.class);

        // Starts with every authorized tool; addRibbonMains removes each tool it finds for a
        // configured entry. For example, catalog tools A, B and C with A and C configured leave
        // [B] for the extra ribbon; with no ribbon configuration all three go there, and with a
        // null catalog the list stays empty.
        List<ToolEntry> tools = new ArrayList<>();
        if (toolCatalog != null) {
            tools.addAll(toolCatalog.collectAllTools());
        }

        if (ribbonsConfig != null && toolCatalog != null) {
            // check ribbon configuration
            addRibbonMains(toolCatalog, ribbonsConfig, tools);
        }

        // add remaining tools
        if (!tools.isEmpty()) {
            // Skipped for an empty list, so the extra ribbon appears only when some authorized
            // tool was not placed by the configuration.
            addRemainingTools(tools);
        }

        return ribbons;
    }

    /**
     * @param toolbarConfig
     *            catalog of the tools available to the current user
     * @param ribbonsConfig
     *            ribbons configuration of the project
     * @param toolbar
     *            modifyable list of tools; tools placed in a configured ribbon are removed from it
     */
    private void addRibbonMains(AuthorizedToolCatalog toolbarConfig, RIBBONS_Config ribbonsConfig, List<ToolEntry> toolbar) {
        // The ribbon name passed with the current external call; a void value becomes empty, so
        // then no main ribbon is marked default.
        Optional<String> externalCallId = Optional.of(ExternalCallSession.getCurrent()).map(CallParameters::getRibbon)
                .filter(value -> !Objects.isVoid(value));

        for (RIBBON_MAIN_Config ribbonMain : ribbonsConfig.getRIBBON_MAINS()) {
            // process ribbon
            Type_Gui5_Ribbon_Main main = new Type_Gui5_Ribbon_Main();
            if (ribbonMain.getRibbon_Main_Alias() != null) {
                main.setAlias(TextUtil2.localize(ribbonMain.getRibbon_Main_Alias()));
            }
            String extcallid = ribbonMain.getExtcallid();
            if (!Objects.isVoid(extcallid)) {
                main.setExtcallid(extcallid);
                // Marks this ribbon as default only when its non-void extcallid equals the call's
                // ribbon value, e.g. both "edit"; several ribbons with that id would all be
                // marked.
                externalCallId.filter(extcallid::equals).ifPresent(value -> main.setIsDefault(true));
            }

            for (RIBBON_SECTION_Config ribbonSub : ribbonMain.getRIBBON_SECTIONS()) {
                // process section
                Type_Gui5_Ribbon_Section section = new Type_Gui5_Ribbon_Section();
                if (ribbonSub.getRibbon_Section_Alias() != null) {
                    section.setAlias(TextUtil2.localize(ribbonSub.getRibbon_Section_Alias()));
                }
                for (RIBBON_TOOL_Config ribbonTool : ribbonSub.getRIBBON_TOOLS()) {
                    ToolEntry button = toolbarConfig.findEntry((Tool_Base) ribbonTool.getRef_Tool_Base());
                    if (button != null) {
                        // Removed before addTool runs, so a configured tool that addTool then
                        // skips still stays out of the extra ribbon; a tool listed in two sections
                        // is added to both, and the second remove finds nothing.
                        toolbar.remove(button);
                        addTool(section.getTools(), button);
                    }
                }
                // Sections left with no tools are dropped, and likewise main ribbons with no
                // sections, so configured ribbons never reach the client empty.
                if (!section.getTools().isEmpty()) {
                    main.getSections().add(section);
                }
            }

            if (!main.getSections().isEmpty()) {
                ribbons.getRibbons().add(main);
            }
        }
    }

    /**
     * Appends the client form of one tool unless the geoprocessing checks say to ignore it or it
     * is explicitly hidden. Any exception is logged as a configuration warning naming the tool,
     * and the tool is left out.
     */
    private static void addTool(List<Type_Gui5_Ribbon_Tool> tools, ToolEntry tool) {
        try {
            if (GeoprocessingChecks.shouldIgnore(tool.getConfig())) {
                return;
            }

            Type_Gui5_Ribbon_Tool retVal = createTool(tool);
            // A null visibility counts as shown; only an explicit false from createTool hides the
            // tool.
            boolean showInToolbar = true;

            // skip tools hidden from the toolbar
            if ((retVal.isShow_In_Toolbar() != null) && (!retVal.isShow_In_Toolbar())) {
                showInToolbar = false;
            }

            if (showInToolbar) {
                // send to client
                tools.add(retVal);
            }
        } catch (Exception e) {
            // Falls back to the entry's toString when it has no tool, so the warning still names
            // something.
            String toolname = tool.getTool() != null ? tool.getTool().name() : tool.toString();
            String message = "The button '" + toolname + "' could not be added, because of an error with the configured functionality.";
            ThrowableUtil.logWarning(Logs.CONFIG, message, e);
        }
    }

    /**
     * Adds the given tools, which were not placed in any configured ribbon, to an additional ribbon.
     *
     * @param toolbar
     *            remaining tools
     */
    private void addRemainingTools(List<ToolEntry> toolbar) {
        // Unlike configured ribbons, this ribbon and its single section are added even if addTool
        // skips every remaining tool.
        Type_Gui5_Ribbon_Main main = new Type_Gui5_Ribbon_Main();
        String toolsNotAssignedCaption = Messages.getInstance().getMessage(Language.getCurrent(), "RIBBONS.CAPTION.REMAINING", true);
        main.setAlias(toolsNotAssignedCaption);

        Type_Gui5_Ribbon_Section section = new Type_Gui5_Ribbon_Section();
        for (ToolEntry entry : toolbar) {
            addTool(section.getTools(), entry);
        }
        main.getSections().add(section);

        ribbons.getRibbons().add(main);
    }

    /**
     * Based on button type different implementations will add some fields to transfer the required button info.
     *
     * @param tool
     *            button to check
     * @return a client representation of {@code tool}
     */
    private static Type_Gui5_Ribbon_Tool createTool(ToolEntry tool) {
        /**
         * GUI ribbon button transfer data
         */
        Type_Gui5_Ribbon_Tool retVal = new Type_Gui5_Ribbon_Tool();

        // client alias
        retVal.setAlias(tool.getTool().name());

        Tool_Base config = tool.getConfig();

        // server id of button to access execution details on server side - all buttons, also spatial analysis
        retVal.setId_Tool(String.valueOf(config.getId_Tool_Base()));

        // determine visibility of button for client
        if (tool.getTool().isHideable()) {
            // Visibility is set only for hideable tools; for others it stays null, which addTool
            // treats as shown.
            retVal.setShow_In_Toolbar(ToolVisibility.isVisible(config, tool.getTool()));
        }

        // get tool specific additional properties
        // web integration
        if (config instanceof Tool_Web_Integration_Customtool_) {
            Tool_Web_Integration_Customtool_ wi = (Tool_Web_Integration_Customtool_) config;
            applyWebIntegration(retVal, wi);

            // Runs after applyWebIntegration and overrides the visibility set above: a tool whose
            // show-in-GUI value the desktop filter rejects is hidden, even when it is hideable and
            // visible.
            if (!DesktopToolFilter.getInstance().accepts(wi.getShow_In_Gui())) {
                retVal.setShow_In_Toolbar(false);
            }
        }
        // geoprocessing
        else if (config instanceof TOOL_GEOPROCESSING_Config) {
            applyGeoprocessing(retVal, (TOOL_GEOPROCESSING_Config) config);
        }
        // spatial analysis
        else if (config instanceof Spatial_Analysis_Task) {
            applySpatialAnalysis(retVal, (Spatial_Analysis_Task) config);
        }

        return retVal;
    }

    private static void applySpatialAnalysis(Type_Gui5_Ribbon_Tool retVal, Spatial_Analysis_Task task) {
        // The type string comes from the spatial analysis registry rather than ToolType, and no
        // icon or title is set for these tools.
        retVal.setType_Tool(SpatialAnalysisRegistry.nameOf(task));
    }

    private static void applyWebIntegration(Type_Gui5_Ribbon_Tool retVal, Tool_Web_Integration_Customtool_ config) {
        // URL to icon
        retVal.setUrl_Icon(ToolWebIntegrationMapper.resolveIconUrl(config));
        retVal.setTitle_Tool(TextUtil2.localize(config.getCustom_Tool_Name()));
        // Sends the lowercased enum name, "web_integration_custom_tool", as the type.
        retVal.setType_Tool(ToolType.WEB_INTEGRATION_CUSTOM_TOOL.name().toLowerCase());
    }

    private static void applyGeoprocessing(Type_Gui5_Ribbon_Tool retVal, TOOL_GEOPROCESSING_Config config) {
        // The configured icon is parsed by UrlFactory and sent in its URL form; the type becomes
        // "geoprocessing_tool".
        retVal.setUrl_Icon(UrlFactory.INSTANCE.parseUrl(config.getTool_Icon()).getUrl());
        retVal.setTitle_Tool(TextUtil2.localize(config.getGeoprcessing_Tool_Name()));
        retVal.setType_Tool(ToolType.GEOPROCESSING_TOOL.name().toLowerCase());
    }

    /**
     * Casts to Type_Gui5_Get_Ribbons, which prepare returns, so execute must receive prepare's
     * result; any other request type fails the cast.
     */
    @Override
    public Type_Gui5_Qr execute(Gui5Page page, Type_Gui5_Qr qr, List namedBeans) {
        return buildRibbons(page, (Type_Gui5_Get_Ribbons) qr, namedBeans);
    }

    /**
     * Delegates to createRequest, so an override of that method also changes what execute
     * receives.
     */
    @Override
    public Type_Gui5_Qr prepare(Gui5Page page, Type_Gui5_Qr qr, List namedBeans) {
        return createRequest(page, qr, namedBeans);
    }

    /**
     * The lowercased names of these constants are the type strings sent to the client.
     */
    private enum ToolType {
        WEB_INTEGRATION_CUSTOM_TOOL, GEOPROCESSING_TOOL,
    }

}
