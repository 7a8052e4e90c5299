package com.tormerel.functions.impl.tracking.file;

import com.tormerel.core.data.DataRow;
import com.tormerel.core.util.FixedList;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.csv.CsvFormat;
import com.tormerel.functions.impl.tracking.TrackingColumn;
import com.tormerel.functions.impl.tracking.TrackingRow;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Files compare by date only, so two files with the same date compare as equal.
 */
public class TrackingFile implements Comparable<TrackingFile> {

	public static final String PREFIX = "WebOffice";

	public static final String EXTENSION = "csv";

	private final File file;
	private final Date date;
	private FixedList<TrackingRow> rows;

	TrackingFile(File file) {
		this.file = file;
		// Parses the name at construction, so a name not of the form PREFIX_yyMMdd.EXTENSION
		// throws here.
		date = resolveDate();
	}

	private Date resolveDate() {
		if (isCurrentFile()) {
			return today();
		}
		// Example: "WebOffice_240315.csv" → "240315".
		return TrackingColumn.parseDate(file.getName().substring(
				PREFIX.length() + 1 /* separator */,
				file.getName().length() - EXTENSION.length() - 1 /* -1 to escape separator */));
	}

	public File getFile() {
		return file;
	}

	public Date getDate() {
		return date;
	}

	/**
	 * Returns today's date without hour/minutes/seconds/etc.
	 */
	private static Date today() {
		return TrackingColumn.parseDate(new SimpleDateFormat("yyMMdd").format(Calendar.getInstance().getTime()));
	}

	private boolean isCurrentFile() {
		// Calls getInstance, so this must not run while the singleton is still being constructed.
		return file.equals(TrackingDirectory.getInstance().getFile());
	}

	/**
	 * Returns the rows with all columns be filled properly. This method will load them from file. If this file is an
	 * archived one (one which is not being actively used to write to more rows) then the stored rows will be returned.
	 */
	public List<TrackingRow> getRows() {
		// The current file is re-read on every call, since it is still being written; rolled files
		// are read once and cached.
		if (rows == null || isCurrentFile()) {
			loadRows();
		}
		return rows;
	}

	private void loadRows() {
		List<TrackingRow> newRows = new ArrayList<>();
		CsvFormat csvFormat = CsvFormat.open(file);
		if (csvFormat.isEmpty()) {
			this.rows = new FixedList<>(newRows);
			return;
		}
		csvFormat.first();
		do {
			DataRow csvRow = csvFormat.getRow();
			if (csvRow != null) {
				TrackingRow newRow = new TrackingRow(csvRow.toString());
				try {
					for (TrackingColumn column : TrackingColumn.values()) {
						// DATE comes from the file name, not from the row's own date text.
						if (column == TrackingColumn.DATE) {
							newRow.put(column, getDate());
						} else {
							Object valueObj = csvRow.getValue(csvFormat.getColumn(column.getNativeName()));
							String value = (String)valueObj;
							if (!StringUtils.isBlank(value)) {
								newRow.put(column, column.parseValue(value));
							}
						}
					}
					newRows.add(newRow);
				} catch (Exception e) {
					ThrowableUtil.create("Invalid values at " + csvRow.toString(), e, LOG_ERROR_CODE.CSV_ROW_INVALID).log();
				}
			}
		}
		while (csvFormat.next());
		this.rows = new FixedList<>(newRows);
	}

	/**
	 * The list separator used in the CSV file with which the tracking data is stored.
	 */
	public static String getSeparator() {
		return CsvFormat.SEPARATOR;
	}

	public int compareByDate(TrackingFile other) {
		return getDate().compareTo(other.getDate());
	}

	@Override
	public String toString() {
		return "TrackingFile [" + (file != null ? "file=" + file + ", " : "")
				+ (date != null ? "date=" + date + ", " : "")
				+ (rows != null ? "rows=" + rows.size() : "") + "]";
	}

	@Override
	public int compareTo(TrackingFile other) {
		return compareByDate(other);
	}

}
