/*
 * Maps the integer column type codes that JDBC drivers report, mostly the java.sql.Types values
 * plus a few vendor-specific codes, to SqlType constants. Each constant also carries the
 * EGenericType bucket the rest of the program uses. normalizeValue separately turns whole-number
 * BigDecimal column values into Long.
 */
package com.tormerel.functions.impl.jdbc;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;

import java.math.BigDecimal;
import java.math.BigInteger;

public enum SqlType
{
    // number type
    SMALLINT(5, EGenericType.NUMBER_FIXED),
    BIGINT(-5, EGenericType.NUMBER_FIXED),
    BIT(-7, EGenericType.NUMBER_FIXED),
    TINYINT(-6, EGenericType.NUMBER_FIXED),
    INTEGER(4, EGenericType.NUMBER_FIXED),
    NUMERIC(2, EGenericType.NUMBER_FLOATING),
    DECIMAL(3, EGenericType.NUMBER_FLOATING),
    DOUBLE(8, EGenericType.NUMBER_FLOATING),
    FLOAT(6, EGenericType.NUMBER_FLOATING),
    REAL(7, EGenericType.NUMBER_FLOATING),
    // boolean type
    BOOLEAN(16, EGenericType.BOOLEAN),
    // string type
    CLOB(2005, EGenericType.STRING),
    BLOB(2004, EGenericType.BINARY),
    CHAR(1, EGenericType.STRING),
    VARCHAR(12, EGenericType.STRING),
    LONGVARCHAR(-1, EGenericType.STRING),
    // date type
    TIMESTAMP(93, EGenericType.DATE),
    DATE(91, EGenericType.DATE),
    TIME(92, EGenericType.DATE),
    // binary type

    BINARY(-2, EGenericType.BINARY),
    VARBINARY(-3, EGenericType.BINARY),
    LONGVARBINARY(-4, EGenericType.BINARY),
    NULL(0, EGenericType.BINARY),

    DATALINK(70, EGenericType.BINARY),
    JAVA_OBJECT(2000, EGenericType.BINARY),
    DISTINCT(2001, EGenericType.BINARY),
    STRUCT(2002, EGenericType.BINARY),
    ARRAY(2003, EGenericType.BINARY),
    REF(2006, EGenericType.BINARY),
    OTHER(1111, EGenericType.BINARY),

    ROWID(-8, EGenericType.BINARY),
    NCHAR(-15, EGenericType.STRING),
    NVARCHAR(-9, EGenericType.STRING),
    LONGNVARCHAR(-16, EGenericType.STRING),
    NCLOB(2011, EGenericType.BINARY),
    SQLXML(2009, EGenericType.BINARY),

    GUID(-151561514, EGenericType.STRING),
    // specific ms-types
    MSSQL_GEOGRAPHY(-158, EGenericType.BINARY),
    MSSQL_GEOMETRY(-157, EGenericType.BINARY);

    /**
     * Codes are distinct across all constants, so a lookup by code finds at most one match.
     */
    private final int         typeCode;
    private final EGenericType genericType;

    SqlType(int code, EGenericType target)
    {
        this.typeCode = code;
        this.genericType = target;
    }

    public EGenericType getGenericType()
    {
        return genericType;
    }

    /**
     * Scans values() linearly and returns the constant whose code equals the argument, e.g. 12
     * gives VARCHAR. An unknown code throws an UncheckedException tagged JDBC_UNSUPPORTED_DATATYPE
     * instead of returning null.
     */
    public static SqlType fromCode(int code)
    {
        for (SqlType candidate : values())
            if (code == candidate.typeCode)
                return candidate;

        throw new UncheckedException(
                "Unrecognized column datatype. " + "XOPEN code: " + code, null,
                LOG_ERROR_CODE.JDBC_UNSUPPORTED_DATATYPE);
    }

    /**
     * Integral BigDecimals within the long range become Long, so 5.00 yields 5L while 5.5 stays a BigDecimal; other
     * types are returned unchanged.
     */
    public static Object normalizeValue(Object value)
    {
        if (value == null)
            return null;
        else
        {
            Object result = value;
            if (result instanceof BigDecimal)
            {
                BigDecimal bd = (BigDecimal) value;
                // A remainder with unscaled value zero means no fractional part, whatever the
                // scale; for 5.00 the remainder is 0.00.
                BigDecimal mod = bd.remainder(BigDecimal.ONE);
                // A bitLength below 64 keeps the value inside the long range, e.g. 2^63 has
                // bitLength 64 and stays BigDecimal, while -2^63 has 63 and converts.
                if (mod.unscaledValue().equals(BigInteger.ZERO) && bd.toBigInteger().bitLength() < 64)
                    result = bd.longValue();
            }
            else if (Logs.JDBC.isTraceEnabled())
            {
                // Traces only types other than BigDecimal, String and Integer, and only when JDBC
                // trace logging is on; the value itself is returned unchanged.
                if (!(value instanceof String || value instanceof Integer))
                    Logs.JDBC.trace(
                            "Value: " + value + " - type: " + value.getClass());
            }
            return result;
        }
    }
}
