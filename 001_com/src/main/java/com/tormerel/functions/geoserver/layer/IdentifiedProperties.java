package com.tormerel.functions.geoserver.layer;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A key-value backed implementation of the {@link DataRow} interface, identified by the value of
 * its key column.
 */
public abstract class IdentifiedProperties<T extends AbstractColumn>
implements
	DataRow
{
	/**
	 * The key is expected to identify a column, the value is any data.
	 */
	private final Map<DataColumn, Object> properties = new HashMap<DataColumn, Object>();

	/**
	 * @return the column whose value identifies this row.
	 */
	protected abstract T getKeySource();

	/**
	 * The key column's value as text; a missing value gives the text "null", never a Java null.
	 */
	@Override
	public final String getIdentifier()
	{
		return String.valueOf(getProperty(getKeySource()));
	}

	/**
	 * Returns a matching value by exact or text representation predicate compare.
	 */
	/**
	 * The value of a row is its property.
	 */
	@Override
	public Object getValue(final DataColumn column)
	{
		return getProperty(column);
	}

	public Object getProperty(final DataColumn type)
	{
		// An exact key lookup comes first. On a miss the first key with the same column name wins,
		// which is useful when different column instances share a name; iteration order decides
		// between duplicates.
		Object object = properties.get(type);
		if (object == null
			&& type != null)
		{
			for (final DataColumn t : properties.keySet())
			{
				if (t.getName().equals(type.getName()))
				{
					object = properties.get(t);
					break;
				}
			}
		}
		return object;
	}

	/**
	 * Overwrites any value stored under an equal key; a column with the same name but unequal
	 * identity gets its own entry.
	 */
	public final void setProperty(final DataColumn key, final Object value)
	{
		properties.put(key, value);
	}

	protected Set<DataColumn> getPropertyKeys()
	{
		return properties.keySet();
	}
}
