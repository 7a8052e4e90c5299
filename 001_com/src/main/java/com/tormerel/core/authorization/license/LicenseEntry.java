/*
 * Represents one product's license and renders it as two property lines: the expiration, and a
 * license value produced by LicenseEncoder from this entry. The static helpers build the key names
 * LicenseFile reads, shaped product_major_minor.field, with major_minor derived from the product's
 * version.
 */
package com.tormerel.core.authorization.license;

import com.tormerel.core.config.appli.Product_Level_List;
import com.tormerel.core.util.file.FileUtil;

public class LicenseEntry implements LicenseSource {
	private final String mac;
	private final String expiration;
	private final Product_Level_List product;
	private final String prefix;

	public LicenseEntry(String mac, String expiration, Product_Level_List product, String prefix) {
		this.mac = mac;
		this.expiration = expiration;
		this.product = product;
		this.prefix = prefix;
	}

	private static String productPrefix(Product_Level_List product) {
		final String productCode = LicenseEntry.productCode(product);
		return keyName(product, productCode);
	}

	/**
	 * Joins the first two dot-separated parts of the version with an underscore, e.g. 3.1.2 gives
	 * 3_1. A version without a dot makes tokens[1] throw ArrayIndexOutOfBoundsException.
	 */
	static String productCode(Product_Level_List product) {
		final String version = ProductClient.versionFor(product);
		final String[] tokens = version.split("\\.");
		return String.format("%s_%s", tokens[0], tokens[1]);
	}

	static String keyName(Product_Level_List product, String version) {
		return String.format("%s_%s", product.toString(), version);
	}

	String getPrefix() {
		return prefix;
	}

	String getExpiration() {
		return expiration;
	}

	Product_Level_List getProduct() {
		return product;
	}

	String getMac() {
		return mac;
	}

	/**
	 * Key used when reading a file: the product name, an underscore, the code from productCode, a
	 * dot, then the field text.
	 */
	public static String propertyKey(Product_Level_List product, LicenseField field) {
		return new StringBuilder(productPrefix(product))
				.append(".").append(field.toString()).toString();
	}

	private static String prefixedPropertyKey(Product_Level_List product, String prefix,  LicenseField field) {
		return new StringBuilder(keyName(product, prefix))
				.append(".").append(field.toString()).toString();
	}

	/**
	 * These keys use the stored prefix instead of productCode. They match what propertyKey looks
	 * up only when the prefix equals that code.
	 */
	@Override
	public String toString() {
		return new StringBuilder()
				.append(prefixedPropertyKey(product, prefix, LicenseField.EXPIRATION))
				.append(" = ").append(expiration).append(FileUtil.LINE_SEPARATOR)
				.append(prefixedPropertyKey(product, prefix, LicenseField.LICENSE))
				.append(" = ").append(new LicenseEncoder(this).encode()).append(FileUtil.LINE_SEPARATOR)
				.toString();
	}
}
