/*
 * Joins the values of several key fields into one request parameter whose name comes from the
 * config. For each record, appendValues writes the record's non-void key values joined by the
 * config delimiter, and buildLinks puts the given separator between records. Coordinate and
 * field-link parameters from the base builder follow the joined parameter.
 */
package com.tormerel.functions.impl.externalapp;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.KEYSET_CONCATENATED_Config;
import com.tormerel.core.config.project.Key;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.NumberParser;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.lookup.RecordSetView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class KeysetConcatenatedValues extends FeatureFieldBuilder<SimpleKeyField>
{
	private final KEYSET_CONCATENATED_Config config;
		   
	public KeysetConcatenatedValues(KEYSET_CONCATENATED_Config config)
	{
		this.config=config;
		// The key order in the config fixes the order of values inside each record's segment.
		for(Key key:this.config.getKEY_SIMPLES())
		{
			addItem(new SimpleKeyField(key));
		}
	}

	@Override
	public List<Parameter2> buildLinks(ParameterColumn<?> row,
		Set<? extends RecordSetView<?>> records,String separator,boolean trailingSeparator, boolean withLinks)
	{
		// Without records, one parameter with an empty value is still returned so the name is
		// sent; coordinate and field links are skipped in this case.
		if(CollectionUtils.isEmpty(records))
		{
			return Collections.singletonList(new Parameter2(config.getParametername(),""));
		}
		
		List<Parameter2> linkParams=new ArrayList<Parameter2>();
		StringBuilder concatenated=new StringBuilder();

		int currentRow=0;
		for(RecordSetView<?> currentRecord:records)
		{
			// A separator goes before every record except the first, even when that record
			// contributes no values, so records A and B give "A" + separator + "B".
			if(currentRow>0)
				concatenated.append(separator);
			appendValues(concatenated, currentRecord, row);
			currentRow++;
		}
		
		// handle concatenated values
		String concatenatedString=concatenated.toString();
		// Blank text adds no parameter at all, so the trailing separator is only appended to real
		// content.
		if(StringUtils.isNotBlank(concatenatedString))
		{
			if(trailingSeparator)
			{
				concatenatedString+=separator;
			}
			linkParams.add(new Parameter2(config.getParametername(),concatenatedString));
		}

		// handle coordinates
		linkParams.addAll(buildCoordinateLinks(records, separator, withLinks));
		
		// handle inline FIELDLINK
		linkParams.addAll(buildFieldLinks(row, records, separator, withLinks));
		
		return(linkParams);
	}

	private void appendValues(StringBuilder concatenated,RecordSetView<?> currentRecord,ParameterColumn<?> row)
	{
		int currentIdx=0;
		for(SimpleKeyField curKey:getItems())
		{
			final DataColumn curCol=row.getColumn(curKey.getResultField().getSelfield());
			String currentValue=String.valueOf(currentRecord.getValue(curCol));
			final EGenericType dataType=curCol.getGenericType();
			// Floating-point values are normalised by NumberParser.normalizeDecimal before the
			// void check.
			if(dataType==EGenericType.NUMBER_FLOATING)
				currentValue=NumberParser.normalizeDecimal(currentValue);
			if(!Objects.isVoid(currentValue))
			{
				// The delimiter sits only between kept values: keys holding x, a void value and z
				// give "x" + delimiter + "z".
				if(currentIdx>0)
					concatenated.append(config.getDelimiter());
				concatenated.append(currentValue);
				currentIdx++;
			}
		}
	}

	@Override
	public boolean isActive()
	{
		// Active only when the config's show-fieldnames flag is set.
		return(config.isShow_Fieldnames());
	}
}
