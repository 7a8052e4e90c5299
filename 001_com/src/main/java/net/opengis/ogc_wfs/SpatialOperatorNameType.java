package net.opengis.ogc_wfs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The spatial operator names that filter capabilities list.
 */
@XmlType(name = "SpatialOperatorNameType")
@XmlEnum
public enum SpatialOperatorNameType {

	BBOX("BBOX"),
	@XmlEnumValue("Equals")
	EQUALS("Equals"),
	@XmlEnumValue("Disjoint")
	DISJOINT("Disjoint"),
	@XmlEnumValue("Intersects")
	INTERSECTS("Intersects"),
	@XmlEnumValue("Touches")
	TOUCHES("Touches"),
	@XmlEnumValue("Crosses")
	CROSSES("Crosses"),
	@XmlEnumValue("Within")
	WITHIN("Within"),
	@XmlEnumValue("Contains")
	CONTAINS("Contains"),
	@XmlEnumValue("Overlaps")
	OVERLAPS("Overlaps"),
	@XmlEnumValue("Beyond")
	BEYOND("Beyond"),
	@XmlEnumValue("DWithin")
	D_WITHIN("DWithin");

	private final String value;

	SpatialOperatorNameType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	// An unknown name throws, as JAXB expects of generated enums.
	public static SpatialOperatorNameType fromValue(String v) {
		// The match is exact and case-sensitive against the stored names; a null name also throws.
		for (SpatialOperatorNameType c : SpatialOperatorNameType.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
