/*
 * Turns an annotation feature class into a new feature buffer that has not been inserted yet and
 * whose annotation is a text element. The inherited applyGeometry places and projects the
 * element's geometry. A text symbol set beforehand through setSymbol is converted and applied if
 * present, and the element is then attached to the buffer.
 */
package com.tormerel.e.table;

import com.esri.arcgis.carto.IAnnotationFeature;
import com.esri.arcgis.carto.IElement;
import com.esri.arcgis.carto.ITextElement;
import com.esri.arcgis.carto.TextElement;
import com.esri.arcgis.geodatabase.IClass;
import com.esri.arcgis.geodatabase.IFeatureBuffer;
import com.esri.arcgis.geodatabase.IFeatureClass;
import com.esri.arcgis.geodatabase.IRowBuffer;
import com.tormerel.comm.beans.esri.Type_Symbol_Ts;
import com.tormerel.esri.convert.Converters;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCode;

import java.io.IOException;

/**
 * Builds an annotation feature buffer holding a text element
 */
public final class AnnotationFeatureWriter extends GeometryApplier {
    /**
     * Stays null until setSymbol is called, and while it is null the text element keeps its
     * default symbol.
     */
    private Type_Symbol_Ts symbol;

    AnnotationFeatureWriter(final AnnotationSource clazz) {
        super(clazz);
    }

	/**
	 * Set the text symbol applied to the annotation element
	 */
	public final void setSymbol(final Type_Symbol_Ts symbol) {
		this.symbol = symbol;
	}	

    @Override
    public final IRowBuffer buildRow(final IClass cls, final ISoeContext context) {
        try {
        final IFeatureClass fc = (IFeatureClass) cls;
        final IFeatureBuffer row = fc.createFeatureBuffer();

        final ITextElement te = context.createObject(ITextElement.class, TextElement.class);
        final IElement el = (IElement) te;
        // Geometry is set on the element before the element is attached to the buffer; if no
        // geometry was set, applyGeometry returns without changing the element.
        applyGeometry(context, te);
        if (symbol != null) {
            te.setSymbol(Converters.toTextSymbol(symbol, context));
        }
        // This cast needs the class passed to buildRow to be an annotation feature class.
        final IAnnotationFeature af = (IAnnotationFeature) row;
        af.setAnnotation(el);
        return row;
        } catch (IOException ioe) {
            throw context.getUncheckedException(ioe, ELogCode.ERROR_EDIT, "failed to build the annotation feature");
        }
    }
}
