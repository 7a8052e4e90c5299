package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "array_of_nettrace_flags", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"nettrace_flags"})
public class Array_Of_Nettrace_Flags extends AJAXBBean {

	@XmlElement(name = "nettrace_flags", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Object> nettrace_flags;

	public List<Object> getNettrace_Flags() {
		if (nettrace_flags == null) {
			nettrace_flags = new ArrayList<Object>();
		}
		return nettrace_flags;
	}
}
