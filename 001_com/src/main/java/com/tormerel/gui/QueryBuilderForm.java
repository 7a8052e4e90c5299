/*
 * Builds the query builder dialog for one of three request kinds: a saved user query, an uploaded
 * temporary layer, or a query form by id. buildComponent picks the criteria source and layer name
 * per subaction and toggles the search, save, tooltip and current-extent controls. It then walks
 * the criteria into the shared ConditionResults and calls populate for each collected
 * field/operator pair. populate appends one XML record per field to the "field_selectMask" list,
 * which buildComponent opens before the loop and closes after it, and adds the field's search
 * widget as a hook-in.
 */
package com.tormerel.gui;

import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.appli.Product_Level_List;
import com.tormerel.core.config.project.Input_List_Advanced_Tooltip_Config;
import com.tormerel.core.config.project.STOREDQUERY_Config;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.tibco.Object_GUI;
import com.tormerel.core.connectivity.tibco.Strings;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.ConfigurableLayer;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.userqueries.UserQueryStore;
import com.tormerel.functions.impl.userqueries.data.USER_QUERY;
import com.tormerel.functions.layers.grouping.TemporaryLayerRegistry;
import com.tormerel.gui5.criteria.ColumnSearchIterator;
import com.tormerel.gui5.criteria.ConditionResults;
import com.tormerel.gui5.criteria.SearchCriterion;
import com.tormerel.gui5.criteria.SearchField;
import com.tormerel.gui5.criteria.SearchIterator;
import com.tormerel.gui5.criteria.SynOperator;
import com.tormerel.gui5.criteria.UserQueryCondition;
import com.tormerel.gui5.searchfield.QuerybuilderProcessor;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Builds the user query form
 */
public class QueryBuilderForm extends QueryComponentBuilder {

	/**
	 * subaction drives both switches in buildComponent; depending on it, queryId is a numeric
	 * user-query id, a temporary layer identifier or a query id.
	 */
	private final Subaction_List subaction;
	private final String queryId;

	QueryBuilderForm(Subaction_List subaction, String queryId) {
		this.subaction = subaction;
		this.queryId = queryId;
	}

	@Override
	DialogTemplate getComponentType() {
		return DialogTemplate.QUERYBUILDER;
	}

	@Override
	ComponentRenderer buildComponent() {
		final ComponentRenderer client = getComponent();
		final ConditionResults functions = getFunctions();
		
		Object_GUI jsx = client.findObject("qbmatrix");

		Project project = ProjectSession.getCurrent().getProject();
		TemporaryLayerRegistry layerRegistry = TemporaryLayerRegistry.<LocalServiceType> getInstance(LocalServiceType.class);

		// Starts from the project's permission to store queries; the upload case turns it off.
		boolean isSearchFieldsSaveable = project.canStoreQueries();
		SearchIterator searchfields;
		USER_QUERY query = null;
		String layerName;
		
		switch (subaction) {
			case GET___USERQUERYFORM:
				// Loads the current user's query by its numeric id (Long.parseLong throws
				// NumberFormatException for a non-numeric queryId). Conditions are built from the
				// query that contains it, and its grid XML, name and id are copied onto the
				// matrix.
				UserQueryStore userQueries = SessionUserResolver.getCurrentUser().<UserQueryStore>getUserQueries(project);
				query = userQueries.<USER_QUERY>getUserQueryById(Long.parseLong(queryId));
				UserQueryCondition userQuery = new UserQueryCondition(userQueries.findQueryContaining(query).getId());
				searchfields = userQuery;
				layerName = userQuery.getLocalizedName();

				jsx.getStrings().setJsxxml(query.getGrid());
				jsx.getStrings().setSyn_Userqueryname(query.getName());
				jsx.getStrings().setSyn_Userqueryid(Long.toString(query.getId()));
				break;
			case GET___UPLOADQUERYFORM:
				// Uploaded data comes from the temporary layer registry; its columns become the
				// search fields, and such queries cannot be saved.
				ConfigurableLayer queryableLayer = layerRegistry.getQueryableLayer(queryId);
				searchfields = new ColumnSearchIterator(queryableLayer);
				layerName = queryableLayer.getName();
				jsx.getStrings().setSyn_Userqueryid(queryableLayer.getIdentifier());
				isSearchFieldsSaveable = false;
				break;
			default:
				assert (Subaction_List.GET___QUERYFORM.equals(subaction)) : "Unexpected sub action " + subaction;
				final UserQueryCondition condition = new UserQueryCondition(queryId);
				searchfields = condition;
				layerName = condition.getLocalizedName();
				break;
		}
		// The search button and menu appear only for visualizable sources on products above the
		// WEB_OFFICE basic level; the menu switches to the filter variant when the query is
		// configured as search-as-filter.
		final boolean isLayer = searchfields.isVisualizable();

        if (isLayer && project.getProductLevels() != Product_Level_List.WEB_OFFICE___BASIC) {
        	if (QuerybuilderProcessor.isSearchAsFilter(ProjectSession.getCurrent().getProject(), queryId)) {
        		client.findObject("menu_querybuilderbtn").getStrings().setJsxxmlurl("menus/menu_qbsearch_filter.xml");
        	}
        	
        	//Enable search button and menu
	        client.findObject("menu_querybuilderbtn").getStrings().setJsxdisplay("");
	        client.findObject("qb_searchbtn_blk").getStrings().setJsxwidth("130");
        }

        if (isSearchFieldsSaveable) {
	        client.findObject("savequery_blk").getStrings().setJsxdisplay("");	        	
        }
        
        client.findObject("value_datePicker").getStrings().setJsxformat(DateFormatter.getInstance().getPattern());
        
        //set general tooltip for the value select list mask
        final Input_List_Advanced_Tooltip_Config qbTooltip = project.getGenericSearchConfig().getInput_List_Advanced_Tooltip();
        // The static tip is set only when the converted text is non-void, and the dynamic jsxtip
        // is cleared so the static text is the only tip value given.
        if (qbTooltip != null){
        	final String inputTooltip = TextUtil2.tooltipToText(qbTooltip);
        	if (!Objects.isVoid(inputTooltip)) {
        		final Object_GUI tipObj = client.findObject("value_selectMask");
        		tipObj.getStrings().setJsxtip(inputTooltip);
        		tipObj.getDynamics().setJsxtip(null);
        	}
        }

		jsx.getStrings().setSyn_Queryid(queryId);
        jsx.getStrings().setSyn_Layername(layerName);
        jsx.getStrings().setIs_Layer(isLayer ? "true" : "false");

		// Opens the XML root here; each populate call appends a record, and the closing tag is
		// added after both loops, so the mask holds complete data only from then on.
		getFieldSelectMaskStrings().setJsxxml("<data jsxid=\"jsxroot\">");


        // A failing criterion is shown on the client and logged, then the loop moves on, so one
        // bad field drops only that field. Null criteria and fields configured for external calls
        // only are skipped before collecting.
        while (searchfields.hasNext()) {
	    	try {
	    		final SearchCriterion criterion = (SearchCriterion) searchfields.next();
	    		if(criterion == null) {
	    			continue;
	    		}
	    		if (criterion.getSearchField().getConfig().isExternalcall_Only()){
	    			Logs.CONFIG.debug("The Searchfield '" + criterion.getSearchField().getConfig().getSelfield() + "'" +
	    					" on layer '" + layerName + "' is skipped and not used for the QueryBuilder, because it is configured to be used for external calls only.");
	    			continue;
	    		}    		
	    		functions.collect(criterion, null);
	    	} catch (Exception e) {
	    		UncheckedException throwable = ThrowableUtil.create(e);
	    		throwable.displayOnClient();
	    		ThrowableUtil.logWarning(Logs.CONFIG, "Skip a field from the search form " + queryId, throwable);
	    	}
        }
        // Pairs come from the collections made above; each one yields a mask record and a search
        // widget.
        for (final Pair<SearchField, SynOperator> pair: getFunctions().getPairs()) {
			final SearchField field = pair.getLeft();
            populate(client, field, pair.getRight());
		}


    	getFieldSelectMaskStrings().setJsxxml(getFieldSelectMaskStrings().getJsxxml() + "</data>");
    	
    	boolean available = false;
    	boolean checked = false;
    	
    	// Current-extent checkbox: user queries use their stored flags (a null Boolean counts as
    	// false), uploads are available but unchecked, and other queries are available when their
    	// stored query config has a layer.
    	switch (subaction) {
		case GET___USERQUERYFORM:
			if (query != null) {
				available = BooleanUtils.isTrue(query.isCurrent_Extent_Available());
				checked = BooleanUtils.isTrue(query.isCurrent_Extent());
			}
			break;
		case GET___UPLOADQUERYFORM:
			available = true;
			break;
		default:
			STOREDQUERY_Config storedQuery = QuerybuilderProcessor.findStoredQuery(queryId);
			available = QuerybuilderProcessor.hasLayer(storedQuery);
			break;
			
    	}

		//Based on if there is a layer existant for the types searchiteratores
		//the checkbox for current extent filtering is disabled/hidden or not.
    	if(available) {
    		// Showing the checkbox also changes the layout rows to "*,30,50" to make room for it.
    		client.findObject("qb_main_lyt").getStrings().setJsxrows("*,30,50");
    		client.findObject("qb_currentextent_cb").getStrings().setJsxdisplay("");
    		if(checked) {
    			client.findObject("qb_currentextent_cb").getVariants().setJsxchecked("1");
    		}
    	}

    	// The whole iterator is collected with its own logical operator only after the field
    	// records are built.
    	functions.collect(searchfields, searchfields.getLogicalOperator());
        return client;
	}

	@Override
	protected void populate(final ComponentRenderer client, final SearchField field, final SynOperator operator) {
		// Builds one record per field, for example <record jsxid="id" jsxtext="name"
		// syn_fieldtype="numeric"/>; id and name are XML-escaped.
		StringBuilder sb = new StringBuilder("<record jsxid=\"");
		sb.append(StringEscapeUtils.escapeXml10(field.getFieldId()));
		sb.append("\" jsxtext=\"");
		sb.append(StringEscapeUtils.escapeXml10(field.getFieldName()));
		// Any type not listed falls to "string".
		switch (field.getType()) {
			case DATE:
				sb.append("\" syn_fieldtype=\"date\"/>");
				break;
			case NUMBER_FIXED:
			case NUMBER_FLOATING:
				sb.append("\" syn_fieldtype=\"numeric\"/>");
				break;
			case BINARY:
				sb.append("\" syn_fieldtype=\"binary\"/>");
				break;
			case BOOLEAN:
				sb.append("\" syn_fieldtype=\"boolean\"/>");
				break;
			default: // STRING
				sb.append("\" syn_fieldtype=\"string\"/>");
				break;
		}
		appendXml(sb.toString());
		// The field's search widget is added to the client as hook-in 1.
		client.addHookin(1, SearchFieldBuilder.buildSearchField(client, field, operator));
	}

	/**
	 * Looks the mask object up on every call rather than holding it in a field.
	 */
	private Strings getFieldSelectMaskStrings(){ 
		return getComponent().findObject("field_selectMask").getStrings(); 
	}
	
	/**
	 * A null current XML is treated as empty, e.g. null plus "<record .../>" gives just the
	 * record.
	 */
	private void appendXml(String xml) {
		final Strings strings = getFieldSelectMaskStrings();
		String oldXml = strings.getJsxxml();
		final String newXml = oldXml == null ? xml : oldXml + xml;
		strings.setJsxxml(newXml);
	}
	
}
