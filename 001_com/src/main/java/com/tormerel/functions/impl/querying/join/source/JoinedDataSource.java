/*
 * Combines one base record with any number of joined rows so they read as a single record. Each
 * lookup first asks the shared MergedData whether the column belongs to the base side, and
 * otherwise searches the joined rows in the order they were added. The mapper is shared with the
 * other members of a JoinedSourceGroup and must be set before any lookup.
 */
package com.tormerel.functions.impl.querying.join.source;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRecord;
import com.tormerel.core.data.DataRow;
import com.tormerel.functions.featurevalues.CellValue;
import com.tormerel.functions.featurevalues.RowColumnLookup;
import com.tormerel.functions.impl.fts.FtsColumn;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class JoinedDataSource implements DataRecord, RowColumnLookup {

	private final DataRecord base;

	private final List<DataRow> sources;

	/**
	 * Will provide the column info and check from which part the column originates
	 */
	private MergedData mapper;

	/**
	 * A null source is dropped, so the sources list only ever holds non-null rows and may start
	 * empty.
	 */
	public JoinedDataSource(DataRecord base, DataRow source) {
		this.base = base;
		sources = new ArrayList<DataRow>();
		if (source != null)
			sources.add(source);
	}

	/**
	 * Package-private so that only JoinedSourceGroup.addMember sets it; getValue, getFallbackValue
	 * and findCell dereference it and fail until it is set.
	 */
	void setMapper(final MergedData mapper) {
		this.mapper = mapper;
	}

	@Override
	public Object getValue(DataColumn f) {

		Object ret = null;
		// FtsColumn values are always read from the base record, even though such a column is not
		// in the base dataset's column list.
		if (mapper.containsColumn(f) || f instanceof FtsColumn) {
			/*
			 * a column of the base record
			 */
			ret = base.getValue(f);

		} else {
			/*
			 * a column of a joined source
			 */
			if (!sources.isEmpty()) {

				// The first non-null value wins; if every source returns null, or there are none,
				// the result is null.
				for (DataRow src : sources) {
					ret = src.getValue(f);
					if (ret != null)
						break;
				}
			}
		}

		return ret;
	}

	@Override
	public Object getFallbackValue(DataColumn f) {

		Object ret = null;

		if (mapper.containsColumn(f)) {
			/*
			 * a column of the base record
			 */
			ret = base.getFallbackValue(f);

		} else {
			/*
			 * a column of a joined source
			 */
			if (!sources.isEmpty()) {

				for (DataRow src : sources) {
					// Only sources that are DataRecords are consulted here, and they are read with
					// getValue, not getFallbackValue.
					if (src instanceof DataRecord) {
						ret = ((DataRecord) src).getValue(f);
						if (ret != null)
							return ret;
					}
				}
			}
		}

		return ret;
	}

	@Override
	public Optional<CellValue> findCell(DataColumn f) {

		Optional<CellValue> ret = Optional.empty();

		// For a base column the result is empty when the base record is not a RowColumnLookup;
		// otherwise the first joined source that is a RowColumnLookup and holds a present cell
		// supplies it.
		if (mapper.containsColumn(f)) {
			/*
			 * a column of the base record
			 */
			if (base instanceof RowColumnLookup) {
				ret = ((RowColumnLookup) base).findCell(f);
			}

		} else {
			/*
			 * a column of a joined source
			 */
			ret = sources.stream()
					.filter(RowColumnLookup.class::isInstance)
					.map(RowColumnLookup.class::cast)
					.map(l -> l.findCell(f))
					.filter(Optional::isPresent)
					.map(Optional::get)
					.findFirst();
		}

		return ret;
	}

	protected DataRecord getBase() {
		return base;
	}

	@Override
	public String getIdentifier() {
		return getBase().getIdentifier();
	}

	@Override
	public String toString() {
		return getBase().toString() + " (joined)";
	}

	/**
	 * Null rows are ignored here as in the constructor, so a failed match adds nothing.
	 */
	public void addSource(DataRow source) {
		if (source != null)
			sources.add(source);
	}

	/**
	 * Returns the backing list itself, so additions through addSource are visible to holders of
	 * this reference.
	 */
	protected final List<DataRow> getSources() {
		return sources;
	}

}
