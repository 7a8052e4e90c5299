package com.tormerel.comm.beans.netw;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Backtrack rules for U-turns. Each constant keeps its exact wire string.
 */
@XmlType(name = "enum_restrictuturns", namespace = "http://www.tormerel.com/schemas/netw")
@XmlEnum
public enum Enum_RestrictUTurns {

	@XmlEnumValue("esriNFSBAllowBacktrack")
	ESRI_NFSB_ALLOW_BACKTRACK("esriNFSBAllowBacktrack"),
	@XmlEnumValue("esriNFSBAtDeadEndsAndIntersections")
	ESRI_NFSB_AT_DEAD_ENDS_AND_INTERSECTIONS("esriNFSBAtDeadEndsAndIntersections"),
	@XmlEnumValue("esriNFSBAtDeadEndsOnly")
	ESRI_NFSB_AT_DEAD_ENDS_ONLY("esriNFSBAtDeadEndsOnly"),
	@XmlEnumValue("esriNFSBNoBacktrack")
	ESRI_NFSB_NO_BACKTRACK("esriNFSBNoBacktrack");

	private final String value;

	Enum_RestrictUTurns(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Exact, case-sensitive match on the wire string. An unmatched or null value throws
	 * IllegalArgumentException carrying the value.
	 */
	public static Enum_RestrictUTurns fromValue(final String v) {
		for (final Enum_RestrictUTurns c : Enum_RestrictUTurns.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
