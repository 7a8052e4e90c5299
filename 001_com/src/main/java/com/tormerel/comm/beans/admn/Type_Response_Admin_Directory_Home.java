/*
 * The response for the admin directory home: a required list of resources elements plus version
 * and accept-language attributes, on top of Type_Response_Base. Both version attributes are kept
 * as received, one as a Float and one as a String, with no parsing or cross-check between them.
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

//GENERAL
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="type_response_admin_directory_home",
namespace="http://www.vendor.example/schemas/ags_rest_adminserver",
propOrder = {
        "resources"
    	})
public class Type_Response_Admin_Directory_Home
extends 
Type_Response_Base {
	//XML_ELEMENTS
	@XmlElement(
    namespace="http://www.vendor.example/schemas/ags_rest_adminserver",
    required=true)
	protected List<String> resources;
	//XML_ATTRIBUTES
	@XmlAttribute(name = "currentVersion")
    protected Float currentVersion;
	@XmlAttribute(name = "fullVersion")
    protected String fullVersion;
	@XmlAttribute(name = "acceptLanguage")
    protected String acceptLanguage;
	
	public List<String> getResources() {
		// The list is created on first access and there is no setter, so callers fill it through
		// the returned list, while JAXB with field access writes the field directly.
		if (resources == null) {
			resources = new ArrayList<String>();
		}
		return resources;
	}
	public Float getCurrentVersion() {
		return currentVersion;
	}
	public void setCurrentVersion(Float currentVersion) {
		this.currentVersion = currentVersion;
	}
	public String getFullVersion() {
		return fullVersion;
	}
	public void setFullVersion(String fullVersion) {
		this.fullVersion = fullVersion;
	}
	public String getAcceptLanguage() {
		return acceptLanguage;
	}
	public void setAcceptLanguage(String acceptLanguage) {
		this.acceptLanguage = acceptLanguage;
	}
}
