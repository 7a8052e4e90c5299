package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_apply_edits", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Subresponse_Apply_Edits extends Type_Subresponse_Ssc {

	@XmlAttribute(name = "creates")
	protected String creates;
	@XmlAttribute(name = "updates")
	protected String updates;
	@XmlAttribute(name = "deletes")
	protected String deletes;

	public String getCreates() {
		return creates;
	}

	public void setCreates(final String value) {
		this.creates = value;
	}

	public String getUpdates() {
		return updates;
	}

	public void setUpdates(final String value) {
		this.updates = value;
	}

	public String getDeletes() {
		return deletes;
	}

	public void setDeletes(final String value) {
		this.deletes = value;
	}
}
