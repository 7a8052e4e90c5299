/*
 * Carries a user identifier and its extended properties for JSON output, named by the Gson
 * annotations, and for XML output under a user root element.
 */
package com.tormerel.rest.api.auth.user.dto;

import at.co.synergis.usermgmt.itf.IExtendedProperty;

import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.IDtoSerializableAsJson;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.HashMap;
import java.util.Map;

@XmlRootElement(name = "user")
public class LoggedUser implements IDtoSerializableAsJson {

	@SerializedName("id")
	private String id;

	/**
	 * Starts as an empty map, so a user built without setProperties is written with empty
	 * properties; setProperties replaces this reference rather than copying entries into it.
	 */
	@SerializedName("properties")
	private Map<IExtendedProperty, String> properties = new HashMap<>();

	/**
	 * JAXB needs a no-argument constructor to bind the class; it leaves id null.
	 */
	public LoggedUser() {
	}

	public LoggedUser(String id) {
		this.id = id;
	}

	@XmlElement(name = "id")
	public String getId() {
		return id;
	}

	public void setProperties(Map<IExtendedProperty, String> properties) {
		this.properties = properties;
	}

	/**
	 * In XML the map goes through LoggedUserPropertiesAdapter, which writes each entry as a child
	 * element, while the Schema annotation documents it to OpenAPI as a string-to-string map
	 * because its keys are IExtendedProperty values.
	 */
	@Schema(description = "A map of properties read from the LDAP directory (for example USER_PHONE, USER_FIRSTNAME, USER_FAX, USER_EMAIL, GROUP_DIVISION, ...)",
			example = "{'USER_PHONE': '+43 1 23456 84'," +
			"    'USER_FIRSTNAME': 'Max'," +
			"    'USER_FAX': '+43 1 23456 99'," +
			"    'USER_EMAIL': 'm.mustermann@company.example'," +
			"    'GROUP_DIVISION': 'Solution Architect'," +
			"    'GROUP_ADDRESS': 'Beispielstraße 1'," +
			"    'USER_LASTNAME': 'Mustermann'," +
			"    'GROUP_CITY': 'Musterstadt'," +
			"    'GROUP_COMPANY': 'Example GmbH'," +
			"    'GROUP_POSTAL_CODE': '1000'," +
			"    'GROUP_DEPARTMENT': 'GIS-Entwicklung'" +
			"  }",
			type = "Map[String,String]")
	@XmlAnyElement
	@XmlJavaTypeAdapter(LoggedUserPropertiesAdapter.class)
	public Map<IExtendedProperty, String> getProperties() {
		return properties;
	}
}
