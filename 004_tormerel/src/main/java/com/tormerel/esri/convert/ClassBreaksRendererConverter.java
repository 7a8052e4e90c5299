/*
 * Converts class-breaks renderers between the ArcObjects IClassBreaksRenderer and the
 * Type_Renderer_Class_Breaks bean, in both directions. toClassBreaksRenderer builds a new renderer
 * from the bean's minimum value, field, normalization field and ordered list of break infos.
 * toClassBreaksBean reads a renderer back into a bean and derives each class's lower bound from
 * the previous break's upper bound. Symbols pass through Converters in both directions, and any
 * failure is rethrown through the base class's forwardError or reverseError.
 */
package com.tormerel.esri.convert;

import com.esri.arcgis.carto.ClassBreaksRenderer;
import com.esri.arcgis.carto.IClassBreaksRenderer;
import com.esri.arcgis.carto.IDataNormalization;
import com.esri.arcgis.display.ISymbol;
import com.tormerel.comm.beans.esri.Enum_Renderer_Type;
import com.tormerel.comm.beans.esri.Type_Class_Break_Info;
import com.tormerel.comm.beans.esri.Type_Renderer_Class_Breaks;
import com.tormerel.comm.beans.esri.Type_Symbol;
import com.tormerel.handler.ISoeContext;

class ClassBreaksRendererConverter extends TwoWayConverter {

	ClassBreaksRendererConverter() {
		super(IClassBreaksRenderer.class, Type_Renderer_Class_Breaks.class);
	}

	final IClassBreaksRenderer toClassBreaksRenderer(Type_Renderer_Class_Breaks rendererBreaks, ISoeContext context) {
		try {
			IClassBreaksRenderer classRenderer = context.createObject(IClassBreaksRenderer.class, ClassBreaksRenderer.class);
			// The same object is cast to IDataNormalization because the normalization field is set
			// through that interface rather than IClassBreaksRenderer.
			IDataNormalization dataMask = (IDataNormalization)classRenderer;

			classRenderer.setMinimumBreak(rendererBreaks.getMinValue());
			classRenderer.setField(rendererBreaks.getField());
			dataMask.setNormalizationField(rendererBreaks.getNormalizationField());

			int i = 0;
			// The break count is set before the loop so that indices 0 to size-1, used by
			// setSymbol, setBreak and setDescription, exist; the index follows list order, and
			// each info's class minimum is not written.
			classRenderer.setBreakCount(rendererBreaks.getClassBreakInfos().size());
			for (Type_Class_Break_Info bbean : rendererBreaks.getClassBreakInfos()) {
				// Set legend symbol
				Type_Symbol type_symbol = bbean.getSymbol();
				// A null bean symbol leaves that break without an explicitly set symbol.
				if( type_symbol != null ) {
					classRenderer.setSymbol( i, Converters.toSymbol(type_symbol, context) );
				}
				// Set break value and description
				classRenderer.setBreak( i, bbean.getClassMaxValue() );
				classRenderer.setDescription(i, bbean.getDescription());
				i++;
			}
			return classRenderer;
		} catch (Exception e) {
			throw forwardError(e);
		}
	}

	final Type_Renderer_Class_Breaks toClassBreaksBean(IClassBreaksRenderer classRenderer, ISoeContext context) {
		try {
			Type_Renderer_Class_Breaks rendererBreaks = new Type_Renderer_Class_Breaks();
			rendererBreaks.setType(Enum_Renderer_Type.CLASS_BREAKS);
			rendererBreaks.setMinValue(classRenderer.getMinimumBreak());
			rendererBreaks.setField(classRenderer.getField());
			rendererBreaks.setNormalizationField(classRenderer.getNormField());
			int breakCount = classRenderer.getBreakCount();
			// The running lower bound starts at the renderer's minimum and becomes each break's
			// upper value in turn; for example, minimum 0 with breaks 10 and 25 yields classes
			// from 0 to 10 and from 10 to 25.
			double minValue = classRenderer.getMinimumBreak();
			for (int i = 0; i < breakCount; i++) {
				double maxValue = classRenderer.getBreak(i);
				Type_Class_Break_Info bbean = new Type_Class_Break_Info();
				bbean.setClassMinValue(minValue);
				bbean.setClassMaxValue(maxValue);
				bbean.setDescription(classRenderer.getDescription(i));
				// Labels are read here, while toClassBreaksRenderer writes only descriptions.
				bbean.setLabel(classRenderer.getLabel(i));
				ISymbol symbol = classRenderer.getSymbol(i);

				if (symbol != null) {
					bbean.setSymbol(Converters.toTypeSymbol(symbol, context));
				}

				rendererBreaks.getClassBreakInfos().add(bbean);
				minValue = maxValue;
			}
			return rendererBreaks;
		} catch (Exception e) {
			throw reverseError(e);
		}
	}

}
