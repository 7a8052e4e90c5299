/*
 * Turns a required text markup client into a label bean: a text symbol scaled by the markup's
 * scale, plus the client's text as a free label with its line-break tags turned into newlines. No
 * markers are produced. The generic apply methods cast their argument to the GUI shape or text
 * client type.
 */
package com.tormerel.functions.impl.markup.rendering;

import com.tormerel.comm.beans.ssc.Type_Markup_Labels;
import com.tormerel.comm.beans.ssc.Type_Markup_Markers;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_TEXT_Client;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape;
import com.tormerel.core.util.e.Markup;
import com.tormerel.functions.impl.markup.MarkupProvider;
import com.tormerel.functions.impl.style.TextSymbol;

public class TextMarkup implements MarkupProvider {

	private final MARKUP_TEXT_Client markupText;

	public TextMarkup(MARKUP_TEXT_Client markupText) {
		super();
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
		Type_Markup_Labels markupLabels = new Type_Markup_Labels();

		markupLabels.setLabel_Symbol(TextSymbol.fromMarkupScaled(markupText, markup.getScale2()).getTextSymbol());
		// Both <br> and <br/> become a newline, so a<br>b<br/>c ends up as a, b and c on three
		// lines. The client text must not be null, since replaceAll on null throws.
		markupLabels.setFree_Label(markupText.getText().replaceAll("<br>", "\n").replaceAll("<br/>", "\n"));

		return markupLabels;
	}

	@Override
	public Type_Markup_Markers createMarkers(Markup markup, double diagonal) {
		return null;
	}

	@Override
	public void applyShape(Object shape) {
		applyToShape((Type_Gui5_Shape) shape);
	}

	@Override
	public void applyElement(Object element) {
		applyToClient((MARKUP_TEXT_Client) element);
	}

}
