/*
 * Presents two or more datasets as one for a join. The first dataset's columns are captured when
 * the object is built, and containsColumn uses that list to tell joined records which columns
 * belong to the base side. Column, primary-column and display-column lookups search the parts in
 * the order they were added, and the full column list is rebuilt without duplicates on each
 * request.
 */
package com.tormerel.functions.impl.querying.join.source;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataSet;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.util.FixedList;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

public class MergedData implements DataSet {

    private final List<DataSet> parts = new ArrayList<>();
    /**
     * A snapshot of the first dataset's columns only; parts added later through addPart never
     * enter it.
     */
    private final ArrayList<DataColumn> columns;

    MergedData(final DataSet one, final DataSet two) {
        parts.add(one);
        parts.add(two);
        columns = new ArrayList<>();
        for (DataColumn field : one.getColumns()) {
            columns.add(field);
        }

        if (JoinedSourceGroup.logger.isDebugEnabled())
            JoinedSourceGroup.logger.debug("Merge " + one.toString() + " and " + two.toString());
    }

    /**
     * Extends the parts used for lookups and getColumns, but not the base-side column set checked
     * by containsColumn.
     */
    public void addPart(final DataSet part) {
        parts.add(part);
    }

    /**
     * Earlier parts take precedence when two parts have a column of the same name.
     */
    @Override
    public DataColumn getColumn(final String name) {
        for (final DataSet part : parts) {
            final DataColumn ret = part.getColumn(name);
            if (ret != null)
                return ret;
        }
        return null;
    }

    /**
     * Keeps the first occurrence by equality; for parts with columns [a, b] and [b, c] the result
     * is [a, b, c], with the second b logged at debug level.
     */
    public FixedList<DataColumn> buildColumns() {
        final FixedList<DataColumn> ret = new FixedList<>();
        for (final DataSet part : parts) {
            for (final DataColumn f : part.getColumns()) {
                if (!ret.contains(f))
                    ret.add(f);
                else
                    JoinedSourceGroup.logger.debug("Duplicate column in the join: " + f.getIdentifier());
            }
        }
        return ret;
    }

    /**
     * With part primaries [virtual v, real p], p is returned; if all are virtual, the first is
     * returned; if no part has one, null.
     */
    @Override
    public DataColumn getPrimaryColumn() {
        /*
         * Return the first non-constant column
         */
        final List<DataColumn> primaries = collectPrimaryColumns();
        final Optional<DataColumn> firstNonConstant = findFirstPrimary(primaries);
        if (firstNonConstant.isPresent())
            return firstNonConstant.get();

        return primaries.isEmpty() ? null : primaries.get(0);
    }

    private List<DataColumn> collectPrimaryColumns() {
        return parts.stream()
                .map(DataSet::getPrimaryColumn)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }

    private static Optional<DataColumn> findFirstPrimary(final List<DataColumn> primaries) {
        return primaries.stream()
                .filter(f -> !f.isVirtual())
                .findFirst();
    }

    @Override
    public DataColumn getDisplayColumn() {
        for (final DataSet part : parts) {
            final DataColumn ret = part.getDisplayColumn();
            if (ret != null)
                return ret;
        }
        return null;
    }

    /**
     * Always taken from the first part, so the view identifier ignores the joined datasets.
     */
    @Override
    public ViewId getNewGenIdentifier() {
        return getFirstPart().getNewGenIdentifier();
    }

    boolean containsColumn(DataColumn f) {
        return columns.contains(f);
    }

    public DataSet getFirstPart() {
        return parts.get(0);
    }

    /**
     * Builds a new list on every call, so callers should keep the result rather than calling
     * repeatedly.
     */
    @Override
    public List getColumns() {
        return buildColumns();
    }

}
