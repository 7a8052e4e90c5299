/*
 * Loads tracking rows from the CSV files of the shared TrackingDirectory and filters them, logging
 * a per-file table of counts as it goes. loadRows takes the directory's refreshed, sorted file
 * list and skips whole files whose single date fails the date part of the filter. It then tests
 * every row of each remaining file against the full condition. getPossibleValues reuses loadRows
 * and reduces one column of the result to distinct strings, compared without regard to case.
 */
package com.tormerel.functions.impl.tracking.files;

import com.tormerel.core.data.Column;
import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.ColumnDescriptor;
import com.tormerel.core.data.QueryResult;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.report.ProgressLog;
import com.tormerel.functions.impl.filter.FilterExpression;
import com.tormerel.functions.impl.tracking.TrackingColumn;
import com.tormerel.functions.impl.tracking.TrackingRow;
import com.tormerel.functions.impl.tracking.TrackingSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class FileTrackingSource extends TrackingSource
{

    private final TrackingDirectory directory;

    public FileTrackingSource(TrackingDirectory directory)
    {
        super();
        this.directory = directory;
    }

    @Override
    public List<TrackingRow> loadRows(FilterExpression filter)
    {
        // The filter must not be null: dateCondition dereferences it, even though the log text
        // tolerates null.
        try (ProgressLog log = new ProgressLog("Filtering the tracking log files using filter " + Objects.toString(filter), Logs.UTIL))
        {
            log.log("loading all files with statistics data from the directory "
                    + TrackingDirectory.getWorkspaceDirectory() + "...");
            final List<TrackingRow> selectedRows = new ArrayList<>();
            final Condition condition = dateCondition(filter);
            log.separator();
            // These six headers must stay in step with the six fields that TrackingFile.readRows
            // logs for each file.
            List<String> headers = new ArrayList<>();
            headers.add("FILE");
            headers.add("FOLDER");
            headers.add("DATA SOURCE");
            headers.add("VALID ROWS");
            headers.add("HEADER ROWS");
            headers.add("SKIPPED INVALID ROWS");
            log.header(headers.toArray(new String[headers.size()]));
            // getFiles refreshes the directory first, so files added or deleted on disk since the
            // last call are picked up here.
            for (TrackingFile file : this.directory.getFiles())
            {
                // skip whole files whose single date does not match the filter
                if (condition != null && file.getDate() != null)
                {
                    // A probe row holding only the file's date lets the date-only condition run
                    // without reading the file. The file's date is only ever assigned when a parse
                    // found every valid row on one date.
                    final TrackingRow row = new TrackingRow(file);
                    row.put(TrackingColumn.DATE, file.getDate());
                    if (!condition.matches(row))
                    {
                        continue;
                    }
                }
                // Rows of a file that is not skipped still need the per-row check, because the
                // date pre-check is bypassed for complex filters and for files without a single
                // date.
                final List<TrackingRow> rows = file.readRows(log);
                for (TrackingRow row : rows)
                {
                    if (filter.getCondition().matches(row))
                    {
                        selectedRows.add(row);
                    }
                }
            }
            log.separator();
            log.log(selectedRows.size() + " rows selected");
            return selectedRows;
        }
    }

    private static Condition dateCondition(FilterExpression filter)
    {
        // A complex filter yields null here, so no file is skipped on its date alone.
        return filter.isComplex() ? null : filter.getCondition().extractCondition(TrackingColumn.DATE);
    }

    @Override
    public QueryResult getPossibleValues(Column column, QueryBuilder builder, FilterExpression filter)
    {
        final List<TrackingRow> rows = loadRows(filter);
        List<String> resultsValues = new ArrayList<>();
        List<String> resultValuesInLowerCase = new ArrayList<>();

        if (CollectionUtils.isNotEmpty(rows))
        {
            for (TrackingRow row : rows)
            {
                final Object value = row.getValue(column);
                if (value == null)
                {
                    continue;
                }
                final String stringValue = value.toString();
                if (StringUtils.isBlank(stringValue))
                {
                    continue;
                }
                final String valueInLowerCase = stringValue.toLowerCase();
                // Comparison is on lower-case text and keeps the first spelling seen, so "Admin"
                // followed by "admin" yields only "Admin"; the result keeps the order of the rows.
                if (!resultValuesInLowerCase.contains(valueInLowerCase))
                {
                    resultsValues.add(stringValue);
                    resultValuesInLowerCase.add(valueInLowerCase);
                }
            }
        }
        return QueryResult.of(column, resultsValues.toArray(new String[resultsValues.size()]), ColumnDescriptor.of(column));
    }

    @Override
    public String getName()
    {
        return TrackingDirectory.getWorkspaceDirectory().getName();
    }

}
