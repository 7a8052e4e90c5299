/*
 * Binds the AGS_ONPREMISE_SERVICE element: the shared REST service fields plus two optional flags
 * and a reference category value. JAXB fills the fields directly. The boolean getters turn a
 * missing flag into false, while the category is returned exactly as stored. A null field is
 * omitted on output even though its getter reports false.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.Serializable;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ags_onpremise_service")
@XmlRootElement(name = "AGS_ONPREMISE_SERVICE")
public class AGS_ONPREMISE_SERVICE_Config extends Ags_Rest_Service_Basetype
		implements Serializable {

	private static final long serialVersionUID = 44441L;

	@XmlAttribute(name = "do_check_content")
	protected Boolean do_Check_Content;

	@XmlAttribute(name = "show_blank_tile")
	protected Boolean show_Blank_Tile;

	/**
	 * The value is converted through AnySimpleTypeAdapter and held as Object, so callers receive
	 * whatever type that adapter produces.
	 */
	@XmlAttribute(name = "ref_service_category")
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object ref_Service_Category;

	/**
	 * @return the do_Check_Content
	 */
	public boolean isDo_Check_Content() {
		// Null counts as false. For example, an element without do_check_content yields false
		// instead of a NullPointerException from unboxing.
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
		this.do_Check_Content = do_Check_Content;
	}

	/**
	 * @return the show_Blank_Tile
	 */
	public boolean isShow_Blank_Tile() {
		// The same null-as-false rule applies to show_blank_tile.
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
