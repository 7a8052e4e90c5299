/*
 * Turns a required text markup client into a label bean: a text symbol scaled by the markup's
 * scale, with its background colors removed, plus the client's text as the marker label. No
 * markers are produced. The generic apply methods cast their argument to the GUI shape or text
 * client type.
 */
package com.tormerel.functions.impl.markup;

import com.tormerel.comm.beans.ssc.Type_Markup_Labels;
import com.tormerel.comm.beans.ssc.Type_Markup_Markers;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_TEXT_Client;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape;
import com.tormerel.core.util.e.Markup;
import com.tormerel.functions.impl.style.TextSymbol;

public class TextMarkupPresenter implements MarkupProvider {

	private final MARKUP_TEXT_Client markupText;

	public TextMarkupPresenter(MARKUP_TEXT_Client markupText) {
		super();
		// Fails at construction rather than at the first createLabels call.
		if (markupText == null) {
			throw new NullPointerException("markupText");
		}
		this.markupText = markupText;
	}

	public void applyToShape(Type_Gui5_Shape shape) {

	}

	public void applyToClient(MARKUP_TEXT_Client client) {

	}

	@Override
	public Type_Markup_Labels createLabels(Markup markup) {
		Type_Markup_Labels markupLabel = new Type_Markup_Labels();
		TextSymbol symbol = TextSymbol.fromMarkupScaled(markupText, markup.getScale2());
		// Clearing the list leaves the returned symbol with no background colors, whatever the
		// scaled symbol had.
		symbol.getTextSymbol().getBackgroundColors().clear();
		markupLabel.setLabel_Symbol(symbol.getTextSymbol());
		markupLabel.setMarker_Label(markupText.getText());
		return markupLabel;
	}

	@Override
	public Type_Markup_Markers createMarkers(Markup markup, double diagonal) {
		return null;
	}

	@Override
	public void applyShape(Object shape) {
		// Implements the raw interface type, so a shape of any other class throws
		// ClassCastException here.
		applyToShape((Type_Gui5_Shape) shape);
	}

	@Override
	public void applyElement(Object element) {
		applyToClient((MARKUP_TEXT_Client) element);
	}

}
