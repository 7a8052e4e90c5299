package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Elemente zum Konfigurieren der TOC.
 * 
 * <p>
 * Java-Klasse f√ºr anonymous complex type.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser
 * Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded">
 *         &lt;element ref="{}MAPSERVICE_REFERENCE"/>
 *         &lt;element ref="{}MAPSERVICE_REFERENCE_WMS"/>
 *         &lt;element ref="{}MAPSERVICE_GROUP"/>
 *       &lt;/choice>
 *       &lt;element ref="{}BASEMAP_MODEL_REFERENCE" maxOccurs="unbounded"/>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "mapservice_Reference_Element", "basemap_MODEL_REFERENCES" })
@XmlRootElement(name = "TOC_CONFIG")
public class TOC_CONFIG_Config extends LocalizedConfigParameter implements Serializable {

	// All six configuration classes here share this serialVersionUID value, so serialized forms
	// written before a field change would still be accepted unless this number changes too.
	private static final long serialVersionUID = 44441L;
	
	// Every child element, whichever of the three names it has, goes into this one list in
	// document order. The element name picks the concrete class, so writing back emits the name
	// that matches each item's runtime type.
	@XmlElements({ @XmlElement(name = "MAPSERVICE_REFERENCE", type = MAPSERVICE_REFERENCE_Config.class),
			@XmlElement(name = "MAPSERVICE_REFERENCE_WMS", type = MAPSERVICE_REFERENCE_WMS_Config.class),
			@XmlElement(name = "MAPSERVICE_GROUP", type = MAPSERVICE_GROUP_Config.class) })
	protected List<LocalizedConfigParameter> mapservice_Reference_Element = new FixedList<>();
	// The schema fragment puts this element after the choice group, and propOrder keeps that order
	// when marshalling.
	@XmlElement(name = "BASEMAP_MODEL_REFERENCE")
	protected List<BASEMAP_MODEL_REFERENCE_Config> basemap_MODEL_REFERENCES = new FixedList<>();
	@XmlAttribute(name = "show")
	protected Boolean show;
	@XmlAttribute(name = "auto_update_map")
	protected Boolean auto_Update_Map;
	// If the attribute is absent, the field stays null and getAuto_Update_Timeout reports 500
	// instead. The unit is not fixed by this class.
	@XmlAttribute(name = "auto_update_timeout")
	protected BigInteger auto_Update_Timeout;
	@XmlAttribute(name = "usedynamic")
	protected Boolean usedynamic;
	@XmlAttribute(name = "show_tocmode_button")
	protected Boolean show_Tocmode_Button;
	@XmlAttribute(name = "set_parent_groups_visible")
	protected Boolean set_Parent_Groups_Visible;
	@XmlAttribute(name = "toc_rowheight_dynamic")
	protected Boolean toc_Rowheight_Dynamic;
	// Any simple attribute text is accepted here, and AnySimpleTypeAdapter decides what Java
	// object it becomes. The getter has no default, so an absent attribute reads as null.
	@XmlAttribute(name = "ref_repmodel_category")
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object ref_Repmodel_Category;
	@XmlAttribute(name = "show_visible_scale_level_tooltip")
	protected Boolean show_Visible_Scale_Level_Tooltip;
	// This is a static constant, so it lives with the class rather than with any instance. Field
	// access binds instance fields, so this attribute is not read from each parsed element.
	@XmlAttribute(name = "lic")
	public final static String LIC = "WebOffice Basic";
	// The getter returns null when this attribute was never set, because there is no default.
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 * Gets the value of the mapservice_Reference_Element property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list
	 * will be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the mapservice_Reference_Element property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getMapservice_Reference_Element().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link MAPSERVICE_REFERENCE_Config }
	 * {@link MAPSERVICE_REFERENCE_WMS_Config }
	 * {@link MAPSERVICE_GROUP_Config }
	 * 
	 * 
	 */
	public List<LocalizedConfigParameter> getMapservice_Reference_Element() {
		// This guards against a null field left by deserialization or a subclass, so callers
		// always get a list and never null.
		if (mapservice_Reference_Element == null) {
			mapservice_Reference_Element = new FixedList<>();
		}
		return this.mapservice_Reference_Element;
	}

	/**
	 * Gets the value of the basemap_MODEL_REFERENCES property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list
	 * will be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the basemap_MODEL_REFERENCES property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getBASEMAP_MODEL_REFERENCES().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link BASEMAP_MODEL_REFERENCE_Config }
	 * 
	 * 
	 */
	public List<BASEMAP_MODEL_REFERENCE_Config> getBASEMAP_MODEL_REFERENCES() {
		if (basemap_MODEL_REFERENCES == null) {
			basemap_MODEL_REFERENCES = new FixedList<>();
		}
		return this.basemap_MODEL_REFERENCES;
	}

	/**
	 * Ruft den Wert der show-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public boolean isShow() {
		// A missing show attribute counts as true.
		if (show == null) {
			return true;
		} else {
			return show;
		}
	}

	/**
	 * Legt den Wert der show-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setShow(Boolean value) {
		// Passing null restores the default of true rather than storing false.
		this.show = value;
	}

	/**
	 * Ruft den Wert der auto_Update_Map-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public boolean isAuto_Update_Map() {
		// A missing auto_update_map attribute counts as true.
		if (auto_Update_Map == null) {
			return true;
		} else {
			return auto_Update_Map;
		}
	}

	/**
	 * Legt den Wert der auto_Update_Map-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setAuto_Update_Map(Boolean value) {
		this.auto_Update_Map = value;
	}

	/**
	 * Ruft den Wert der auto_Update_Timeout-Eigenschaft ab.
	 * 
	 * @return possible object is {@link BigInteger }
	 * 
	 */
	public BigInteger getAuto_Update_Timeout() {
		// The getter builds a new BigInteger each time the attribute is absent, so comparing
		// results with == gives false. Use equals instead. The field itself stays null, so
		// marshalling still leaves the attribute out.
		if (auto_Update_Timeout == null) {
			return new BigInteger("500");
		} else {
			return auto_Update_Timeout;
		}
	}

	/**
	 * Legt den Wert der auto_Update_Timeout-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link BigInteger }
	 * 
	 */
	public void setAuto_Update_Timeout(BigInteger value) {
		this.auto_Update_Timeout = value;
	}

	/**
	 * Ruft den Wert der usedynamic-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public boolean isUsedynamic() {
		// A missing usedynamic attribute counts as true.
		if (usedynamic == null) {
			return true;
		} else {
			return usedynamic;
		}
	}

	/**
	 * Legt den Wert der usedynamic-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setUsedynamic(Boolean value) {
		this.usedynamic = value;
	}

	/**
	 * Ruft den Wert der show_Tocmode_Button-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public boolean isShow_Tocmode_Button() {
		// A missing show_tocmode_button attribute counts as true.
		if (show_Tocmode_Button == null) {
			return true;
		} else {
			return show_Tocmode_Button;
		}
	}

	/**
	 * Legt den Wert der show_Tocmode_Button-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setShow_Tocmode_Button(Boolean value) {
		this.show_Tocmode_Button = value;
	}

	/**
	 * Ruft den Wert der set_Parent_Groups_Visible-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public boolean isSet_Parent_Groups_Visible() {
		// Unlike most flags in this class, a missing set_parent_groups_visible attribute counts as
		// false.
		if (set_Parent_Groups_Visible == null) {
			return false;
		} else {
			return set_Parent_Groups_Visible;
		}
	}

	/**
	 * Legt den Wert der set_Parent_Groups_Visible-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setSet_Parent_Groups_Visible(Boolean value) {
		// Passing null restores the default of false.
		this.set_Parent_Groups_Visible = value;
	}

	/**
	 * Ruft den Wert der toc_Rowheight_Dynamic-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public boolean isToc_Rowheight_Dynamic() {
		// A missing toc_rowheight_dynamic attribute counts as true.
		if (toc_Rowheight_Dynamic == null) {
			return true;
		} else {
			return toc_Rowheight_Dynamic;
		}
	}

	/**
	 * Legt den Wert der toc_Rowheight_Dynamic-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setToc_Rowheight_Dynamic(Boolean value) {
		this.toc_Rowheight_Dynamic = value;
	}

	/**
	 * Ruft den Wert der ref_Repmodel_Category-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Object }
	 * 
	 */
	public Object getRef_Repmodel_Category() {
		return ref_Repmodel_Category;
	}

	/**
	 * Legt den Wert der ref_Repmodel_Category-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link Object }
	 * 
	 */
	public void setRef_Repmodel_Category(Object value) {
		// Passing null removes the attribute from marshalled output.
		this.ref_Repmodel_Category = value;
	}

	/**
	 * Ruft den Wert der show_Visible_Scale_Level_Tooltip-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public boolean isShow_Visible_Scale_Level_Tooltip() {
		// A missing show_visible_scale_level_tooltip attribute counts as false.
		if (show_Visible_Scale_Level_Tooltip == null) {
			return false;
		} else {
			return show_Visible_Scale_Level_Tooltip;
		}
	}

	/**
	 * Legt den Wert der show_Visible_Scale_Level_Tooltip-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setShow_Visible_Scale_Level_Tooltip(Boolean value) {
		this.show_Visible_Scale_Level_Tooltip = value;
	}

	/**
	 * @return the rowID
	 */
	public Long getRowID() {
		return rowID;
	}

	/**
	 * @param rowID
	 *            the rowID to set
	 */
	public void setRowID(Long rowID) {
		this.rowID = rowID;
	}

}
