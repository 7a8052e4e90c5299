/*
 * Assembles the text of a license properties file from values given through chained setters: an
 * optional licensee line, a MAC line, a cores line, then an expiration line and an encoded license
 * line for each product. Every product entry shares the same MAC, expiration and prefix, so one
 * builder describes one machine.
 */
package com.tormerel.core.authorization.license;

import com.tormerel.core.config.appli.Product_Level_List;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class LicenseBuilder {
	private String mac;
	private String expiration;
	private String prefix;
	private String licensee;
	private int cores;
	private List<Product_Level_List> products;

	public LicenseBuilder() {
	}

	
	public LicenseBuilder setProducts(List<Product_Level_List> products) {
		this.products = products;
		return this;
		
	}
	public LicenseBuilder setMac(String mac) {
		this.mac = mac;
		return this;
	}

	public LicenseBuilder setExpiration(String expiration) {
		this.expiration = expiration;
		return this;
	}

	public LicenseBuilder setPrefix(String prefix) {
		this.prefix = prefix;
		return this;
	}

	public LicenseBuilder setLicensee(String licensee) {
		this.licensee = licensee;
		return this;
	}

	/**
	 * A null or blank value stores -1. A non-numeric value makes parseInt throw
	 * NumberFormatException before the assignment, so the earlier cores value stays.
	 */
	public LicenseBuilder setCores(String cores) {
		if (StringUtils.isBlank(cores)) {
			this.cores = -1;
		} else {
			this.cores = Integer.parseInt(cores);
		}
		return this;
	}

	/**
	 * Returns "" instead of throwing when the MAC, expiration or prefix is blank or no product is
	 * set, so callers must test for an empty result. Otherwise lines come in a fixed order:
	 * licensee (omitted when blank), MAC, cores, then the products in list order.
	 */
	public String build() {
		if (isMacBlank()) return "";
		if (isExpirationBlank()) return "";

		if(isPrefixBlank()) return "";
		if (hasNoProducts()) return "";

		StringBuilder sb = new StringBuilder();
		sb.append(licenseeLine());
		sb.append(macLine());
		sb.append(coresLine());

		for(Product_Level_List product : products) {
			final LicenseEntry licenseEntry = keyFor(product);
			sb.append(licenseEntry.toString());
		}

		return sb.toString();
	}

	private boolean isMacBlank() {
		return isBlankValue(this.mac);
	}

	private boolean isExpirationBlank() {
		return isBlankValue(this.expiration);
	}

	private boolean isPrefixBlank() {
		return isBlankValue(this.prefix);
	}

	private boolean hasNoProducts() {
		return CollectionUtils.isEmpty(this.products);
	}

	private static boolean isBlankValue(String value) {
		return StringUtils.isBlank(value);
	}

	private LicenseEntry keyFor(Product_Level_List product) {
		return new LicenseEntry(this.mac, this.expiration, product, this.prefix);
	}

	private String licenseeLine() {
		return new LicenseeLine(licensee).toString();
	}

	private String macLine() {
		return new MacLine(mac).toString();
	}

	private String coresLine() {
		// The cores line is built from the MAC as well as the count, and a blank cores setting
		// passes -1.
		return new CoreLicenseEntry(mac, cores).toString();
	}
}
