/*
 * Runs a SELECT for the columns and table of a ParameterColumn against a JdbcDatabase, then holds
 * every fetched row in memory as a DataRow served through a cursor. executeQuery builds the SQL
 * from the where Condition and from the ResultDescription's sorts and row limit. Each row is read
 * with a synthetic key in place of a generated primary column, its raw values are kept as
 * originals, and dates, floating numbers and coded labels are converted. Rows are then walked with
 * reset, getCurrentRow and next2, and filter copies the matching rows into a new distinct set.
 * Each query replaces the rows of the previous one.
 */
package com.tormerel.core.data.query;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.CodedValueDomain;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataSet;
import com.tormerel.core.data.DataType;
import com.tormerel.core.data.SortOrder;
import com.tormerel.core.data.TableRow;
import com.tormerel.core.data.cursor.RowIterator;
import com.tormerel.core.data.connect.JdbcColumn;
import com.tormerel.core.data.connect.JdbcDatabase;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.sql.IdentifierFormatter;
import com.tormerel.core.data.query.sql.SqlDialect;
import com.tormerel.core.sessionmanagement.subsession.SessionValue;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.ResultFieldsQueryConfig;
import com.tormerel.functions.impl.filter.Filter2;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.BooleanUtils;
import org.apache.log4j.Logger;

public class QueryDataSet
    implements
      RowIterator,
      SessionValue {

  private static final Logger logger = Logs.JDBC;

  private final ParameterColumn<?> dataSet;

  /**
   * Position of the primary column among the dataset's columns. fillRows uses it to place the
   * synthetic key and to shift the result set columns that follow it.
   */
  private final int primaryColumnIndex;

  /**
   * True when the primary column is generated. That column is then left out of the SELECT and
   * filled in by fillRows.
   */
  private boolean generatedKey;

  /**
   * The cursor starts at -1, so reset must be called before getCurrentRow. reset sets it to 0 and
   * next2 advances it.
   */
  private int currentIndex = -1;

  private List<DataRow> rows = new ArrayList<DataRow>();

  /**
   * Adds DISTINCT to the generated SELECT.
   */
  private boolean distinct;

  /**
   * If a result of a query should not show duplicate values, then distinct is
   * set
   */
  public QueryDataSet(final ParameterColumn<?> dataSet, final boolean distinct) {
    this.dataSet = dataSet;
    this.distinct = distinct;
    // The scan stops at the column equal to the primary wrapper and records whether that column is
    // generated. With no match, the index ends on the last column and generatedKey stays false.
    int i = -1;
    for (final DataColumn col : this.dataSet.getColumns()) {
      ++i;
      if (col.equals(this.dataSet.getPrimaryColumnWrapper())) {
        this.generatedKey = col.isGenerated();
        break;
      }
    }
    this.primaryColumnIndex = i;
  }

  public void executeQuery(final JdbcDatabase database,
                           final Condition whereClause,
                           final ResultDescription resultDescription)
    throws SQLException {

    final TimedAction timer = new TimedAction(
                                              "comm_app2sql: SQL Query "
                                                  + (whereClause == null
                                                      ? "without where clause (all records)"
                                                      : whereClause.toString(database.getDialect())),
                                              logger);

    // Rows are cleared first, so a constant-false condition leaves the set empty instead of
    // holding an earlier result.
    rows.clear();
    // A where clause that evaluates to constant false can match nothing, so no connection is
    // opened.
    if (whereClause != null && whereClause.evaluateConstant() == Boolean.FALSE) {
      timer.step("Do not query the database since the where clause is false");
      return;
    }

    // try-with-resources closes the statement and the connection even when fillRows throws, and
    // the finally block logs the timer in every case.
    try (Connection conn = database.openConnection();
        Statement smt = conn.createStatement()) {
      timer.step("Got a JDBC connection to " + conn.getMetaData().getURL());
      // One row beyond the limit is requested so fillRows can tell a result that exactly fits from
      // one that overflows. Example: maxRows 500 sets the statement limit to 501.
      smt.setMaxRows(resultDescription.getMaxRows().intValue() + 1);

      fillRows(smt, whereClause, database.getDialect(), timer, resultDescription);
    } finally {
      timer.step("SQL query completed");
      timer.logTo(logger);
    }
  }

  public QueryDataSet filter(ResultFieldsQueryConfig params) {
    // Result columns and condition come from params. The new set is always distinct and holds the
    // same DataRow objects, not copies.
    QueryDataSet filtered = new QueryDataSet(params.getResultFields(), true);
    Condition condition = params.getCondition();
    // This moves this set's own cursor, which sits past the last row after filtering, so callers
    // must reset before reading again.
    reset();
    if (rows.isEmpty()) {
      return filtered;
    }
    // A do-while fits here because reset already points at row 0, and the empty check above
    // guarantees that row exists.
    do {
      DataRow current = getCurrentRow();
      if (condition.evaluate(current)) {
        filtered.rows.add(current);
      }
    } while (next2());
    return filtered;
  }

  private void fillRows(final Statement smt,
                        final Condition whereClause,
                        final SqlDialect dialect,
                        final TimedAction timer,
                        final ResultDescription filterDescription)
    throws SQLException {
    final StringBuilder b = new StringBuilder();
    b.append("SELECT ");
    if (this.distinct) {
      b.append("DISTINCT ");
    }
    // This is the number of selected columns, since the generated primary column is not queried.
    // Example: three columns with a generated key give colSize 2.
    final int colSize = this.dataSet.getColumns().size()
        - (this.generatedKey
            ? 1
            : 0);
    boolean isConvertable = hasConvertibleColumn();
    int i = 1;
    for (final ParameterizedField col : this.dataSet.getColumns()) {
      // The generated key is skipped, and the counter i advances only for selected columns, so a
      // comma follows every selected column but the last.
      if (isGeneratedPrimary(col)) {
        continue;
      }
      b.append(new IdentifierFormatter(col, dialect).format());
      if (i++ < colSize) {
        b.append(", ");
      }
    }

    // whereHash seeds the synthetic key values and stays 0 when there is no where clause.
    int whereHash = 0;
    b.append(" FROM ").append(this.dataSet.getNewGenIdentifier().toString());
    // Trivial conditions (null, a tautology or constant true) produce no WHERE clause.
    if (!isTrivial(whereClause)) {
      final String wc = whereClause.toString(dialect);
      // The hash of the condition text is made non-negative and becomes the first generated key,
      // so the same condition text yields the same key sequence. Example: a hash of -42 becomes
      // 42, and rows get keys 42, 43, 44.
      whereHash = wc.hashCode();
      if (whereHash < 0) {
        whereHash = -whereHash;
      }
      b.append(" WHERE ").append(wc);
    }
    SortOrder[] sorting = appendOrderBy(filterDescription, dialect, b);
    final String sql = b.toString();
    final ResultSet rs;
    // The SQL is logged as a timer step whether the query succeeds or throws.
    try {
      rs = smt.executeQuery(sql);
    } finally {
      timer.step(sql);
    }

    Object lastPrimaryKey = null;
    // cc restores the full column count, so each value array has one slot per dataset column,
    // including the generated key.
    final int cc = colSize
        + (this.generatedKey
            ? 1
            : 0);
    while (rs.next()) {
      final Object[] value = new Object[cc];
      for (int i1 = 1; i1 <= cc; ++i1) {
        final int iZero = i1 - 1;
        // Columns before the primary position map directly to result set column i1. A generated
        // key gets the next hash-based value. Later columns read iLess, which is one lower when
        // the key was skipped. Example: for columns [A, ID generated, B] with SELECT A, B,
        // value[0] comes from column 1, value[1] from whereHash and value[2] from column 2.
        if (iZero < this.primaryColumnIndex) {
          value[iZero] = rs.getObject(i1);
        } else if (iZero == this.primaryColumnIndex && this.generatedKey) {
          value[iZero] = new Integer(whereHash++);
        } else {
          final int iLess = i1
              - (this.generatedKey
                  ? 1
                  : 0);
          // The cast requires every column read in this branch to have a JdbcColumn source, and
          // that column's data type picks the getter.
          final JdbcColumn c = (JdbcColumn) this.dataSet.getColumns().get(iZero).getSource();
          Object val = null;
          // Timestamps and times use their typed getters rather than getObject.
          if (c.getDataType() == DataType.TIMESTAMP) {
            val = rs.getTimestamp(iLess);
          } else if (c.getDataType() == DataType.TIME) {
            val = rs.getTime(iLess);
          } else {
            val = rs.getObject(iLess);
          }
          value[iZero] = val;
        }
      }

      // The raw database values are copied before any conversion, and DataRow.getOriginalValue
      // returns these copies.
      final Object[] originalValues = Arrays.copyOf(value, value.length);
      // The whole conversion is skipped when hasConvertibleColumn finds no selected column with a
      // domain, a DATE type or a NUMBER_FLOATING type.
      if (isConvertable) {
        for (int i1 = 0; i1 < this.dataSet.getColumns().size(); ++i1) {
          Object val = value[i1];
          // Null values stay null. Non-null values without a coded domain are normalized and then
          // converted by column type.
          if (val != null) {
            final DataColumn column = this.dataSet.getColumns().get(i1);
            final CodedValueDomain cd = column.getDomain();
            if (cd == null) {
              final Object valConverted = DataType.normalize(val);
              switch (column.getType()) {
                case DATE: {
                  // Dates are parsed from their string form and formatted again by the shared
                  // DateFormatter, so the row holds the formatted value.
                  final Date d = DateFormatter.getInstance().parse(valConverted.toString());
                  value[i1] = DateFormatter.getInstance().format(d);
                  break;
                }

                case NUMBER_FLOATING: {
                  // Long values are kept as they are, and anything else is parsed through the
                  // ResultDescription's parseDouble.
                  if (valConverted instanceof Long) {
                    value[i1] = valConverted;
                    break;
                  }

                  value[i1] = filterDescription.parseDouble(valConverted.toString());

                  break;
                }

                default: {
                  break;
                }
              }
            } else {
              // A coded domain replaces the value with its label. When the label is void and the
              // domain is not label-only, the raw value is kept.
              final String code = cd.getLabel(String.valueOf(val));
              if (Objects.isVoid(code) && !cd.isLabelOnly()) {
                continue;
              }
              val = code;
              value[i1] = val;
            }
          }
        }
      }
      final DataRow row = new DataRow(this.dataSet, value, originalValues);
      this.rows.add(row);
    }

    // Reaching the statement limit means the query returned more rows than maxRows, because the
    // limit was set one higher. The error is logged with maxRows as the count but not thrown, and
    // the rows are cleared, so the caller sees an empty result.
    if (this.rows.size() == smt.getMaxRows()) {
      new UncheckedException("Too many features found resulting from the query: " + sql + " on the table " + this.dataSet.getNewGenIdentifier().toString(),
                             null, CLIENT_ERROR_CODE.TOO_MANY_FEATURES_FOUND, this.rows.size() - 1)
                                 .log();
      this.rows.clear();
      timer.step("Got more than " + (smt.getMaxRows() - 1) + " records");
    } else {
      timer.step("Got " + this.rows.size() + " records");
      // Only the first sort is applied in memory, and only when the database could not sort by it.
      // SQL-sortable orders were already added to the query.
      if (!Objects.isVoid(sorting) && !sorting[0].isSqlSortable()) {
        Collections.sort(this.rows, sorting[0]);
      }
    }
  }

  private static SortOrder[] appendOrderBy(ResultDescription filterDescription,
                                           final SqlDialect dialect,
                                           final StringBuilder b) {
    // Sorts the database cannot perform are left out of ORDER BY here and returned, so fillRows
    // can apply the first one in memory.
    SortOrder[] sorting = filterDescription.getSorts();
    StringBuilder orderby = new StringBuilder();
    if (!Objects.isVoid(sorting)) {
      for (SortOrder sort : sorting) {
        if (!sort.isSqlSortable()) {
          continue;
        }

        DataColumn[] match = sort.getColumns();
        for (int i = 0; i < match.length; i++) {
          orderby.append(new IdentifierFormatter(match[i], dialect).format());
          if (sort.isAscending()) {
            orderby.append(" ASC, ");
          } else {
            orderby.append(" DESC, ");
          }
        }
      }
    }

    // Deleting the second-to-last character removes the trailing comma and leaves a trailing
    // space. Example: "A ASC, B DESC, " becomes "A ASC, B DESC ".
    if (orderby.length() > 0) {
      orderby.deleteCharAt(orderby.length() - 2);
      b.append(" ORDER BY ");
      b.append(orderby);

    }
    return sorting;
  }


  /**
   * @return true if for the resulting dataset any of the columns should be
   *         converted (labeled values, dates or floating numbers)
   */
  private boolean hasConvertibleColumn() {
    boolean conversion = false;
    for (final DataColumn col : this.dataSet.getColumns()) {
      // The generated key holds synthetic values, so it never triggers conversion.
      if (isGeneratedPrimary(col)) {
        continue;
      }
      conversion |= needsConversion(col);
    }
    return conversion;
  }

  private boolean isGeneratedPrimary(final DataColumn col) {
    // Columns are matched by name, and this holds only while the primary is generated. With a
    // non-generated key, every column is selected and considered for conversion.
    return col.getName().equals(this.dataSet.getPrimaryColumnWrapper().getName()) && this.generatedKey;
  }


  /**
   * @return true if for this particular column the transformation is required
   */
  private static boolean needsConversion(final DataColumn col) {
    boolean conversion = false;
    // A coded domain, a DATE type or a NUMBER_FLOATING type each marks a column, matching the
    // branches fillRows converts.
    if (col.getDomain() != null) {
      conversion = true;
    }
    switch (col.getType()) {
      case DATE:
      case NUMBER_FLOATING: {
        conversion = true;
        break;
      }

      default: {
        break;
      }
    }
    return conversion;
  }

  @Override
  public int size2() {
    return rows.size();
  }

  @Override
  public DataSet getTable() {
    return this.dataSet;
  }

  @Override
  public void reset() {
    currentIndex = 0;
  }

  @Override
  public boolean next2() {
    try {
      // The cursor moves first and the check comes after, so after reset the first call moves to
      // row 1.
      currentIndex++;
      return currentIndex < rows.size();
    } catch (Exception e) {
      throw new UncheckedException("Failed to move to the next row of the data set", e, CLIENT_ERROR_CODE.DEFAULT);
    }
  }

  /**
   * Reads the current row.
   * 
   * @return the current row or <code>null</code> if the cursor is past the
   *         last row
   */
  public DataRow getCurrentRow() {
    // Past the end, this yields null.
    if (currentIndex >= rows.size()) {
      return null;
    }
    return rows.get(currentIndex);
  }

  public static boolean isNoFilter(final Filter2 f) {
    // A filter counts as none when it is null, empty or has a trivial condition.
    return f == null || f.isEmpty() || isTrivial(f.getCondition());
  }

  public static boolean isTrivial(Condition cd) {
    // This is the same check fillRows uses to decide whether to add a WHERE clause.
    return cd == null || cd.isTautology() || BooleanUtils.isTrue(cd.evaluateConstant());
  }

  @Override
  public TableRow getCurrent() {
    // Returns the same row as getCurrentRow, typed for the RowIterator interface.
    return getCurrentRow();
  }

}
