package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_cleanup_data_share", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Cleanup_Data_Share extends AJAXBBean {

	@XmlAttribute(name = "cancel")
	protected Boolean cancel;

	public Boolean isCancel() {
		return cancel;
	}

	public void setCancel(final Boolean value) {
		this.cancel = value;
	}
}
