/*
 * Maps each supported database or query backend to the text fragments needed to build statements
 * for it. These are the date literal pattern, the test, database and user queries, the upper-case
 * function, literal quotes, the equals operator, column separators and the identifier quote. Each
 * constant passes them to one constructor in a fixed positional order. Most methods return a
 * stored fragment or apply it to a value, while wildcards and the escape character are chosen by
 * comparing against specific constants. Some constants leave queries, patterns or quotes null, and
 * the matching getters then return null.
 */
package com.tormerel.core.data.query.sql;

import static com.tormerel.core.data.query.sql.SqlConstants.DATABASE_QUERY;
import static com.tormerel.core.data.query.sql.SqlConstants.EQUALS_OPERATOR;
import static com.tormerel.core.data.query.sql.SqlConstants.PING_QUERY;
import static com.tormerel.core.data.query.sql.SqlConstants.UCASE_FUNCTION;
import static com.tormerel.core.data.query.sql.SqlConstants.UPPER_FUNCTION;
import static com.tormerel.core.data.query.sql.SqlConstants.USER_QUERY;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.WildcardType;
import com.tormerel.core.util.TextUtil;

/**
 * Defines different syntax definitions to generate SQL statements for different database types.
 */
public enum SqlDialect {
    /**
     * SQL92 dialect.
     */
    SQL92("'%1s'", false, PING_QUERY, DATABASE_QUERY, USER_QUERY, UPPER_FUNCTION,
            SqlConstants.QUOTE, SqlConstants.QUOTE,
            EQUALS_OPERATOR, SqlConstants.SPACE,
            SqlConstants.SPACE, SqlConstants.EMPTY),

    /**
     * dialect for MySQL databases.
     */
    MYSQL("'%1s'", false,PING_QUERY, DATABASE_QUERY, USER_QUERY, UPPER_FUNCTION,
            SqlConstants.QUOTE, SqlConstants.QUOTE,
            EQUALS_OPERATOR, SqlConstants.SPACE,
            SqlConstants.SPACE, "`"),
    /**
     * The REST interface.
     */
    REST(SqlConstants.REST_DATE_FORMAT, true, PING_QUERY,
            DATABASE_QUERY, USER_QUERY, UPPER_FUNCTION,
            SqlConstants.QUOTE, SqlConstants.QUOTE,
            EQUALS_OPERATOR, SqlConstants.SPACE,
            SqlConstants.SPACE, SqlConstants.EMPTY),
    /**
     * Like REST, it marks literals as raw, but it formats values as a plain quoted string instead
     * of a date literal.
     */
    SYN_OUTPUT(SqlConstants.STRING_FORMAT, true, PING_QUERY, DATABASE_QUERY,
            USER_QUERY,
            UPPER_FUNCTION,
            SqlConstants.QUOTE, SqlConstants.QUOTE,
            EQUALS_OPERATOR, SqlConstants.SPACE,
            SqlConstants.SPACE, SqlConstants.EMPTY),
    /**
     * Uses NLS_UPPER and an N-prefixed quote for Unicode literals; ARCMAP_ORACLE keeps the Oracle
     * queries but uses UPPER and the plain quote.
     */
    ORACLE(SqlConstants.ORACLE_DATE_FORMAT, false,
            SqlConstants.ORACLE_PING_QUERY,
            SqlConstants.ORACLE_DATABASE_QUERY,
            SqlConstants.ORACLE_USER_QUERY,
            SqlConstants.NLS_UPPER_FUNCTION,
            SqlConstants.QUOTE, SqlConstants.UNICODE_QUOTE,
            EQUALS_OPERATOR, SqlConstants.SPACE,
            SqlConstants.SPACE, SqlConstants.EMPTY),
    /**
     * Like ORACLE, it opens Unicode literals with N'; ARCMAP_SQLSERVER shares its queries but not
     * that quote.
     */
    SQLSERVER(
            SqlConstants.SQLSERVER_DATE_FORMAT,
            false,
            SqlConstants.SQLSERVER_PING_QUERY,
            SqlConstants.SQLSERVER_DATABASE_QUERY,
            SqlConstants.SQLSERVER_USER_QUERY,
            UPPER_FUNCTION,
            SqlConstants.QUOTE, SqlConstants.UNICODE_QUOTE,
            EQUALS_OPERATOR, SqlConstants.SPACE,
            SqlConstants.SPACE, SqlConstants.EMPTY),
    ARCMAP_ORACLE(SqlConstants.ORACLE_DATE_FORMAT, false, SqlConstants.ORACLE_PING_QUERY,
            SqlConstants.ORACLE_DATABASE_QUERY,
            SqlConstants.ORACLE_USER_QUERY, UPPER_FUNCTION,
            SqlConstants.QUOTE, SqlConstants.QUOTE,
            EQUALS_OPERATOR, SqlConstants.SPACE,
            SqlConstants.SPACE, SqlConstants.EMPTY),
    ARCMAP_SQLSERVER(
            SqlConstants.SQLSERVER_DATE_FORMAT,
            false,
            SqlConstants.SQLSERVER_PING_QUERY,
            SqlConstants.SQLSERVER_DATABASE_QUERY,
            SqlConstants.SQLSERVER_USER_QUERY,
            UPPER_FUNCTION,
            SqlConstants.QUOTE, SqlConstants.QUOTE,
            EQUALS_OPERATOR, SqlConstants.SPACE,
            SqlConstants.SPACE, SqlConstants.EMPTY),
    /**
     * INFORMIX, SQLITE, SQL92, MYSQL and POSTGRESQL share the generic '%1s' pattern and the plain
     * SELECT test, database and user queries.
     */
    INFORMIX("'%1s'", false,PING_QUERY, DATABASE_QUERY,
            USER_QUERY, UPPER_FUNCTION,
            SqlConstants.QUOTE, SqlConstants.QUOTE,
            EQUALS_OPERATOR, SqlConstants.SPACE,
            SqlConstants.SPACE, SqlConstants.EMPTY),
    /**
     * Appends a midnight time to the value inside a date literal.
     */
    FGDB(SqlConstants.FGDB_DATE_FORMAT, false, PING_QUERY,
            DATABASE_QUERY, USER_QUERY,
            UPPER_FUNCTION, SqlConstants.QUOTE, SqlConstants.QUOTE,
            EQUALS_OPERATOR, SqlConstants.SPACE,
            SqlConstants.SPACE, SqlConstants.EMPTY),
    /**
     * Shape-File.
     */
    SHAPEFILE(SqlConstants.REST_DATE_FORMAT, false, PING_QUERY,
            DATABASE_QUERY, USER_QUERY,
            UPPER_FUNCTION, SqlConstants.QUOTE, SqlConstants.QUOTE,
            EQUALS_OPERATOR, SqlConstants.SPACE,
            SqlConstants.SPACE, SqlConstants.EMPTY),
    /**
     * Wraps dates in # signs and upper-cases with UCASE, and getWildcard gives it ? and * instead
     * of _ and %.
     */
    PGDB(SqlConstants.PGDB_DATE_FORMAT, false,
            PING_QUERY, DATABASE_QUERY, USER_QUERY,
            UCASE_FUNCTION, SqlConstants.QUOTE, SqlConstants.QUOTE,
            EQUALS_OPERATOR, SqlConstants.SPACE,
            SqlConstants.SPACE, SqlConstants.EMPTY),
    /**
     * Microsoft Access database.
     */
    JET4(SqlConstants.ACCESS_DATE_FORMAT, false, PING_QUERY, null, null,
            UCASE_FUNCTION, SqlConstants.QUOTE,
            SqlConstants.QUOTE, EQUALS_OPERATOR, SqlConstants.SPACE,
            SqlConstants.SPACE, SqlConstants.EMPTY),
    /**
     * Open-source Access implementation
     */
    JET4_UCANACCESS(SqlConstants.ACCESS_DATE_FORMAT, false, SqlConstants.ORACLE_PING_QUERY, null,
            null, UCASE_FUNCTION, SqlConstants.QUOTE, SqlConstants.QUOTE, EQUALS_OPERATOR,
            SqlConstants.SPACE, SqlConstants.SPACE, SqlConstants.EMPTY),
    /**
     * Leaves the pattern, queries, upper function and Unicode quote null; getWildcard and
     * getEscapeChar give it * and a backslash.
     */
    OGC(null, false, null, null, null, null, SqlConstants.QUOTE, null, EQUALS_OPERATOR,
            SqlConstants.SPACE, SqlConstants.SPACE, SqlConstants.EMPTY),
    /**
     * Builds key:value terms: the equals operator is a colon, quotes and separators are empty, and
     * the test query is *:*.
     */
    FTS(null, false, SqlConstants.FTS_ANY_QUERY, null, null, null,
            SqlConstants.EMPTY, SqlConstants.EMPTY,
            SqlConstants.FTS_SEPARATOR, SqlConstants.EMPTY,
            SqlConstants.EMPTY, SqlConstants.EMPTY),
    SQLITE("'%1s'", false, PING_QUERY, DATABASE_QUERY,
            USER_QUERY, UPPER_FUNCTION,
            SqlConstants.QUOTE, SqlConstants.QUOTE,
            EQUALS_OPERATOR, SqlConstants.SPACE,
            SqlConstants.SPACE, SqlConstants.EMPTY),
    /**
     * MYSQL and POSTGRESQL are the only constants with an identifier quote, a backtick and a
     * double quote, and IdentifierFormatter reads exactly these two.
     */
    POSTGRESQL("'%1s'", false,PING_QUERY, DATABASE_QUERY, USER_QUERY, UPPER_FUNCTION,
            SqlConstants.QUOTE, SqlConstants.QUOTE,
            EQUALS_OPERATOR, SqlConstants.SPACE,
            SqlConstants.SPACE, SqlConstants.DOUBLE_QUOTE),;

    /**
     * Dialect-specific SQL pattern to parse (i.e. format) values like date, for instance for a date.
     */
    private final String pattern;

    /**
     * Flag whether literals are used raw.
     */
    private final boolean rawLiterals;

    /**
     * SQL statement which can be used to test the connection.
     */
    private final String pingQuery;

    /**
     * Contains a SQL statement for the respective database in order to query the current database
     * from the system.
     */
    private final String databaseQuery;

    /**
     * Contains a SQL statement for the respective database in order to query the current user
     * from the system.
     */
    private final String userQuery;

    /**
     * Function to enclose to make the passed value upper-case.
     */
    private final String upperFunction;

    /**
     * Opening quote for a (single-quote) string literal (mandatory to generate a SQL statement)
     */
    private final String quote;

    /**
     * Opening quote for a string to identify a Unicode literal, e.g. an N prefix.
     */
    private final String unicodeQuote;

    /**
     * The quote placed around identifiers that need one; it is empty for every constant except
     * MYSQL and POSTGRESQL.
     */
    private final String identifierQuote;

    /**
     * Dialect-specific equals-operator to use.
     */
    private final String equalsOperator;

    /**
     * Dialect-specific separator char before a SQL column.
     */
    private final String separatorBefore;

    /**
     * Dialect-specific separator char after a SQL column.
     */
    private final String separatorAfter;

    /**
     * The argument order differs from the field order because identifierQuote comes last, so a new
     * constant must list it after separatorAfter.
     */
    SqlDialect(final String pattern,
               final boolean rawLiterals,
               final String pingQuery,
               final String databaseQuery,
               final String userQuery,
               final String upperFunction,
               final String quote,
               final String unicodeQuote,
               final String equalsOperator,
               final String separatorBefore,
               final String separatorAfter,
               final String identifierQuote) {
        this.pattern = pattern;
        this.rawLiterals = rawLiterals;
        this.pingQuery = pingQuery;
        this.databaseQuery = databaseQuery;
        this.userQuery = userQuery;
        this.upperFunction = upperFunction;
        this.quote = quote;
        this.unicodeQuote = unicodeQuote;
        this.equalsOperator = equalsOperator;
        this.separatorBefore = separatorBefore;
        this.separatorAfter = separatorAfter;
        this.identifierQuote = identifierQuote;
    }

    /**
     * If Objects.isVoid reports no function, the text is returned as is; otherwise ORACLE turns
     * name into NLS_UPPER(name) and PGDB turns it into UCASE(name).
     */
    public String wrapFunction(final CharSequence sequence) {
        if (Objects.isVoid(upperFunction)) {
            return sequence.toString();
        }
        return new StringBuffer(upperFunction).append("(").append(sequence).append(")").toString();
    }

    /**
     * Returns only the opening quote, not a quoted value. It picks unicodeQuote when TextUtil
     * finds Unicode characters; only ORACLE and SQLSERVER set that field to N', and OGC leaves it
     * null.
     */
    public String quoteLiteral(final String value) {
        if (TextUtil.containsUnicodeCharacters(value)) {
            return unicodeQuote;
        }
        return quote;
    }

    public String getQuote() {
        return quote;
    }

    public String getIdentifierQuote() {
        return identifierQuote;
    }

    public String getSeparatorBefore() {
        return separatorBefore;
    }

    public String getSeparatorAfter() {
        return separatorAfter;
    }

    /**
     * ONE_CHAR yields ? for PGDB and _ elsewhere; any other type yields * for PGDB and OGC and %
     * elsewhere.
     */
    public String getWildcard(final WildcardType wildcardType) {
        if (wildcardType == WildcardType.ONE_CHAR) {
            if (this == PGDB) {
                return "?";
            }
            return "_";
        }
        if (this == PGDB || this == OGC) {
            return "*";
        }
        return "%";
    }

    /**
     * Only OGC defines an escape character, a single backslash; every other dialect returns null.
     */
    public String getEscapeChar() {
        if (this == OGC) {
            return "\\";
        }
        return null;
    }

    public String getEqualsOperator() {
        return equalsOperator;
    }

    /**
     * Substitutes the value into the pattern with String.format; for example SQL92 turns abc into
     * 'abc', and FGDB turns it into date 'abc 00:00:00'.
     */
    public String formatValue(final String value) {
        if (Objects.isVoid(pattern)) {
            return value;
        }
        return String.format(pattern, value);
    }

    /**
     * True only for REST and SYN_OUTPUT.
     */
    public boolean usesRawLiterals() {
        return rawLiterals;
    }

    /**
     * FTS returns *:*, JET4_UCANACCESS reuses the Oracle SELECT 1 FROM DUAL, and OGC returns null.
     */
    public String getPingQuery() {
        return pingQuery;
    }

    /**
     * Null for JET4, JET4_UCANACCESS, OGC and FTS.
     */
    public String getDatabaseQuery() {
        return databaseQuery;
    }

    /**
     * Null for the same four dialects as getDatabaseQuery.
     */
    public String getUserQuery() {
        return userQuery;
    }
}
