package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper type; each flag is written as its own nettrace_flags element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "array_of_nettrace_flags", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"nettrace_flags"})
public class Array_Of_Nettrace_Flags extends AJAXBBean {

	@XmlElement(name = "nettrace_flags", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Nettrace_Flag> nettrace_flags;

	// Never null. The returned list is live, so flags are added to it directly.
	public List<Type_Nettrace_Flag> getNettrace_Flags() {
		if (nettrace_flags == null) {
			nettrace_flags = new ArrayList<Type_Nettrace_Flag>();
		}
		return nettrace_flags;
	}
}
