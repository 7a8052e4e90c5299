package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * content is an element, so it appears in propOrder. JAXB encodes the byte array as base64 text.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_map_fragment_layer_base64", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"content"})
public class Type_Map_Fragment_Layer_Base64 extends Type_Map_Fragment {

	@XmlElement(name = "content", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected byte[] content;

	public byte[] getContent() {
		return content;
	}

	public void setContent(final byte[] value) {
		this.content = value;
	}
}
