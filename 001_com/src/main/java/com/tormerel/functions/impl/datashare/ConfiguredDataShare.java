package com.tormerel.functions.impl.datashare;

import com.tormerel.core.config.appli.DATA_SHARE_Config;
import com.tormerel.functions.impl.share.DataShare;

import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * A data share as configured in the application configuration (DATA_SHARE): one folder, reached by
 * the GIS server under one path and by this application under another.
 */
public class ConfiguredDataShare implements DataShare {

	private final String identifier;
	private final Path serverPath;
	private final Path shareDirectory;


	/**
	 * @throws InvalidPathException when a configured path is missing or not a valid path
	 */
	public ConfiguredDataShare(DATA_SHARE_Config config) {
		this.identifier = config.getIdentifier();
		// Both paths are checked here, so a share missing either one fails at construction, not on
		// first use.
		this.serverPath = toPath(config.getGis_Server_Path(), "gis_server_path", config);
		this.shareDirectory = toPath(config.getApp_Server_Path(), "app_server_path", config);
	}


	private static Path toPath(String value, String attribute, DATA_SHARE_Config config) {
		// Blank counts as missing. Surrounding whitespace is trimmed before the path is built, so
		// " /data " becomes /data.
		if (value == null || value.trim().isEmpty()) {
			// A null value appears as "null" in the exception's input.
			throw new InvalidPathException(String.valueOf(value),
					"no " + attribute + " configured for data share " + config.getIdentifier());
		}
		return Paths.get(value.trim());
	}


	@Override
	public String getIdentifier() {
		return identifier;
	}


	@Override
	public Path getServerPath() {
		return serverPath;
	}


	@Override
	public Path getShareDirectory() {
		return shareDirectory;
	}


	@Override
	public boolean equals(Object obj) {
		// Also false for null.
		if (!(obj instanceof ConfiguredDataShare)) {
			return false;
		}
		ConfiguredDataShare other = (ConfiguredDataShare) obj;
		// Equality ignores the identifier: two shares with different identifiers but the same two
		// paths are equal.
		return new EqualsBuilder().append(serverPath, other.serverPath)
				.append(shareDirectory, other.shareDirectory).isEquals();
	}


	@Override
	public int hashCode() {
		// Same fields as equals, so equal shares hash alike.
		return new HashCodeBuilder(17, 37).append(serverPath).append(shareDirectory).toHashCode();
	}


	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append("identifier", identifier);
		builder.append("serverPath", serverPath);
		builder.append("shareDirectory", shareDirectory);
		return builder.toString();
	}
}
