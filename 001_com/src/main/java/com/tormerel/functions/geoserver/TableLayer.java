/*
 * A layer with columns, queries and editing support; it narrows the overridden column accessors to
 * LayerField<T>. It adds native query ID, statistics and distinct-value support, definition
 * expression, join kind, subtype field and the owning map service.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.functions.geoserver.agsrest.map.DistinctValuesSource;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.editing.EditableLayer;

import java.util.List;

public interface TableLayer<T extends ServiceType> extends FeatureDescriptionStore, LayerInfo<T>, EditableLayer<T> {
	String getNativeQueryID();
	@Override
	LayerField<T> getColumn(String fieldName);
	Boolean isSupportingStatistics();
	boolean isSupportingUpperQueries();
	DistinctValuesSource getDistinctValuesSupportType();
	@Override
	LayerField<T> getPrimaryColumn();
	boolean isInnerJoin();
	String getDefinitionExpression();
	GeoService<T> getMapService();
	LayerField<T> getSubtypeField();
	@Override
	List<? extends LayerField<T>> getColumns();
}
