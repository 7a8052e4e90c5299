/*
 * Response bean for the license listing. It holds single edition, level and datafeature beans plus
 * lists of extensions and features, all optional elements in the same namespace. propOrder fixes
 * the XML element order, edition first and features last. The single beans have getters and
 * setters, while the two lists have only getters that create them on demand.
 */
package com.tormerel.comm.beans.admn;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_admin_directory_system_licenses",
         namespace = "http://www.vendor.example/schemas/ags_rest_adminserver",
         propOrder = {
    	"edition",
    	"level",
    	"datafeature",
    	"extensions",
    	"features",
    }
)
public class Type_Response_Admin_Directory_System_Licenses extends Type_Response_Base {

	// The three single beans stay null when the response omits them, so callers need null checks
	// before reading them.
	@XmlElement(required = false, namespace = "http://www.vendor.example/schemas/ags_rest_adminserver")
	protected Type_Admin_Directory_System_Licenses_Edition edition;
	@XmlElement(required = false, namespace = "http://www.vendor.example/schemas/ags_rest_adminserver")
	protected Type_Admin_Directory_System_Licenses_Level level;
	@XmlElement(required = false, namespace = "http://www.vendor.example/schemas/ags_rest_adminserver")
	protected Type_Admin_Directory_System_Licenses_Datafeature datafeature;
	// Both lists stay null until their getter is first called, so reading them through the getters
	// never yields null.
	@XmlElement(required = false, namespace = "http://www.vendor.example/schemas/ags_rest_adminserver")
	protected List<Type_Admin_Directory_System_Licenses_Extension> extensions;
	@XmlElement(required = false, namespace = "http://www.vendor.example/schemas/ags_rest_adminserver")
	protected List<Type_Admin_Directory_System_Licenses_Feature> features;

	public Type_Admin_Directory_System_Licenses_Edition getEdition() {
		return edition;
	}

	public void setEdition(Type_Admin_Directory_System_Licenses_Edition value) {
		this.edition = value;
	}

	public Type_Admin_Directory_System_Licenses_Level getLevel() {
		return level;
	}

	public void setLevel(Type_Admin_Directory_System_Licenses_Level value) {
		this.level = value;
	}

	public Type_Admin_Directory_System_Licenses_Datafeature getDatafeature() {
		return datafeature;
	}

	public void setDatafeature(Type_Admin_Directory_System_Licenses_Datafeature value) {
		this.datafeature = value;
	}

	// Returns the live list, creating it on first use; with no setter, callers add or remove
	// extensions through this list.
	public List<Type_Admin_Directory_System_Licenses_Extension> getExtensions() {
		if (extensions == null) {
			extensions = new ArrayList<Type_Admin_Directory_System_Licenses_Extension>();
		}
		return this.extensions;
	}

	// Same lazy creation as for extensions; an empty list comes back when no features were bound.
	public List<Type_Admin_Directory_System_Licenses_Feature> getFeatures() {
		if (features == null) {
			features = new ArrayList<Type_Admin_Directory_System_Licenses_Feature>();
		}
		return this.features;
	}

}
