package com.tormerel.comm.beans.feat;

import com.tormerel.comm.beans.comm.Type_Request_Auth;
import com.tormerel.comm.beans.esri.Array_Of_Feature;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * adds and updates are child elements and are null when not set. deletes is a single attribute
 * string held as given, not a list, so callers must format it themselves.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_applyedits", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
public class Type_Request_ApplyEdits extends Type_Request_Auth {

	/**
	 * Boxed, so null leaves rollbackOnFailure out of the marshalled request rather than sending
	 * false.
	 */
	@XmlAttribute(name = "rollbackOnFailure")
	protected Boolean rollbackOnFailure;
	@XmlElement(name = "adds", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
	protected Array_Of_Feature adds;
	@XmlElement(name = "updates", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
	protected Array_Of_Feature updates;
	@XmlAttribute(name = "deletes")
	protected String deletes;

	public Boolean isRollbackOnFailure() {
		return rollbackOnFailure;
	}

	public void setRollbackOnFailure(final Boolean value) {
		this.rollbackOnFailure = value;
	}

	public Array_Of_Feature getAdds() {
		return adds;
	}

	public void setAdds(final Array_Of_Feature value) {
		this.adds = value;
	}

	public Array_Of_Feature getUpdates() {
		return updates;
	}

	public void setUpdates(final Array_Of_Feature value) {
		this.updates = value;
	}

	public String getDeletes() {
		return deletes;
	}

	public void setDeletes(final String value) {
		this.deletes = value;
	}
}
