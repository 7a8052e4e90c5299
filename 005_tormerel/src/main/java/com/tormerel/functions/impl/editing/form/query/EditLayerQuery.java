/*
 * Narrows a layer query to a single feature of the edit layer, identified by a FeatureIdentifier.
 * It reads only the context's columns and requests exact geometry for that feature.
 */
package com.tormerel.functions.impl.editing.form.query;

import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.FeatureIdentifier;
import com.tormerel.functions.impl.LayerQueryResult;
import com.tormerel.functions.impl.editing.layer.edit.context.EditLayerContext;
import com.tormerel.functions.impl.querying.GeometryOptions;

import java.util.Collections;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/** Instead of reading all features, we select here only one feature */
public class EditLayerQuery extends LayerQueryResult
{

	public EditLayerQuery(EditLayerContext context, FeatureIdentifier featureIdentifier)
	{
		// The identifier's string form is the only entry in the id list, which limits the query to
		// that one feature. The cast requires the edit layer's geo layer to be a DynamicLayer;
		// otherwise it throws a ClassCastException.
		super((DynamicLayer) context.getEditLayer().getGeoLayer(), context.getEditLayer().getMapService(),
				Collections.singletonList(featureIdentifier.toString()), false, toColumns(context));
	}

	private static LayerField<?>[] toColumns(EditLayerContext context)
	{
		return context.getColumns().toArray(new LayerField[context.getColumns().size()]);
	}

	@Override
	public GeometryOptions getGeometryOptions()
	{
		return GeometryOptions.EXACT_GEOMETRY;
	}

	@Override
	public String toString()
	{
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		// No fields are appended, so the output shows only the class name and identity hash.
		return builder.toString();
	}
}
