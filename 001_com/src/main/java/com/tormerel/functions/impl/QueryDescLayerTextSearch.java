/*
 * Describes a query on one map layer whose only filter is an equality test on one of the layer's
 * text columns. The constructor picks that column once and stores the condition. getCondition,
 * getColumn2, getLinkedLayer and toString expose the layer and that condition.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.operator.ComparisonOperator;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.ServiceSource;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class QueryDescLayerTextSearch extends AbstractQueryFunction<ParameterColumn<?>> {
	private final MapLayer<?> layer;
	private final CompOneParam textFilter;

	public QueryDescLayerTextSearch(MapLayer<?> layer) {
		super(DisplayTarget.INTERNAL);
		this.layer = layer;
		CompOneParam filter = null;
		// Columns are scanned in layer order and the first STRING column with no domain is used.
		// For example, with code (STRING, with domain), name (STRING) and label (STRING), the
		// filter is built on name.
		for (LayerField<?> f : layer.getColumns()) {
			if (f.getGenericType() == EGenericType.STRING && f.getDomain() == null) {
				// The compared value is the fixed literal "syn_test_value", not a caller-supplied
				// value.
				filter = new CompOneParam(f, ComparisonOperator.EQUAL, false, "syn_test_value");
				break;
			}
		}
		// A layer without any such column makes construction fail with an unchecked exception, so
		// textFilter is never null afterwards.
		if (filter == null) {
			throw UncheckedException.thisShouldNeverHappen("No text field on the layer " + layer.toString());
		}
		this.textFilter = filter;
	}

	@Override
	public ServiceSource<?> getGeometryGroup() {
		throw UncheckedException.ni();
	}

	@Override
	public ResultDescription getQueryOptions() {
		throw UncheckedException.ni();
	}

	public MapLayer<?> getLinkedLayer() {
		return layer;
	}

	@Override
	public ConfigParameter getParameter() {
		throw UncheckedException.ni();
	}

	@Override
	public ParameterColumn<?> getTarget() {
		throw UncheckedException.ni();
	}

	@Override
	public Condition getCondition() {
		return textFilter;
	}

	@Override
	public String toString() {
		ToStringBuilder buffer = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		buffer.append("layer", String.valueOf(getLinkedLayer()));
		buffer.append("where", getCondition());
		return buffer.toString();
	}

	@Override
	public ApplicationLayer getColumn2() {
		return getLinkedLayer();
	}

}
