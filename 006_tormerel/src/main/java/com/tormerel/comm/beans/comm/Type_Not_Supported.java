/*
 * Catch-all holder for child elements of any name, kept in document order in one lazily created
 * list.
 */
package com.tormerel.comm.beans.comm;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_not_supported", namespace = "http://www.tormerel.com/schemas/ags_rest_common", propOrder = {
		"anies"
})
public class Type_Not_Supported extends AJAXBBean {

	// lax=true makes JAXB unmarshal elements it knows into beans and keep unknown ones as DOM
	// elements.
	@XmlAnyElement(lax = true)
	protected List<Object> anies;

	public List<Object> getAnies() {
		if (anies == null) {
			this.anies = new ArrayList<Object>();
		}
		return this.anies;
	}
}
