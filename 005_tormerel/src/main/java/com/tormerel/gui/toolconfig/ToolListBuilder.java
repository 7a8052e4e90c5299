/*
 * Builds the TOOL_LIST_Client that tells a client which tools to offer and how to preset them,
 * plus an optional ExtEdit for an external edit request. After construction, build creates a fresh
 * tool list and runs a fixed sequence of steps on it: use filter, default tool, user tool filter,
 * per-tool handlers, web integrations, group settings and finally the configured tool list.
 * Subclasses change the result only by overriding applyDefaultTool, getConfiguredToolList or
 * getToolHandlers. The static print helpers turn external print parameters into a
 * TOOL_PRINT_Client and report every unmet precondition by throwing an UncheckedException.
 */
package com.tormerel.gui.toolconfig;

import com.tormerel.comm.beans.wocomm_cs.ExtEdit;
import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.TOOL_LIST_Client;
import com.tormerel.comm.beans.wocomm_cs.TOOL_PRINT_Client;
import com.tormerel.comm.beans.wocomm_cs.TOOL_PRINT_FIELD_Client;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.check.tools.templates.print.PrintTemplates;
import com.tormerel.core.authorization.tools.MapOverlayToolCheck;
import com.tormerel.core.authorization.tools.output.ExtractAuthorizer;
import com.tormerel.core.authorization.user.AuthorizedUser;
import com.tormerel.core.authorization.usermgmt.UserManagementService;
import com.tormerel.core.config.project.PRINT_Config;
import com.tormerel.core.config.project.TOOL_PRINT_Config;
import com.tormerel.core.config.project.Tool_Base;
import com.tormerel.core.connectivity.params.CallParameters;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.messages.ErrorMessages;
import com.tormerel.functions.impl.editing.data.spatial.extent.EditExtentFactory;
import com.tormerel.functions.impl.editing.data.spatial.extent.EditExtentHandler;
import com.tormerel.functions.impl.editing.data.extent.EditExtentSource;
import com.tormerel.functions.impl.print.PrintTemplate;
import com.tormerel.functions.impl.tool.TOOL;
import com.tormerel.functions.impl.tool.ToolEntry;
import com.tormerel.functions.impl.tool.Toolbar2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

public class ToolListBuilder {
	/**
	 * Prefix for all elements in a tool list
	 */
	protected final static String toolPrefix = "TOOL_";

	/**
	 * One filter instance is shared by all builders. applyToolFilter uses it for every user except
	 * the anonymous one.
	 */
	private final static ToolFilter toolFilter = new ToolFilter();
	
	/**
	 * One instance of each handler, shared by every builder. In build, each handler receives the
	 * tool entries and the tool list. The subclasses shown here append their handler to a copy of
	 * this array, never to the array itself.
	 */
	private final static ToolHandler<?>[] toolHandlers = { new ExtractToolHandler(),
			new EditToolHandler(),
			new MeasureToolHandler(),
			new CopyrightInfoToolHandler(),
			new PrintToolHandler(),
			new IdentifyToolHandler(),
			new GeoprocessingToolHandler(),
			new CoordSearchToolHandler(),
			new MapOverlayToolHandler(),
			new CustomToolHandler() };

    /**
     * Recreated by each build call. It is null until build runs, and getToolList returns it
     * unchanged.
     */
    private TOOL_LIST_Client toolList;
    /**
     * Set by applyEditTool when the default tool is EDIT, and reset to null when no edit extent
     * results or an UncheckedException occurs.
     */
    private ExtEdit extEdit;
    private final AuthorizedProject context;
    private final AuthorizedUser user;
    private final CallParameters extCall;
    private final Toolbar2 toolbar;
    private final ClientMode clientMode;
    
	ToolListBuilder(AuthorizedProject context, AuthorizedUser user, CallParameters extCall, ClientMode clientMode) {
		this.context = context;
		this.user = user;
		this.extCall = extCall;
		// The primary toolbar is read once here, and every later step uses this reference.
		toolbar = context.getPrimaryToolbar();
		this.clientMode = clientMode;
	}
	
	public TOOL_LIST_Client getToolList() {
		return toolList;
	}
	
    public ExtEdit getExtEdit() {
		return extEdit;
	}
    
    Toolbar2 getToolbar() {
    	return toolbar;
    }

    <T extends Tool_Base> T getConfig(Class<T> configClass) {
    	// Returns whatever the project config holds for the given class, typed to that class.
    	return context.getProject().getConfig(configClass);
    }

    ToolHandler<?>[] getToolHandlers() {
		return toolHandlers;
	}
	
    protected boolean isExtractAvailable() {
    	// Extract counts as available only when it sits somewhere on the toolbar, searched
    	// recursively, and ExtractAuthorizer finds templates for this user and project.
    	if (!toolbar.containsRecursive(TOOL.EXTRACT))
    		return false;
    	return ExtractAuthorizer.hasTemplates(context, user);
    }
    
    protected boolean isMapOverlayAvailable() {
    	if (!toolbar.containsRecursive(TOOL.MAPOVERLAY))
    		return false;
    	
    	// Only HTML clients additionally need overlay providers. For other clients, being on the
    	// toolbar is enough.
    	if (GuiResolver.isHtml()) {
    		return MapOverlayToolCheck.hasOverlayProviders();
    	} else {
    		return true;
    	}
    }
    
    final void build() {
        // Each build starts from a new list, so calling it again does not carry settings over from
        // an earlier call.
        toolList = new TOOL_LIST_Client();
        
        applyUseFilter();
        List<ToolEntry> tools = toolbar.getTools();
        // The default tool is handled before filtering and handlers run. It writes default tool
        // ids, the print tool or the edit state into the fresh list.
        applyDefaultTool(toolbar, extCall);
        applyToolFilter(tools);
        applyHandlers(tools);
        applyWebIntegration();
        // Group settings receive the builder itself, so they can use its package-level accessors.
        applyGroupSettings();
        // Runs last, so a subclass's explicit tool list is set after every other step.
        applyConfiguredList();
	}

	private void applyConfiguredList() {
		// The empty Optional returned by the base class leaves the list unset, which means the
		// standard list.
		Optional<String> list = getConfiguredToolList();
        if (!list.isPresent()) {
        	return;
        }
        toolList.setList(list.get());
	}

	private void applyUseFilter() {
		toolList.setUse_Filter(toolbar.isUseFilter());
	}

	private void applyGroupSettings() {
		GroupSettings.apply(this, toolList);
	}

	private void applyWebIntegration() {
		WebIntegrationHelper.applyWebIntegration(context, toolList, clientMode);
	}

	private void applyHandlers(List<ToolEntry> tools) {
		ToolHandler<?>[] handlers = getToolHandlers();
        
        for (ToolHandler<?> handler : handlers) {
        	// Every handler sees the same entry list and writes its own tool's settings into
        	// toolList, in the order of the handler array.
        	handler.apply(tools, toolList);
        }
	}

	private void applyToolFilter(List<ToolEntry> tools) {
		// The anonymous user is recognised by identity, and for it the tool filter is skipped
		// entirely.
		if (UserManagementService.getInstance().getAnonymousUser() == user)
			return;
		
        toolFilter.apply(tools, toolList);
	}
    
	/**
	 * Finds an externally requested tool if it is possible to set it up. Returns
	 * nothing if the request can not be satisfied.
	 * @return an externally requested tool
	 */
	private Optional<TOOL> resolveRequestedTool() {
		TOOL requested = extCall.getTool();
		
		// A call without a requested tool is the normal case and is not logged.
		if (requested == null) {
			return Optional.empty();
		}
		
		// Each rejection below logs an UncheckedException with code EXTCALL_TOOL_NOT_POSSIBLE and
		// returns empty, so applyDefaultTool falls back to the toolbar's default tool.
		if (!toolbar.containsRecursive(requested)) {
			new UncheckedException("The requested tool " + requested.name() + " can not be opened "
					+ "because it is not on the toolbar. Available tools: "
					+ ErrorMessages.AVAILABLE_TOOLS_TEXT + toolbar.toString(),
					null, CLIENT_ERROR_CODE.EXTCALL_TOOL_NOT_POSSIBLE, requested.name()).log();
			return Optional.empty();
		}
		
		// Covers the case where the extract tool is configured, but no template is
		// available for the user.
		if (requested == TOOL.EXTRACT && !isExtractAvailable()) {
			new UncheckedException("The requested tool " + requested.name() + " can not be opened "
					+ "because it is not on the toolbar. Available tools: "
					+ ErrorMessages.AVAILABLE_TOOLS_TEXT + toolbar.toString(),
					null, CLIENT_ERROR_CODE.EXTCALL_TOOL_NOT_POSSIBLE, requested.name()).log();
			return Optional.empty();
		}
		// Covers the case where the mapoverlay tool is configured, but in a HTML
		// context no overlay providers are available.
		if (requested == TOOL.MAPOVERLAY && !isMapOverlayAvailable()) {
			new UncheckedException("The requested tool " + requested.name() + " can not be opened "
					+ "because it is not on the toolbar. Available tools: "
					+ ErrorMessages.AVAILABLE_TOOLS_TEXT + toolbar.toString(),
					null, CLIENT_ERROR_CODE.EXTCALL_TOOL_NOT_POSSIBLE, requested.name()).log();
			return Optional.empty();
		}
		
		return Optional.of(requested);
	}
	
	Optional<String> getConfiguredToolList() {
		// empty means: use standard list
		return Optional.empty();
	}

	void applyDefaultTool(Toolbar2 toolbar, CallParameters extCall) {
		// A requested tool that passes every check takes precedence. Otherwise the toolbar's
		// configured default is used.
		TOOL defaultTool = resolveRequestedTool().orElse(null);
    	
        if (defaultTool == null) {
            defaultTool = toolbar.getDefaultTool();  // take configured default tool
            if (defaultTool == TOOL.EXTRACT && !isExtractAvailable()) {
            	defaultTool = null; // edge case: extract should be default but there are no templates
            }
        }
        
        if (defaultTool != null) {
        	if (defaultTool != TOOL.IDENTIFY_MAPTIP) { // the maptip identify tool gets no default tool id
            	// Geoprocessing takes its id from the call's gp tool parameter, not from the
            	// project's tool registry.
            	if (TOOL.GEOPROCESSING.equals(defaultTool)) {
                	toolList.setDefault_Tool_Id(extCall.getGpTool());
                }
                else {
                	toolList.setDefault_Tool_Id(context.getProject().getToolRegistry().getToolId(defaultTool));
                }
            }
        	
        	// Edit and print need setup from the call parameters beyond the default tool id. No
        	// other default tool gets extra setup.
        	if (defaultTool == TOOL.EDIT) {
        		applyEditTool(extCall);
        	} else if (defaultTool == TOOL.PRINT) {
        		try {
            		createPrintTool(extCall, context).ifPresent(toolList::setTOOL_PRINT);
        		} catch (RuntimeException e) {
                    Logs.CONTROLLER.warn(e.getMessage(), e);
        		}
        	}
        }
        
        // The configured default id always reflects the toolbar, even when a requested tool
        // replaced it as the active default.
        if (toolbar.getDefaultTool() != null) {
        	toolList.setConfigured_Default_Tool_Id(context.getProject().getToolRegistry().getToolId(toolbar.getDefaultTool()));
        }
	}
	
    /**
     * Static, so it needs no builder instance. It either returns a present Optional or throws an
     * UncheckedException. It never returns an empty Optional.
     */
    public static Optional<TOOL_PRINT_Client> createPrintTool(CallParameters extCall, AuthorizedProject context) {
    	Optional<TOOL_PRINT_Client> rv;
        
    	String extCallId = extCall.getTemplateId();
    	TOOL_PRINT_Config toolPrintConfig = context.getProject().getConfig(TOOL_PRINT_Config.class);
    	
    	// The template id must not be blank and a print config must exist. A blank id here also
    	// guarantees a non-null id for findPrintConfig.
    	if (StringUtils.isBlank(extCallId) ||( null == toolPrintConfig )) {
    		throw new UncheckedException("The requested tool " + TOOL.PRINT + " could not be setup!"
    				+ " One of the elements is null-> extCallId: " + extCallId
    				+ ", toolPrintConfig: " + toolPrintConfig + ", either check your URL call or check"
    						+ " the Project Config.", null, null);
    	}
    	
    	PrintTemplates pt = context.getAuthorizer().getPrintTemplates();
    	// Printing must be in use and not definitely disabled, and print templates must be
    	// authorized for the project.
    	if (!toolPrintConfig.isUse() || toolPrintConfig.isDefinitelyDisabled() || null == pt) {
    		throw new UncheckedException("The requested tool " + TOOL.PRINT + " could not be setup! The Printing tool"
    				+ " is eihter not in use or disabled, please check your configuration.", null, null);
    	}
    	
    	PRINT_Config templateConfig = findPrintConfig(extCallId, toolPrintConfig);
    	
    	if (templateConfig == null) {
    		throw new UncheckedException(
    				"The requested tool " + TOOL.PRINT + " could not be setup! No template could be found for the extcallid: "
    						+ extCallId + "!", null, null);
    	}
    	// Templates are keyed by the print id as a string, so print id 7 looks up "7".
    	PrintTemplate template = pt.getTemplates().get(String.valueOf(templateConfig.getId_Print()));
    	if (null == template) {
    		throw new UncheckedException("The requested tool " + TOOL.PRINT + " could not be setup!"
    				+ " The requested template was found in Konfig but could not be started: "
    				+ extCallId + "!", null, null);
    	}
    	
        List<String> fields = new ArrayList<>();
        List<String> values = new ArrayList<>();
        
        // Fields and values arrive as parallel ";"-separated lists. If either string is blank,
        // both lists stay empty and no fields are preset.
        collectPrintFields(extCall, fields, values);

        // Pairs are matched by position, so the counts must agree. Fields "a;b" with values "1;2"
        // give a=1 and b=2, while values "1" throws. String.split drops trailing empty parts, so
        // "1;2;" still counts as two values.
        if (fields.size() != values.size()) {
        	throw new UncheckedException("The requested tool " + TOOL.PRINT + " can not be opened"
        			+ " because the given printfields and printvalues dont match!", null, null);
        }
        
        // The matched config's print page id becomes the client's initial template.
        TOOL_PRINT_Client tp = createPrintClient(extCallId, templateConfig.getPrintpage_Id(), template, fields, values);
        rv = Optional.of(tp);
    	return rv;
    }

	private static void collectPrintFields(CallParameters extCall, List<String> fields, List<String> values) {
		String fieldString = extCall.getPrintFields();
        String valueString = extCall.getPrintValues();
        
        if (StringUtils.isNotBlank(fieldString) && StringUtils.isNotBlank(valueString)) {
            fields.addAll(Arrays.asList(fieldString.split(";")));
            values.addAll(Arrays.asList(valueString.split(";")));
        }
	}
	
	private static TOOL_PRINT_Client createPrintClient(String extCallId, String initialTemplate,
			PrintTemplate template, List<String> fields, List<String> values) {
        TOOL_PRINT_Client rv = new TOOL_PRINT_Client();
        rv.setExtcallid(extCallId);
        rv.setInitial_Template(initialTemplate);
        
        for (int i = 0; i < fields.size(); i++) {
        	// Fields that the template does not know are skipped silently, and their values go
        	// with them.
        	if (template.getField(fields.get(i)) != null) {
        		TOOL_PRINT_FIELD_Client tf = createPrintField(fields.get(i), values.get(i));
        		rv.getTOOL_PRINT_FIELDS().add(tf);
        	}
        }
		return rv;
	}

	private static TOOL_PRINT_FIELD_Client createPrintField(String field, String value) {
		TOOL_PRINT_FIELD_Client rv = new TOOL_PRINT_FIELD_Client();
		rv.setField_Id(field);
		rv.setField_Value(value);

		return rv;
	}

	private static PRINT_Config findPrintConfig(String extCallId, TOOL_PRINT_Config config) {
    	PRINT_Config result = null;
		List<PRINT_Config> prints = config.getPRINTS();
    	for (PRINT_Config pt : prints) {
            // The first config with an equal extcallid wins. If no config matches, null is
            // returned, which the caller turns into an exception.
            if (extCallId.equals(pt.getExtcallid())) {
                result = pt;
                break;
            }
        }
		return result;
	}

	private void applyEditTool(CallParameters extCall) {
		try {
        	// extEdit holds the call's edit request from the start, so every failure path below
        	// must reset it to null.
        	extEdit = extCall.getExtEdit();
        	
        	// Extract the parameter for the coming new feature, this has priority before
        	// specifying a new feature through extEdit or anything else.
        	GEOMETRY geom = extCall.getGeometry();
        	if (null != geom)
        		extEdit.setNew_Geometry(geom);
        	
        	// When no edit extent can be derived, the request cannot be applied, so extEdit is
        	// cleared and getExtEdit returns null.
        	Optional<EditExtentSource> extent = EditExtentFactory.create(extEdit);
    		if (!extent.isPresent())
        		extEdit = null;
        	else {
        		EditExtentHandler.apply(extent.get());
        		
        		// With an extent applied, the default tool id is cleared, replacing the id that
        		// applyDefaultTool had just set for EDIT.
        		toolList.setDefault_Tool_Id(null);
        	}
        	
        	
        } catch (UncheckedException e) {
        	// Only UncheckedException is caught here. It is logged and the edit request is
        	// dropped, and the rest of build continues.
        	logError(e);
        	extEdit = null;
        }
	}

	private static void logError(UncheckedException e) {
		e.log();
    }

}
