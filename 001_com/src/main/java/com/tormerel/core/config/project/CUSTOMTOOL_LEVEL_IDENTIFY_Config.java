/*
 * Binds the CUSTOMTOOL_LEVEL_IDENTIFY element as a Customtool_Simple_Level subclass whose one
 * added property is the list of CUSTOMTOOL_IDENTIFY_QUERYRESULT children. The list has no setter;
 * callers read and edit it through the getter, which replaces a null field with an empty list.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "customtool_identify_level", propOrder = { "customtool_IDENTIFY_QUERYRESULTS" })
@XmlRootElement(name = "CUSTOMTOOL_LEVEL_IDENTIFY")
public class CUSTOMTOOL_LEVEL_IDENTIFY_Config extends Customtool_Simple_Level
		implements Serializable {

	private static final long serialVersionUID = 44441L;

	// Marked required, yet it starts out empty and nothing here checks that it has entries.
	@XmlElement(name = "CUSTOMTOOL_IDENTIFY_QUERYRESULT", required = true)
	protected List<CUSTOMTOOL_IDENTIFY_QUERYRESULT_Config> customtool_IDENTIFY_QUERYRESULTS = new FixedList<CUSTOMTOOL_IDENTIFY_QUERYRESULT_Config>();

	public List<CUSTOMTOOL_IDENTIFY_QUERYRESULT_Config> getCUSTOMTOOL_IDENTIFY_QUERYRESULTS() {
		if (customtool_IDENTIFY_QUERYRESULTS == null) {
			customtool_IDENTIFY_QUERYRESULTS = new FixedList<CUSTOMTOOL_IDENTIFY_QUERYRESULT_Config>();
		}
		return this.customtool_IDENTIFY_QUERYRESULTS;
	}
}
