/*
 * Response bean for the admin directory home, holding a list of resource strings as elements plus
 * version and language attributes on top of Type_Response_Base.
 */
package com.tormerel.comm.beans.admn;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_admin_directory_home",
         namespace = "http://www.vendor.example/schemas/ags_rest_adminserver",
         propOrder = {
    	"resources",
    }
)
public class Type_Response_Admin_Directory_Home extends Type_Response_Base {

	// Declared as required, yet the field stays null until getResources is first called.
	@XmlElement(required = true, namespace = "http://www.vendor.example/schemas/ags_rest_adminserver")
	protected List<String> resources;

	// Float, so an absent currentVersion reads as null rather than 0.
	@XmlAttribute(name = "currentVersion", required = false)
	protected Float currentVersion;
	@XmlAttribute(name = "fullVersion", required = false)
	protected String fullVersion;
	@XmlAttribute(name = "acceptLanguage", required = false)
	protected String acceptLanguage;

	// Creates the list on first call and returns the live list, so callers add entries through it;
	// the class has no setter for it.
	public List<String> getResources() {
		if (resources == null) {
			resources = new ArrayList<String>();
		}
		return this.resources;
	}

	public Float getCurrentVersion() {
		return currentVersion;
	}

	public void setCurrentVersion(Float value) {
		this.currentVersion = value;
	}

	public String getFullVersion() {
		return fullVersion;
	}

	public void setFullVersion(String value) {
		this.fullVersion = value;
	}

	public String getAcceptLanguage() {
		return acceptLanguage;
	}

	public void setAcceptLanguage(String value) {
		this.acceptLanguage = value;
	}

}
