/*
 * Wraps one tracking CSV file, turns its lines into TrackingRows and caches the result. A current
 * file, one matched by the workspace file pattern, is parsed again on every readRows call; an
 * archived file is parsed once and then served from the cached list. Parsing also records which
 * lines were repeated headers, blank or invalid. It records a date for the file when all its valid
 * rows share one, which FileTrackingSource uses to skip whole files. compareWith defines the order
 * in which TrackingDirectory sorts files.
 */
package com.tormerel.functions.impl.tracking.files;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.FixedList;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.csv.CsvLine;
import com.tormerel.core.util.csv.CsvReader;
import com.tormerel.core.util.logging.ELogLevel;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.report.ProgressLog;
import com.tormerel.functions.impl.tracking.TrackingColumn;
import com.tormerel.functions.impl.tracking.TrackingRow;

import java.io.File;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class TrackingFile implements Comparable
{

    public static final String FILE_PREFIX = "WebOffice";
    public static final String FILE_EXTENSION = "csv";

    private final File file;
    private final boolean current;
    /**
     * Assigned only after a parse in which every valid row shared one date.
     */
    private Date date;
    /**
     * Null until the first parse; readRows depends on parseRows assigning it before its size is
     * read.
     */
    private FixedList<TrackingRow> rows;
    /**
     * These line lists are cleared at the start of each parse, so they describe the latest read.
     */
    private List<Integer> commentLines = new ArrayList<>();
    private List<Integer> blankLines = new ArrayList<>();
    private List<Integer> invalidLines = new ArrayList<>();

    TrackingFile(File file, boolean current)
    {
        this.file = file;
        this.current = current;
    }

    public File getFile()
    {
        return this.file;
    }

    public Date getDate()
    {
        return this.date;
    }

    public synchronized List<TrackingRow> readRows(ProgressLog log)
    {
        final String source;
        // rows is null only before the first read; current files ignore the cache and are read
        // again each time.
        if (this.rows == null || this.current)
        {
            parseRows();
            source = "read freshly from file";
        }
        else
        {
            source = "cached data";
        }

        final List<String> fields = new ArrayList<>();
        fields.add(this.file.getName());
        fields.add(String.valueOf(describeLocation(this.file)));
        fields.add(source);
        fields.add(String.valueOf(this.rows.size()));
        // The header consumed by readHeader is not in commentLines, hence the +1: a file with two
        // repeated headers reports 3.
        fields.add(String.valueOf(this.commentLines.size() + 1));
        // Rows that were valid CSV but failed value parsing are counted nowhere; they are only
        // logged at DEBUG level.
        fields.add(String.valueOf(this.invalidLines.size()));

        log.row(fields.toArray(new String[fields.size()]));
        return this.rows;
    }

    private static String describeLocation(File file)
    {
        if (Objects.isVoid(file))
        {
            return "";
        }
        // Gives the parent folder, or grandparent/parent when the parent is not named "work" and a
        // grandparent exists. For example, ws/statistics1/WebOffice_x.csv gives "ws/statistics1",
        // while ws/work/WebOffice.csv gives "work".
        String result = "";

        final File parentFile = file.getParentFile();
        if (!Objects.isVoid(parentFile))
        {
            final File greatParent = parentFile.getParentFile();
            if (!"work".equals(parentFile.getName()) && !Objects.isVoid(greatParent))
            {
                result = greatParent.getName() + "/" + parentFile.getName();
            }
            else
            {
                result = parentFile.getName();
            }
        }
        return result;
    }

    private void parseRows()
    {
        final List<TrackingRow> rows = new ArrayList<>();
        this.commentLines.clear();
        this.blankLines.clear();
        this.invalidLines.clear();

        final CsvReader reader = CsvReader.open(this.file);
        if (reader.isEmpty())
        {
            // An empty file yields an empty row list and leaves date unchanged.
            this.rows = new FixedList(rows);
            return;
        }
        boolean sameDates = true;
        java.util.Date prevDate = null;

        // The first header line is consumed here, so lineNumber counts the lines after it,
        // starting from 1.
        reader.readHeader();

        int lineNumber = 0;
        do
        {
            ++lineNumber;
            final CsvLine line = reader.nextLine();

            if (line == null)
            {
                this.blankLines.add(lineNumber);
            }
            else if (line.isHeader())
            {
                this.commentLines.add(lineNumber);
            }
            else if (!line.isValid())
            {
                this.invalidLines.add(lineNumber);
            }
            else
            {
                try
                {
                    final TrackingRow row = parseRow(reader, line);
                    rows.add(row);

                    // Once two dates differ the check stops; until then prevDate holds the first
                    // row's date, which every later row has matched.
                    if (sameDates)
                    {
                        final java.util.Date currentDate = (java.util.Date) row.getValue(reader.getColumn(TrackingColumn.DATE.getLabel()));
                        if (prevDate == null)
                        {
                            prevDate = currentDate;
                        }
                        else if (!prevDate.equals(currentDate))
                        {
                            sameDates = false;
                        }
                    }
                }
                catch (Exception ex)
                {
                    // Any failure in parseRow, such as a bad number or date, drops just this row
                    // and leaves it out of invalidLines.
                    String errorMessage = String.format(
                            "%s - Invalid values in file '%s' at line '%s', values: '%s'%n   caused by: %s",
                            LOG_ERROR_CODE.CSV_ROW_INVALID, this.file.getName(), line.toString(), line.getValues(),
                            ex.getLocalizedMessage());
                    ThrowableUtil.log(Logs.UTIL, errorMessage, null, ELogLevel.DEBUG);

                }
            }

        }
        while (reader.hasNext());

        this.rows = new FixedList(rows);

        if (sameDates && prevDate != null)
        {
            this.date = new Date(prevDate.getTime());
        }
    }

    private static TrackingRow parseRow(CsvReader reader, CsvLine line)
    {
        final TrackingRow row = new TrackingRow(line.getIdentifier());
        for (TrackingColumn column : TrackingColumn.values())
        {
            // Columns are looked up by label, so the CSV header for WEB_SESSION must be "SESSION
            // ID". A blank cell leaves the column absent from the row.
            final String value = (String) line.getValue(reader.getColumn(column.getLabel()));
            if (!StringUtils.isBlank(value))
            {
                final Comparable<?> parsedValue;
                switch (column)
                {
                case DATE:
                    // Dates go through the shared memo instead of parseValue, so each distinct
                    // date string is parsed once across all files until clearCaches.
                    parsedValue = TrackingDirectory.getCachedDate(value);
                    break;
                case SYNERGIS_SESSION:
                    // Both session columns are stored as explicit null entries, so the key exists
                    // in the map but carries no value.
                    parsedValue = null;
                    break;
                case WEB_SESSION:
                    parsedValue = null;
                    break;
                default:
                    // A NumberFormatException wrapped by parseValue propagates to the catch in
                    // parseRows.
                    parsedValue = column.parseValue(value);
                    break;
                }
                row.put(column, parsedValue);
            }
        }
        return row;
    }

    public static String getSeparator()
    {
        return CsvReader.SEPARATOR;
    }

    public int compareWith(TrackingFile another)
    {
        final String nameOne = getFile().getName();
        final String nameAnother = another.getFile().getName();
        final boolean isCurrentOne = this.current;
        final boolean isCurrentAnother = another.current;
        final String locationOne = describeLocation(getFile());
        final String locationAnother = describeLocation(another.getFile());

        // Current files sort after archived ones. Among current files, names go in descending
        // order, so WebOffice1.csv precedes WebOffice.csv because '1' outranks '.'. Archived names
        // ascend. Equal names fall back to folder location.
        if (isCurrentOne && isCurrentAnother)
        {
            if (nameOne.equals(nameAnother))
            {
                return locationOne.compareTo(locationAnother);
            }
            else
            {
                return -nameOne.compareTo(nameAnother);
            }
        }
        else if (isCurrentOne)
        {
            return 1;
        }
        else if (isCurrentAnother)
        {
            return -1;
        }
        else
        {
            if (nameOne.equals(nameAnother))
            {
                return locationOne.compareTo(locationAnother);
            }
            else
            {
                return nameOne.compareTo(nameAnother);
            }
        }
    }

    @Override
    public int hashCode()
    {
        // Equality and hash cover the file and its cached rows, but not the date or the current
        // flag.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.file == null) ? 0 : this.file.hashCode());
        result = prime * result + ((this.rows == null) ? 0 : this.rows.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        TrackingFile other = (TrackingFile) obj;
        if (this.file == null)
        {
            if (other.file != null)
            {
                return false;
            }
        }
        else if (!this.file.equals(other.file))
        {
            return false;
        }
        if (this.rows == null)
        {
            if (other.rows != null)
            {
                return false;
            }
        }
        else if (!this.rows.equals(other.rows))
        {
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        return "TrackingFile [" + (this.file != null ? "file=" + this.file + ", " : "")
                + (this.date != null ? "date=" + this.date + ", " : "") + (this.rows != null ? "rows=" + this.rows.size() : "")
                + (this.current ? ", current=true" : "") + "]";
    }

    @Override
    public int compareTo(Object anObject)
    {
        // Throws ClassCastException for anything other than a TrackingFile.
        return compareWith((TrackingFile) anObject);
    }

}
