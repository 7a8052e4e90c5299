/*
 * Single-text dimension markup that moves between a GUI shape, an element client and a label bean.
 * fromShape and fromClient are the only ways to build one; each reads the text and an optional
 * color pair, and applyToShape, applyToClient and createLabels write them back out. A null text
 * means no dimension: createLabels returns null, the shape becomes a MARKUP target and the client
 * is left as it is.
 */
package com.tormerel.functions.impl.markup.dimension;

import com.tormerel.comm.beans.ssc.Type_Markup_Labels;
import com.tormerel.comm.beans.ssc.Type_Markup_Markers;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_ELEMENT_Client;
import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Target_Type;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape_Font;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape_Labels;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape_Style;
import com.tormerel.core.util.e.Markup;
import com.tormerel.functions.impl.markup.ColorPair;
import com.tormerel.functions.impl.markup.MarkupProvider;
import com.tormerel.functions.impl.style.TextSymbol;
import com.tormerel.functions.pixel.ArgbColor;
import com.tormerel.functions.pixel.ColorConverter;

public class DimensionMarkup implements MarkupProvider {

	private final String text;
	private final ColorPair colors;

	private DimensionMarkup(String text, ColorPair colors) {
		super();
		this.text = text;
		this.colors = colors;
	}

	@Override
	public Type_Markup_Labels createLabels(Markup markup) {
		if (this.text != null) {
			Type_Markup_Labels labels = new Type_Markup_Labels();

			// The text goes in as the only vertex label, matching what fromShape reads back.
			labels.getVertex_Labels().add(this.text);
			TextSymbol symbol = TextSymbol.placeholder(this.colors, markup.getScale2());
			labels.setLabel_Symbol(symbol.getTextSymbol());

			return labels;
		}
		return null;
	}

	@Override
	public Type_Markup_Markers createMarkers(Markup markup, double diagonal) {
		return null;
	}

	public void applyToShape(Type_Gui5_Shape shape) {
		if (text != null) {
			Type_Gui5_Shape_Labels labels = new Type_Gui5_Shape_Labels();
			labels.getVertex_Labels().add(text);
			shape.setTarget(Enum_Gui5_Target_Type.MEASURE);
			shape.setLabels(labels);
		} else {
			shape.setTarget(Enum_Gui5_Target_Type.MARKUP);
		}
	}

	public void applyToClient(MARKUP_ELEMENT_Client client) {
		if (text != null) {
			client.setShow_Dimension(true);
			client.setText_Dimension(text);
			if (this.colors != null) {
				// The first color goes to the background and the second to the border, the same
				// roles fromClient reads them in.
				client.setMeasure_Bg_Color(ColorConverter.toCsv(this.colors.getFirst()));
				client.setMeasure_Border_Color(ColorConverter.toCsv(this.colors.getSecond()));
			}
		}
	}

	public static DimensionMarkup fromShape(Type_Gui5_Shape shape) {
		String text = null;
		ColorPair colors = null;

		if (shape.getLabels() != null) {
			Type_Gui5_Shape_Labels labels = shape.getLabels();
			// Only the first vertex label is kept; an empty list gives a null text.
			text = labels.getVertex_Labels().size() > 0 ? labels.getVertex_Labels().get(0) : null;
		}
		Type_Gui5_Shape_Style style = shape.getStyle();
		if (style != null) {
			Type_Gui5_Shape_Font font = style.getFont();
			// Boolean.TRUE.equals treats a null enable flag as off instead of throwing; the
			// background is used only when enabled and present.
			if (font != null && Boolean.TRUE.equals(font.isEnableBackground()) && font.getBackground() != null) {
				ArgbColor color = ColorConverter.parse(font.getBackground());
				// One font background serves as both colors, so applyToClient later writes the
				// same value as background and border.
				colors = new ColorPair(color, color);
			}
		}
		return new DimensionMarkup(text, colors);
	}

	public static DimensionMarkup fromClient(MARKUP_ELEMENT_Client client) {
		ColorPair colors = null;
		// Colors are read only when both client values are present; with either missing the pair
		// stays null and applyToClient writes no colors.
		if (client.getMeasure_Bg_Color() != null && client.getMeasure_Border_Color() != null) {
			ArgbColor bg = ColorConverter.parse(client.getMeasure_Bg_Color());
			ArgbColor border = ColorConverter.parse(client.getMeasure_Border_Color());
			colors = new ColorPair(bg, border);
		}
		// The text may be null, which yields a markup with no dimension.
		return new DimensionMarkup(client.getText_Dimension(), colors);
	}

	@Override
	public void applyShape(Object shape) {
		applyToShape((Type_Gui5_Shape) shape);
	}

	@Override
	public void applyElement(Object element) {
		applyToClient((MARKUP_ELEMENT_Client) element);
	}

}
