/*
 * Builds the web client's stored query form: each search field becomes hook-in 1, and a search
 * button component becomes hook-in 2. populateStoredQuery writes the query name and id, plus an
 * onAfterDeserialize script that sets the search menu's map mode. The mode comes from the layer's
 * visual search setting, else from the project's WEBGIS defaults; map modes are disabled for
 * queries with no layer, feature type, geolocator or joined table. buildSearchButton adds an
 * optional external application button and the current-extent checkbox.
 */
package com.tormerel.gui;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.appli.Product_Level_List;
import com.tormerel.core.config.project.DEFAULTS_WEBGIS_Config;
import com.tormerel.core.config.project.EXTERNALAPP_STATICLINK_Config;
import com.tormerel.core.config.project.GEOLOCATOR_Config;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.STOREDQUERY_Config;
import com.tormerel.core.config.project.Search_Mapmode_List;
import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoComponent;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.core.connectivity.tibco.Object_GUI;
import com.tormerel.core.connectivity.tibco.Serialization_GUI;
import com.tormerel.core.connectivity.tibco.Strings;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.impl.externalapp.ExternalappFactory;
import com.tormerel.functions.impl.externalapp.ExternalappStaticlink;
import com.tormerel.functions.impl.userqueries.UserStoredQuery;
import com.tormerel.gui5.criteria.SearchCriterion;
import com.tormerel.gui5.criteria.SearchField;
import com.tormerel.gui5.criteria.SearchIterator;
import com.tormerel.gui5.criteria.StoredQueryIterator;
import com.tormerel.gui5.criteria.SynOperator;
import com.tormerel.gui5.searchfield.StoredqueryAncestors;
import com.tormerel.gui5.searchfield.StoredqueryProcessor;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Builds a stored query form for the web client
 */
public class StoredQueryForm extends StoredQueryBuilder {

	StoredQueryForm(SearchIterator iterator, UserStoredQuery storedQuery) {
		super(iterator, storedQuery);
	}

	@Override
	protected DialogTemplate getComponentType() {
		return DialogTemplate.STOREDQUERIES;
	}

	@Override
	protected void populate(final ComponentRenderer client, final SearchField f, final SynOperator operator) {
		// Adds the field's search widget as hook-in 1.
		client.addHookin(1, SearchFieldBuilder.buildSearchField(client, f, operator));
	}

	@Override
	protected void populateQueryConfig(final ComponentRenderer client, final SearchIterator iterator) {	
		super.populateQueryConfig(client, iterator);


    	// The cast requires a StoredQueryIterator; its current criterion, if any, is collected
    	// with AND after the superclass work.
    	final SearchCriterion criterion = ((StoredQueryIterator)iterator).getCurrentCriterion();
    	if (criterion != null) {
    		getFunctions().collect(criterion, SynOperator.SYN___AND);
    	}

	}


	@Override
	void populateStoredQuery(final ComponentRenderer client, final STOREDQUERY_Config query) {

		Strings labelstrings = client.findObject("queryname").getStrings();
		// The query name is escaped before it becomes label text.
		labelstrings.setJsxtext(TextUtil2.escapeText(query.getStoredquery_Name()));
		client.findObject("queryname").setStrings(labelstrings);
		
		client.addHookin(2, buildSearchButton(query.getEXTERNALAPP_STATICLINK(),query));

		Object_GUI jsx = client.findObject("storedqueryform");
		final Strings strings = jsx.getStrings();
		strings.setSyn_Queryid((String) query.getId_Storedquery());
		jsx.setStrings(strings);
		
		//Create onafterdeserialize event.
		Serialization_GUI popup = (Serialization_GUI) client.getComponent();
		Project projectIdx = Project.fromParameter(query);
		// The default "new" means no map update; it stays when neither the layer nor the defaults
		// set a visual search.
		String mode = "new";
		
		DEFAULTS_WEBGIS_Config defaults = projectIdx.getConfig(DEFAULTS_WEBGIS_Config.class);
		final LAYER_Config _layer = StoredqueryAncestors.getLayer(query);

		if (_layer != null && _layer.getVisualsearch() != null) {
			mode = mapModeTarget(_layer.getVisualsearch());
			
		} else {
			
			if (defaults != null && null != defaults.getVisualsearch()) {
				mode = mapModeTarget(defaults.getVisualsearch());
			}
		}
		
		// The script prefix initialises the query form and binds m to the search menu; with a
		// layer, the layer's mapping id becomes client.activeLayer.
		String eventStr = "components.CompQuery.initQueryForm();var m=jsx3.GO('menu_search');"; // init Menu values:
		if (_layer != null) {
			LAYERID_MAPPING_Config mappingObject = (LAYERID_MAPPING_Config) _layer.getRef_Layerid_Mapping();
			eventStr += "client.activeLayer = '" + mappingObject.getId_Layerid_Mapping() + "';";
			
		} else {
			TABLE_Config table = StoredqueryAncestors.getTable(query);
			// Without a layer, feature-type and geolocator queries take the default visual search;
			// other queries keep map modes only when their table uses a joined layer.
			if (defaults != null && StoredqueryAncestors.getFeatureType(query) != null) {
				if (defaults.getVisualsearch() != null) {
					mode = mapModeTarget(defaults.getVisualsearch());
				}
				
			} else if (defaults != null && query.getAncestor(GEOLOCATOR_Config.class) != null) {
				if (defaults.getVisualsearch() != null) {
					mode = mapModeTarget(defaults.getVisualsearch());
				}
				
			} else if (table == null || !table.isUse_Joined_Layer())  {
				// disable all map modes
				mode = "new";
				eventStr += "m.disableItem('newmap_zoom');m.disableItem('newmap_pan');";
			} 
		}
		// Selects the mode item, copies its image and value, and repaints; e.g. mode "newmap_pan"
		// selects and shows that record.
		eventStr+=  "m.selectItem('"+ mode+"', true);" +  // set profile selection
					"m.setImage( m.getRecord('"+ mode+"').jsximg );" + // setup profile image.
					"m.val="+ "'" + mode + "'" +";" +
					"m.repaint();";
		
		if ((projectIdx.getProductLevels() != Product_Level_List.WEB_OFFICE___BASIC) && (query.isUse_Search_As_Filter())) {
			eventStr += "components.CompQuery.setFilterEntry();";

		}		
		// The new script runs before any handler already on the popup; a void existing handler
		// becomes empty.
		String currPopupAtDep = popup.getOnAfterDeserialize();
		if (Objects.isVoid(currPopupAtDep)) {
			currPopupAtDep = ""; 
			
		}
		popup.setOnAfterDeserialize(eventStr + currPopupAtDep);
	}

	/**
	 * MAP___AND___ZOOM and unmatched values give "newmap_zoom", MAP___AND___PAN gives
	 * "newmap_pan", and NO___MAP___UPDATE gives "new".
	 */
	private static String mapModeTarget(Search_Mapmode_List mapMode) {
		String target = "newmap_zoom";
		switch (mapMode) {
		case MAP___AND___ZOOM:
			target = "newmap_zoom";
			break;
		case MAP___AND___PAN:
			target = "newmap_pan";
			break;
		case NO___MAP___UPDATE:
			target = "new";
			break;
		default:
			target = "newmap_zoom";
		}
		return target;
	}

	private static TibcoComponent buildSearchButton(final EXTERNALAPP_STATICLINK_Config config, final STOREDQUERY_Config storedQuery) {
		
		final Project project = ProjectSession.getCurrent().getProject();
		// Renders a separate search button template; at the basic product level the search menu is
		// hidden, and the button sends the nearest "queryform" ancestor with the menu's value.
		final ComponentRenderer client = TibcoRenderer.render(DialogTemplate.SEARCHBUTTON);
		final Object_GUI resultObject = client.findObject("button_search");
		
		if (project.getProductLevels() == Product_Level_List.WEB_OFFICE___BASIC) {
			client.findObject("menu_search").getStrings().setJsxdisplay("none");
		}

		resultObject.getEvents().setJsxexecute("jsx3.require(\"components.CompQuery\");" +
												"components.CompQuery.sendQuery( this.getAncestorOfName(\"queryform\"), jsx3.GO(\"menu_search\").getValue() );");
		
		int buttonRows = 0;
		// The external app button needs both a config and a URL.
		boolean isExternalapp = !(null == config || null == config.getExternappurl());
		
		if (isExternalapp) {
			final ExternalappStaticlink externalapp = ExternalappFactory.createStaticlink(config);
			
			Object_GUI jsxExternalBtn = client.findObject("externalqueryapp_btn");
			Strings strings = jsxExternalBtn.getStrings();
			
			strings.setJsximage(UrlFactory.INSTANCE.parseUrl(externalapp.getIconUrl()).toUrlString());
			
			String label = externalapp.getLabel();
			if(null == label) {
				label = "";
			}
			strings.setJsxtext(label);
			strings.setJsxdisplay("");
			
			String AP3 = "'", SEP = "', ";
			// The arguments to displayExtApp, in order, are: full URL with options applied,
			// display mode, search URL, label, popup width, popup height, target, false, and the
			// movable flag. For example, this could give "'u', 'm', '', 'L', '400', '300', 't',
			// false, true);".
			StringBuilder sb = new StringBuilder("jsx3.require('components.CompPopup');components.CompPopup.displayExtApp( ");
			
			Url url = externalapp.getUrl4();
			applyExternalOptions(externalapp, url);
			String totalUrl = url.toUrlString();
			// Values are wrapped in single quotes; quotes and backslashes in text values are
			// escaped.
			sb.append(AP3 + StringEscapeUtils.escapeEcmaScript(totalUrl) + SEP);
			sb.append(AP3 + externalapp.getDisplayMode().toClientValue() + SEP);

			String searchUrl = externalapp.getUrl();
			if (null == searchUrl) {
				searchUrl = "";
			}
			
			sb.append(AP3 + StringEscapeUtils.escapeEcmaScript(searchUrl) + SEP);
			sb.append(AP3 + StringEscapeUtils.escapeEcmaScript(label) + SEP);
			sb.append(AP3 + externalapp.getPopupWidth() + SEP);
			sb.append(AP3 + externalapp.getPopupHeight() + SEP);
			sb.append(AP3 + StringEscapeUtils.escapeEcmaScript(externalapp.getTarget()) + SEP);
			sb.append("false, ");
			sb.append(externalapp.isMovable() + ");"); 
			
	
			jsxExternalBtn.getEvents().setJsxexecute(sb.toString());
			client.findObject("externalqueryapp_blk").getStrings().setJsxdisplay("");
			
			// Counts the extra external button row for the height chosen below.
			buttonRows = 1;
		}
		
		final Pair<Boolean, Boolean> flags = StoredqueryProcessor.getExtentFilterFlags(storedQuery);
		final boolean available = flags.getLeft();
		final boolean checked = flags.getRight();

		//Based on if there is a layer existant for the types searchiteratores
		//the checkbox for current extent filtering is disabled/hidden or not.
		
    	if(available) {
    		client.findObject("storedquery_currentextent_blk").getStrings().setJsxdisplay("");
			// The block is 95 high when the external button is shown, else 60.
			String height = buttonRows != 0 ? "95" : "60";
			client.findObject("storeqquery_btn_blk").getStrings().setJsxheight(height);
			client.findObject("storedquery_btn_lyt").getStrings().setJsxrows("25,32,*");

    		if(checked) {
    			client.findObject("storedquery_currentextent_cb").getVariants().setJsxchecked("1");
    		}
    	}
		
		return client.getComponent();
	}

	/**
	 * applies the configurable url-options "isAddLanguageParam" and "isAddClientParam".
	 * 
	 * @param externalapp the externalapp.
	 * @param url the url
	 */
	private static void applyExternalOptions(final ExternalappStaticlink externalapp, final Url url) {
		// apply language url-options.
		if (externalapp.isAddLanguageParam()) {
			// The language parameter goes on before the client parameter; each is added only when
			// its flag is set.
			UrlFactory.addLanguage(url);
		}

		// apply client url-options.
		if (externalapp.isAddClientParam()) {
			UrlFactory.addClient(url);
		}
	}
}
