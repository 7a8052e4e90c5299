package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.esri.Type_Dynamic_Layer;
import com.tormerel.comm.beans.esri.Type_Error;

import com.tormerel.comm.beans.esri.Type_Symbol;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB reads and writes the fields directly, so the getter names with their odd capitals have no
 * effect on the XML. Elements declared here are written after those of the superclass. No
 * propOrder is given, so the order of style_error and selection_symbol is not pinned by this
 * class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_dynamic_layer_syn", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Dynamic_Layer_Syn extends Type_Dynamic_Layer {

	@XmlAttribute(name = "syn_id")
	protected String syn_id;
	@XmlAttribute(name = "style_id")
	protected String style_id;
	/**
	 * Null when the attribute is absent, and a null value leaves the attribute out on marshalling.
	 */
	@XmlAttribute(name = "minScale")
	protected Double minScale;
	@XmlAttribute(name = "maxScale")
	protected Double maxScale;
	/**
	 * The namespace is set explicitly, so this element is qualified with the ssc namespace
	 * whatever default applies elsewhere.
	 */
	@XmlElement(name = "style_error", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Error style_error;
	@XmlElement(name = "selection_symbol", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Symbol selection_Symbol;

	public String getSyn_Id() {
		return syn_id;
	}

	public void setSyn_Id(final String value) {
		this.syn_id = value;
	}

	public String getStyle_Id() {
		return style_id;
	}

	public void setStyle_Id(final String value) {
		this.style_id = value;
	}

	public Double getMinScale() {
		return minScale;
	}

	public void setMinScale(final Double value) {
		this.minScale = value;
	}

	public Double getMaxScale() {
		return maxScale;
	}

	public void setMaxScale(final Double value) {
		this.maxScale = value;
	}

	public Type_Error getStyle_Error() {
		return style_error;
	}

	public void setStyle_Error(final Type_Error value) {
		this.style_error = value;
	}

	public Type_Symbol getSelection_Symbol() {
		return selection_Symbol;
	}

	public void setSelection_Symbol(final Type_Symbol value) {
		this.selection_Symbol = value;
	}
}
