/*
 * Declares the single step of writing a symbol, and optionally labels and markers, onto a markup
 * element for a render context.
 */
package com.tormerel.functions.impl.style;

import com.tormerel.comm.beans.ssc.Type_Markup_Elements;
import com.tormerel.core.util.e.Markup;
import com.tormerel.functions.impl.symbology.RenderContext;

@FunctionalInterface
public interface MarkupApplier {
	void applyToMarkup(Type_Markup_Elements element, Markup markup, RenderContext context);
}
