/*
 * Describes the query behind an edit form. Its kind is EDITFORM, it has no filter condition, it
 * requests no geometry, and its only selected column is the display column of the form's field
 * list. The constructor builds the field list first and then the query description from it. The
 * getters return the edit layer's map service, feature layer and configuration, together with the
 * field list, for the AbstractQuery base to use.
 */
package com.tormerel.functions.impl.editing.form.query;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.ColumnDescriptor;
import com.tormerel.core.data.DataSource;
import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.core.data.query.condition.CompConstant;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.impl.FeatureTable;
import com.tormerel.functions.impl.QueryKind;
import com.tormerel.functions.impl.editing.layer.edit.context.EditLayerContext;
import com.tormerel.functions.impl.editing.form.fields.EditFormFieldList;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.GeometryOptions;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/** Contains the planned query to retrieve the edit form */
public class EditFormQuery extends AbstractQuery<FeatureTable<?>>
{

	private final EditLayerContext context;
	private QueryBuilder resultDescription;
	private final FeatureTable<?> resultFields;
	/**
	 * This is set once to noCondition, so every run of this query is unfiltered.
	 */
	private final Condition condition;

	public EditFormQuery(EditLayerContext context)
	{
		super(QueryKind.EDITFORM);
		this.context = context;
		condition = CompConstant.noCondition();
		// The field list has to exist before initResultDescription runs, because that method reads
		// its display column. Swapping these two lines would dereference a null field.
		resultFields = new EditFormFieldList(this.context);
		initResultDescription();
	}

	private void initResultDescription()
	{
		resultDescription = QueryBuilder.newQuery();
		// Exactly one column is added, so the query selects only the display column. The other
		// form fields are not among the query columns.
		resultDescription.addColumn(ColumnDescriptor.of(resultFields.getDisplayColumn()));
	}

	@Override
	public LayerSource<?> getSource()
	{
		return context.getEditLayer().getMapService();
	}

	@Override
	public QueryBuilder getQuery()
	{
		return resultDescription;
	}

	@Override
	public DataSource getDataSource()
	{
		return context.getEditLayer().getFeatureLayer();
	}

	@Override
	public ConfigParameter getParameter()
	{
		return context.getEditLayer().getConfig();
	}

	@Override
	public FeatureTable<?> getRecordSource()
	{
		return resultFields;
	}

	@Override
	public Condition getCondition()
	{
		return condition;
	}

	/**
	 * No geometry is loaded for the edit form query.
	 */
	@Override
	public GeometryOptions getGeometryOptions()
	{
		return GeometryOptions.NO_GEOMETRY;
	}

	@Override
	public String toString()
	{
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.append("condition", condition);
		builder.append("resultFields", resultFields);
		builder.append("resultDescription", resultDescription);
		return builder.toString();
	}
}
