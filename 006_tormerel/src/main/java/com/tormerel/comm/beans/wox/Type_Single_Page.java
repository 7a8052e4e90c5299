/*
 * JAXB binding for one print page. The field access type makes the marshaller read and write the
 * fields directly: child elements follow the propOrder sequence, and scale, rotation and the two
 * transformation strings become XML attributes. Plain getter/setter pairs expose each value, while
 * the dynamic element list has only a getter, which creates the list on first use.
 */
package com.tormerel.comm.beans.wox;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Array_Of_Coords;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * This class represents a class model of the JSON object type_single_page which
 * is used in Web Output Extension.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_single_page", namespace = "http://www.vendor.example/schemas/ags_rest_wox", propOrder = { "spatialReference", "spatialReferenceOut",
		"dynamicElements", "selection", "geometry" })
public class Type_Single_Page extends AJAXBBean {

	// Every element shares the type's namespace. JAXB writes the elements in propOrder order (the
	// two spatial references, then dynamic elements, selection and geometry), whatever order the
	// fields are declared in.
	@XmlElement(namespace = "http://www.vendor.example/schemas/ags_rest_wox")
	protected Type_Spatial_Reference spatialReference;
	@XmlElement(namespace = "http://www.vendor.example/schemas/ags_rest_wox")
	protected Type_Spatial_Reference spatialReferenceOut;
	@XmlElement(namespace = "http://www.vendor.example/schemas/ags_rest_wox")
	protected List<Type_Dynamic_Element> dynamicElements;
	@XmlElement(namespace = "http://www.vendor.example/schemas/ags_rest_wox")
	protected Type_Selection selection;
	@XmlElement(namespace = "http://www.vendor.example/schemas/ags_rest_wox")
	protected Array_Of_Coords geometry;
	// The attributes are boxed so an unset value stays null, and JAXB leaves a null attribute out
	// of the output instead of writing a default such as 0.0.
	@XmlAttribute(name = "scale")
	protected Double scale;
	@XmlAttribute(name = "rotation")
	protected Double rotation;
	@XmlAttribute(name = "transformationName")
	protected String transformationName;
	@XmlAttribute(name = "transformationString")
	protected String transformationString;

	public Type_Spatial_Reference getSpatialReference() {
		return spatialReference;
	}

	public void setSpatialReference(Type_Spatial_Reference spatialReference) {
		this.spatialReference = spatialReference;
	}

	public Type_Spatial_Reference getSpatialReferenceOut() {
		return spatialReferenceOut;
	}

	public void setSpatialReferenceOut(Type_Spatial_Reference spatialReferenceOut) {
		this.spatialReferenceOut = spatialReferenceOut;
	}

	// Never returns null: a missing list is replaced by an empty ArrayList stored in the field, so
	// items added to the returned list become part of this page. With no setter, this is the only
	// way to fill the list.
	public List<Type_Dynamic_Element> getDynamicElements() {
		if (dynamicElements == null) {
			dynamicElements = new ArrayList<Type_Dynamic_Element>();
		}
		return this.dynamicElements;
	}

	public Type_Selection getSelection() {
		return selection;
	}

	public void setSelection(Type_Selection selection) {
		this.selection = selection;
	}

	public Array_Of_Coords getGeometry() {
		return geometry;
	}

	public void setGeometry(Array_Of_Coords geometry) {
		this.geometry = geometry;
	}

	public Double getScale() {
		return scale;
	}

	public void setScale(Double scale) {
		this.scale = scale;
	}

	public Double getRotation() {
		return rotation;
	}

	public void setRotation(Double rotation) {
		this.rotation = rotation;
	}

	public String getTransformationName() {
		return transformationName;
	}

	public void setTransformationName(String transformationName) {
		this.transformationName = transformationName;
	}

	public String getTransformationString() {
		return transformationString;
	}

	public void setTransformationString(String transformationString) {
		this.transformationString = transformationString;
	}

}
