/*
 * Builds the coordinate search dialog. It picks a projection list, either configured categories or
 * favourite categories when none are configured. It uses the multi-projection template when the
 * tool config allows all projections and more than one is listed, and the standard template
 * otherwise. In standard mode it adapts the template rows for a single projection and sums them
 * into the dialog height. In both modes it shows optional controls based on the toolbar tools and
 * the terrain, sends snap profiles, and passes two mode flags to client script that runs after
 * deserialization.
 */
package com.tormerel.gui;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.PROJECTION_CATEGORIES_Config;
import com.tormerel.core.config.project.TOOL_COORDSEARCH_Config;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.core.connectivity.tibco.Serialization_GUI;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.functions.impl.crs.ProjectionResolver;
import com.tormerel.functions.impl.terrain.layer.TerrainDescription;
import com.tormerel.functions.impl.tool.TOOL;
import com.tormerel.gui.handler.DynamicGuiPropertyHandler;
import com.tormerel.gui.queries.ProjectionCategoryData;
import com.tormerel.gui.queries.SnapSupport;
import com.tormerel.gui5.selection.ProjectionSources;

public class CoordSearchToolForm extends ComponentRequest<GET_GUICOMPONENT_Client, DynamicGuiPropertyHandler> {
	/**
	 * Object name of the projection combo; with the suffix "_blk" appended it names the block
	 * around the combo.
	 */
	private static final String PROJECTIONS_KEY = "projections";
	private static final long serialVersionUID = -5649230242469787274L;

	@Override
	public ComponentRenderer buildComponent(GET_GUICOMPONENT_Client args, DynamicGuiPropertyHandler propertyHandler) {
		ProjectSession session = ProjectSession.getCurrent();
		Project currentPage = session.getProject();
		ProjectionResolver resolver = currentPage.getMapServiceContext().getSpatialReferenceHelper();

		/*
		 * 1) load some config
		 */
		TOOL_COORDSEARCH_Config config = currentPage.getConfig(TOOL_COORDSEARCH_Config.class);

		/*
		 * 1.1) load projection selection
		 */
		PROJECTION_CATEGORIES_Config categoriesConfig = currentPage.getConfig(PROJECTION_CATEGORIES_Config.class);
		Data_GUI projections;
		// Categories are used only when the config exists and lists at least one; otherwise
		// favourite categories are loaded.
		if (categoriesConfig != null
				&& categoriesConfig.getPROJECTION_CATEGORIES() != null
				&& !categoriesConfig.getPROJECTION_CATEGORIES().isEmpty()) {
			projections = ProjectionCategoryData.toDataGui(ProjectionSources.loadSecondaryProjections(),
					categoriesConfig.getPROJECTION_CATEGORIES());
		} else {
			projections = ProjectionCategoryData.getFavouriteCategories();
		}

		/*
		 * 1.2) load: height of the notificationt boxes, language and notificationt
		 * texts
		 */
		int toolHeight = 0;
		Language language = Language.getCurrent();
		Messages msgs = Messages.getInstance();

		boolean isMultiProjectionMode = false;
		// Both conditions are needed: a config allowing all projections but listing a single
		// projection still gets the standard layout.
		if (config.isAll_Projections() && projections.getRecords().size() > 1) {
			isMultiProjectionMode = true;
		}

		/*
		 * show correct tool layout:
		 * 1.3) single projection mode
		 * 1.4) multi projection mode
		 */
		ComponentRenderer tab;

		if (isMultiProjectionMode) {
			/*
			 * 3) laod the multi tool mode
			 */
			tab = TibcoRenderer.render(DialogTemplate.TOOL_COORDSEARCH_MULTIMODE);
		} else {
			/*
			 * 2) load tool standard layout
			 */
			tab = TibcoRenderer.render(DialogTemplate.TOOL_COORDSEARCH);
		}

		/*
		 * 5) build layout
		 */
		if (projections != null) {
			if (isMultiProjectionMode) {

				tab.findObject(PROJECTIONS_KEY).getStrings().setJsxxml(projections.toXML());
				// The spatial reference helper's default id preselects a projection; the standard
				// branch does the same.
				tab.findObject(PROJECTIONS_KEY).getStrings()
						.setJsxvalue(resolver.getCoordSearchDefaultId());

				/*
				 * show height field only if terrain is loaded
				 */
				TerrainDescription terrainDescription = session.getProject().getTerrainDescription();
				// Setting display to an empty string shows the height field block, which happens
				// only when the project has a valid terrain.
				if (terrainDescription != null && terrainDescription.isValid()) {
					tab.findObject("toolgoto_height_blk").getStrings().setJsxdisplay("");
				}

			} else {
				/*
				 * grab the layout
				 */
				String[] splittedRows = tab.findObject("coordsearch_layout").getStrings().getJsxrows().split(",");

				/*
				 * set input and 1st projection value
				 */
				tab.findObject(PROJECTIONS_KEY).getStrings().setJsxxml(projections.toXML());
				tab.findObject(PROJECTIONS_KEY).getStrings()
						.setJsxvalue(resolver.getCoordSearchDefaultId());

				String btnText = msgs.getMessage(language, "TOOLGOTO.BUTTON.REPROJECT", true);

				/*
				 * set the text of the html-components depending on the count of existing
				 * projections
				 */
				if (projections.getRecords().size() == 1) {
					/*
					 * change layout, remove input and notificationt areas
					 */
					splittedRows[0] = "0";
					splittedRows[3] = "0";

					// With only one projection the button text changes from the reproject label to
					// the show label.
					btnText = msgs.getMessage(language, "TOOLGOTO.BUTTON.SHOW", true);
					tab.findObject(PROJECTIONS_KEY + "_blk").getStrings().setJsxdisplay("none");
					tab.findObject("mainprojection_blk").getStrings().setJsxdisplay("none");
				}

				tab.findObject("btn_reproject").getStrings().setJsxtext(btnText);

				String mainProjection = msgs.getMessage(language, "TOOLGOTO.CAPTION.MAPPROJECTION", true);
				// The caption joins the localised map projection label with the text of the first
				// projection record; it is set even when the block was hidden above.
				tab.findObject("mainprojection_blk")
						.getStrings()
						.setJsxtext(mainProjection + projections.getRecords().get(0).getJsxtext());

				/*
				 * we have to recalculate the fittings of the menu box
				 */
				String newRows = splittedRows[0];
				// The height is the sum of all numeric row sizes; "*" rows are copied into the new
				// layout but not summed. For example, rows "30,25,40,20,*" with one projection
				// become "0,25,40,0,*" and a height of 65. Any other non-numeric entry, or "*" in
				// the first slot, makes Integer.valueOf throw NumberFormatException.
				toolHeight += Integer.valueOf(splittedRows[0]).intValue();
				for (int i = 1; i < splittedRows.length; i++) {
					newRows += "," + splittedRows[i];

					if ("*".equals(splittedRows[i])) {
						continue;
					}

					toolHeight += Integer.valueOf(splittedRows[i]).intValue();
				}
				tab.findObject("coordsearch_layout").getStrings().setJsxrows(newRows);
			}
		}

		/*
		 * make point resulting part visible if Tool.MEASURE_POINT or Tool.MARKUP is
		 * available
		 */
		if (tab != null) {
			// The redlining button is shown when the first toolbar contains the point measure tool
			// or the markup tool at any depth.
			if (session.getFirstToolbar().containsRecursive(TOOL.MEASURE_POINT)
					|| session.getFirstToolbar().containsRecursive(TOOL.MARKUP)) {
				tab.findObject("btn_addtoredlining").getStrings().setJsxdisplay("");
			}
		}

		/*
		 * set tool height and return
		 */
		if (tab != null) {
			tab.findObject("toolform_block").getStrings().setJsxheight(String.valueOf(toolHeight));
			SnapSupport.sendSnapProfiles(tab);
			// This flag checks only the three measure tools, not markup, unlike the button check
			// above.
			boolean markupMeasureAllowed = (session.getFirstToolbar().containsRecursive(TOOL.MEASURE_POINT)
					|| session.getFirstToolbar().containsRecursive(TOOL.MEASURE_LINE)
					|| session.getFirstToolbar().containsRecursive(TOOL.MEASURE_AREA));
			// The client reads these flags after deserialization, for example
			// "tools.ToolCoordSearch.bMarkupMeasureAllowed=true;tools.ToolCoordSearch.bMultiProjectionMode=false;".
			String jscript = "tools.ToolCoordSearch.bMarkupMeasureAllowed=" + markupMeasureAllowed + ";";
			jscript += "tools.ToolCoordSearch.bMultiProjectionMode=" + isMultiProjectionMode + ";";
			((Serialization_GUI) tab.getComponent()).setOnAfterDeserialize(jscript);
		}

		return tab;
	}
}
