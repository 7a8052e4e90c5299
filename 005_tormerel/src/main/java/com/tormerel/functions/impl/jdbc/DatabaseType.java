/*
 * Maps a JDBC URL to a supported database family and supplies that family's SQL dialect and vendor
 * error translator. fromUrl tests the constants in declaration order and returns the first whose
 * pattern matches the whole trimmed URL. The two format methods turn SQL Server product and driver
 * version strings into release names and leave other versions unchanged. toUncheckedException
 * unwraps a throwable to its root cause and converts it into an UncheckedException carrying a user
 * message code.
 */
package com.tormerel.functions.impl.jdbc;

import com.tormerel.core.data.query.dialect.SqlSyntax;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.functions.impl.jdbc.mysql.MySqlErrorTranslator;
import com.tormerel.functions.impl.jdbc.oracle.OracleErrorTranslator;
import com.tormerel.functions.impl.jdbc.postgresql.PostgreSqlErrorTranslator;
import com.tormerel.functions.impl.jdbc.sqlite.SqliteErrorTranslator;
import com.tormerel.functions.impl.jdbc.sqlserver.SqlServerErrorTranslator;
import com.tormerel.functions.impl.jdbc.teradata.TeradataErrorTranslator;
import com.tormerel.functions.impl.jdbc.ucanaccess.UcanaccessErrorTranslator;

import java.io.IOException;
import java.sql.SQLException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public enum DatabaseType {
	ORACLE("jdbc:oracle:.*", SqlSyntax.ORACLE, new OracleErrorTranslator()),
	/**
	 * The two SQL Server constants share dialect and translator and differ only in their URL
	 * prefix.
	 */
	SQLSERVER_2000("jdbc:microsoft:.*", SqlSyntax.SQLSERVER, new SqlServerErrorTranslator()),
	SQLSERVER_2005("jdbc:sqlserver:.*", SqlSyntax.SQLSERVER, new SqlServerErrorTranslator()), 
	MYSQL("jdbc:mysql:.*", SqlSyntax.MYSQL, new MySqlErrorTranslator()),
	POSTGRESQL("jdbc:postgresql:.*", SqlSyntax.POSTGRESQL, new PostgreSqlErrorTranslator()),
	/**
	 * Teradata uses the generic SQL92 dialect.
	 */
	TERADATA("jdbc:teradata:.*", SqlSyntax.SQL92, new TeradataErrorTranslator()),
	MSACCESS("jdbc:ucanaccess:.*", SqlSyntax.JET4_UCANACCESS, new UcanaccessErrorTranslator()),
	SQLITE("jdbc:sqlite:.*", SqlSyntax.SQLITE, new SqliteErrorTranslator());

	private final SqlSyntax dialect;
	private final Pattern urlPattern;
	private final ErrorTranslator handler;
	
	DatabaseType(String urlPattern, SqlSyntax dialect, ErrorTranslator handler) {
		this.dialect = dialect;
		// Each pattern is compiled once, when the constant is created.
		this.urlPattern = Pattern.compile(urlPattern);
		this.handler = handler;
	}

	SqlSyntax getDialect() {
		return dialect;
	}

	private Pattern getUrlPattern() {
		return urlPattern;
	}

	/**
	 * @param url the JDBC URL to match
	 * @return a {@link DatabaseType} matching the controlling <code>url</code>
	 */
	public static DatabaseType fromUrl(String url) {
		if (StringUtils.isBlank(url)) {
			// A null, empty or whitespace-only URL is rejected before any matching.
			throw new UncheckedException("Database type is missing (URL is null or empty)", null, CLIENT_ERROR_CODE.JDBC_UNSUPPORTED_URL);
		}
		String realUrl = url.trim();
		for (DatabaseType dt : DatabaseType.values()) {
			Matcher matcher = dt.getUrlPattern().matcher(realUrl);
			// matches() must cover the whole URL, so the trailing .* makes each pattern a
			// case-sensitive prefix test; e.g. "JDBC:oracle:x" matches no constant.
			if (matcher.matches()) {
				return dt;
			}
		}
		throw new UncheckedException("Unknown database type. URL: " + realUrl, null, CLIENT_ERROR_CODE.JDBC_UNSUPPORTED_URL);
	}

	boolean isEnabled(){
		return true;
	}
	
	/**
	 * @param version from where to return the 'map' version name
	 * @return the result of the transform
	 */
	public String formatVersionName(String version){
		if (StringUtils.isBlank(version)){
			return version;
		}
		
		// Only the SQL Server constants map versions.
		if (this == SQLSERVER_2000 || this == SQLSERVER_2005) {
			int indexMajor = 0;
			String mappedVersion = null;
			
			// Markers are checked in the order 8.0, 9.0, 10.0, 10.5; e.g. "9.00.1399" gives "2005
			// (9.00.1399)", keeping the text from the marker onward.
			if (version.contains("8.0")) {
				indexMajor = version.indexOf("8.0");
				mappedVersion = "2000";
			} else if (version.contains("9.0")) {
				indexMajor = version.indexOf("9.0");
				mappedVersion = "2005";
			} else if (version.contains("10.0")) {
				indexMajor = version.indexOf("10.0");
				mappedVersion = "2008";
			} else if (version.contains("10.5")) {
				indexMajor = version.indexOf("10.5");
				mappedVersion = "2008 R2";
			}
			
			if (mappedVersion != null) {			
				return mappedVersion + " ("  + version.substring(indexMajor) + ")";
			}
		}
		return version;
	}

	public String formatDriverVersionName(String version){
		if (StringUtils.isBlank(version)){
			return version;
		}
		
		if (this == SQLSERVER_2000 || this == SQLSERVER_2005) {
			String mapedVersion = null;
			// Matches on driver version prefix, e.g. "3.0.1301" gives "2008 R2 (3.0.1301)".
			if (version.startsWith("2.2")) {
				mapedVersion = "2000";
			} else if (version.startsWith("1.2")) {
				mapedVersion = "2005";
			} else if (version.startsWith("2.0")) {
				mapedVersion = "2008";						
			} else if (version.startsWith("3.0")) {
				mapedVersion = "2008 R2";						
			}
			
			if (mapedVersion != null) {
				return mapedVersion + " (" + version + ")";
			}
		}
		return version;
	}

	public UncheckedException toUncheckedException(String message, Throwable t) {
		// An existing UncheckedException, including a DialectAwareException, is returned unchanged
		// with no user message set.
		if (t instanceof UncheckedException) {
			return (UncheckedException) t;
		}
		Throwable e = t.getCause();
		// .. unwrap the cause down to the root cause
		if (e != null && e != t) {
			return toUncheckedException(message, e);
		}
		
		ErrorCode code = null;
		UncheckedException ue = null;
		// An IOException root gets JDBC_CONNECT_FAILED and is wrapped by ThrowableUtil.wrap.
		if (t instanceof IOException) {
			code = LOG_ERROR_CODE.JDBC_CONNECT_FAILED;
		}

		if (t instanceof SQLException) {
			// A SQLException root is translated by the vendor handler, whose code is kept unless
			// it is DEFAULT.
			ue = handler.translate((SQLException) t, message);
			code = ue.getCode();
			if (ue.isCode(CLIENT_ERROR_CODE.DEFAULT)) {
				// .. override DEFAULT to avoid masking the JDBC_FAILURE
				code = null;
			}
		} else {
			ue = ThrowableUtil.wrap(message, t);
		}
		// Fallback, e.g. for a root IllegalStateException or a translation that gave DEFAULT.
		if (code == null) {
			code = LOG_ERROR_CODE.JDBC_FAILURE;
		}
		
		ue.setUserMessage(code);
		
		return ue;
	}
}
