/*
 * Binds the AGS_HOSTED_SERVICE element: the shared REST service fields, an optional nested dynamic
 * service element, and four optional attributes. JAXB fills the fields directly, while the getters
 * turn absent values into defaults. Code using the getters therefore never sees null for the usage
 * type or the two flags. Because the defaults live only in the getters, a field left null is still
 * omitted when the object is written out again.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.Serializable;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ags_hosted_service", propOrder = { "ags_ONPREMISE_DYNAMIC_SERVICE" })
@XmlRootElement(name = "AGS_HOSTED_SERVICE")
public class AGS_HOSTED_SERVICE_Config extends Ags_Rest_Service_Basetype
	implements Serializable {

	private static final long serialVersionUID = 44441L;

	@XmlElement(name = "AGS_ONPREMISE_DYNAMIC_SERVICE")
	protected AGS_ONPREMISE_DYNAMIC_SERVICE_Config ags_ONPREMISE_DYNAMIC_SERVICE;

	// This field stays null when the attribute is missing; the default is applied only in
	// getService_Usagetype.
	@XmlAttribute(name = "service_usagetype")
	protected Ags_Online_Service_Usagetype_List service_Usagetype;

	@XmlAttribute(name = "do_check_content")
	protected Boolean do_Check_Content;

	@XmlAttribute(name = "show_blank_tile")
	protected Boolean show_Blank_Tile;

	// The value is typed as Object and converted through AnySimpleTypeAdapter, so its runtime type
	// depends on that adapter rather than on this class.
	@XmlAttribute(name = "ref_service_category")
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object ref_Service_Category;

	/**
	 * @return the ags_ONPREMISE_DYNAMIC_SERVICE
	 */
	public AGS_ONPREMISE_DYNAMIC_SERVICE_Config getAGS_ONPREMISE_DYNAMIC_SERVICE() {
		return ags_ONPREMISE_DYNAMIC_SERVICE;
	}

	/**
	 * @param ags_ONPREMISE_DYNAMIC_SERVICE the ags_ONPREMISE_DYNAMIC_SERVICE to set
	 */
	public void setAGS_ONPREMISE_DYNAMIC_SERVICE(AGS_ONPREMISE_DYNAMIC_SERVICE_Config ags_ONPREMISE_DYNAMIC_SERVICE) {
		this.ags_ONPREMISE_DYNAMIC_SERVICE = ags_ONPREMISE_DYNAMIC_SERVICE;
	}

	/**
	 * @return the service_Usagetype
	 */
	public Ags_Online_Service_Usagetype_List getService_Usagetype() {
		// A missing service_usagetype attribute reads as MAP___DISPLAY_____QUERY. The field itself
		// stays null, so the default is not marshalled unless it is stored through
		// setService_Usagetype.
		if (service_Usagetype == null) {
			return Ags_Online_Service_Usagetype_List.MAP___DISPLAY_____QUERY;
		} else {
			return service_Usagetype;
		}
	}

	/**
	 * @param service_Usagetype the service_Usagetype to set
	 */
	public void setService_Usagetype(Ags_Online_Service_Usagetype_List service_Usagetype) {
		this.service_Usagetype = service_Usagetype;
	}

	/**
	 * @return the do_Check_Content
	 */
	public boolean isDo_Check_Content() {
		// Null is treated as false. An absent attribute gives false, and do_check_content="true"
		// gives true. Without the check, unboxing a null Boolean would throw a
		// NullPointerException.
		if (do_Check_Content == null) {
			return false;
		} else {
			return do_Check_Content;
		}
	}

	/**
	 * @param do_Check_Content the do_Check_Content to set
	 */
	public void setDo_Check_Content(Boolean do_Check_Content) {
		// Passing null clears the attribute, so it is omitted on output and the getter reports
		// false again.
		this.do_Check_Content = do_Check_Content;
	}

	/**
	 * @return the show_Blank_Tile
	 */
	public boolean isShow_Blank_Tile() {
		// Applies the same null-as-false rule as isDo_Check_Content, here for show_blank_tile.
		if (show_Blank_Tile == null) {
			return false;
		} else {
			return show_Blank_Tile;
		}
	}

	/**
	 * @param show_Blank_Tile the show_Blank_Tile to set
	 */
	public void setShow_Blank_Tile(Boolean show_Blank_Tile) {
		this.show_Blank_Tile = show_Blank_Tile;
	}

	/**
	 * @return the ref_Service_Category
	 */
	public Object getRef_Service_Category() {
		return ref_Service_Category;
	}

	/**
	 * @param ref_Service_Category the ref_Service_Category to set
	 */
	public void setRef_Service_Category(Object ref_Service_Category) {
		this.ref_Service_Category = ref_Service_Category;
	}
}
