/*
 * Builds the print dialog for the current project session. It picks the desktop or mobile
 * template, may seed an index print polyline into the dialog's startup script, and fills the
 * template, projection and print format dropdowns. When templates exist it settles on a print page
 * id, by default the first template, and embeds the field block that PrintFieldsComponent builds
 * for that page. Rows and blocks are then adjusted for the basic product level and for projects
 * with rotated printing turned off. The rotation step edits the row string that the earlier step
 * may already have replaced.
 */
package com.tormerel.gui;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.comm.geometry.pointcoll.CoordFormat;
import com.tormerel.comm.geometry.pointcoll.ECoordStringParams;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.appli.Product_Level_List;
import com.tormerel.core.config.project.TOOL_PRINT_Config;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.core.connectivity.tibco.Object_GUI;
import com.tormerel.core.connectivity.tibco.Serialization_GUI;
import com.tormerel.core.connectivity.tibco.Strings;
import com.tormerel.custom.SynCustomExtensions;
import com.tormerel.gui.handler.PrintPropertyHandler;
import com.tormerel.gui.queries.NamedListDataLoader;
import com.tormerel.gui.queries.ProjectionCategoryData;
import com.tormerel.gui.queries.RecordUtil;
import com.tormerel.gui.queries.SnapSupport;
import com.tormerel.gui5.selection.PrintSupport;

import org.apache.commons.collections.CollectionUtils;

public class PrintComponent extends ComponentRequest<GET_GUICOMPONENT_Client, PrintPropertyHandler> {

	private static final long SERIAL_VERSION = -5649230242469787274L;

	@Override
	public ComponentRenderer buildComponent(final GET_GUICOMPONENT_Client request, final PrintPropertyHandler properties) {
		final Project project = ProjectSession.getCurrent().getProject();
		String printPageId = properties.getPrintPageId(request);
		// The desktop template is always rendered first and replaced on mobile clients, so
		// everything below works on whichever renderer is kept.
		ComponentRenderer renderer = TibcoRenderer.render(DialogTemplate.TOOL_PRINT);

		if (ClientFacade.isMobile()) {
			renderer = TibcoRenderer.render(DialogTemplate.TOOL_PRINT_MOBILE);
		}

		// index print geometry
		final String indexFid = properties.getFeatureId(request);
		// Index printing happens only when the request carries a feature id and PrintSupport finds
		// a polyline for it; otherwise the dialog starts without startParameters.
		if (!Objects.isVoid(indexFid)) {
			final IPointCollPolyline polyline = PrintSupport.getIndexPrintPolyline(indexFid);

			if (polyline != null) {
				final Serialization_GUI serialization = (Serialization_GUI) renderer.getComponent();
				final String polylineString = polyline.toCoordString(ECoordStringParams.DEFAULT, CoordFormat.full());
				final StringBuilder deserializeString = new StringBuilder();

				// The startParameters assignment goes in front of the template's existing
				// onAfterDeserialize script, which is kept and runs after it; the result starts
				// with tools.ToolPrint.startParameters = { 'index_print': true, 'index_geometry':
				// '<coords>'}; and continues with the old script.
				deserializeString.append("tools.ToolPrint.startParameters = { 'index_print': true, 'index_geometry': '")
						.append(polylineString).append("'};");

				deserializeString.append(serialization.getOnAfterDeserialize());
				serialization.setOnAfterDeserialize(deserializeString.toString());
			}
		}

		// fill print-formats and templates dropdowns
		final Data_GUI printTemplates = NamedListDataLoader.loadByName(printPageId);
		final Data_GUI printCenarios = NamedListDataLoader.loadAll();

		// Custom extensions get the template data before the checks below, so their changes affect
		// both the default choice and the dropdown.
		SynCustomExtensions.getInstance().processPrintTemplateData(printTemplates);

		if (printTemplates != null && CollectionUtils.isNotEmpty(printTemplates.getRecords())) {
			// Without a page id the first template is chosen; for grouped templates it is the
			// first record of the first group, e.g. groups A{a1,a2} and B{b1} give a1.
			if (printPageId == null) {
				if (RecordUtil.hasNestedRecords(printTemplates)) {
					printPageId = printTemplates.getRecords().get(0).getRecords().get(0).getJsxid();
				} else {
					printPageId = printTemplates.getRecords().get(0).getJsxid();
				}
			}

			// The basic product level hides the template and type blocks and replaces the whole
			// printlayout row string, which the rotation step below may edit again.
			if (project.getProductLevels() == Product_Level_List.WEB_OFFICE___BASIC) {
				renderer.findObject("print_block_templates").getStrings().setJsxdisplay("none");
				renderer.findObject("print_block_types").getStrings().setJsxdisplay("none");
				renderer.findObject("printlayout").getStrings().setJsxrows("135,10,0,0,10,15,30,30,0,10,35,*");

				if (!ClientFacade.isMobile()) {
					renderer.findObject("print_block_hires").getStrings().setJsxdisplay("none");
					renderer.findObject("toolprint_overlap_blk").getStrings().setJsxdisplay("none");
					renderer.findObject("toolprint_settings_lyt").getStrings().setJsxrows("0,0,0,35,0,35,20");
				}
			}

			final Object_GUI templateCombo = renderer.findObject("printtemplates");

			templateCombo.getStrings().setJsxxml(printTemplates.toXML());
			templateCombo.getStrings().setJsxvalue(printPageId);

			final Data_GUI projectionCategoriesData = ProjectionCategoryData.getRecentCategories();

			if (projectionCategoriesData != null && CollectionUtils.isNotEmpty(projectionCategoriesData.getRecords())) {
				final Object_GUI projectionCategoriesCombo = renderer.findObject("toolprint_projections_sel");
				projectionCategoriesCombo.getStrings().setJsxxml(projectionCategoriesData.toXML());

				final String currentProjectionCode = project.getMapServiceContext().getSpatialReferenceHelper().getPrintDefaultId();

				projectionCategoriesCombo.getStrings().setJsxvalue(currentProjectionCode);
			}

			// hook print fields
			final GET_GUICOMPONENT_Client fieldsRequest = new GET_GUICOMPONENT_Client();

			// A fresh request carries only the resolved page id, so the fields match the template
			// preselected in the combo, even when the incoming request had no page id.
			PrintPropertyHandler.setPrintPageId(fieldsRequest, printPageId);

			final PrintFieldsComponent fieldsComponent = new PrintFieldsComponent();
			// Errors from PrintFieldsComponent, such as a page id with no matching template,
			// propagate out of this method.
			final ComponentRenderer fieldsRender = fieldsComponent.buildComponent(fieldsRequest, properties);
			fieldsRender.getComponent();

			// Only the printfields object of the built field dialog is hooked into slot 1 of this
			// renderer.
			renderer.addHookin(1, fieldsRender.findObject("printfields"));
		}

		// The print format dropdown is filled whether or not any templates were found, and the
		// default format is preselected.
		if (printCenarios != null) {
			final Object_GUI combo = renderer.findObject("printtype");

			combo.getStrings().setJsxxml(printCenarios.toXML());
			combo.getStrings().setJsxvalue(PrintSupport.getDefaultPrintFormat().toString());
		}

		if (!ClientFacade.isMobile()) {
			// rotated print
			final TOOL_PRINT_Config config = project.getConfig(TOOL_PRINT_Config.class);
			final boolean doShowRotated = config.isDo_Enable_Rotated();
			// With rotation off, the rotator block is hidden and the fourth printlayout row is set
			// to 0, e.g. 135,10,30,40,10 becomes 135,10,30,0,10; the row string must have at least
			// four entries.
			if (!doShowRotated) {
				renderer.findObject("toolprint_rotator_blk").getStrings().setJsxdisplay("none");
				final Strings printlayout = renderer.findObject("printlayout").getStrings();
				final String rowsString = printlayout.getJsxrows();
				final String[] rows = rowsString.split(",");

				rows[3] = "0";

				String rotatedRows = "";

				for (int i = 0; i < rows.length; i++) {
					rotatedRows += rows[i];

					if (i < rows.length - 1) {
						rotatedRows += ",";
					}
				}

				printlayout.setJsxrows(rotatedRows);
			}

			// send snap profiles
			SnapSupport.sendSnapProfiles(renderer, 2);
		}

		return renderer;
	}
}
