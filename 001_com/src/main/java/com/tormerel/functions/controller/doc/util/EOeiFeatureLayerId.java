package com.tormerel.functions.controller.doc.util;

import org.apache.commons.lang3.StringUtils;

/**
 * Liefert die Ids und Aliase für die Featurelayers der Schnittstelle
 */
public enum EOeiFeatureLayerId {
	/** ID_ADDRESS */
	ID_ADDRESS("LY_ADDRESS"),

	/** ID_WATER */
	ID_WATER("LY_WATER"),

	/** ID_INFO */
	ID_INFO("LY_INFO"),

	/** ID_DANGER */
	ID_DANGER("LY_DANGER"),

	/** ID_DOCUMENT */
	ID_DOCUMENT("LY_DOCUMENT"),

	/** ID_ALERT_PLAN */
	ID_ALERT_PLAN("LY_ALERT_PLAN"),

	/** ID_TIGAS */
	ID_TIGAS("LY_TIGAS");

	/**
	 * Der Name eines Layers
	 */
	private final String name;

	/**
	 * Ctor
	 * 
	 * @param name
	 *            des Layers
	 */
	private EOeiFeatureLayerId(String name) {

		// This name is the layer alias the interface uses, distinct from the constant name only
		// when the two are edited apart.
		this.name = name;
	}

	/**
	 * Der Name des Layers.
	 * 
	 * @return Name des Layers
	 */
	public String getName() {

		return this.name;
	}

	/**
	 * Sucht einen passenden Layer-Enum-Typen anhand des Namens.
	 * 
	 * @param enumByName des Layers
	 * @return Enum typ der zu dem Layernamen passt
	 */
	public static EOeiFeatureLayerId get(String enumByName) {

		// Blank input (null, empty or whitespace) returns null instead of failing.
		EOeiFeatureLayerId result = null;

		// Check für null
		if (StringUtils.isBlank(enumByName)) {
			return result;
		}

		// Suche nach dem Enum. Gibt es keinen Layer mit passendem Typ, bleibt result null.
		for (EOeiFeatureLayerId each : EOeiFeatureLayerId.values()) {
			// The match ignores case, so "ly_water" and "LY_WATER" both give ID_WATER; names must
			// therefore stay unique regardless of case.
			if (StringUtils.equalsIgnoreCase(each.name, enumByName)) {
				result = each;
				break;
			}
		}

		return result;
	}
}
