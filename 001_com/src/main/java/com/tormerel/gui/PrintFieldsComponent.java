/*
 * Builds the block of editable print fields for one print template, found by the request's page id
 * among the print tool's services. Each text task except syn_mapview becomes a label and value
 * field hooked into slot 2. Image tasks are skipped and other types only log a warning, while an
 * enabled output name adds one last field. countTextFields and appendFieldRow use the same filter,
 * so the block height and the row list agree. More than four text fields switch every field to a
 * width reference meant for scrolling. A missing print service or template throws instead of
 * returning.
 */
package com.tormerel.gui;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.core.connectivity.tibco.Object_GUI;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.tasks.ElementTypeMapping;
import com.tormerel.functions.geoserver.tasks.ServiceList;
import com.tormerel.functions.geoserver.tasks.print.PrintTask;
import com.tormerel.functions.impl.print.elements.PrintTemplate;
import com.tormerel.gui.handler.PrintPropertyHandler;

import java.util.List;

public final class PrintFieldsComponent extends ComponentRequest<GET_GUICOMPONENT_Client, PrintPropertyHandler> {

	/**
	 * Up to four text fields fit without scrolling; a fifth turns scroll mode on.
	 */
	private static final int MAX_UNSCROLLED_FIELDS = 4;
	private static final String SCROLL_WIDTH_REF = "@syn_printfieldwidth_scroll";
	private static final String PRINT_FIELDS_BLOCK = "printfields";
	private static final int FIELD_ROW_HEIGHT = 35;
	private static final String FIELD_VALUE_NAME = "fieldvalue";
	private static final long SERIAL_VERSION = -3178122893544334752L;

	@Override
	public ComponentRenderer buildComponent(final GET_GUICOMPONENT_Client request, final PrintPropertyHandler properties) {
		final ServiceList printService = ProjectSession.getCurrent().getAccessConfig().getPrintTool().getLayers();

		if (printService != null) {
			final PrintTemplate template = (PrintTemplate) printService.findByIdentifier(properties.getPrintPageId(request));

			if (template != null) {
				final ComponentRenderer renderer = TibcoRenderer.render(DialogTemplate.PRINTFIELDS);

				renderer.addHookin(2, null);

				final StringBuilder rows = new StringBuilder("");
				final List<? extends PrintTask> tasks = template.getItems();
				final int textFields = countTextFields(template, tasks);
				final boolean doScroll = textFields > MAX_UNSCROLLED_FIELDS;

				for (final PrintTask task : tasks) {
					appendFieldRow(renderer, rows, doScroll, task);
				}

				if (template.getOutputName() != null && template.getOutputName().isEnabled()) {
					appendFieldRow(renderer, rows, doScroll, template.getOutputName());
				}

				renderer.findObject("dynfields_layout").getStrings().setJsxrows(rows.toString());
				// Height is count times row height, e.g. three text fields give 105, matching a
				// rows string of 35,35,35.
				renderer.findObject(PRINT_FIELDS_BLOCK).getStrings().setJsxheight(Integer.toString(textFields * FIELD_ROW_HEIGHT));

				if (doScroll) {
					// The fixed width is cleared so that the dynamic width reference set next
					// takes over.
					renderer.findObject(PRINT_FIELDS_BLOCK).getStrings().setJsxwidth("");
					renderer.findObject(PRINT_FIELDS_BLOCK).getDynamics().setJsxwidth(SCROLL_WIDTH_REF);
				}

				return renderer;
			} else {
				throw ThrowableUtil.create("failed to get template (" + properties.getPrintPageId(request) + ") from print service", null);
			}
		} else {
			throw ThrowableUtil.create("received a TOOLPRINT___DYNFIELDS request, while there is no printService available", null);
		}
	}

	/**
	 * Must apply the same filter as appendFieldRow, output name included, or the block height
	 * would not match the number of rows.
	 */
	private static int countTextFields(final PrintTemplate template, final List<? extends PrintTask> tasks) {
		int count = 0;

		for (final PrintTask task : tasks) {
			if (task.getElementType() == ElementTypeMapping.STRING && !"syn_mapview".equals(task.getName())) {
				count++;
			}
		}

		if (template.getOutputName() != null && template.getOutputName().isEnabled()) {
			count++;
		}

		return count;
	}

	private static void appendFieldRow(final ComponentRenderer renderer, final StringBuilder rows, final boolean doScroll, final PrintTask task) {
		if (task.getElementType() == ElementTypeMapping.STRING) {
			if (!"syn_mapview".equals(task.getName())) {
				final Object_GUI field = createFieldBlock(task, doScroll);

				renderer.addHookin(2, field);

				// A comma goes only between entries, never before the first.
				if (!"".equals(rows.toString())) {
					rows.append(",");
				}

				rows.append(FIELD_ROW_HEIGHT);
			}
		} else if (task.getElementType() != ElementTypeMapping.IMAGE) {
			ThrowableUtil.logWarning(Logs.CONFIG, "unhandled text field type: " + task.getElementType(), null);
		}
	}

	private static Object_GUI createFieldBlock(final PrintTask task, final boolean doScroll) {
		final ComponentRenderer field = TibcoRenderer.render(DialogTemplate.PRINTFIELD);
		final String value = task.getValue(null);

		// A null default leaves the value field as the template defines it.
		if (value != null) {
			// Values separated by | turn the field into a select: A|B|C yields records with jsxid
			// 0, 1 and 2 and preselects 0, so the selected value is an option's index rather than
			// its text.
			final String[] options = value.split("\\|");

			if (options.length > 1) {
				field.findObject(FIELD_VALUE_NAME).setType("jsx3.gui.Select");

				final StringBuilder xml = new StringBuilder("<data jsxid=\"jsxroot\">");

				for (int i = 0, l = options.length; i < l; i++) {
					final String option = options[i];
					// Only < and > are escaped in the jsxtext attribute.
					final String optionXmlSafe = option.replaceAll("<", "&lt;").replaceAll(">", "&gt;");

					xml.append("<record jsxid=\"");
					xml.append(i);
					xml.append("\" jsxtext=\"");
					xml.append(optionXmlSafe);
					xml.append("\" syn_fieldtype=\"string\"/>");
				}

				xml.append("</data>");

				field.findObject(FIELD_VALUE_NAME).getStrings().setJsxxml(xml.toString());
				field.findObject(FIELD_VALUE_NAME).getStrings().setJsxvalue("0");
			} else {
				field.findObject(FIELD_VALUE_NAME).getStrings().setJsxvalue(value);
			}
		}

		field.findObject(FIELD_VALUE_NAME).getVariants().setJsxmaxlength(String.valueOf(task.getPosition()));
		field.findObject("fieldlabel").getStrings().setJsxtext(task.getCaption(null));

		if (doScroll) {
			field.findObject("field_blk").getDynamics().setJsxwidth(SCROLL_WIDTH_REF);
			field.findObject("fieldlabel").getDynamics().setJsxwidth(SCROLL_WIDTH_REF);
			field.findObject(FIELD_VALUE_NAME).getDynamics().setJsxwidth(SCROLL_WIDTH_REF);
		}

		// The value input takes the task name as its jsxname.
		field.findObject(FIELD_VALUE_NAME).getStrings().setJsxname(task.getName());

		// Only the root object of the rendered field is returned for hooking.
		return (Object_GUI) field.getComponent();
	}
}
