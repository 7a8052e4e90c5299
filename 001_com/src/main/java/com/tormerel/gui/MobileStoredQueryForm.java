/*
 * Collects, for a mobile stored query form, four parallel semicolon-separated lists (field ids,
 * field labels, tooltips and search options), adding one field each time populate is called.
 * populateStoredQuery then writes these lists onto the "queryfields" object, together with the
 * query id, the auto-submit flag and the external link URL. The four strings are instance state
 * shared by the two methods, so populateStoredQuery only sees fields that were populated before it
 * runs.
 */
package com.tormerel.gui;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.EXTERNALAPP_STATICLINK_Config;
import com.tormerel.core.config.project.GEOLOCATOR_Config;
import com.tormerel.core.config.project.Input_List_Advanced;
import com.tormerel.core.config.project.STOREDQUERY_Config;
import com.tormerel.core.config.project.Search_Option_List;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.tibco.Strings;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.impl.userqueries.UserStoredQuery;
import com.tormerel.gui5.criteria.SearchField;
import com.tormerel.gui5.criteria.SearchIterator;
import com.tormerel.gui5.criteria.SynOperator;

/**
 * Builds a mobile stored query form
 */
public class MobileStoredQueryForm extends StoredQueryBuilder {

	/**
	 * Accumulated lists; the entry at position n in each list belongs to the same field, e.g. ids
	 * "a;b" pair with labels "A;B".
	 */
	private String fieldNames = "";
	private String fieldLabels = "";
	private String tooltips = "";
	private String searchOptions = "";

	protected MobileStoredQueryForm(SearchIterator iterator, final UserStoredQuery storedQuery) {
		super(iterator, storedQuery);
	}

	@Override
	protected DialogTemplate getComponentType() {
		return DialogTemplate.STOREDQUERIES_MOBILE;
	}

	@Override
	protected void populate(final ComponentRenderer client, final SearchField f, final SynOperator operator) {
		final String XXM_SEP = ";";
	
		// The separator goes onto all four lists together, even when this field's tooltip stays
		// empty, so positions stay aligned; the first field gets none because fieldNames is still
		// empty.
		if (!"".equals(fieldNames)) {
			fieldNames += XXM_SEP;
			fieldLabels += XXM_SEP;
			tooltips += XXM_SEP;
			searchOptions += XXM_SEP;
		}
	
		fieldNames += f.getFieldId();
		fieldLabels += f.getFieldName();
		final Input_List_Advanced inputList = f.getInputList();
		if (inputList != null) {
			final String tip = TextUtil2.tooltipToText(inputList.getInput_List_Advanced_Tooltip());
			if (!Objects.isVoid(tip)) {
				tooltips += tip;
			}
			
			// CONTAINS maps to "contains"; any other set option maps to "starts_with", or to
			// "syn_equals" when the stored query has a GEOLOCATOR_Config ancestor; no input list
			// or no option gives "not_available".
			if (!Objects.isVoid(inputList.getSearchoption())) {
				if (f.getInputList().getSearchoption() == Search_Option_List.CONTAINS) {
					searchOptions += "contains";
				} else {
					final Object ref = getStoredQuery().getStoredQuery().getAncestor(GEOLOCATOR_Config.class);
					if (ref == null) {
						searchOptions += "starts_with";					
					} else {
						searchOptions += "syn_equals";
					}
				}
			} else {
				searchOptions += "not_available";
			}
		} else { 
			searchOptions += "not_available"; 
		}
	}

	@Override
	protected void populateStoredQuery(final ComponentRenderer client, final STOREDQUERY_Config query) {
		EXTERNALAPP_STATICLINK_Config staticlink = query.getEXTERNALAPP_STATICLINK();
		
		// The style override stays empty without a static link; a non-void link URL is parsed and
		// re-serialized through UrlFactory before it is set.
		String forcedStyle = "";
		if (null != staticlink) {
			forcedStyle = staticlink.getExternappurl();
			if (!Objects.isVoid(forcedStyle)) {
				forcedStyle = UrlFactory.INSTANCE.parseUrl(forcedStyle).toUrlString();
			}
		}
		
		Strings fields = client.findObject("queryfields").getStrings();
		fields.setJsxhelpid((String) query.getId_Storedquery());
		fields.setJsxindex(fieldNames);
		fields.setJsxname(fieldLabels);
		fields.setOne_Click_Query(query.isAuto_Submit());
		fields.setCan_Handle_Getvalues(true);
		fields.setSyn_Lbadvanced_Tooltip(tooltips);
		fields.setSyn_Lbadvanced_Option(searchOptions);
		fields.setJsxstyleoverride(forcedStyle);
	}

}
