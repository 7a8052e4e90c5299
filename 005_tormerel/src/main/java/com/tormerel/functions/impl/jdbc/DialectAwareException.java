/*
 * Carries an error code plus the SQL dialect a failure points to, letting DatabaseInfoCollector
 * switch to that dialect and retry name resolution on JDBC_INVALID_SQL_SYNTAX.
 */
package com.tormerel.functions.impl.jdbc;

import com.tormerel.core.data.query.dialect.SqlSyntax;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;

/**
 * @see SqlSyntax
 *
 */
public class DialectAwareException extends UncheckedException {

	private static final long serialVersionUID = 6689985988274213349L;

	private final SqlSyntax dialect;
	
	public DialectAwareException(SqlSyntax detectedDialect, String userMessage, Throwable throwable, LOG_ERROR_CODE code) {
		super(userMessage, throwable, code);
		this.dialect = detectedDialect;
	}

	public SqlSyntax getDialect() {
		return dialect;
	}
}
