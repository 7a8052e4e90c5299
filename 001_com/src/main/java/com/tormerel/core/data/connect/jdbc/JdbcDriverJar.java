package com.tormerel.core.data.connect.jdbc;

/**
 * The library of JDBC driver classes.
 * 
 *         Mind the {@link JdbcDriverType} in order to add support of a new database type.
 */
enum JdbcDriverJar {

	/**
	 * Special case: It does not have a JDBC driver.
	 */
	SUN_JRE("rt.jar"),
	SQLSERVER_2008_JDBC_DRIVER("sqljdbc42.jar"),
	ORACLE_11G_JDBC_DRIVER("ojdbc7.jar"),
	ORACLE_11G_UCP("ucp.jar"),
	/**
	 * The trailing space in the file name shows up in getDisplayName output.
	 */
	MYSQL_CONNECTOR_J("mysql-connector-java-5.1.26-bin.jar "),
	TERADATA("terajdbc4.jar"),
	POSTGRESQL_JDBC_DRIVER("postgresql-9.4.1208.jar"),
	UCANACCESS_JDBC_DRIVER("ucanaccess-3.0.6.jar"),
	SQLITE_JDBC_DRIVER("sqlite-jdbc-3.15.1.jar");

	private final String fileName;

	JdbcDriverJar(final String fileName) {
		this.fileName = fileName;
	}

	public String getDisplayName() {
		return fileName + " (" + name() + ")";
	}

}
