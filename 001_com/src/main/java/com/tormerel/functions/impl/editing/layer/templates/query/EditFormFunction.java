/*
 * Describes a query for the edit form target that fetches every row of an editing template layer's
 * feature layer without geometry. The query returns the template's fields, sorted by their display
 * column. The constructor fixes the always-true condition, builds the TemplateFieldList from the
 * template layer and only then the result description, whose sort depends on those fields. The
 * overridden getters also expose the source, feature layer and configuration, read from the
 * template layer's underlying layer on each call.
 */
package com.tormerel.functions.impl.editing.layer.templates.query;

import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.SortOrder;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.data.query.condition.CompConstant;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.editing.layertemplates.EditingTemplateLayer;
import com.tormerel.functions.impl.editing.layertemplates.fields.TemplateFieldList;
import com.tormerel.functions.impl.querying.QueryGeometryMode;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class EditFormFunction extends AbstractQueryFunction<ParameterColumn<?>> {
	/**
	 * Every layer-related answer is read through this template layer rather than copied.
	 */
	private final EditingTemplateLayer context;
	// complete search condition
	private final Condition condition;
	private final ParameterColumn<?> resultFields;
	// the options for the query, sorted by the display column
	private ResultDescription resultDescription;

	public EditFormFunction(EditingTemplateLayer templateLayer) {
		super(DisplayTarget.EDITFORM);
		this.context = templateLayer;
		// An always-true condition applies no row restriction, so the query returns every row.
		condition = CompConstant.alwaysTrue();
		resultFields = new TemplateFieldList(context);
		// This must run after resultFields is assigned, because the sort order reads its display
		// column.
		initResultDescription();
	}

	private void initResultDescription() {
		resultDescription = ResultDescription.create();
		resultDescription.setSort(SortOrder.forColumn(resultFields.getDisplayColumn()));
	}

	@Override
	public ServiceSource<?> getGeometryGroup() {
		return context.getLayer().getSource();
	}

	@Override
	public ResultDescription getQueryOptions() {
		return resultDescription;
	}

	@Override
	public ApplicationLayer getColumn2() {
		return this.context.getLayer().getFeatureLayer();
	}

	@Override
	public ConfigParameter getParameter() {
		return this.context.getLayer().getConfig();
	}

	@Override
	public ParameterColumn<?> getTarget() {
		return resultFields;
	}

	@Override
	public Condition getCondition() {
		return condition;
	}
	
	@Override
	public QueryGeometryMode getGeometryOptions() {
		// Geometry is not requested for this query.
		return QueryGeometryMode.NO_GEOMETRY;
	}

	@Override
	public String toString() {
		// The output lists the condition, the result fields and the result description on separate
		// lines.
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.append("condition", condition); //$NON-NLS-1$
		builder.append("resultFields", resultFields); //$NON-NLS-1$
		builder.append("resultDescription", resultDescription); //$NON-NLS-1$
		return builder.toString();
	}
}
