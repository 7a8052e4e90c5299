/*
 * Ordered list of key/value entries serialised as repeated kvs elements, with no setter: callers
 * and JAXB both fill the one list.
 */
package com.tormerel.comm.beans.comm;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_kvs", namespace = "http://www.tormerel.com/schemas/ags_rest_common", propOrder = {"kvs"})
public class Type_Kvs extends AJAXBBean {

	@XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_common")
	protected List<Type_Kv> kvs;
	
	public Type_Kvs() {
		super();
	}

	// Creates the list on first call and keeps it, so later calls return the same live list and an
	// empty instance yields an empty list, not null.
	public List<Type_Kv> getKvs() {
		if (kvs == null) {
			kvs = new ArrayList<Type_Kv>();
		}
		return this.kvs;
	}
}
