package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "time_interval_units_list")
@XmlEnum
public enum Time_Interval_Units_List {

	@XmlEnumValue("milliseconds")
	MILLISECONDS("milliseconds"),
	@XmlEnumValue("seconds")
	SECONDS("seconds"),
	@XmlEnumValue("minutes")
	MINUTES("minutes"),
	@XmlEnumValue("hours")
	HOURS("hours"),
	@XmlEnumValue("days")
	DAYS("days"),
	@XmlEnumValue("weeks")
	WEEKS("weeks"),
	/**
	 * The XML value is singular "month" while the others are plural. fromValue matches exactly, so
	 * "months" is rejected.
	 */
	@XmlEnumValue("month")
	MONTH("month"),
	@XmlEnumValue("years")
	YEARS("years"),
	@XmlEnumValue("decades")
	DECADES("decades"),
	@XmlEnumValue("centuries")
	CENTURIES("centuries"),
	/**
	 * The underscore in the XML value becomes three underscores in the constant name. The value
	 * string, not the name, is what the XML holds.
	 */
	@XmlEnumValue("equal_intervals")
	EQUAL___INTERVALS("equal_intervals");

	private final String value;

	Time_Interval_Units_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * The match is exact and case-sensitive, for example "Hours" throws. A null argument matches
	 * nothing and ends in IllegalArgumentException with a null message.
	 */
	public static Time_Interval_Units_List fromValue(String v) {
		for (Time_Interval_Units_List c : Time_Interval_Units_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
