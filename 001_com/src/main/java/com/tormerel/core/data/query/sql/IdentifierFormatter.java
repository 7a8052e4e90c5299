package com.tormerel.core.data.query.sql;

import com.tormerel.core.data.DataColumn;

import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Renders a column name as an SQL identifier for the given dialect. It adds the dialect's
 * identifier quote only when the name fails the plain-name check for PostgreSQL or MySQL. All
 * other dialects get the name unchanged.
 */
public class IdentifierFormatter {
    /**
     * Pattern to verify if a MySQL identifier must be quoted.
     */
    private static final Pattern identifierPattern = Pattern.compile("^[a-zA-Z_][a-zA-Z0-9_]*$");

    private final DataColumn column;

    private final SqlDialect dialect;

    public IdentifierFormatter(final DataColumn column, final SqlDialect dialect) {
        this.column = column;
        this.dialect = dialect;
    }

    public String format() {
        if (dialect == SqlDialect.POSTGRESQL) {
            return formatPostgres();
        }
        if (dialect == SqlDialect.MYSQL) {
            return formatMysql();
        }
        return column.getName();
    }

    private String formatPostgres() {
        // Only names made entirely of lowercase letters stay bare, so order_id or Name come back
        // wrapped in double quotes; a blank name is returned as is.
        if (StringUtils.isBlank(column.getName()) || StringUtils.isAllLowerCase(column.getName())) {
            return column.getName();
        }
        return quote(SqlDialect.POSTGRESQL.getIdentifierQuote());
    }

    private String formatMysql() {
        // A name that starts with a letter or underscore and holds only letters, digits and
        // underscores stays bare, while my col comes back wrapped in backticks.
        if (identifierPattern.matcher(column.getName()).matches()) {
            return column.getName();
        }
        return quote(SqlDialect.MYSQL.getIdentifierQuote());
    }

    private String quote(final String quote) {
        return new StringBuilder(quote)
                .append(column.getName())
                .append(quote)
                .toString();
    }
}
