/*
 * Queries the joined table for rows whose result column matches any value found in a cursor of
 * parent rows. The constructor stores the join's result item, collects the distinct join values
 * into an IN-list condition, and records the cursor's row count. It then builds the projection and
 * the query. The row count feeds getMaxFeatures, which initQuery reads, so rowCount must be
 * assigned before initQuery runs.
 */
package com.tormerel.functions.impl.querying.relate.join;

import com.tormerel.core.config.project.JOIN_Config;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.data.DomainValueResolver;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.ConditionBuilder;
import com.tormerel.functions.data.result.item.ConfigResultItem;
import com.tormerel.functions.impl.ColumnDef;
import com.tormerel.functions.impl.QueryKind;
import com.tormerel.functions.impl.lookup2.FunctionField;
import com.tormerel.functions.impl.querying.relate.AbstractResultQuery;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;

public class JoinQuery extends AbstractResultQuery
{

	private final Condition condition;
	private final int rowCount;

	/**
	 * Multiplier applied to the parent row count when computing the query limit.
	 */
	private static final Integer ROW_FACTOR = 2;

	public JoinQuery(JOIN_Config joinConfig, ColumnDef<RESULTFIELD_Config> column,
			Cursor cursor, QueryKind type)
	{
		super(type);
		setResultItem(ConfigResultItem.fromConfig(joinConfig));

		condition = buildCondition(cursor, column);
		rowCount = cursor.getRowCount();

		initProjection();
		initQuery(getQueryResult());
	}

	private Condition buildCondition(Cursor cursor, ColumnDef<RESULTFIELD_Config> column)
	{
		// Rewinds the cursor so every row is read even if the caller had already moved it.
		cursor.moveFirst();

		if (cursor.isEmpty())
		{
			// An empty cursor yields no condition at all rather than an empty IN list.
			return null;
		}
		else
		{
			// The set drops duplicates, so ten parent rows sharing one key add a single list
			// entry.
			Set<Object> set = new HashSet<>();
			do
			{
				Object value = cursor.getRow().getValue(column);
				DomainValueResolver fieldResolver = DomainValueResolver.forColumn(column);

				if (fieldResolver instanceof FunctionField fieldVpd)
				{
					// A function field packs several values into one string. Each split value
					// becomes its own list entry.
					String[] decodedValues = fieldVpd.splitValues((String) value);
					if (ArrayUtils.isNotEmpty(decodedValues))
					{
						for (String decodedValue : decodedValues)
						{
							set.add(decodedValue);
						}
					}
				}
				else if (value != null)
				{
					set.add(value);
				}
			}
			while (cursor.moveNext());

			// The IN list targets the related table's result column, not the parent column the
			// values came from.
			return ConditionBuilder.inList(getResultColumn(), set.toArray(new Comparable[set.size()]));
		}
	}


	@Override
	protected int getMaxFeatures()
	{
		// Example: a cursor of 40 rows gives 80. With a table limit of 50 the result is 80; with a
		// limit of 200 it is 200.
		return Math.max(this.rowCount * ROW_FACTOR, super.getMaxFeatures());
	}

	@Override
	public Condition getCondition()
	{
		return condition;
	}
}
