/*
 * Turns a layout bean into a print template: its name comes from the print page, its size from the
 * layout's pixel size, and its fields from the dynamic elements that carry an identifier. Elements
 * without an identifier are left out and reported in one logged error instead of failing
 * construction. Several print settings are fixed answers: no legend, HIGH resolution, no scale, no
 * compression, and no title or author. The layout string is built on each call from the MapContext
 * singleton's spatial reference.
 */
package com.tormerel.functions.geoserver.agsrest.map.export.plot;

import com.tormerel.comm.beans.plot.DYNAMIC_ELEMENT;
import com.tormerel.comm.beans.plot.DYNAMIC_ELEMENTS;
import com.tormerel.comm.beans.plot.LAYOUT;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.misc.ErrorMessages;
import com.tormerel.functions.geoserver.agsrest.map.export.OutputBase;
import com.tormerel.functions.geoserver.print.PrintSettings;
import com.tormerel.functions.impl.imaging.MapContext;
import com.tormerel.functions.impl.plot.print.field.PrintField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class PrintTemplate extends OutputBase<PrintField> implements PrintSettings {

    private final boolean hasOverviewMap;
    private final List<PrintField> dynamicElements = new ArrayList<>();

    public PrintTemplate(LAYOUT layout) {
	// toPixelCoordinate runs before the super call completes, so a layout without a pixel size
	// fails here and no template is created.
	super(layout.getPrintpage(), toPixelCoordinate(layout));

	// A null flag counts as false.
	hasOverviewMap = Boolean.TRUE.equals(layout.getLAYOUTINFO().isHas_Overview_Map());

	final DYNAMIC_ELEMENTS dynamicElements = layout.getLAYOUTINFO().getDYNAMIC_ELEMENTS();
	if( dynamicElements != null ) {

	    // A set, so the same bean instance is reported only once.
	    final Collection<DYNAMIC_ELEMENT> invalidTemplateFields = new HashSet<>();

	    for( final DYNAMIC_ELEMENT element : dynamicElements.getDYNAMIC_ELEMENTS() ) {

		// Blank, empty or null identifiers all mark the element as invalid.
		if( StringUtils.isNotBlank(element.getId_Dynamic_Element()) ) {
		    // The identifier is used as both field id and label; size, width and height defaults
		    // are applied inside DynamicElement.
		    DynamicElement dynamicElement = new DynamicElement(element.getId_Dynamic_Element(), element.getId_Dynamic_Element(),
			    element.getDefault_Value(), element.getType(), element.getSize(), element.getWidth_Pix(), element.getHeight_Pix());

		    this.dynamicElements.add(dynamicElement);
		} else {
		    invalidTemplateFields.add(element);
		}
	    }

	    // fields without identifier are skipped and only logged
	    if( CollectionUtils.isNotEmpty(invalidTemplateFields) ) {
		final StringBuilder message = new StringBuilder(
			"The print template " + getName() + " defines dynamic(s) field(s) without identifier. Ignore it: ");
		for( final DYNAMIC_ELEMENT dynamicElement : invalidTemplateFields ) {
		    message.append(ErrorMessages.DYNAMIC_ELEMENT + " - type " + dynamicElement.getType() + ", default value: "
			    + dynamicElement.getDefault_Value());
		}

		// The exception is created and logged but not thrown, so construction continues.
		ThrowableUtil.createException(message.toString(), null, LOG_ERROR_CODE.INVALID_TEMPLATE_FIELD).log();
	    }
	}
    }

    @Override
    public boolean isVisible() {
	// Visibility reflects whether the layout declares an overview map.
	return hasOverviewMap;
    }

    @Override
    public List<? extends PrintField> getElements() {
	return dynamicElements;
    }

    @Override
    public boolean isLegendIncluded() {
	return false;
    }

    @Override
    public Resolution getResolution() {
	return Resolution.HIGH;
    }

    @Override
    public String getLayout() {
	MapContext mapContext = MapContext.getInstance();
	// With a spatial reference the result is "CE|CS|" followed by its id, e.g. id 4326 gives
	// "CE|CS|4326"; without one it is an empty string.
	if( mapContext.hasSpatialReference() ) {
	    StringBuilder layout = new StringBuilder();
	    layout.append("CE");
	    layout.append("|");
	    layout.append("CS");
	    layout.append("|");
	    layout.append(mapContext.getSpatialReferenceId());

	    return layout.toString();
	}
	return "";
    }

    @Override
    public Double getScale() {
	return null;
    }

    @Override
    public boolean isCompressed() {
	return false;
    }

    @Override
    public String getTitle() {
	return null;
    }

    @Override
    public String getAuthor() {
	return null;
    }

    private static ICoordinate<Integer> toPixelCoordinate( LAYOUT layout ) {
	if( layout.getPIXEL_SIZE() != null ) {
	    // Width and height are cast to int, so a fractional size such as 841.7 becomes 841.
	    return Coordinate.xy((int) layout.getPIXEL_SIZE().getWidth(), (int) layout.getPIXEL_SIZE().getHeight());
	}
	// Thrown, unlike the field error above, because a template cannot be built without a size.
	throw ThrowableUtil.createException("no pixel size available for layout (" + layout.getPrintpage() + ")");
    }

    @Override
    public String toString() {
	// Only the name is printed, keeping the output short for log messages.
	ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SIMPLE_STYLE);

	builder.append("name", getName());

	return builder.toString();
    }
}
