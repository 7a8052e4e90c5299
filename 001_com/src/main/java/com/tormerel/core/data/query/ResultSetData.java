/*
 * Reads every row of a JDBC ResultSet into memory as DataRow objects over a given set of columns,
 * fetching each column by name and normalizing it through DataType. When the primary column's
 * domain is label-only, values are replaced by labels from their column's domain. A sort the
 * database could not apply is applied in memory after reading. The rows are served through a
 * cursor that starts at the first row, and toValueSet turns the first column into a ValueList. Any
 * failure while parsing is rethrown through ThrowableUtil.create.
 */
package com.tormerel.core.data.query;

import com.tormerel.core.data.ColumnSet;
import com.tormerel.core.data.CodedValueDomain;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataSet;
import com.tormerel.core.data.DataType;
import com.tormerel.core.data.SingleColumnSet;
import com.tormerel.core.data.SortOrder;
import com.tormerel.core.data.TableRow;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.data.cursor.RowIterator;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ResultSetData
    implements
      RowIterator {

  public ResultSetData(DataColumn column, ResultSet rs, SortOrder sorts) {
    // Wrapping one column in a SingleColumnSet gives rows with exactly one value each.
    this(new SingleColumnSet(column), rs, sorts);
  }

  /**
   * Parses the specified result set, reading the value of each column by its
   * name {@link DataColumn#getName()}.
   * 
   * @param resultSet
   *          the result set to read
   * @param columns
   *          columns from the query
   */
  public ResultSetData(ResultSet resultSet, SortOrder sorts, DataColumn... columns) {
    this(new ColumnSet(columns), resultSet, sorts);
  }

  private ResultSetData(DataSet dataSet, ResultSet resultSet, SortOrder sorts) {
    try {
      // view is assigned before the loop because isPrimaryLookup reads it through getTable.
      this.view = dataSet;
      this.rows = new ArrayList<DataRow>();
      while (resultSet.next()) {
        List<Object> values = new ArrayList<>();
        for (final DataColumn col : dataSet.getColumns()) {
          final CodedValueDomain d = col.getDomain();
          // The flag depends only on the primary column, so the same answer applies to every
          // column of every row, while each label comes from that column's own domain.
          final boolean isLookup = isPrimaryLookup();
          Object val = DataType.normalize(resultSet.getObject(col.getName()));
          if (isLookup) {
            try {
              val = d.getLabel(String.valueOf(val));
            } catch (Throwable e1) {
              ThrowableUtil.logTrace(Logs.JDBC, "No consistent Lookup value for " + val, e1);
              val = null;
            } finally {
              // A value that fails lookup or is null is stored as null, so the row array keeps
              // one entry per column and later values keep their position.
              if (val == null) {
                values.add(null);
                continue;
              }
            }
          }

          if (val == null) {
            values.add(null);
            continue;
          }

          values.add(val);
        }

        // No original values are kept, so getOriginalValue yields null for columns that are not
        // generated.
        this.rows.add(new DataRow(this.view, values.toArray(), null));
      }
      // Only a sort the database could not perform is applied here, with the single SortOrder as
      // the comparator.
      if (sorts != null && !sorts.isSqlSortable()) {
        Collections.sort(this.rows, sorts);
      }
    } catch (Exception e) {
      throw ThrowableUtil.create("Failed to parse the result set", e);
    }
  }

  private boolean isPrimaryLookup() {
    final CodedValueDomain d = getTable().getPrimaryColumn().getDomain();
		// A null domain, or one that is not label-only, means values are kept as read.
		return d != null && d.isLabelOnly();
  }

  private final DataSet view;

  private final ArrayList<DataRow> rows;

  /**
   * The cursor defaults to 0, so getCurrentRow returns the first row without a prior reset.
   */
  private int cursor;

  @Override
  public DataSet getTable() {
    return this.view;
  }

  @Override
  public void reset() {
    this.cursor = 0;
  }

  @Override
  public boolean next2() {
    ++this.cursor;
    // The cursor moves first and the check comes after, so the result tells whether getCurrentRow
    // will yield a row.
    return this.cursor < this.rows.size();
  }

  public DataRow getCurrentRow() {
    // Past the last row, this gives null.
    return this.cursor < this.rows.size()
        ? this.rows.get(this.cursor)
        : null;
  }

  @Override
  public int size2() {
    if (this.rows == null) {
      return 0;
    }
    return this.rows.size();
  }

	public ValueList toValueSet() {
    // Only the view's first column is used, and a row with no value there produces the string
    // "null".
    DataColumn col = view.getColumns().get(0);
    String[] val = new String[rows.size()];
    int i = 0;
    for (DataRow row : rows) {
      val[i++] = String.valueOf(row.getValue(col));
    }
		ValueList vset = ValueList.forStrings(col, val);
    // For a label-only primary domain, clearPending is called on the new list before it is
    // returned.
    if (isPrimaryLookup()) {
      vset.clearPending();
    }
    return vset;
  }

  @Override
  public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("ResultDataSet{");
    b.append("IViev : " + view);
    b.append(", data : {" + rows + "}");
    b.append("}");
    return b.toString();
  }

  @Override
  public TableRow getCurrent() {
    return getCurrentRow();
  }
}
