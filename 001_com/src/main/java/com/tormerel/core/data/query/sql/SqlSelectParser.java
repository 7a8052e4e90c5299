/*
 * Splits a simple SELECT statement into up to two select columns, up to two tables and optional
 * where text. When the ORDERED BY keyword appears, it also takes up to two order columns, and the
 * clause then needs ASC or DESC. Matching runs on an uppercased copy, so the returned names are
 * uppercase, while the where text keeps its original case when the lengths allow it. The order
 * clause is cut off first and the rest is matched by the select pattern. Any mismatch throws an
 * UncheckedException with SQL_MALFORMED, and the getters hand out the internal lists.
 */
package com.tormerel.core.data.query.sql;

import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Analyses a simple SQL statement string, which contains at least one <code>SELECT ... FROM</code> statement.
 * Optionally, the SQL statement also contains a where clause and an <code>ORDERED BY</code> clause
 * followed by a sort direction.
 */
public class SqlSelectParser {
	
    private static final String FROM_KEYWORD = "FROM";

    private static final String WHERE_KEYWORD = "WHERE";

    private static final String ASC_KEYWORD = "ASC";

    private static final String DESC_KEYWORD = "DESC";

    private static final String ORDER_BY_KEYWORD = "ORDERED BY";

    private static final String WHITESPACE_REGEX = "[\\s]+";

    private static final String OPTIONAL_WHITESPACE_REGEX = "[\\s]*";

    /**
     * One column or table token: any run of characters other than whitespace, commas and ^.
     */
    private static final String COLUMN_REGEX = "[^\\s^,]+";

    private static final String COLUMN_PAIR_REGEX = "(" + COLUMN_REGEX + ")" +
            "(?:" + OPTIONAL_WHITESPACE_REGEX + "," + OPTIONAL_WHITESPACE_REGEX + "(" + COLUMN_REGEX + ")" +
            ")?";

    /**
     * Capturing groups: 1 and 2 are select columns, 3 is FROM, 4 and 5 are tables, 6 is WHERE and
     * 7 is the where text; the constructor's loops depend on this numbering.
     */
    private static final Pattern SELECT_PATTERN = Pattern.compile("" +
                "SELECT" +
                WHITESPACE_REGEX +
                // first group of up to two columns
                COLUMN_PAIR_REGEX + WHITESPACE_REGEX +
                "(" + FROM_KEYWORD + ")" +
                WHITESPACE_REGEX +
                // second group of up to two tables
                COLUMN_PAIR_REGEX +
                // optional where clause (everything after the WHERE keyword)
                "(?:" + WHITESPACE_REGEX +
                "(" + WHERE_KEYWORD + ")" + WHITESPACE_REGEX +
                "(.+)" + ")?");

    /**
     * Groups: 1 is everything before the keyword, 2 and 3 are the order columns, and 4 is the
     * direction, which this pattern requires.
     */
    private static final Pattern ORDER_PATTERN = Pattern.compile("" +
                "(.+)" + WHITESPACE_REGEX +
                ORDER_BY_KEYWORD + WHITESPACE_REGEX +
                // group of up to two order columns
                COLUMN_PAIR_REGEX +
                // sort direction
                "(?:" + WHITESPACE_REGEX +
                "(" + ASC_KEYWORD + "|" + DESC_KEYWORD + "))");

    private final ArrayList<String> orderColumns;

    private final boolean ascending;

    private final ArrayList<String> selectColumns;

    private final ArrayList<String> fromTables;

    private final String whereClause;

    public SqlSelectParser(final String statement) {
        // make sure upper case is used here to identify the statement's clauses!
        final String trimmed = statement.trim();
        // Keywords are matched on the uppercased text; the original casing is recovered only for
        // the where clause.
        String normalized = trimmed.toUpperCase();
        this.orderColumns = new ArrayList<>();
        boolean ascendingOrder = true;

        // if necessary, extract the orderColumns first.
        if (normalized.contains(ORDER_BY_KEYWORD)) {
            Matcher matcher = ORDER_PATTERN.matcher(normalized);
            if (!matcher.find()) {
                throw invalidSqlException(statement);
            }
            normalized = matcher.group(1);
            int i;
            // Reads groups 2 and 3 and skips the second column when it is absent; the loop leaves
            // i at 4, the direction group.
            for (i = 2; i < matcher.groupCount(); i++) {
                if (matcher.group(i) != null) {
                    orderColumns.add(matcher.group(i));
                }
            }
            // For example "... ORDERED BY a DESC" leaves orderColumns as [A] and ascending false.
            final String lastGroup = matcher.group(i);
            if (DESC_KEYWORD.equals(lastGroup)) {
                ascendingOrder = false;
            } else if (!ASC_KEYWORD.equals(lastGroup)) {
                orderColumns.add(lastGroup);
            }
        }
        ascending = ascendingOrder;
        final Matcher matcher = SELECT_PATTERN.matcher(normalized);
        if (!matcher.find()) {
            throw invalidSqlException(statement);
        }
        // extract all groups and find out what have been found
        this.selectColumns = new ArrayList<>();
        int i;
        // Collects the groups before the FROM group, 1 and 2, and skips a null second column; i
        // ends at 3.
        for (i = 1; i <= matcher.groupCount(); i++) {
            final String group = matcher.group(i);
            if (FROM_KEYWORD.equals(group)) {
                break;
            }
            if (group != null) {
                this.selectColumns.add(group);
            }
        }
        if (this.selectColumns.isEmpty()) {
            throw invalidSqlException(statement);
        }
        this.fromTables = new ArrayList<>();
        // Starts after FROM and stops at the WHERE group, 6. Without a where clause, groups 6 and
        // 7 are null and the loop runs past the end to i = 8.
        for (i += 1; i <= matcher.groupCount(); i++) {
            final String group = matcher.group(i);
            if (WHERE_KEYWORD.equals(group)) {
                break;
            }
            if (group != null) {
                this.fromTables.add(group);
            }
        }
        if (this.fromTables.isEmpty()) {
            throw invalidSqlException(statement);
        }
        i++;
        // After the increment, i is 7 only when the loop broke on WHERE; otherwise it is 9 and
        // whereClause is null. The match offsets are applied to the original text to keep its
        // case, so select a from t where x = 'Foo' gives x = 'Foo'. If uppercasing changed the
        // length, as when ß becomes SS, the offsets would not line up, so the uppercased group is
        // used instead.
        if (i == matcher.groupCount()) {
            // where clause found
            this.whereClause = trimmed.length() == trimmed.toUpperCase().length()
                    ? trimmed.substring(matcher.start(i), matcher.end(i)) : matcher.group(i);
        } else {
            this.whereClause = null;
        }
    }

    private static UncheckedException invalidSqlException(final String statement) {
        return new UncheckedException("Invalid SQL statement '" + statement + "'",
                null, LOG_ERROR_CODE.SQL_MALFORMED);
    }

    public List<String> getOrderColumns() {
        return this.orderColumns;
    }

    public Boolean isAscending() {
        return this.ascending;
    }

    public List<String> getSelectColumns() {
        return this.selectColumns;
    }

    public List<String> getFromTables() {
        return this.fromTables;
    }

    public String getWhereClause() {
        return this.whereClause;
    }
}
