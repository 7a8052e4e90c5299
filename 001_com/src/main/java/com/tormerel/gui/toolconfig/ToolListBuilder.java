package com.tormerel.gui.toolconfig;

import com.tormerel.comm.beans.wocomm_cs.ExtEdit;
import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.TOOL_LIST_Client;
import com.tormerel.comm.beans.wocomm_cs.TOOL_PRINT_Client;
import com.tormerel.comm.beans.wocomm_cs.TOOL_PRINT_FIELD_Client;
import com.tormerel.core.application.UserManager;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.print.template.PrintTemplateLoader;
import com.tormerel.core.authorization.toolcheck.ExtractToolCheck;
import com.tormerel.core.authorization.toolcheck.MapOverlayToolCheck;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.project.PRINT_Config;
import com.tormerel.core.config.project.TOOL_PRINT_Config;
import com.tormerel.core.config.project.Tool_Base;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.editing.data.extent.ExternalEditCall;
import com.tormerel.functions.impl.editing.data.extent.ExternalEditResolver;
import com.tormerel.functions.impl.editing.data.extent.ExternalEditSession;
import com.tormerel.functions.impl.print.elements.PrintTemplate;
import com.tormerel.functions.impl.tool.AuthorizedToolCatalog;
import com.tormerel.functions.impl.tool.TOOL;
import com.tormerel.functions.impl.tool.ToolEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * Builds the {@link TOOL_LIST_Client} message that tells the client which tools
 * to display on the toolbar and how they are configured.
 * <p>
 * This builder is responsible for:
 * <ul>
 *   <li>Determining the default tool to open (from call parameters or the toolbar)</li>
 *   <li>Adding the tool buttons of the toolbar</li>
 *   <li>Preparing the print tool from call parameters</li>
 *   <li>Preparing external edit parameters (for the edit tool)</li>
 * </ul>
 * <p>
 * {@link ConfiguredToolListBuilder} sends a configured tool list instead of a default tool.
 */
public class ToolListBuilder {

    /** Prefix used in the comma-separated tool list sent to the client. */
    protected static final String TOOL_PREFIX = "TOOL_";

    /** Builders for associating individual tools from the toolbar with the client-dto tool list. */
    private static final ToolButtonAdder<?>[] builders = new ToolButtonAdder[] {
        new HelpToolBuilder(),
        new EditToolBuilder(),
        new LanguageToolConverter(),
        new CopyrightInfoToolBuilder(),
        new IdentifyMaptipToolConverter(),
        new IdentifyLayerToolBuilder(),
        new GeolocationToolBuilder(),
        new CoordSearchToolBuilder(),
        new GeoprocessingToolBuilder(),
        new SpatialAnalysisToolConverter()
    };

    /** Adder applied only for users other than the application's current user. */
    private static final PasswordChangeToolConverter spatialBuilder = new PasswordChangeToolConverter();

    /** The client DTO being built. */
    private TOOL_LIST_Client client;

    /**
     * Holds all parameters for external edit tool.
     */
    private ExtEdit extEdit;

    /** The current project session. */
    private final ProjectSession session;
    /** The user of this session. */
    private final User user;
    /** The call parameters from the incoming client request. */
    private final CallParameters connection;

    /** The toolbar for this session. */
    private final AuthorizedToolCatalog toolbar;

    /** Filter for tools which are supposed to be displayed on this client/session. */
    private final ToolClientFilter filter;

    /**
     * Creates the builder.
     *
     * @param session       The current project session.
     * @param user          The user of this session.
     * @param callParameters The call parameters from the incoming request.
     * @param filter        Filter for tools which are supposed to be displayed on this client/session.
     */
    ToolListBuilder(ProjectSession session, User user, CallParameters callParameters, ToolClientFilter filter) {
        this.session = session;
        this.user = user;
        this.connection = callParameters;
        // Only the session's first toolbar is used for all tool lookups in this builder.
        this.toolbar = session.getFirstToolbar();
        this.filter = filter;
    }

    /** Returns the built client DTO. */
    public TOOL_LIST_Client getClient() {
        return client;
    }

    /** Returns the external edit parameters, if any. */
    public ExtEdit getExtEdit() {
        return extEdit;
    }

    /** Returns the toolbar for this session. */
    AuthorizedToolCatalog getToolbar() {
        return toolbar;
    }

    /** Returns the configuration of the specified type from the current project. */
    <T extends Tool_Base> T getConfig(Class<T> configClass) {
        return session.getProject().getConfig(configClass);
    }

    ToolButtonAdder<?>[] getButtonBuilders() {
        return builders;
    }

    /** Checks whether the extract tool should be available for this session. */
    protected boolean isExtractAllowed() {
        // The extract tool must be on the toolbar and the user must also have templates for it.
        if (this.toolbar.containsRecursive(TOOL.EXTRACT) == false) {
            return false;
        }

        return ExtractToolCheck.hasTemplatesForUser(this.session, this.user);
    }

    /** Checks whether the map overlay tool should be available for this session. */
    protected boolean isMapOverlayAllowed() {
        if (this.toolbar.containsRecursive(TOOL.MAPOVERLAY) == false) {
            return false;
        }

        // Only HTML clients additionally need GUI layers for the map overlay; every other client
        // gets it once it is on the toolbar.
        if (ClientFacade.isHtml()) {
            return MapOverlayToolCheck.hasGuiLayers();
        }

        return true;
    }

    /** Builds (initializes) the client DTO and applies all configuration. */
    final void buildClient() {
        // A fresh DTO is created on every call, so a repeated build replaces the earlier result.
        client = new TOOL_LIST_Client();
        applyRefreshFilter();

        List<ToolEntry> allTools = toolbar.collectAllTools();

        // The default tool is applied before the buttons. For the edit tool, applyEditTool may
        // clear the default tool id that this step set.
        applyDefaultTool(toolbar, connection);
        applyClientFilter(allTools);
        applyButtons(allTools);
        applyPermissions();
        applyVisibility();
        // This runs last, so a configured list from a subclass is set on top of everything built
        // before it.
        applyConfiguredList();
    }

    private void applyConfiguredList() {
        Optional<String> configuredList = configuredToolList();

        if (configuredList.isPresent() == false) {
            return;
        }

        client.setList(configuredList.get());
    }

    private void applyRefreshFilter() {
        client.setUse_Filter(toolbar.isUseFilter());
    }

    private void applyVisibility() {
        MarkupToolConverter.fillMarkup(this, client);
    }

    private void applyPermissions() {
        WebIntegrationHelper.fillWebIntegrations(this.session, client, this.filter);
    }

    /** Adds all tool buttons and their configuration to the client DTO. */
    private void applyButtons(List<ToolEntry> allTools) {
        for (ToolButtonAdder<?> builder : getButtonBuilders()) {
            builder.addItems(allTools, client);
        }
    }

    /** Adds the extra buttons unless the session user is the application's current user. */
    private void applyClientFilter(List<ToolEntry> allTools) {
        // This is an identity comparison: the extra adder is skipped only when the session user is
        // the same object as the application's current user.
        if (UserManager.getInstance().getCurrentUser() == user) {
            return;
        }

        spatialBuilder.addItems(allTools, client);
    }

    /**
     * @return The tool requested by the call parameters, if it is available on the toolbar.
     */
    private Optional<TOOL> resolveTool() {
        TOOL tool = connection.getTool();
        if (tool == null) {
            return Optional.empty();
        }

        // An unavailable tool is logged as a client error and treated as no request, so
        // applyDefaultTool falls back to the toolbar default.
        if (toolbar.containsRecursive(tool) == false
                || (tool == TOOL.EXTRACT && isExtractAllowed() == false)) {
            new UncheckedException("The requested tool " + tool.name() + " can not be opened because it is not on the toolbar."
                                           + " Available tools: " + FileUtil.LINE_SEPARATOR + toolbar.toString(),
                                   null, CLIENT_ERROR_CODE.EXTCALL_TOOL_NOT_POSSIBLE, tool.name()).log();
            return Optional.empty();
        }

        if (toolbar.containsRecursive(tool) == false
                || (tool == TOOL.MAPOVERLAY && isMapOverlayAllowed() == false)) {
            new UncheckedException("The requested tool " + tool.name() + " can not be opened because it is not on the toolbar."
                                           + " Available tools: " + FileUtil.LINE_SEPARATOR + toolbar.toString(),
                                   null, CLIENT_ERROR_CODE.EXTCALL_TOOL_NOT_POSSIBLE, tool.name()).log();
            return Optional.empty();
        }

        return Optional.of(tool);
    }

    /**
     * Returns a configured list of tools, or empty, if list should be resolved from user rights.
     */
    Optional<String> configuredToolList() {
        return Optional.empty();
    }

    /**
     * Determines which tool should be opened on client startup and applies tool-specific setup.
     * Resolution order: call parameters -> toolbar default tool.
     */
    void applyDefaultTool(AuthorizedToolCatalog toolbar, CallParameters connection) {
        // A tool requested by the call parameters takes precedence over the toolbar's default
        // tool.
        TOOL tool = resolveTool().orElse(null);
        if (tool == null) {
            // no tool request, or not resolved
            tool = toolbar.getDefaultTool();
            // An extract default without templates for this user is dropped, leaving no default
            // tool.
            if (tool == TOOL.EXTRACT && isExtractAllowed() == false) {
                tool = null;
            }
        }

        if (tool != null) {
            // IDENTIFY_MAPTIP still gets its edit or print setup but is never sent as the default
            // tool id.
            if (tool != TOOL.IDENTIFY_MAPTIP) {
                client.setDefault_Tool_Id(session.getProject().getToolExtCallId(tool));
            }

            if (tool == TOOL.EDIT) {
                applyEditTool(connection);
            }
            else if (tool == TOOL.PRINT) {
                Optional<TOOL_PRINT_Client> toolprint;
                try {
                    toolprint = createPrintClient(connection, session);
                }
                catch (RuntimeException ex) {
                    Logs.CONTROLLER.warn(ex.getMessage(), ex);
                    toolprint = Optional.empty();
                }

                if (toolprint.isPresent()) {
                    client.setTOOL_PRINT(toolprint.get());
                }
            }
        }

        // The configured default is always reported, even when a requested tool overrode it or it
        // was dropped above.
        if (toolbar.getDefaultTool() != null) {
            client.setConfigured_Default_Tool_Id(session.getProject().getToolExtCallId(toolbar.getDefaultTool()));
        }
    }

    /**
     * Every failure is thrown as UncheckedException; the caller in applyDefaultTool turns it into
     * a logged warning.
     */
    public static Optional<TOOL_PRINT_Client> createPrintClient(CallParameters connection, ProjectSession session) {
        String extcallid = connection.getTemplateId();
        TOOL_PRINT_Config toolPrintConfig = session.getProject().getConfig(TOOL_PRINT_Config.class);
        if (StringUtils.isBlank(extcallid) || toolPrintConfig == null) {

            throw new UncheckedException("The requested tool " + TOOL.PRINT
                                                 + " could not be setup!"
                                                 + " One of the elements is null-> extCallId: " + extcallid + ", toolPrintConfig: " + toolPrintConfig
                                                 + ", either check your URL call or check the Project Config.",
                                         null, null);
        }

        PrintTemplateLoader profile = session.getAccessConfig().getPrintTool();
        if (toolPrintConfig.isUse() == false
                || toolPrintConfig.isDefinitelyDisabled()
                || profile == null) {

            throw new UncheckedException("The requested tool " + TOOL.PRINT
                                                 + " could not be setup!"
                                                 + " The Printing tool is eihter not in use or disabled, please check your configuration.",
                                         null, null);
        }

        PRINT_Config printCfg = findPrint(extcallid, toolPrintConfig);

        if (printCfg == null) {
            throw new UncheckedException("The requested tool " + TOOL.PRINT
                                                 + " could not be setup! No template could be found for the extcallid: " + extcallid + "!", null, null);
        }

        // The template is looked up by the print config's id, whereas the config itself was
        // matched by extcallid.
        PrintTemplate template = profile.getLayers().findByIdentifier(String.valueOf(printCfg.getId_Print()));

        if (template == null) {
            throw new UncheckedException("The requested tool " + TOOL.PRINT
                                                 + " could not be setup! The requested template was found in Konfig but could not be started: " + extcallid + "!",
                                         null, null);
        }

        List<String> printFieldIds = new ArrayList<>();
        List<String> printFieldValues = new ArrayList<>();
        collectPrintFields(connection, printFieldIds, printFieldValues);

        // Ids and values pair up by position, e.g. "a;b" with "1;2" gives a=1 and b=2. A count
        // mismatch rejects the whole print setup.
        if (printFieldIds.size() != printFieldValues.size()) {
            throw new UncheckedException("The requested tool " + TOOL.PRINT
                                                 + " can not be opened because the given printfields and printvalues dont match!",
                                         null, null);
        }

        return Optional.of(buildPrintClient(extcallid, printCfg.getPrintpage_Id(), template, printFieldIds, printFieldValues));
    }

    private static void collectPrintFields(CallParameters connection,
            List<String> printFieldIds,
            List<String> printFieldValues) {
        String ids = connection.getPrintFields();
        String values = connection.getPrintValues();
        // If either parameter is blank, both lists stay empty, so no fields are preset and the
        // size check passes.
        if (StringUtils.isNotBlank(ids) && StringUtils.isNotBlank(values)) {
            // String.split drops trailing empty parts, so "a;b;" yields two ids. This can make the
            // counts differ.
            printFieldIds.addAll(Arrays.asList(ids.split(";")));
            printFieldValues.addAll(Arrays.asList(values.split(";")));
        }
    }

    private static TOOL_PRINT_Client buildPrintClient(String extcallid,
            String initialTemplate,
            PrintTemplate template,
            List<String> printFieldIds,
            List<String> printFieldValues) {
        TOOL_PRINT_Client printClient = new TOOL_PRINT_Client();
        printClient.setExtcallid(extcallid);
        printClient.setInitial_Template(initialTemplate);
        for (int i = 0; i < printFieldIds.size(); i++) {
            if (template.getFieldIdentifiers().contains(printFieldIds.get(i))) {
                // add only if there is a field in the template with this id
                TOOL_PRINT_FIELD_Client printField = buildPrintField(printFieldIds.get(i), printFieldValues.get(i));
                printClient.getTOOL_PRINT_FIELDS().add(printField);
            }
        }
        return printClient;
    }

    private static TOOL_PRINT_FIELD_Client buildPrintField(String fieldId, String fieldValue) {
        TOOL_PRINT_FIELD_Client printFieldModelClient = new TOOL_PRINT_FIELD_Client();
        printFieldModelClient.setField_Id(fieldId);
        printFieldModelClient.setField_Value(fieldValue);
        return printFieldModelClient;
    }

    private static PRINT_Config findPrint(String extCallId, TOOL_PRINT_Config printCfg2) {
        for (PRINT_Config printCfg : printCfg2.getPRINTS()) {
            // The first print config whose extcallid matches wins; extCallId is non-blank here, so
            // equals is never called on null.
            if (extCallId.equals(printCfg.getExtcallid())) {
                return printCfg;
            }
        }
        return null;
    }

    /**
     * Builds the external edit parameters based on the current tool info,
     * the URL call parameters and the configuration values.
     */
    private void applyEditTool(CallParameters connection) {
        try {
            // The edit parameters are taken from the call; if it returns null, the setNew_Geometry
            // call below throws NullPointerException, which this catch does not handle.
            this.extEdit = connection.getExtEdit();

            GEOMETRY geometry = connection.getGeometry();
            if (geometry != null) {
                this.extEdit.setNew_Geometry(geometry);
            }

            Optional<ExternalEditCall<?>> result = ExternalEditResolver.resolve(this.extEdit);

            if (result.isPresent() == false) {
                // not resolved --> do not open one
                this.extEdit = null;
            }
            else {
                ExternalEditSession.setEditValues(result.get());
                // A resolved external edit clears the default tool id that applyDefaultTool set
                // earlier.
                client.setDefault_Tool_Id(null);
            }
        }
        catch (UncheckedException ex) {
            logException(ex);
            this.extEdit = null;
        }
    }

    private static void logException(UncheckedException ex) {
        ex.log();
    }
}
