package com.tormerel.gui5.toolselect;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Get_Toolselect;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Toolselect;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.DEFAULTS_WEBGIS_Config;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.gui5.Gui5Page;
import com.tormerel.gui5.namedbeans.NamedBeanId;
import com.tormerel.gui5.processor.QrProcessor;
import com.tormerel.gui5.b.tools.IdentifyToolHandler;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Base for the map selection tools: one Qr round trip where prepare builds the query bean and
 * execute builds the typed tool-select answer from it.
 */
public abstract class BaseToolselect<Q extends Type_Gui5_Get_Toolselect, R extends Type_Gui5_Toolselect>
		implements QrProcessor {
	@Override
	public Set<NamedBeanId> getDependencies(Type_Gui5_Qr qr) {

		// A fresh mutable set on every call, because subclasses add their own ids to the set
		// returned here.
		Set<NamedBeanId> requiredNamedBeanDTOs = new HashSet<>();
		requiredNamedBeanDTOs.add(NamedBeanId.LAYERS_SELECT);
		return requiredNamedBeanDTOs;
	}

	abstract Q createQuery();

	abstract R createToolselect();

	/**
	 * Liefert true, falls die ausgewählten Layer des Kontextlayers ausgewählt
	 * und gefiltert werden sollen
	 */
	abstract boolean isFilterLayercollection();

	/**
	 * The page, request and named beans are not used here; every call returns a new, empty query
	 * from createQuery.
	 */
	public Q buildQuery(Gui5Page gui5Page, Type_Gui5_Qr qrObj, List<Type_Gui5_Named_Bean> namedBeans) {

		return createQuery();
	}

	/**
	 * Erzeugt die Antwort der Werkzeugauswahl und übernimmt die Named Beans.
	 * 
	 * @param page
	 *            Diese Seite schlug den Qr Mechanismus an, an dessen ende diese
	 *            Methode laufen würde.
	 * @param query
	 *            Request an das Backend
	 * @param namedBeans
	 *            named beans, added to the result
	 * 
	 * @return result to answer this client request
	 */
	public R buildToolselect(Gui5Page page, Q query, List<Type_Gui5_Named_Bean> namedBeans) {
		// Each call gets a new result object, so the named beans below are never added to a
		// previous answer.
		R result = createToolselect();

		/*
		 * Prüfe, ob die Layerauswahl konfiguriert ist
		 */
		boolean isLayerPreselectable = ProjectSession.getCurrent().getProject().getConfig(DEFAULTS_WEBGIS_Config.class)
				.isUse_All_Layers();

		/*
		 * Prüfe, ob Mehrfachauswahl-Layer bearbeitet werden
		 */
		boolean hasMultiselectLayers = UserQueryLayer.hasAllowedLayerForAction(EAuthorizableAction.SELECT_SPATIAL);
		// The multilayer entry shows if the user may select spatially, or otherwise if the named
		// beans hold multiple layers; the second check only runs when the first is false.
		if (hasMultiselectLayers == false) {
			hasMultiselectLayers = IdentifyToolHandler.hasMultiLayers(namedBeans, hasMultiselectLayers);
		}

		result.setIs_All_Layers_Preselectable(isLayerPreselectable);
		result.setIs_Show_Multilayer_Entry(hasMultiselectLayers);
		result.setIs_Filter_Layercollection(isFilterLayercollection());
		// The named beans are appended as given, without removing duplicates.
		result.getNamed_Beans().addAll(namedBeans);

		return result;
	}

	@Override
	public Type_Gui5_Qr execute(Gui5Page page, Type_Gui5_Qr queryObj, List namedBeans) {
		// Unchecked cast: queryObj must be the query type this processor created in prepare, or a
		// ClassCastException follows.
		return buildToolselect(page, (Q) queryObj, namedBeans);
	}

	@Override
	public Type_Gui5_Qr prepare(Gui5Page page, Type_Gui5_Qr queryObj, List namedBeans) {
		return buildQuery(page, queryObj, namedBeans);
	}

}
