/*
 * Configures a query for one feature of an editing template layer, identified by a numeric id,
 * requesting exact geometry. The constructor casts the layer object to MapLayer and passes the
 * source, a one-element list holding the id's string form, false and the template's fields.
 * getFieldArray copies those fields into an array.
 */
package com.tormerel.functions.impl.editing.layer.templates.query;

import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.NumericIdentifier;
import com.tormerel.functions.impl.ResultFieldsQueryConfig;
import com.tormerel.functions.impl.editing.layertemplates.EditingTemplateLayer;
import com.tormerel.functions.impl.querying.QueryGeometryMode;

import java.util.Collections;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ExactEditFunction extends ResultFieldsQueryConfig {

	public ExactEditFunction(EditingTemplateLayer editinglayer, NumericIdentifier id) {
		// The cast throws ClassCastException if the layer object is not a MapLayer.
		super((MapLayer) editinglayer.getLayer().getLayerObject(), 
				editinglayer.getLayer().getSource(),
				Collections.singletonList(id.toString()), false, getFieldArray(editinglayer));
	}
	
	/**
	 * The method is static so it can be called inside the super argument list, before the instance
	 * exists. The array is sized to the list, so toArray fills it exactly.
	 */
	private static LayerField<?>[] getFieldArray(EditingTemplateLayer editinglayer) {
		return editinglayer.getTemplateLayers().toArray(new LayerField[editinglayer.getTemplateLayers().size()]);
	}
	
	@Override
	public QueryGeometryMode getGeometryOptions() {
		return QueryGeometryMode.EXACT_GEOMETRY;
	}
	
	@Override
	public String toString() {
		// No fields are appended, so the output shows only the class name and identity hash.
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		return builder.toString();
	}
}
