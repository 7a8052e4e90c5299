/*
 * Abstract envelope for the root messages, pairing an optional REQ element with an optional RES
 * element, with REQ always written first as propOrder sets. @XmlSeeAlso pulls both listed
 * subclasses into any JAXB context built from this type.
 */
package com.tormerel.comm.beans.comm;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_comm", namespace = "http://www.tormerel.com/schemas/ags_rest_common", propOrder = {
		"req",
		"res"
})
@XmlSeeAlso({
		com.tormerel.comm.beans.sgc.SYN_SGC.class,
		com.tormerel.comm.beans.comm.SYN_REST.class
})
public abstract class Type_Comm extends AJAXBBean {

	// Declared as the abstract base, so the concrete request subclass is chosen from the xsi:type
	// carried in the XML.
	@XmlElement(name = "REQ", namespace = "http://www.tormerel.com/schemas/ags_rest_common")
	protected Type_Request_Base req;
	@XmlElement(name = "RES", namespace = "http://www.tormerel.com/schemas/ags_rest_common")
	protected Type_Response_Base res;

	public Type_Request_Base getREQ() {
		return req;
	}

	public void setREQ(Type_Request_Base value) {
		req = value;
	}

	public Type_Response_Base getRES() {
		return res;
	}

	public void setRES(Type_Response_Base value) {
		res = value;
	}
}
