package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.esri.Type_Error;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Same shape as the link and query responses. propOrder writes error before the entries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_upload_protocol_unlink", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"error", "protocol_entries"})
public class Type_Subresponse_Upload_Protocol_Unlink extends Type_Subresponse_Ssc {

	@XmlElement(name = "error", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Error error;
	@XmlElement(name = "PROTOCOL_ENTRIES", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Upload_Protocol_Entry> protocol_entries;

	public Type_Error getError() {
		return error;
	}

	public void setError(final Type_Error value) {
		this.error = value;
	}

	// The list is created lazily. An unmarshalled response without entries gives an empty list
	// here, not null.
	public List<Type_Upload_Protocol_Entry> getPROTOCOL_ENTRIES() {
		if (protocol_entries == null) {
			protocol_entries = new ArrayList<Type_Upload_Protocol_Entry>();
		}
		return protocol_entries;
	}
}
