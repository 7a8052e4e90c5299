/*
 * Builds the Type_Gui5_Storedquery response for the query id in the request, but only if the
 * current user is allowed exactly one matching UserStoredQuery. setRequest is meant to come first;
 * if the request is null, the id used is "". convert reads the query's STOREDQUERY_Config and sets
 * alias, filter and one-click flags. It picks a container and drawability from the query's layer,
 * table, geolocator or feature type, then applies the extent and external app settings. After that
 * it turns the collected search fields into response fields through FieldBuilder and caches the
 * collected DataField values in the ProjectSession.
 */
package com.tormerel.gui5.searchfield;

import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Checked_State;
import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Storedquery_Visualsearch;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Get_Storedquery;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Storedquery;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Storedquery_Container;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Storedquery_Geolocator;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Storedquery_Layer;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Storedquery_Table;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.appli.Product_Level_List;
import com.tormerel.core.config.project.DEFAULTS_WEBGIS_Config;
import com.tormerel.core.config.project.EXTERNALAPP_STATICLINK_Config;
import com.tormerel.core.config.project.FEATURE_TYPE_Config;
import com.tormerel.core.config.project.GEOLOCATOR_Config;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.STOREDQUERY_Config;
import com.tormerel.core.config.project.Search_Mapmode_List;
import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.core.sessionmanagement.subsession.InvalidSubsessionException;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.impl.DataField;
import com.tormerel.functions.impl.externalapp.ExternalappFactory;
import com.tormerel.functions.impl.userqueries.UserStoredQuery;
import com.tormerel.gui5.CheckedStates;
import com.tormerel.gui5.criteria.ConditionResults;
import com.tormerel.gui5.criteria.SearchCriterion;
import com.tormerel.gui5.criteria.SearchField;
import com.tormerel.gui5.criteria.StoredQueryIterator;
import com.tormerel.gui5.criteria.SynOperator;
import com.tormerel.gui5.namedbeans.ExternalAppGenerator;

import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Converts a stored query request into a {@link Type_Gui5_Storedquery}
 * object.
 */
class StoredQueryConverter {
	
	/**
	 * Holds the request between setRequest and convert; it may be null.
	 */
	private Type_Gui5_Get_Storedquery request;

	/**
	 * @param request
	 *          the stored query request to convert.
	 * @return this storedquery convertor instance.
	 */
	StoredQueryConverter setRequest(final Type_Gui5_Get_Storedquery request) {
		this.request = request;
		return this;
	}

	/**
	 * Converts the stored query request to a GUI 'Type_Gui5_Storedquery'
	 * response. This is doing by reading the corresponding
	 * 'STOREDQUERY_Config'-entry from the project configuration and afterwards
	 * converting it, including its search fields.<br>
	 * For this the class {@link StoredQueryIterator} is used in order to apply
	 * the correct search value(s), logical operator(s) and comparison operator(s)
	 * to the 'Type_Gui5_Storedquery' object that will be returned.<br>
	 * Also the retrieved search value(s) are cached in the project's
	 * {@link ProjectSession}.
	 * 
	 * @return the 'Type_Gui5_Storedquery' response to which the stored query
	 *         request was converted.
	 */
	Type_Gui5_Storedquery convert() {
		List<UserStoredQuery> userQueries;
		try {
			userQueries = SessionUserResolver.getCurrentUserOrThrow().getAllowed(
					UserStoredQuery.class, EAuthorizableAction.ANY, getQueryId());
			// A count other than one, with no allowed query or with several matches, yields an
			// empty storedquery with no id or fields.
			if (userQueries.size() != 1) {
				final Type_Gui5_Storedquery storedQuery = new Type_Gui5_Storedquery();
				return storedQuery;
			}
		} catch (final InvalidSubsessionException e) {
			// An invalid subsession is passed to ErrorHandler2, and an empty result is returned
			// instead of an exception.
			ErrorHandler2.handleThrowable(e);
			final Type_Gui5_Storedquery storedQuery = new Type_Gui5_Storedquery();
			return storedQuery;
		}
		final Type_Gui5_Storedquery storedquery = new Type_Gui5_Storedquery();
		try { // assuming that the size of the retrieved list will be 1!
			final UserStoredQuery userQuery = userQueries.get(0);
			final STOREDQUERY_Config queryConfig = userQuery.getStoredQuery();
			// The project comes from the query configuration and supplies the product level and
			// the webgis defaults.
			final Project project = Project.fromParameter(queryConfig);
			storedquery.setId(userQuery.getIdentifier());
			setAlias(queryConfig, storedquery);
			setFilter(queryConfig, project, storedquery);
			setOneClick(queryConfig, storedquery);
			final DEFAULTS_WEBGIS_Config defaults = project
					.getConfig(DEFAULTS_WEBGIS_Config.class);
			final LAYER_Config layer = StoredqueryAncestors.getLayer(queryConfig);
			final TABLE_Config table = StoredqueryAncestors.getTable(queryConfig);
			final GEOLOCATOR_Config geoLocator = StoredqueryAncestors
					.getGeolocator(queryConfig);
			final FEATURE_TYPE_Config featureType = StoredqueryAncestors
					.getFeatureType(queryConfig);
			// Container precedence is layer, then table, then geolocator or feature type; only the
			// first non-null ancestor in that order is used.
			Type_Gui5_Storedquery_Container storedQueryContainer = null;
			Enum_Gui5_Storedquery_Visualsearch visualSearch = null;
			boolean hasJoinedLayer = false;
			if (layer != null) {
				storedQueryContainer = new Type_Gui5_Storedquery_Layer();
				// A layer's own visual search setting takes priority over the project default.
				if (layer.getVisualsearch() != null) {
					visualSearch = toVisualSearch(layer.getVisualsearch());
				} else if (defaults != null && defaults.getVisualsearch() != null) {
					visualSearch = toVisualSearch(defaults.getVisualsearch());
				}
				// The cast expects the layer's reference to be a LAYERID_MAPPING_Config. The
				// container id is the string form of that mapping's id.
				final LAYERID_MAPPING_Config layerIdMapping = (LAYERID_MAPPING_Config) layer
						.getRef_Layerid_Mapping();
				final Object layerId = layerIdMapping.getId_Layerid_Mapping();
				((Type_Gui5_Storedquery_Layer) storedQueryContainer)
						.setId(String.valueOf(layerId));
			} else if (table != null) {
				hasJoinedLayer = table.isUse_Joined_Layer();
				storedQueryContainer = new Type_Gui5_Storedquery_Table();
				// A table gets a visual search only if it uses a joined layer, and then only from
				// the project defaults.
				if (hasJoinedLayer) {
					((Type_Gui5_Storedquery_Table) storedQueryContainer)
							.setIs_Use_Joined_Layer(Boolean.TRUE);
					if (defaults != null && defaults.getVisualsearch() != null) {
						visualSearch = toVisualSearch(defaults.getVisualsearch());
					}
				}
			} else if (geoLocator != null || featureType != null) {
				storedQueryContainer = new Type_Gui5_Storedquery_Geolocator();
				if (defaults != null && defaults.getVisualsearch() != null) {
					visualSearch = toVisualSearch(defaults.getVisualsearch());
				}
			}
			// The query is drawable only if it has a container and a visual search. Without a
			// container, none is set and the query is not drawable.
			if (storedQueryContainer != null) {
				if (visualSearch != null) {
					storedQueryContainer.setVisualsearch(visualSearch);
					storedquery.setIs_Drawable(Boolean.TRUE);
				} else {
					storedquery.setIs_Drawable(Boolean.FALSE);
				}
				storedquery.setStoredquery_Container(storedQueryContainer);
			} else {
				storedquery.setIs_Drawable(Boolean.FALSE);
			}
			// handle extent
			final Pair<Boolean, Boolean> extentFlags = StoredqueryProcessor
					.getExtentFilterFlags(queryConfig);
			// Left means the search can be limited to the map extent; right means that limit is
			// checked by default.
			final boolean atMapExtent = extentFlags.getLeft();
			final boolean validateExtentByDefault = extentFlags.getRight();
			setUseCurrentExtent(atMapExtent, validateExtentByDefault, storedquery);
			setExternalApp(queryConfig, storedquery);
			final ConditionResults results = new ConditionResults();
			// The iterator walks the user query, using the configuration's concatenated flag.
			final StoredQueryIterator queryIterator = new StoredQueryIterator(
					userQuery, userQuery.getStoredQuery().isConcatenated());
			final SearchCriterion criterion = queryIterator.getCurrentCriterion();
			// Pairs are collected first from the iterator under its own logical operator, then
			// from its current criterion with AND; each pair then becomes one response field.
			results.collect(queryIterator, queryIterator.getLogicalOperator());
			results.collect(criterion, SynOperator.SYN___AND);
			for (final Pair<SearchField, SynOperator> pair : results.getPairs()) {
				storedquery.getFields().add(
						new FieldBuilder().setSearchField(pair.getLeft())
								.setConcatenator(pair.getRight()).build());
			}
			// now add all value of this user query to the cache
			final ProjectSession projectSession = ProjectSession.getCurrent();
			// Each collected value is cached in the project session under its identifier.
			for (final DataField field : results.getComponents()) {
				projectSession.putCachedValue(field.getIdentifier(), field);
			}
			return storedquery;
		} catch (final UncheckedException e) {
			// Any UncheckedException is wrapped in a new throwable whose message includes the
			// query id.
			throw ThrowableUtil.create("failed to get GUI5 storedquery information "
					+ "(id_query: " + getQueryId() + ")", e);
		}
	}

	private String getQueryId() {
		// With no request, "" is used both for the authorization lookup and in error messages.
		if (request == null) {
			return "";
		}
		return request.getId_Query();
	}

	private static void setExternalApp(final STOREDQUERY_Config queryConfig,
			final Type_Gui5_Storedquery query) {
		// external app definitions
		final EXTERNALAPP_STATICLINK_Config linkEntry = queryConfig
				.getEXTERNALAPP_STATICLINK();
		// Without a static link entry, or without a URL in it, no external app is set.
		if (linkEntry == null) { // further processing is not needed!
			return;
		}
		if (null == linkEntry.getExternappurl()) {
			return;
		}
		query.setExternal_App(ExternalAppGenerator
				.buildExternalApp(ExternalappFactory.createStaticlink(linkEntry)));
	}

	private static void setUseCurrentExtent(final boolean atMapExtent,
			final boolean validateExtentByDefault, final Type_Gui5_Storedquery query) {
		// With map extent enabled, the checked state follows the validate-by-default flag;
		// otherwise the option is DISABLED.
		if (atMapExtent) {
			query.setUse_Current_Extent(CheckedStates
					.toCheckedState(validateExtentByDefault));
		} else {
			query.setUse_Current_Extent(Enum_Gui5_Checked_State.DISABLED);
		}
	}

	private static void setOneClick(final STOREDQUERY_Config queryConfig,
			final Type_Gui5_Storedquery query) {
		// The flag is set only for auto-submit queries; otherwise it is left unset.
		if (queryConfig.isAuto_Submit()) {
			query.setIs_Oneclick(Boolean.TRUE);
		}
	}

	private static void setFilter(final STOREDQUERY_Config queryConfig,
			final Project project, final Type_Gui5_Storedquery query) {
		// Queries at the WEB_OFFICE___BASIC product level never get the filter flag, whatever the
		// query configuration says.
		if (project.getProductLevels() == Product_Level_List.WEB_OFFICE___BASIC) {
			return;
		}
		if (queryConfig.isUse_Search_As_Filter()) {
			query.setIs_Filter(Boolean.TRUE);
		}
	}

	private static void setAlias(final STOREDQUERY_Config queryConfig,
			final Type_Gui5_Storedquery query) {
		// The alias is the translated stored query name.
		query.setAlias(TextUtil2.translate(queryConfig.getStoredquery_Name()));
	}

	
	private static Enum_Gui5_Storedquery_Visualsearch toVisualSearch(
			Search_Mapmode_List en) {
		// Maps the configured map mode to the GUI visual search value; any value not listed falls
		// back to NEWMAP___ZOOM.
		switch (en) {
			case MAP___AND___ZOOM:
				return Enum_Gui5_Storedquery_Visualsearch.NEWMAP___ZOOM;
			case MAP___AND___PAN:
				return Enum_Gui5_Storedquery_Visualsearch.NEWMAP___PAN;
			case NO___MAP___UPDATE:
				return Enum_Gui5_Storedquery_Visualsearch.NEWMAP;
			default:
				return Enum_Gui5_Storedquery_Visualsearch.NEWMAP___ZOOM;
		}
	}
	
}
