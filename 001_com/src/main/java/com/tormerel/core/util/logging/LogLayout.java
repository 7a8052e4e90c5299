package com.tormerel.core.util.logging;

import org.apache.log4j.PatternLayout;

/**
 * PatternLayout with following extensions:
 * <ul>
 * <li>setup header
 * <li>conversion pattern set on construction
 */
public class LogLayout extends PatternLayout {

	private String header;

	/**
	 * The pattern is set at construction so the layout is usable without further setup.
	 */
	public LogLayout(String conversionPattern, String header) {

		setConversionPattern(conversionPattern);
		this.header = header;
	}

	/**
	 * Overrides the PatternLayout header with the value given at construction, which may be null.
	 */
	public String getHeader() {
		return this.header;
	}

}
