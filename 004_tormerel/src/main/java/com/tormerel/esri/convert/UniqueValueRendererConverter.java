/*
 * Converts unique-value renderers, which map field values to symbols, between IUniqueValueRenderer
 * and Type_Renderer_Unique. The forward direction sets the default symbol, up to three fields and
 * one value entry for each info that has a symbol. The reverse direction reads fields, rotation
 * and every value, and recovers each value's description and, when needed, its symbol through the
 * renderer's legend classes. To do that it tags every legend class with a generated UID as
 * description, matches values by description, then writes the original descriptions back.
 */
package com.tormerel.esri.convert;

import com.esri.arcgis.carto.ILegendClass;
import com.esri.arcgis.carto.ILegendGroup;
import com.esri.arcgis.carto.ILegendInfo;
import com.esri.arcgis.carto.IUniqueValueRenderer;
import com.esri.arcgis.carto.UniqueValueRenderer;
import com.esri.arcgis.display.ISymbol;
import com.tormerel.comm.beans.esri.Enum_Renderer_Type;
import com.tormerel.comm.beans.esri.Enum_Rotation_Type;
import com.tormerel.comm.beans.esri.Type_Renderer_Unique;
import com.tormerel.comm.beans.esri.Type_Symbol;
import com.tormerel.comm.beans.esri.Type_Unique_Value_Info;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCode;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class UniqueValueRendererConverter extends TwoWayConverter {

	UniqueValueRendererConverter() {
		super(IUniqueValueRenderer.class, Type_Renderer_Unique.class);
	}

	final IUniqueValueRenderer toUniqueValueRenderer(Type_Renderer_Unique renderer, ISoeContext context) {
		try {
			IUniqueValueRenderer unique = context.createObject(IUniqueValueRenderer.class, UniqueValueRenderer.class);
			unique.setDefaultLabel(renderer.getDefaultLabel());
			Type_Symbol type_symbol = renderer.getDefaultSymbol();
			if (type_symbol != null) {
				unique.setDefaultSymbol(Converters.toSymbol(type_symbol, context));
				// UseDefaultSymbol records whether the bean supplied a default symbol, and
				// toUniqueBean emits a default symbol only when this is true.
				unique.setUseDefaultSymbol(true);
			} else {
				unique.setUseDefaultSymbol(false);
			}

			// Populate field array
			List<String> fieldList = new ArrayList<String>();
			// Null fields are skipped, so a bean with only field2 puts it at index 0, and
			// toUniqueBean maps index 0 back to field1.
			if (renderer.getField1() != null) fieldList.add(renderer.getField1());
			if (renderer.getField2() != null) fieldList.add(renderer.getField2());
			if (renderer.getField3() != null) fieldList.add(renderer.getField3());
			// The count must be set before setField, which addresses fields by index.
			unique.setFieldCount(fieldList.size());
			for (int i=0; i<fieldList.size(); i++) {
				unique.setField(i, fieldList.get(i));
			}
			unique.setFieldDelimiter(renderer.getFieldDelimiter());

			for (Type_Unique_Value_Info valueInfo : renderer.getUniqueValueInfos()) {
				// Set symbol
				Type_Symbol type_symbolValue =  valueInfo.getSymbol();
				// Infos without a symbol are not added at all; for the others only value and
				// symbol are passed, with null as the second argument.
				if (type_symbolValue != null) {
					ISymbol symbolValue = Converters.toSymbol(type_symbolValue, context);
					unique.addValue(valueInfo.getValue(), null, symbolValue);
				}
			}
			return unique;
		} catch (Exception e) {
			throw forwardError(e);
		}
	}

	/**
	 * Legend class descriptions of the renderer passed in are temporarily replaced with generated
	 * UIDs and restored once the values have been read.
	 */
	final Type_Renderer_Unique toUniqueBean(IUniqueValueRenderer uniqueValue, ISoeContext context, int ...flags) {
		try {
			Type_Renderer_Unique rendererUnique = new Type_Renderer_Unique();
			rendererUnique.setType(Enum_Renderer_Type.UNIQUE_VALUE);
			rendererUnique.setDefaultLabel(uniqueValue.getDefaultLabel());

			// Set legend default symbol
			ISymbol defaultSymbol = uniqueValue.getDefaultSymbol();
			if( defaultSymbol != null && uniqueValue.isUseDefaultSymbol() ){
				rendererUnique.setDefaultSymbol(Converters.toTypeSymbol(defaultSymbol, context, flags));
			}

			// Renderer fields
			int fieldCount = uniqueValue.getFieldCount();
			// At most three fields are read; any further fields of the renderer are dropped.
			if (fieldCount > 0) rendererUnique.setField1(uniqueValue.getField(0));
			if (fieldCount >= 2) rendererUnique.setField2(uniqueValue.getField(1));
			if (fieldCount >= 3) rendererUnique.setField3(uniqueValue.getField(2));
			rendererUnique.setFieldDelimiter(uniqueValue.getFieldDelimiter());

			// Value rotation
			Enum_Rotation_Type rType = null;
			// The cast assumes the concrete UniqueValueRenderer class; another implementation
			// throws ClassCastException, which reverseError rethrows.
			int rotationType = ((UniqueValueRenderer) uniqueValue).getRotationType();
			switch (rotationType) {
			case 0: // geographic rotation
				rType = Enum_Rotation_Type.GEOGRAPHIC;
				break;
			case 1: // arithmetic rotation
				rType = Enum_Rotation_Type.ARITHMETIC;
				break;
			// Any rotation type other than the two handled aborts the whole conversion.
			default:
				throw context.getUncheckedException(null, ELogCode.ERROR_CONVERSION, "failed to convert rotationType (value: %s)", rotationType);
			}
			rendererUnique.setRotationType(rType);
			String rot = (uniqueValue instanceof UniqueValueRenderer) ? ((UniqueValueRenderer) uniqueValue).getRotationField() : null;
			// Example: rotation field ANGLE becomes the expression [ANGLE]; a null rotation field
			// stays null.
			rot = rot == null ? null : "[" + rot + "]";
			rendererUnique.setRotationExpression(rot);

			// Value info
			int valueCount = uniqueValue.getValueCount();

			// ! HACK WARNING - Unique value symbols are stored in the legend group / classes
			// Create a map of description (UID) <=> symbol for quick lookups later
			ILegendInfo legendInfo = (ILegendInfo)uniqueValue;
			int legendGroupCount = legendInfo.getLegendGroupCount();

			// All three maps share the generated UID as key: the legend class's symbol, its
			// original description and the legend class itself.
			Map<String, ISymbol> symbols = new HashMap<String, ISymbol>();
			Map<String, String> originalDescriptions = new HashMap<String, String>();
			Map<String, ILegendClass> legendClasses = new HashMap<String, ILegendClass>();
			for(int i = 0; i < legendGroupCount; i++){
				ILegendGroup legendGroup = legendInfo.getLegendGroup(i);

				int classCount = legendGroup.getClassCount();
				for (int j = 0; j < classCount; j++) {
					ILegendClass legendClass = legendGroup.esri_getClass(j);
					// A fresh UID per class makes every description unique, so the description
					// returned for a value below identifies one legend class even when original
					// descriptions repeat.
					String description = StringUtil.createUID();
					originalDescriptions.put(description, legendClass.getDescription());
					legendClasses.put(description, legendClass);
					legendClass.setDescription(description);
					ISymbol symbol = legendClass.getSymbol();
					if (symbol != null) {
						// Only non-null symbols are stored, so a missing key means no fallback
						// symbol.
						symbols.put(description, legendClass.getSymbol());
					}
				}
			}

			for( int index = 0; index < valueCount; index++ ){
				Type_Unique_Value_Info uniqueBean = new Type_Unique_Value_Info();

				String value = uniqueValue.getValue(index);
				String label = uniqueValue.getLabel(value);
				String description = uniqueValue.getDescription(value);

				uniqueBean.setValue(value);
				uniqueBean.setLabel(label);
				// A description that is not one of the generated UIDs has no matching legend class
				// and is kept as returned.
				uniqueBean.setDescription(originalDescriptions.containsKey(description) ? originalDescriptions.get(description) : description);

				// First try to get the symbol directly
				ISymbol symbolValue = uniqueValue.getSymbol(value);
				// The legend-class symbol serves only as a fallback when getSymbol(value) returns
				// null.
				if (symbolValue == null && symbols.containsKey(description)) {
					symbolValue = symbols.get(description);
				}

				if (symbolValue != null) {
					Type_Symbol type_symbol;
					try {
						type_symbol = Converters.toTypeSymbol(symbolValue, context, flags);
						uniqueBean.setSymbol(type_symbol);
					} catch( Exception e) {
						// The failure is wrapped with the value and label in its message, then
						// rethrown again by the outer reverseError.
						throw context.getUncheckedException(e, ELogCode.ERROR_CONVERSION, "failed to convert unique value renderer due to symbol conversion failure " +
								"(value: %s, label: %s)", value, label);
					}
				}

				rendererUnique.getUniqueValueInfos().add(uniqueBean);
			}

			// Must run after the value loop, because the descriptions read there depend on the UID
			// tags still being in place.
			for (Map.Entry<String, ILegendClass> entry : legendClasses.entrySet()) {
				entry.getValue().setDescription(originalDescriptions.get(entry.getKey()));
			}

			return rendererUnique;
		} catch (Exception e) {
			throw reverseError(e);
		}
	}



}
