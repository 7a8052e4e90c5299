package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * A single filter with its layers, optional lookup and parameters, and name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "filterlayers", "lookup", "parameters",
		"filter_Name" })
@XmlRootElement(name = "FILTER")
public class FILTER_Config extends LocalizedConfigParameter implements
		Serializable {

	private static final long serialVersionUID = 44441L;
	// propOrder fixes marshal order: FILTERLAYERS, LOOKUP, PARAMETERS, then filter_name;
	// reordering changes the XML emitted.
	@XmlElement(name = "FILTERLAYERS", required = true)
	protected FILTERLAYERS_Config filterlayers;
	// Optional lookup; null when the element is absent.
	@XmlElement(name = "LOOKUP")
	protected LOOKUP_Config lookup;
	// Optional parameters; null when the element is absent.
	@XmlElement(name = "PARAMETERS")
	protected PARAMETERS_Config parameters;
	// Required name element, yet left null if missing because validation is not enforced.
	@XmlElement(name = "filter_name", required = true)
	protected Filter_Name_Config filter_Name;
	// Required filter condition string, stored verbatim without parsing here.
	@XmlAttribute(name = "condition", required = true)
	protected String condition;
	// When unset, getVisible reports SHOW rather than null.
	@XmlAttribute(name = "visible")
	protected Filter_Status_On_Off_List visible;
	// When unset, getActive reports OFF rather than null.
	@XmlAttribute(name = "active")
	protected Filter_Active_On_Off_List active;
	// Boxed so absence is distinguishable; isInit_Expanded treats null as true.
	@XmlAttribute(name = "init_expanded")
	protected Boolean init_Expanded;
	@XmlAttribute(name = "extcallid")
	protected String extcallid;
	// Optional link to a FILTER_CATEGORY's id_filter_category; null leaves the filter
	// uncategorized.
	@XmlAttribute(name = "ref_filter_category")
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object ref_Filter_Category;
	// Constant license tag, static and so not bound per instance.
	@XmlAttribute(name = "lic")
	public static final String LIC = "WebOffice Standard";
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 * Gets the value of the filterlayers property.
	 * 
	 * @return possible object is {@link FILTERLAYERS_Config }
	 * 
	 */
	public FILTERLAYERS_Config getFILTERLAYERS() {
		// Returned as stored and may be null despite being required.
		return filterlayers;
	}

	/**
	 * Sets the value of the filterlayers property.
	 * 
	 * @param value
	 *            allowed object is {@link FILTERLAYERS_Config }
	 * 
	 */
	public void setFILTERLAYERS(FILTERLAYERS_Config value) {
		this.filterlayers = value;
	}

	/**
	 * Gets the value of the lookup property.
	 * 
	 * @return possible object is {@link LOOKUP_Config }
	 * 
	 */
	public LOOKUP_Config getLOOKUP() {
		return lookup;
	}

	/**
	 * Sets the value of the lookup property.
	 * 
	 * @param value
	 *            allowed object is {@link LOOKUP_Config }
	 * 
	 */
	public void setLOOKUP(LOOKUP_Config value) {
		this.lookup = value;
	}

	/**
	 * Gets the value of the parameters property.
	 * 
	 * @return possible object is {@link PARAMETERS_Config }
	 * 
	 */
	public PARAMETERS_Config getPARAMETERS() {
		return parameters;
	}

	/**
	 * Sets the value of the parameters property.
	 * 
	 * @param value
	 *            allowed object is {@link PARAMETERS_Config }
	 * 
	 */
	public void setPARAMETERS(PARAMETERS_Config value) {
		this.parameters = value;
	}

	/**
	 * Gets the value of the filter_Name property.
	 * 
	 * @return possible object is {@link Filter_Name_Config }
	 * 
	 */
	public Filter_Name_Config getFilter_Name() {
		return filter_Name;
	}

	/**
	 * Sets the value of the filter_Name property.
	 * 
	 * @param value
	 *            allowed object is {@link Filter_Name_Config }
	 * 
	 */
	public void setFilter_Name(Filter_Name_Config value) {
		this.filter_Name = value;
	}

	/**
	 * Gets the value of the condition property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCondition() {
		return condition;
	}

	/**
	 * Sets the value of the condition property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCondition(String value) {
		this.condition = value;
	}

	/**
	 * Gets the value of the visible property, SHOW if not set.
	 * 
	 * @return possible object is {@link Filter_Status_On_Off_List }
	 * 
	 */
	public Filter_Status_On_Off_List getVisible() {
		// Default applies only to null; the stored field stays null, so marshalling omits the
		// attribute.
		if (visible == null) {
			return Filter_Status_On_Off_List.SHOW;
		} else {
			return visible;
		}
	}

	/**
	 * Sets the value of the visible property.
	 * 
	 * @param value
	 *            allowed object is {@link Filter_Status_On_Off_List }
	 * 
	 */
	public void setVisible(Filter_Status_On_Off_List value) {
		this.visible = value;
	}

	/**
	 * Gets the value of the active property, OFF if not set.
	 * 
	 * @return possible object is {@link Filter_Active_On_Off_List }
	 * 
	 */
	public Filter_Active_On_Off_List getActive() {
		// Same pattern: null reads as OFF but is not written back.
		if (active == null) {
			return Filter_Active_On_Off_List.OFF;
		} else {
			return active;
		}
	}

	/**
	 * Sets the value of the active property.
	 * 
	 * @param value
	 *            allowed object is {@link Filter_Active_On_Off_List }
	 * 
	 */
	public void setActive(Filter_Active_On_Off_List value) {
		this.active = value;
	}

	/**
	 * Gets the value of the init_Expanded property, true if not set.
	 * 
	 */
	public boolean isInit_Expanded() {
		// Unboxing a null Boolean would throw, so null is mapped to true before returning.
		if (init_Expanded == null) {
			return true;
		} else {
			return init_Expanded;
		}
	}

	/**
	 * Sets the value of the init_Expanded property.
	 * 
	 */
	public void setInit_Expanded(Boolean value) {
		// Passing null restores the default true without writing the attribute.
		this.init_Expanded = value;
	}

	/**
	 * Gets the value of the extcallid property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getExtcallid() {
		return extcallid;
	}

	/**
	 * Sets the value of the extcallid property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setExtcallid(String value) {
		this.extcallid = value;
	}

	/**
	 * Gets the value of the ref_Filter_Category property.
	 * 
	 * @return possible object is {@link Object }
	 * 
	 */
	public Object getRef_Filter_Category() {
		// May be null, meaning no category reference was configured.
		return ref_Filter_Category;
	}

	/**
	 * Sets the value of the ref_Filter_Category property.
	 * 
	 * @param value
	 *            allowed object is {@link Object }
	 * 
	 */
	public void setRef_Filter_Category(Object value) {
		this.ref_Filter_Category = value;
	}

	/**
	 * Gets the value of the rowID property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getRowID() {
		return rowID;
	}

	/**
	 * Sets the value of the rowID property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setRowID(Long value) {
		this.rowID = value;
	}

}
