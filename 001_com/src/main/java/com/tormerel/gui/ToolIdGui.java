package com.tormerel.gui;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.TOOL_GEOPROCESSING_Config;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.core.connectivity.tibco.Object_GUI;
import com.tormerel.functions.controller.geoprocessing.GeoprocessingConfigs;
import com.tormerel.functions.geoserver.ServiceMetadata;
import com.tormerel.functions.geoserver.agsrest.gpservice.DataType;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpParameter;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpParameter2;
import com.tormerel.functions.geoserver.agsrest.gpservice.ParameterDirection;
import com.tormerel.gui.handler.ToolIdPropertyHandler;

/**
 * Builds the classic dialog of a geoprocessing tool (TOOLGEOPROCESSING): the tool form with one
 * input field per input parameter of the tool's geoprocessing service, in the order the service
 * lists them. The field template follows the parameter's data type (boolean, date, file, a list
 * of choices, several values, plain text); the field is named after the parameter so the client
 * sends its value under that name.
 */
public class ToolIdGui extends ComponentRequest<GET_GUICOMPONENT_Client, ToolIdPropertyHandler> {
	private static final long serialVersionUID = 2617045519276418843L;

	/** Index of the hook-in of the tool form that takes the parameter fields. */
	private static final int FIELDS_HOOKIN = 0;
	private static final String FIELD_LABEL_NAME = "fieldlabel";
	private static final String FIELD_VALUE_NAME = "fieldvalue";
	private static final String TOOL_NAME = "toolgeoprocessing_name";

	@Override
	public ComponentRenderer buildComponent(final GET_GUICOMPONENT_Client base, final ToolIdPropertyHandler propertyHandler) {
		final TOOL_GEOPROCESSING_Config tool = GeoprocessingConfigs.findTool(propertyHandler.getToolId(base), ProjectSession.getCurrent());
		// Throws when the service is not available, like the execution of the tool does.
		final ServiceMetadata<?> service = GeoprocessingConfigs.resolveService(tool);

		final ComponentRenderer form = TibcoRenderer.render(DialogTemplate.TOOL_GEOPROCESSING);
		final Object_GUI name = form.findObject(TOOL_NAME);
		// A template without the name object renders without a title instead of failing.
		if (name != null) {
			name.getStrings().setJsxtext(tool.getDisplayName());
		}

		for (final GpParameter2 parameter : service.getLayerDefinitions()) {
			// Output parameters are results of the job, not fields of the form.
			if (parameter instanceof GpParameter && ((GpParameter) parameter).getDirection() == ParameterDirection.OUTPUT) {
				continue;
			}
			// Fields go into hook-in 0 in the service's parameter order, which is the order the
			// form shows.
			form.addHookin(FIELDS_HOOKIN, createField(parameter));
		}
		return form;
	}

	private static Object_GUI createField(final GpParameter2 parameter) {
		final ComponentRenderer field = TibcoRenderer.render(selectTemplate(parameter));

		final Object_GUI label = field.findObject(FIELD_LABEL_NAME);
		if (label != null) {
			label.getStrings().setJsxtext(parameter.getDisplayName());
			label.getStrings().setJsxtip(parameter.getDescription());
		}

		final Object_GUI value = field.findObject(FIELD_VALUE_NAME);
		if (value != null) {
			value.getStrings().setJsxname(parameter.getIdentifier());
			// The default is set only when a simple value exists; String.valueOf turns 5 into "5"
			// and true into "true".
			if (parameter.getDefaultValue() != null && parameter.getDefaultValue().getSimple() != null) {
				value.getStrings().setJsxvalue(String.valueOf(parameter.getDefaultValue().getSimple()));
			}
			if (parameter.hasChoices()) {
				value.getStrings().setJsxxml(toChoiceXml(parameter));
			}
			// Required is marked only when the field has variants; otherwise the flag is skipped
			// without an error.
			if (parameter.isRequired() && value.getVariants() != null) {
				value.getVariants().setJsxrequired("1");
			}
		}
		return (Object_GUI) field.getComponent();
	}

	private static DialogTemplate selectTemplate(final GpParameter2 parameter) {
		final DataType type = parameter.getDataType();
		if (type == DataType.BOOLEAN) {
			return DialogTemplate.TOOL_GEOPROCESSING_FIELD_BOOLEAN;
		}
		if (type == DataType.DATE) {
			return DialogTemplate.TOOL_GEOPROCESSING_FIELD_DATE;
		}
		if (type == DataType.DATAFILE) {
			return DialogTemplate.TOOL_GEOPROCESSING_FIELD_FILE;
		}
		if (type == DataType.MULTI_VALUE) {
			// Several values of a fixed list are picked with check boxes, free values in a list.
			return parameter.hasChoices() ? DialogTemplate.TOOL_GEOPROCESSING_FIELD_MULTIVALUE_CHECKBOX
					: DialogTemplate.TOOL_GEOPROCESSING_FIELD_MULTIVALUE;
		}
		// A single value with choices uses the same list template as free multiple values.
		return parameter.hasChoices() ? DialogTemplate.TOOL_GEOPROCESSING_FIELD_MULTIVALUE
				: DialogTemplate.TOOL_GEOPROCESSING_FIELD;
	}

	/** The choices of the parameter as the data document of a select; each choice is id and text. */
	private static String toChoiceXml(final GpParameter2 parameter) {
		final StringBuilder xml = new StringBuilder("<data jsxid=\"jsxroot\">");
		for (final String choice : parameter.getChoices()) {
			// "&" must be replaced first, or the "&" of "&lt;" would become "&amp;lt;". Quotes are
			// escaped here because the value goes into double-quoted attributes. Example: a<b &
			// "c" becomes a&lt;b &amp; &quot;c&quot;.
			final String safe = choice.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;")
					.replaceAll("\"", "&quot;");
			// The same escaped text serves as id and text, so duplicate choices give duplicate
			// record ids.
			xml.append("<record jsxid=\"").append(safe).append("\" jsxtext=\"").append(safe).append("\"/>");
		}
		xml.append("</data>");
		return xml.toString();
	}
}
