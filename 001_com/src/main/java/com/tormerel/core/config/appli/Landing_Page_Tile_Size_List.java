package com.tormerel.core.config.appli;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Tile sizes of the landing page, in grid cells (width x height); the tile thumbnails come in the
 * same sizes (thumbnail = 4x2, thumbnail_2x2, thumbnail_4x4).
 */
@XmlType(name = "landing_page_tile_size_list")
@XmlEnum
public enum Landing_Page_Tile_Size_List {

	/**
	 * The XML value and the constructor argument must stay identical, since fromValue compares
	 * against the latter.
	 */
	@XmlEnumValue("2x2")
	SIZE_2X2("2x2"),
	@XmlEnumValue("4x2")
	SIZE_4X2("4x2"),
	@XmlEnumValue("4x4")
	SIZE_4X4("4x4");

	private final String value;

	Landing_Page_Tile_Size_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Matching is exact and case-sensitive: "4X2" or " 4x2" throws IllegalArgumentException
	 * carrying the rejected text, and null throws too.
	 */
	public static Landing_Page_Tile_Size_List fromValue(String v) {
		for (Landing_Page_Tile_Size_List c : Landing_Page_Tile_Size_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
