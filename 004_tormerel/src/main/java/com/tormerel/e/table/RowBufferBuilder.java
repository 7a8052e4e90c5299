/*
 * Builds the buffer for one new feature. Each known field is filled from the builder's values,
 * then the inherited GeometryApplier steps apply the geometry and sync the row. A field past the
 * buffer's field count is logged and skipped. A failed set on a non-editable field is logged and
 * ignored. Any other failure throws an unchecked ERROR_EDIT exception.
 */
package com.tormerel.e.table;

import com.esri.arcgis.geodatabase.IClass;
import com.esri.arcgis.geodatabase.IFeatureBuffer;
import com.esri.arcgis.geodatabase.IFeatureClass;
import com.esri.arcgis.geodatabase.IRowBuffer;
import com.esri.arcgis.interop.AutomationException;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;

import java.util.Set;

public final class RowBufferBuilder extends GeometryApplier {
	RowBufferBuilder(FeatureTable featureTable) {
		super(featureTable);
	}

	private IFeatureBuffer createFeatureBuffer(IFeatureClass featureClass,ISoeContext context) {
		IFeatureBuffer addBuffer = featureClass.createFeatureBuffer();
		for (FieldInfo field : (Set<FieldInfo>) getFields()) {
			// A field whose index is not inside the buffer cannot be set. For example, index 12 in
			// a buffer of 10 fields is skipped.
			if (isBeyondBuffer(addBuffer, field)) {
				context.getLog().info(ELogCategory.MAP,
						"Field %s not found in the feature buffer created from the feature class; its index is greater than count (%d) of the fields in the buffer. This may be a joined field. Will be ignored",
						field.getName(), getBufferFieldCount(addBuffer));
				continue;
			}
			Object value = getValue(field);
			try {
				addBuffer.setValue(field.getIndex(), value);
			} catch (AutomationException e) {
				if (!field.isEditable()) {
					context.getLog().info(ELogCategory.MAP,
							"Value %s of the non-editable field %s can not be set. Will be ignored", value,
							field.getName());
				} else {
					throwSetValueError(context, field, value, e);
				}
			} catch (Exception e) {
				throwSetValueError(context, field, value, e);
			}
		}
		// Geometry and the row sync run only after every attribute value has been set.
		applyGeometry(context, addBuffer);
		syncRow(context, addBuffer);
		return addBuffer;
	}

	private static void throwSetValueError(ISoeContext context, FieldInfo field, Object value, Exception e) {
		throw context.getUncheckedException(e, ELogCode.ERROR_EDIT,
				"Setting value " + value + " for the field " + field.getName() + " failed");
	}

	@Override
	public final IRowBuffer buildRow(IClass featureClass, ISoeContext context) {
		// The cast throws ClassCastException for a class that is not a feature class.
		return createFeatureBuffer((IFeatureClass) featureClass, context);
	}
}
