package com.tormerel.core.data.connect.provider;

import com.tormerel.core.config.appli.Dbconnect;
import com.tormerel.util.version.VersionNumberMisc;

/**
 * This connection provider is used when the database is a unified module database, holding its version number.
 */
public class DbUmConnectionProvider extends DbconnectProvider {

	/**
	 * Stays null until setVersion is called; identifier and toString then omit the version.
	 */
	private VersionNumberMisc version;

	/**
	 * Creates dbconnect data base connection details
	 */
	public DbUmConnectionProvider(Dbconnect dbconnectConfig) {
		super(dbconnectConfig);
	}

	public VersionNumberMisc getVersion() {
		return version;
	}

	public void setVersion(VersionNumberMisc value) {
		this.version = value;
	}

	@Override
	public String getIdentifier() {
		// Identifier holds only the version, so it does not vary with URL or user.
		return "ConnectionProviderDbUm [" + (version != null ? "umDbVersion=" + version : "") + "]";
	}

	@Override
	public String toString() {
		return "ConnectionProviderDbUm [" + (version != null ? "umDbVersion=" + version : "") + "]";
	}
}
