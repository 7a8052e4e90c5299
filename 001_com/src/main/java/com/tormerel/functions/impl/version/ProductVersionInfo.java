/*
 * Immutable holder for version details: three version numbers and a product name, all set once in
 * the constructor and exposed through getters and toString.
 */
package com.tormerel.functions.impl.version;

import com.tormerel.util.version.VersionNumberMisc;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Version information including product versions
 *
 */
public class ProductVersionInfo {
	/**
	 * File version
	 */
	private final VersionNumberMisc fileVersion;
	
	/**
	 * Version
	 */
	private final VersionNumberMisc version;
	
	/**
	 * Product version
	 */
	private final VersionNumberMisc productVersion;
	
	/**
	 * Product name
	 */
	private final String productName;
	
	/**
	 * The third argument is named buildVersion but is stored as productVersion and returned by
	 * getProductVersion. None of the arguments is checked for null.
	 */
	public ProductVersionInfo(VersionNumberMisc fileVersion, VersionNumberMisc version, VersionNumberMisc buildVersion, String productName) {
		this.fileVersion = fileVersion;
		this.version = version;
		this.productVersion = buildVersion;
		this.productName = productName;
	}

	public VersionNumberMisc getFileVersion() {
		return fileVersion;
	}

	public VersionNumberMisc getVersion() {
		return version;
	}

	public VersionNumberMisc getProductVersion() {
		return productVersion;
	}
	
	public String getProductName() {
		return productName;
	}

	@Override
	public String toString() {
		ToStringBuilder b = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		b.append("fileVersion", fileVersion);
		b.append("version", version);
		b.append("productVersion", productVersion);
		b.append("productName", productName);
		return b.toString();
	}
}
