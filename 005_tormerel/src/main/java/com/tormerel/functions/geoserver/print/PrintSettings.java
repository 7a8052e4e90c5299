/*
 * Field template for print output that adds document-level choices such as layout, scale,
 * resolution and document metadata; scale is a nullable Double while the flags are primitives.
 */
package com.tormerel.functions.geoserver.print;

import com.tormerel.comm.measure.Resolution;
import com.tormerel.functions.geoserver.template.FieldTemplate;
import com.tormerel.functions.impl.plot.print.field.PrintField;

public interface PrintSettings extends FieldTemplate<PrintField> {

	boolean isLegendIncluded();

	/**
	 * Returns the resolution within the printed document.
	 *
	 * @return the resolution.
	 */
	Resolution getResolution();

	String getLayout();

	Double getScale();

	boolean isCompressed();

	boolean isVisible();

	String getTitle();

	String getAuthor();
}
