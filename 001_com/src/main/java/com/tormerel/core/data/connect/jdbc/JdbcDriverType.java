package com.tormerel.core.data.connect.jdbc;

/**
 * The use of the ANSI SQL92 is not guaranteed. {@link #hasVersion()} returns
 * <code>true</code> once a version (or {@link #UNKNOWN}) has been recorded for the driver. The {@link #version} attribute is set
 * if the driver is loaded at the runtime.
 */
public enum JdbcDriverType {
	/**
	 * Each constant pairs a driver class name with the JAR expected to hold it. version and
	 * compliant are mutable per-constant state, shared JVM-wide and filled in by DriverRegistry.
	 */
	SQLSERVER("com.microsoft.sqlserver.jdbc.SQLServerDriver", JdbcDriverJar.SQLSERVER_2008_JDBC_DRIVER),
	ORACLE_THIN("oracle.jdbc.OracleDriver", JdbcDriverJar.ORACLE_11G_JDBC_DRIVER),
	MYSQL("com.mysql.jdbc.Driver", JdbcDriverJar.MYSQL_CONNECTOR_J),
	POSTGRESQL("org.postgresql.Driver", JdbcDriverJar.POSTGRESQL_JDBC_DRIVER),
	TERADATA("com.teradata.jdbc.TeraDriver", JdbcDriverJar.TERADATA),
	ORACLE_UNIVERSAL_CONNECTION_POOL("oracle.ucp.jdbc.PoolDataSourceImpl", JdbcDriverJar.ORACLE_11G_UCP),
	MSACCESS("net.ucanaccess.jdbc.UcanaccessDriver", JdbcDriverJar.UCANACCESS_JDBC_DRIVER),
	SQLITE("org.sqlite.JDBC", JdbcDriverJar.SQLITE_JDBC_DRIVER);

	/**
	 * Marker value meaning the class loaded but is not a java.sql.Driver. It still counts as
	 * having a version.
	 */
	public static final String UNKNOWN = "unknown";

	private final String className;
	/**
	 * Java Archive
	 */
	private final transient JdbcDriverJar jarFile;
	private String version;
	private Boolean compliant;

	JdbcDriverType(final String className, final JdbcDriverJar jarFile) {
		this.className = className;
		this.jarFile = jarFile;
	}

	String getClassName() {
		return className;
	}

	/**
	 * @return <code>null</code> if the driver is never loaded
	 */
	String getVersion() {
		return version;
	}

	void setVersion(final String version) {
		this.version = version;
	}

	public boolean hasVersion() {
		return version != null;
	}

	public JdbcDriverJar getJarFile() {
		return jarFile;
	}

	/**
	 * Only if the driver is loaded.
	 * 
	 * @return <code>null</code> if the driver is not loaded
	 */
	public Boolean getCompliant() {
		return compliant;
	}

	public void setCompliant(final Boolean compliant) {
		this.compliant = compliant;
	}

	/**
	 * Whether the given class name denotes one of the Oracle drivers.
	 */
	public static boolean isOracleDriver(final String className) {
		// The comparison ignores case; a null argument returns false.
		return ORACLE_THIN.className.equalsIgnoreCase(className)
				|| ORACLE_UNIVERSAL_CONNECTION_POOL.className.equalsIgnoreCase(className);
	}
	
}
