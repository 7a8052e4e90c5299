/*
 * Builds one request parameter per key field, each holding that field's values from all records
 * joined by the separator. The parameter name is the key's own parameter name or, when that is
 * blank, the column name. Coordinate and field-link parameters from the base builder are appended
 * after the key parameters.
 */
package com.tormerel.functions.impl.externalapp;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.KEYSET_SEPARATED_Config;
import com.tormerel.core.config.project.KEY_Config;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.data.DataColumn;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.lookup.RecordSetView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class KeysetSeparatedValues extends FeatureFieldBuilder<NamedKeyField>
{
	private final KEYSET_SEPARATED_Config config;

	public KeysetSeparatedValues(KEYSET_SEPARATED_Config config)
	{
		this.config=config;
		for(KEY_Config key:this.config.getKEIES())
		{
			addItem(new NamedKeyField(key));
		}
	}

	@Override
	public boolean isActive()
	{
		return(config.isShow_Fieldnames());
	}

	@Override
	public List<Parameter2> buildLinks(ParameterColumn<?> row,
		Set<? extends RecordSetView<?>> records,String separator,boolean trailingSeparator,boolean withLinks)
	{
		List<Parameter2> linkParams=new ArrayList<Parameter2>();

		for(NamedKeyField currentField:getItems())
		{
			final DataColumn curCol=row.getColumn(currentField.getResultField().getSelfield());
			String pName=resolveName(currentField,curCol);

			if(CollectionUtils.isNotEmpty(records))
			{
				int currentRowIndex=0;
				StringBuilder concatenated=new StringBuilder();

				for(RecordSetView<?> currentRecord:records)
				{
					// The separator precedes every record but the first, even when that record's
					// value is skipped, so positions stay aligned: a, a skipped value and c give
					// "a;;c" with ";" as the separator.
					if(currentRowIndex>0)
					{
						concatenated.append(separator);
					}
					
					String currentData=String.valueOf(currentRecord.getValue(curCol));
					// Whitespace-only text is kept even where Objects.isVoid would drop it.
					if(StringUtils.isWhitespace(currentData) || !Objects.isVoid(currentData))
					{
						concatenated.append(currentData);
					}

					currentRowIndex++;
				}
				
				// A key whose joined text is empty adds no parameter, unlike the no-records case
				// below.
				if(concatenated.length()>0)
				{
					if(trailingSeparator)
						concatenated.append(separator);
					linkParams.add(new Parameter2(pName,concatenated.toString()));
				}
			}
			else
			{
				// Without records, each key still produces a parameter, with an empty value.
				linkParams.add(new Parameter2(pName,""));
			}
		}

		// handle coordinates
		linkParams.addAll(buildCoordinateLinks(records, separator, withLinks));
		
		// handle inline FIELDLINK
		linkParams.addAll(buildFieldLinks(row, records, separator, withLinks));

		return(linkParams);
	}

	
	/**
	 * Prefers the key's configured parameter name and falls back to the column name when that name
	 * is blank.
	 */
	private static String resolveName(NamedKeyField currentField,DataColumn curCol){
		final String pName;
		final String parameterName=currentField.getParameterName();
		if(StringUtils.isNotBlank(parameterName))
		{
			pName=parameterName;
		}
		else
		{
			pName=curCol.getName();
		}
		return pName;
	}
}
