/*
 * Builds a display text for a row by joining the values of a fixed list of columns with a
 * separator. Date-typed column values are first turned into formatted date text. The factories fix
 * the columns and the separator at creation. getFieldName then reads each column from the given
 * row in order, and date formatting depends on the current project session's precision and date
 * settings.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.application.Project;
import com.tormerel.core.application.ProjectDateFormats;
import com.tormerel.core.config.project.RESULTFIELDS_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.util.date.DateUtil;
import com.tormerel.functions.format.FieldPrecision;
import com.tormerel.gui.results.DateValueFormatter;
import com.tormerel.gui.results.QueryResultDateFormatter;
import com.tormerel.core.authorization.ProjectSession;

import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ConcatenatedColumns implements FieldSource
{
    private final DataColumn[] columns;
    private final String separator;

    private ConcatenatedColumns(String separator, DataColumn... columns)
    {
        this.separator = separator;
        this.columns = columns;
    }

    public static ConcatenatedColumns forColumn(DataColumn column)
    {
        // With a single column the separator is never appended, so the null separator is never
        // used.
        return new ConcatenatedColumns(null, column);
    }

    public static ConcatenatedColumns forConfig(RESULTFIELDS_Config rf, DataColumn[] columns)
    {
        if(rf == null || columns == null
        )
        {
            // Missing config or columns give an empty column array, so getFields is empty and
            // getFieldName returns an empty string for any row.
            return new ConcatenatedColumns(", ");
        }
        return new ConcatenatedColumns(rf.getConcatenator(), columns);
    }
    
    @Override
    public List<DataColumn> getFields()
    {
        return Arrays.asList(columns);
    }

    @Override
    public String getFieldName(DataRow currentRow)
    {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < columns.length; i++)
        {
            // The separator goes before every value except the first, e.g. values A, B, C with ",
            // " give "A, B, C".
            if (i > 0)
            {
                b.append(separator);
            }
            DataColumn c = columns[i];
            Object value = currentRow.getValue(c);
            if(c.getType() == EGenericType.DATE)
            {
                value = formatDate(c, value);
            }
            
            // A null value is appended by StringBuilder as the text "null".
            b.append(value);
        }
        return b.toString();
    }

    /**
     * Null passes through unchanged. A String is used as is, a GregorianCalendar is first
     * converted by DateUtil, and any other type ends in an AssertionError. The text is then handed
     * to a formatter along with the session's result precision and audit-field time setting.
     */
    private static Object formatDate(DataColumn c, Object value)
    {
        Object result = value;
        if(value != null)
        {
            final String text;
            if(value instanceof String)
            {
                text = String.valueOf(value);
            }
            else if(value instanceof GregorianCalendar)
            {
                text = DateUtil.format((GregorianCalendar)value);
            }
            else
            {
                throw new AssertionError("datefield type");
            }
            
            // Needs a current project session, whose project supplies the precision and date
            // settings.
            ProjectSession s = ProjectSession.getCurrent();
            Project p = s.getProject();
            FieldPrecision position = p.getPrecisionSettings().getResultPrecision();
            boolean longformat = ProjectDateFormats.isHideTimeOnAuditFields(p);
            
            // ParameterizedField columns go through QueryResultDateFormatter and all others
            // through DateValueFormatter, with identical inputs.
            if( c instanceof ParameterizedField )
            {
                result = new QueryResultDateFormatter()
                        .setValue(text)
                        .setSource(c)
                        .setFormat(position)
                        .setLongFormat(longformat)
                        .format();
            }
            else
            {
                result = new DateValueFormatter()
                        .setValue(text)
                        .setSource(c)
                        .setFormat(position)
                        .setLongFormat(longformat)
                        .format();
            }
        }
                
        return result;
    }

    @Override
    public String toString()
    {
        ToStringBuilder b = new ToStringBuilder(this,
                ToStringStyle.MULTI_LINE_STYLE);
        b.append("columns", columns);
        b.append("seperator", separator);
        return b.toString();
    }

}
