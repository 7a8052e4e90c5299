package com.tormerel.functions.impl.jdbc;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Types;

/**
 * Maps java.sql.Types codes to the generic field type a column's values are read as. Each code
 * appears once, so fromTypeCode finds at most one entry.
 */
public enum JdbcDataType {

	SMALLINT(Types.SMALLINT, EGenericType.NUMBER_FIXED), BIGINT(Types.BIGINT, EGenericType.NUMBER_FIXED), BIT(Types.BIT, EGenericType.NUMBER_FIXED), 
	TINYINT(Types.TINYINT, EGenericType.NUMBER_FIXED), INTEGER(Types.INTEGER, EGenericType.NUMBER_FIXED),

	NUMERIC(Types.NUMERIC, EGenericType.NUMBER_FLOATING), DECIMAL(Types.DECIMAL, EGenericType.NUMBER_FLOATING), DOUBLE(Types.DOUBLE, EGenericType.NUMBER_FLOATING),
	FLOAT(Types.FLOAT, EGenericType.NUMBER_FLOATING), REAL(Types.REAL, EGenericType.NUMBER_FLOATING),

	BOOLEAN(Types.BOOLEAN, EGenericType.BOOLEAN),

	CLOB(Types.CLOB, EGenericType.STRING), CHAR(Types.CHAR, EGenericType.STRING), VARCHAR(Types.VARCHAR, EGenericType.STRING), 
	LONGVARCHAR(Types.LONGVARCHAR, EGenericType.STRING),

	TIMESTAMP(Types.TIMESTAMP, EGenericType.DATE), DATE(Types.DATE, EGenericType.DATE), TIME(Types.TIME, EGenericType.DATE),

	BINARY(Types.BINARY, EGenericType.BINARY), VARBINARY(Types.VARBINARY, EGenericType.BINARY), 
	LONGVARBINARY(Types.LONGVARBINARY, EGenericType.BINARY), NULL(Types.NULL, EGenericType.BINARY), 
	DATALINK(Types.DATALINK, EGenericType.BINARY), JAVA_OBJECT(Types.JAVA_OBJECT, EGenericType.BINARY),
	DISTINCT(Types.DISTINCT, EGenericType.BINARY), STRUCT(Types.STRUCT, EGenericType.BINARY),
	ARRAY(Types.ARRAY, EGenericType.BINARY), REF(Types.REF, EGenericType.BINARY), OTHER(Types.OTHER, EGenericType.BINARY),
	ROWID(Types.ROWID, EGenericType.BINARY),

	NCHAR(Types.NCHAR, EGenericType.STRING), NVARCHAR(Types.NVARCHAR, EGenericType.STRING), LONGNVARCHAR(Types.LONGNVARCHAR, EGenericType.STRING),

	NCLOB(Types.NCLOB, EGenericType.BINARY), SQLXML(Types.SQLXML, EGenericType.BINARY),
	
	GUID(-151561514, EGenericType.STRING)
	;

	/** @see JdbcDataType#fromTypeCode(int) */
	private final int typeCode;

	/** High-level data type that a value with this JDBC datatype is ultimately interpreted to */
	private final EGenericType genericType;

	JdbcDataType(int typeCode, EGenericType genericType) {
		this.typeCode = typeCode;
		this.genericType = genericType;
	}

	public EGenericType getGenericType() {
		return genericType;
	}

	/**
	 * @param typeCode the column <code>Types.*</code> code
	 * @return the {@link JdbcDataType} with the given type code
	 */
	public static JdbcDataType fromTypeCode (int typeCode) {
		// Linear scan. Any code not listed here throws JDBC_UNSUPPORTED_DATATYPE.
		for (JdbcDataType pair : values()) {
			if (typeCode == pair.typeCode) {
				return pair;
			}
		}
		throw new UncheckedException("Unrecognized column datatype. XOPEN code: " + typeCode, null, LOG_ERROR_CODE.JDBC_UNSUPPORTED_DATATYPE);
	}

	/**
	 * @param value from the result of a JDBC query
	 * @return the normalized object value
	 */
	public static Object normalizeValue(Object value){
		if (value == null){
			return null;
		}
		Object val = value;
		// A BigDecimal with no fractional part within the long range becomes a Long, so 42.000
		// gives 42L while 3.50 stays a BigDecimal. Other types are returned unchanged.
		if (val instanceof BigDecimal) {
			BigDecimal bdVal = (BigDecimal) val;
			BigDecimal remainder = bdVal.remainder(BigDecimal.ONE);
			// Testing the remainder's unscaled value accepts any scale, so 7.00 and 7 both count
			// as whole.
			if (BigInteger.ZERO.equals(remainder.unscaledValue()) && bdVal.toBigInteger().bitLength() < 64) {
				val = bdVal.longValue();
			}
		} else if (Logs.JDBC.isTraceEnabled()){
			if (!(val instanceof String) && !(val instanceof Integer)) {
				// .. enable to find problematic fields
				Logs.JDBC.trace("Value: " + val + " - type: " + val.getClass());
			}
		}
		
		return val;
	}
}
