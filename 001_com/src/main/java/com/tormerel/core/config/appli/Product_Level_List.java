package com.tormerel.core.config.appli;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The XML values hold spaces and mixed case, so they differ from the constant names. Use value()
 * and fromValue rather than name() and valueOf.
 */
@XmlType(name = "product_level_list")
@XmlEnum
public enum Product_Level_List {

	@XmlEnumValue("AGS ENTERPRISE")
	AGS___ENTERPRISE("AGS ENTERPRISE"),
	@XmlEnumValue("AGS WORKGROUP")
	AGS___WORKGROUP("AGS WORKGROUP"),
	@XmlEnumValue("demo")
	DEMO("demo"),
	@XmlEnumValue("USER_MANAGEMENT")
	USER_MANAGEMENT("USER_MANAGEMENT"),
	@XmlEnumValue("WebOffice Advanced")
	WEB_OFFICE___ADVANCED("WebOffice Advanced"),
	@XmlEnumValue("WebOffice Basic")
	WEB_OFFICE___BASIC("WebOffice Basic"),
	@XmlEnumValue("WebOffice export")
	WEB_OFFICE___EXPORT("WebOffice export"),
	@XmlEnumValue("WebOffice ePaper")
	WEB_OFFICE___E_PAPER("WebOffice ePaper"),
	@XmlEnumValue("WEB_OFFICE FLEX")
	WEB_OFFICE___FLEX("WEB_OFFICE FLEX"),
	@XmlEnumValue("WEB_OFFICE MAP WIDGET")
	WEB_OFFICE___MAP___WIDGET("WEB_OFFICE MAP WIDGET"),
	@XmlEnumValue("WebOffice mobile")
	WEB_OFFICE___MOBILE("WebOffice mobile"),
	@XmlEnumValue("WebOffice Standard")
	WEB_OFFICE___STANDARD("WebOffice Standard");

	private final String value;

	Product_Level_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Exact, case-sensitive match: "webOffice basic" fails. Unknown text throws
	 * IllegalArgumentException. A null argument matches nothing and throws it too, with a null
	 * message.
	 */
	public static Product_Level_List fromValue(String v) {
		for (Product_Level_List c : Product_Level_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
