package com.tormerel.core.data.query.sql;

/**
 * Holds only constants and cannot be created.
 */
public class SqlConstants {

    /**
     * The %1s patterns insert the value as is, e.g. "{d '2020-01-31'}".
     */
    protected static final String ACCESS_DATE_FORMAT = "{d '%1s'}";

    protected static final String ORACLE_DATE_FORMAT = "TO_DATE('%1s','yyyy-MM-dd')";

    protected static final String SQLSERVER_DATE_FORMAT = "CONVERT(datetime,'%1s', 102)";

    protected static final String FGDB_DATE_FORMAT = "date '%1s 00:00:00'";

    protected static final String PGDB_DATE_FORMAT = "#%1s 00:00:00#";

    protected static final String REST_DATE_FORMAT = "date '%1s'";

    protected static final String STRING_FORMAT = "'%1s'";

    protected static final String ORACLE_PING_QUERY = "SELECT 1 FROM DUAL";

    protected static final String SQLSERVER_PING_QUERY = "SELECT COUNT(*) FROM SYSOBJECTS";

    protected static final String FTS_ANY_QUERY = "*:*";

    protected static final String PING_QUERY = "SELECT 1";

    protected static final String ORACLE_DATABASE_QUERY = "SELECT {fn DATABASE()} FROM DUAL";

    protected static final String SQLSERVER_DATABASE_QUERY = "SELECT {fn DATABASE()} FROM SYSOBJECTS";

    protected static final String DATABASE_QUERY = "SELECT {fn DATABASE()}";

    protected static final String ORACLE_USER_QUERY = "SELECT {fn USER()} FROM DUAL";

    protected static final String SQLSERVER_USER_QUERY = "SELECT {fn USER()} FROM SYSOBJECTS";

    protected static final String USER_QUERY = "SELECT {fn USER()}";

    /**
     * Oracle Upper function to respect national character sets.
     */
    protected static final String NLS_UPPER_FUNCTION = "NLS_UPPER";

    protected static final String UCASE_FUNCTION = "UCASE";

    protected static final String UPPER_FUNCTION = "UPPER";

    /**
     * Empty SQL string placeholder.
     */
    public static final String EMPTY = "";

    /**
     * Single space.
     */
    public static final String SPACE = " ";

    /**
     * Single quote for ASCII string.
     */
    public static final String QUOTE = "'";

    /**
     * Double quote for identifiers.
     */
    public static final String DOUBLE_QUOTE = "\"";

    /**
     * Quote with N prefix for Unicode string.
     */
    public static final String UNICODE_QUOTE = "N'";

    /**
     * Equals operator.
     */
    protected static final String EQUALS_OPERATOR = " = ";

    /**
     * Separator used by FTS to separate a key from the value from within the query.
     */
    protected static final String FTS_SEPARATOR = ":";

    private SqlConstants() {
    }

}
