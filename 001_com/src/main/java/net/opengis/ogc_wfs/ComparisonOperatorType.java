package net.opengis.ogc_wfs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The comparison operator names that filter capabilities list.
 */
@XmlType(name = "ComparisonOperatorType")
@XmlEnum
public enum ComparisonOperatorType {

	@XmlEnumValue("LessThan")
	LESS_THAN("LessThan"),
	@XmlEnumValue("GreaterThan")
	GREATER_THAN("GreaterThan"),
	@XmlEnumValue("LessThanEqualTo")
	LESS_THAN_EQUAL_TO("LessThanEqualTo"),
	@XmlEnumValue("GreaterThanEqualTo")
	GREATER_THAN_EQUAL_TO("GreaterThanEqualTo"),
	@XmlEnumValue("EqualTo")
	EQUAL_TO("EqualTo"),
	@XmlEnumValue("NotEqualTo")
	NOT_EQUAL_TO("NotEqualTo"),
	@XmlEnumValue("Like")
	LIKE("Like"),
	@XmlEnumValue("Between")
	BETWEEN("Between"),
	@XmlEnumValue("NullCheck")
	NULL_CHECK("NullCheck");

	private final String value;

	ComparisonOperatorType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	// An unknown name throws, as JAXB expects of generated enums.
	public static ComparisonOperatorType fromValue(String v) {
		// The match is exact and case-sensitive; a null name matches nothing and so also throws.
		for (ComparisonOperatorType c : ComparisonOperatorType.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
