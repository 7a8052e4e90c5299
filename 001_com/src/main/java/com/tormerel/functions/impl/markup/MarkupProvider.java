/*
 * Contract for markup kinds: build label and marker beans for a markup, and write settings onto a
 * shape of type C or an element client of type T.
 */
package com.tormerel.functions.impl.markup;

import com.tormerel.comm.beans.ssc.Type_Markup_Labels;
import com.tormerel.comm.beans.ssc.Type_Markup_Markers;
import com.tormerel.core.util.e.Markup;

public interface MarkupProvider<T, C> {

	public Type_Markup_Labels createLabels(Markup markup);

	public Type_Markup_Markers createMarkers(Markup markup, double diagonal);

	void applyShape(C shape);

	void applyElement(T client);

}
