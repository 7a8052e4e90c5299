/*
 * Answers tracking queries by scanning the CSV files known to the TrackingDirectory. readRows
 * refreshes the directory, skips whole files whose date fails the filter's date-only condition,
 * and keeps each remaining row that satisfies the full condition. getPossibleValues reuses
 * readRows to collect the distinct non-blank values of one column.
 */
package com.tormerel.functions.impl.tracking.file;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.data.SortOrder;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.tracking.TrackingColumn;
import com.tormerel.functions.impl.tracking.TrackingRow;
import com.tormerel.functions.impl.tracking.TrackingSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Tracking source that reads its rows from the tracking CSV files of a {@link TrackingDirectory}.
 * 
 */
public class FileTrackingSource extends TrackingSource {

	private final TrackingDirectory directory;
	
	public FileTrackingSource(TrackingDirectory directory) {
		this.directory = directory;
	}
	
	@Override
	public List<TrackingRow> readRows(Filter2 filter) {
		try (TimedAction timer = new TimedAction("Filtering the tracking log files using filter " + Objects.toString(filter), Logs.TRACKING)) {
			// The refresh must come first so that files rolled over or removed since the last
			// query are reflected in getFiles.
			directory.refresh();
			timer.log("reading the directory " + TrackingDirectory.workspaceFile() + "...");
			
			List<TrackingRow> rows = new ArrayList<>();
			
			Condition dateCondition = dateCondition(filter);
			for (TrackingFile file : directory.getFiles()) {
				timer.log("reading the file " + file.getFile().getName() + "...");
				if (dateCondition != null) {
					// check if whole file is being skipped:
					TrackingRow dummyRow = new TrackingRow(file);
					// A row holding only the file's date lets the date-only condition accept or
					// reject the whole file before any of its rows are loaded.
					dummyRow.put(TrackingColumn.DATE, file.getDate());
					boolean fileAccepted = dateCondition.evaluate(dummyRow);
					
					if (!fileAccepted) {
						continue;
					}
				}
				
				for (TrackingRow row : file.getRows()) {
					// The filter must not be null, since its condition is evaluated for every row.
					if (filter.getCondition().evaluate(row)) {
						rows.add(row);
					}
				}
			}
			
			timer.log(rows.size() + " rows selected");
			return rows;
		}
	}
	
	private static Condition dateCondition(Filter2 filter) {
		// An empty filter yields null, so no file is skipped; otherwise only the DATE part of the
		// condition is kept.
		return filter.isEmpty() ? null : filter.getCondition().restrictToField(TrackingColumn.DATE);
	}
	
	@Override
	public String getName() {
		return TrackingDirectory.workspaceFile().getName();
	}

	@Override
	public ValueList getPossibleValues(DataColumn field, ResultDescription resultDescription, Filter2 filter) {
		List<TrackingRow> rows = readRows(filter);
		
		List<String> values = new ArrayList<>();
		// Deduplication ignores case and keeps the first spelling seen, so "Admin" followed by
		// "admin" yields only "Admin".
		List<String> seen = new ArrayList<>(); // lowercase
		
		if (CollectionUtils.isNotEmpty(rows)) {
			for (TrackingRow row : rows) {
				Object valueObject = row.getValue(field);
				if (valueObject == null) {
					continue;
				}
				
				String value = valueObject.toString();
				if (StringUtils.isBlank(value)) {
					continue;
				}
				
				String lowercased = value.toLowerCase();
				if (!seen.contains(lowercased)) {
					values.add(value);
					seen.add(lowercased);
				}
			}
		}
		
		return ValueList.forValues(field, values.toArray(new String[values.size()]), SortOrder.forColumn(field));
	}
}
