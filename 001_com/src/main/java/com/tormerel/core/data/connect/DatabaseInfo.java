package com.tormerel.core.data.connect;

import java.util.HashMap;
import java.util.Map;

/**
 * All info in a compact container
 * 
 *
 */
public class DatabaseInfo {

	/**
	 * Keyed by catalog name. Schemas without a catalog use "syn_catalog_default", and an
	 * unreadable catalog column uses "syn_catalog_unknown".
	 */
	private final HashMap<String,DatabaseCatalog> catalogs = new HashMap<String, DatabaseCatalog>();

	private String databaseName;

	/**
	 * Result of the dialect's user query. It can be null when that query is missing or failed.
	 */
	private String currentSchema;

	/**
	 * As reported by the driver. It can be null or empty, and JdbcDatabase then uses ".".
	 */
	private String catalogSeparator;

	private String catalogTerm;

	private String productName;

	private String productVersion;

	private String driverName;

	private String driverVersion;

	private String schemaTerm;
	
	/**
	 * Set only when listing the schemas failed and getCatalogs returned a row.
	 */
	private String defaultCatalog;
	
	/**
	 * DB metadata reading creation method
	 */
	DatabaseInfo() {
	}

	// reduce the visibility
	void setCurrentSchema(String currentSchema) {
		this.currentSchema = currentSchema;
	}

	/**
	 * @return the databaseName
	 */
	public String getDatabaseName() {
		return databaseName;
	}

	
	/**
	 * @return the defaultCatalog
	 */
	public String getDefaultCatalog() {
		return defaultCatalog;
	}

	public void setDefaultCatalog(String defaultCatalog) {
		this.defaultCatalog = defaultCatalog;
	}

	/**
	 * @param aDataBaseName
	 *            the databaseName to set
	 */
	public void setDatabaseName(String aDataBaseName) {
		this.databaseName = aDataBaseName;
	}

	/**
	 * @return the currentSchema
	 */
	public String getCurrentSchema() {
		return currentSchema;
	}

	/**
	 * @return the catalogSeparator
	 */
	public String getCatalogSeparator() {
		return catalogSeparator;
	}

	/**
	 * @param catalogSeparator
	 *            the catalogSeparator to set
	 */
	public void setCatalogSeparator(String catalogSeparator) {
		this.catalogSeparator = catalogSeparator;
	}

	/**
	 * @return the catalogTerm
	 */
	public String getCatalogTerm() {
		return catalogTerm;
	}

	/**
	 * @param catalogTerm
	 *            the catalogTerm to set
	 */
	public void setCatalogTerm(String catalogTerm) {
		this.catalogTerm = catalogTerm;
	}

	/**
	 * @return the productName
	 */
	public String getProductName() {
		return productName;
	}

	/**
	 * @param productName
	 *            the productName to set
	 */
	public void setProductName(String productName) {
		this.productName = productName;
	}

	/**
	 * @return the productVersion
	 */
	public String getProductVersion() {
		return productVersion;
	}

	/**
	 * @param productVersion
	 *            the productVersion to set
	 */
	public void setProductVersion(String productVersion) {
		this.productVersion = productVersion;
	}

	/**
	 * @return the driverName
	 */
	public String getDriverName() {
		return driverName;
	}

	/**
	 * @param driverName
	 *            the driverName to set
	 */
	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	/**
	 * @return the driverVersion
	 */
	public String getDriverVersion() {
		return driverVersion;
	}

	/**
	 * @param driverVersion
	 *            the driverVersion to set
	 */
	public void setDriverVersion(String driverVersion) {
		this.driverVersion = driverVersion;
	}

	/**
	 * @return the schemaTerm
	 */
	public String getSchemaTerm() {
		return schemaTerm;
	}

	/**
	 * @param schemaTerm the schemaTerm to set
	 */
	public void setSchemaTerm(String schemaTerm) {
		this.schemaTerm = schemaTerm;
	}

	/**
	 * @return the catalogs
	 */
	public Map<String,DatabaseCatalog> getCatalogs() {
		// Returns the live map and not a copy. The metadata reader fills it through this getter.
		return catalogs;
	}
}
