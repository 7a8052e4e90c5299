/*
 * Builds the multi-feature label tool dialog from the project's TOOL_MULTIFEATURE_LABEL_Config.
 * buildComponent renders the TOOL_MULTIFEATURE_LABEL template, loads the config, and passes it
 * with the renderer to private static helpers that set properties on controls found by name. The
 * layer selection is filled from ToolStateBuilder.loadSecondLayerSet with no extra multi-layer
 * entry, and its value may then be set to the default free label layer id. Styles come either as
 * preset records or as single control values, and hidden sections collapse their layout rows.
 */
package com.tormerel.gui.tool.label;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.Fontstyle_List;
import com.tormerel.core.config.project.LABEL_STYLE_Config;
import com.tormerel.core.config.project.TOOL_MULTIFEATURE_LABEL_Config;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.core.connectivity.tibco.Object_GUI;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.pixel.ArgbColor;
import com.tormerel.functions.pixel.ColorConverter;
import com.tormerel.gui.ComponentRequest;
import com.tormerel.gui.handler.DynamicGuiPropertyHandler;
import com.tormerel.gui.queries.ToolStateBuilder;
import com.tormerel.gui5.selection.MapStateBuilder;

import java.util.List;

public class ToolMultifeatureLabel extends
		ComponentRequest<GET_GUICOMPONENT_Client, DynamicGuiPropertyHandler>
{

	private static final long	serialVersionUID163	= 6344521016795834437L;

	/*
	 * (non-Javadoc)
	 * @see
	 * com.tormerel.gui.ComponentRequest#buildComponent(com.tormerel.comm.
	 * beans.wocomm_cs.GET_GUICOMPONENT_Client,
	 * com.tormerel.gui.handler.DynamicGuiPropertyHandler)
	 */
	@Override
	public ComponentRenderer buildComponent(
			GET_GUICOMPONENT_Client dialogClient,
			DynamicGuiPropertyHandler dialogHandler)
	{
		ComponentRenderer escort = TibcoRenderer
				.render(DialogTemplate.TOOL_MULTIFEATURE_LABEL);
		// loadConfig substitutes a new config when the project has none, so the calls below need
		// no null checks.
		TOOL_MULTIFEATURE_LABEL_Config config = loadConfig();

		Object_GUI layerSelect = escort
				.findObject("toolmultifeaturelabel_layer_sel");
		// The list must be loaded before fillNameSelection sets the control's value to one of its
		// ids.
		fillLayerSelection(layerSelect);
		ToolMultifeatureLabel.fillNameSelection(layerSelect);
		applyLabelStyles(config, escort);
		applyFieldVisibility(config, escort);
		// Checked state is written as "1" or "0", matching the other flag controls filled in
		// applyLabelStyles.
		escort.findObject("toolmultifeaturelabel_fieldnames_cb")
				.getVariants()
				.setJsxchecked(config.isUse_Fieldnames() ? "1" : "0");
		escort.findObject("toolmultifeaturelabel_splitter_sel")
				.getStrings()
				.setJsxvalue(config.getLabel_Splitter());

		return escort;
	}// buildComponent

	///////////////////////////////////////////////////////////////////////////
	// PRIVATE METHODS
	///////////////////////////////////////////////////////////////////////////
	private static void applyFieldVisibility(
			TOOL_MULTIFEATURE_LABEL_Config config, ComponentRenderer escort)
	{
		// Works on the layout's comma-separated jsxrows list: a hidden field list zeroes index 2
		// and hidden styles zero index 1. For example, rows "30,120,200,40" with only the field
		// list hidden become "30,120,0,40".
		String rows = escort.findObject("toolmultifeaturelabel_layout")
				.getStrings().getJsxrows();
		String[] rowData = rows.split(",");
		Object_GUI section = escort.findObject("section_blk_fieldlist");
		boolean doReplace = false;
		if (config.isShow_Fields_Dialog())
		{
			// A shown section gets jsxname "section_blk"; a hidden one is set to display "none"
			// and has its row zeroed.
			section.getStrings().setJsxname("section_blk");
		}
		else
		{
			section.getStrings().setJsxdisplay("none");
			rowData[2] = "0";
			doReplace = true;
		}
		section = escort.findObject("section_blk_styles");
		if (config.isShow_Styles_Dialog())
		{
			section.getStrings().setJsxname("section_blk");
		}
		else
		{
			section.getStrings().setJsxdisplay("none");
			rowData[1] = "0";
			doReplace = true;
		}

		// The layout is rewritten only when a section was hidden, joining the entries back with
		// commas in their original order.
		if (doReplace)
		{
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < rowData.length; i++)
			{
				if (i > 0)
				{
					builder.append(",");
				}
				builder.append(rowData[i]);
			}
			escort.findObject("toolmultifeaturelabel_layout").getStrings()
					.setJsxrows(builder.toString());
		}
	}// applyFieldVisibility

	/**
	 * Non-empty LABEL_STYLES produces one displaystyle_i record per preset with the translated
	 * style name as text and the style markup in syn_markupstyle. An empty list falls back to the
	 * config's single-style fields, each applied only when non-null.
	 */
	@SuppressWarnings("unchecked")
	private static void applyLabelStyles(
			TOOL_MULTIFEATURE_LABEL_Config config, ComponentRenderer escort)
	{
		List<LABEL_STYLE_Config> cfgStyles = config.getLABEL_STYLES();
		if (!cfgStyles.isEmpty())
		{
			StringBuilder builder = new StringBuilder(
					"<data jsxid=\"jsxroot\">");
			for (int i = 0; i < cfgStyles.size(); i++)
			{
				StringBuilder labelStyle = new StringBuilder("");
				LABEL_STYLE_Config currentStyle = cfgStyles.get(i);
				labelStyle.append("{");
				labelStyle.append("font:'" + currentStyle.getLabel_Font()
						+ "',");
				labelStyle.append("style:'" + currentStyle.getLabel_Style()
						+ "',");
				labelStyle.append("size:" + currentStyle.getLabel_Size() + ",");
				// Colors are parsed, converted to hex and uppercased before they enter the markup.
				labelStyle
						.append(
								"textcolor:'"
										+ ColorConverter
										.toHex(
												ColorConverter
												.parse(currentStyle.getLabel_Text_Color()))
										.toUpperCase() + "',");
				labelStyle
						.append(
								"bgcolor:'"
										+ ColorConverter
										.toHex(
												ColorConverter
												.parse(currentStyle.getLabel_Text_Bgcolor()))
										.toUpperCase() + "',");
				// Numeric and boolean entries go in unquoted; the last entry, linecolor, carries
				// no trailing comma before the closing brace.
				labelStyle.append("usebg: " + currentStyle.isUse_Background()
						+ ",");
				labelStyle.append("linewidth:" + currentStyle.getLabel_Line_Size()
						+ ",");
				labelStyle
						.append(("linecolor:'"
								+ ColorConverter
								.toHex(
										ColorConverter
										.parse(currentStyle.getLabel_Line_Color()))
								.toUpperCase() + "'"));
				labelStyle.append("}");

				builder.append("<record jsxid=\"displaystyle_" + i
						+ "\" jsxtext=\""
						+ TextUtil2.translate(currentStyle.getLabel_Style_Name(), Language.getCurrent())
						+ "\" syn_markupstyle=\"" + labelStyle.toString()
						+ "\"/>");
			}
			builder.append("</data>");
			escort.findObject("toolmultifeaturelabel_displaystyle_sel")
					.getStrings().setJsxxml(builder.toString());
			// displaystyle_0 is the record built from the first preset, so the first preset starts
			// selected.
			escort.findObject("toolmultifeaturelabel_displaystyle_sel")
					.getStrings().setJsxvalue("displaystyle_0");
			// The selector and its label are shown by clearing jsxdisplay only when there are at
			// least two presets to choose from.
			if (cfgStyles.size() > 1)
			{
				escort.findObject("toolmultifeaturelabel_displaystyle_sel")
						.getStrings().setJsxdisplay("");
				escort.findObject("toolmultifeaturelabel_displaystyle_lbl")
						.getStrings().setJsxdisplay("");
			}// if
		}// if
		else
		{
			if (config.getLabel_Font() != null)
			{
				escort.findObject("font")
						.getStrings()
						.setJsxvalue(config.getLabel_Font().value());
			}// if
			if (config.getLabel_Style() != null)
			{
				Fontstyle_List style = config.getLabel_Style();
				escort.findObject("btn_bold")
						.getVariants()
						.setJsxstate("bold".equals(style.value()) ? "1" : "0");
			}// if
			if (config.getLabel_Size() != null)
			{
				int size = config.getLabel_Size().intValue();
				// Clamped to 1..21, with the slider at five times the size; for example, 25
				// becomes 21 and 105.
				size = Math.max(Math.min(size, 21), 1);
				escort.findObject("fontsize").getStrings()
						.setJsxvalue(String.valueOf(size));
				escort.findObject("fontslider").getVariants()
						.setJsxvalue(String.valueOf(size * 5));

			}// if
			if (config.getLabel_Text_Color() != null)
			{
				ArgbColor color = ColorConverter.parse(config
						.getLabel_Text_Color());
				// The hex is computed once; the field value gets it uppercased, and both swatch
				// backgrounds get it as returned.
				String hex = ColorConverter.toHex(color);

				escort.findObject("fontcolor").getStrings()
						.setJsxvalue(hex.toUpperCase());
				escort.findObject("fontcolor").getStrings().setJsxbgcolor(hex);
				escort.findObject("fontcolor_disp").getStrings()
						.setJsxbgcolor(hex);
			}// if
			if (config.getLabel_Text_Bgcolor() != null)
			{
				ArgbColor color = ColorConverter.parse(config
						.getLabel_Text_Bgcolor());
				String hex = ColorConverter.toHex(color);
				escort.findObject("bgcolor").getStrings()
						.setJsxvalue(hex.toUpperCase());
				escort.findObject("bgcolor").getStrings().setJsxbgcolor(hex);
				escort.findObject("bgcolor_disp").getStrings()
						.setJsxbgcolor(hex);
			}// if
			if (config.getLabel_Line_Size() != null)
			{
				int size = config.getLabel_Line_Size().intValue();
				// Clamped to 0..10, with the slider at ten times the width; for example, 15
				// becomes 10 and 100.
				size = Math.max(Math.min(size, 10), 0);
				escort.findObject("strokewidth").getStrings()
						.setJsxvalue(String.valueOf(size));
				escort.findObject("widthslider").getVariants()
						.setJsxvalue(String.valueOf(size * 10));
			}// if
			if (config.getLabel_Line_Color() != null)
			{
				ArgbColor color = ColorConverter.parse(config
						.getLabel_Line_Color());
				String hex = ColorConverter.toHex(color);
				escort.findObject("strokecolor").getStrings()
						.setJsxvalue(hex.toUpperCase());
				escort.findObject("strokecolor").getStrings().setJsxbgcolor(hex);
				escort.findObject("strokecolor_disp").getStrings()
						.setJsxbgcolor(hex);
			}// if
			// The background checkbox is always written in this branch, whether or not other style
			// fields are set.
			boolean use = config.isUse_Background();
			escort.findObject("use_background").getVariants()
					.setJsxchecked(use ? "1" : "0");
		}// if
	}// applyLabelStyles

	/**
	 * Applies the default free label layer id for TOOL_MULTIFEATURE_LABEL_Config; a null result
	 * leaves the control's value unchanged.
	 */
	private static void fillNameSelection(Object_GUI nameSelection)
{
	String id = MapStateBuilder
			.findDefaultFreeLabelLayerId(TOOL_MULTIFEATURE_LABEL_Config.class);
	if (id != null)
	{
		nameSelection.getStrings().setJsxvalue(id);
		}
	}// fillNameSelection

	/**
	 * Unlike the single label tool, this list never gets a multi-layer record and no value is
	 * preselected here.
	 */
	private static void fillLayerSelection(Object_GUI layerSelect)
	{
		Data_GUI data = ToolStateBuilder.loadSecondLayerSet();
		layerSelect.getStrings().setJsxxml(data.toXML());
	}// fillLayerSelection

	/**
	 * Reads this dialog's config from the current session's project, constructing a new one when
	 * the project has none.
	 */
	private static TOOL_MULTIFEATURE_LABEL_Config loadConfig()
	{
		TOOL_MULTIFEATURE_LABEL_Config config = ProjectSession
				.getCurrent().getProject()
				.getConfig(TOOL_MULTIFEATURE_LABEL_Config.class);
		if (config == null)
		{
			config = new TOOL_MULTIFEATURE_LABEL_Config();
		}
		return config;
	}// loadConfig
}// ToolMultifeatureLabel
