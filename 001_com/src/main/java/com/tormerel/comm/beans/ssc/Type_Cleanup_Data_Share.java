package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_cleanup_data_share", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Cleanup_Data_Share extends Type_Cleanup {

	/**
	 * The path is kept as sent; nothing here checks that it exists or is well formed.
	 */
	@XmlAttribute(name = "share_path")
	protected String share_path;

	public String getShare_Path() {
		return share_path;
	}

	public void setShare_Path(final String value) {
		this.share_path = value;
	}
}
