package com.tormerel.gui5.b.tools;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Choice;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Get_Toolmapoverlay;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Select;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Toolmapoverlay;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.TOOL_MAPOVERLAY_Config;
import com.tormerel.core.connectivity.elements.ElementNode;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.gui5.Gui5Page;
import com.tormerel.gui5.processor.QrProcessor;
import com.tormerel.gui5.namedbeans.NamedBeanId;
import com.tormerel.gui5.selection.RepmodelSelectBuilder;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Builds the map overlay tool response: a select of all repmodels plus the overlay size and
 * transparency from the project config.
 */
public class MapOverlayToolHandler implements QrProcessor {

	@Override
	public Set<NamedBeanId> getDependencies(Type_Gui5_Qr gui5Qr) {
		return new HashSet<NamedBeanId>(); // no dependencies required
	}

	/*
	 * The instantiation of the request object is outsourced into a separate function.
	 */
	public Type_Gui5_Get_Toolmapoverlay newRequest(Gui5Page handlerContext, Type_Gui5_Qr gui5Request, List<Type_Gui5_Named_Bean> callParameters) {
		return new Type_Gui5_Get_Toolmapoverlay();
	}

	public Type_Gui5_Toolmapoverlay buildOverlay(Gui5Page handlerContext, Type_Gui5_Get_Toolmapoverlay toolMapOverlay, List<Type_Gui5_Named_Bean> namedBeans) {
		
		/* Read the map overlay config of the current project. */
		TOOL_MAPOVERLAY_Config toolMapOverlayConfig = ProjectSession.getCurrent().getProject().getConfig(TOOL_MAPOVERLAY_Config.class);
		
		// A project without an overlay config still gets an answer, built from a default config
		// object instead of failing.
		if (toolMapOverlayConfig == null) {
			/* If not available, create one and use this for further operation. */
			Logs.CONFIG.warn(
					"toolMapOverlay not retirevable from project, creating default TOOL_MAPOVERLAY_Config object");
			toolMapOverlayConfig = new TOOL_MAPOVERLAY_Config();
		}

		/* Create return object */
		Type_Gui5_Toolmapoverlay returnObject = new Type_Gui5_Toolmapoverlay();

		/* Read all available repmodels */
		List<ElementNode> repmodels = RepmodelSelectBuilder
				.buildRepmodelList();

		/* Add every repmodel as an option to a new select. */
		Type_Gui5_Select repmodelsSelect = new Type_Gui5_Select();
		// An empty repmodel list yields a select with no options; the response is still returned.
		Iterator<ElementNode> iterator = repmodels.iterator();

		while (iterator.hasNext()) {
			ElementNode repmodel = iterator.next();
			Type_Gui5_Choice choice = new Type_Gui5_Choice();
			// The choice value is the string form of getValue2, so a null value becomes the text
			// "null" rather than an absent value.
			choice.setValue(String.valueOf(repmodel.getValue2()));
			choice.setLabel(repmodel.getLabel2());

			repmodelsSelect.getOptions().add(choice);
		}

		/*
		 * Pass the select object to the return object, as well as size and
		 * transparency from the config.
		 */
		returnObject.setRepmodels(repmodelsSelect);
		// intValue() throws if the config returns a null size or transparency, so the default
		// config object must supply both.
		returnObject.setOverlay_Size(toolMapOverlayConfig.getSize().intValue());
		returnObject.setOverlay_Transparency(toolMapOverlayConfig.getTransparency().intValue());

		return returnObject;
	}

	@Override
	public Type_Gui5_Qr execute(Gui5Page gui5Page, Type_Gui5_Qr qr, List callParameters) {
		// The cast assumes prepare produced the request, since prepare always returns a
		// Type_Gui5_Get_Toolmapoverlay.
		return buildOverlay(gui5Page, (Type_Gui5_Get_Toolmapoverlay) qr, callParameters);
	}

	@Override
	public Type_Gui5_Qr prepare(Gui5Page gui5Page, Type_Gui5_Qr qr, List callParameters) {
		Type_Gui5_Qr toolResults = newRequest(gui5Page, qr, callParameters);
		return toolResults;
	}
}
