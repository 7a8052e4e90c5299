package com.tormerel.comm.beans.netw;

import com.tormerel.comm.beans.comm.Type_Request_Auth;
import com.tormerel.comm.beans.esri.Enum_Language;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder names only the three child elements, and every other field is an XML attribute, which
 * propOrder may omit. A new element field must also be added to propOrder, or building the JAXB
 * context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_solve", namespace = "http://www.tormerel.com/schemas/netw",
		propOrder = {"stops", "outSR", "attributeParameterValues"})
public class Type_Request_Solve extends Type_Request_Auth {

	// Stops are nested one level deeper, as stops/features, through the Type_Stops wrapper.
	@XmlElement(name = "stops", namespace = "http://www.tormerel.com/schemas/netw")
	protected Type_Stops stops;
	// This Type_Spatial_Reference is the esri one. Type_Response_Route_Layer imports a different
	// class with the same simple name from the comm package, and the two cannot be assigned to
	// each other.
	@XmlElement(name = "outSR", namespace = "http://www.tormerel.com/schemas/netw")
	protected Type_Spatial_Reference outSR;
	@XmlAttribute(name = "impedanceAttributeName")
	protected String impedanceAttributeName;
	// A single string attribute, not a list. Several names must travel packed into this one value.
	@XmlAttribute(name = "restrictionAttributeNames")
	protected String restrictionAttributeNames;
	@XmlElement(name = "attributeParameterValues", namespace = "http://www.tormerel.com/schemas/netw")
	protected List<Type_Attribute_Parameter_Value> attributeParameterValues;
	@XmlAttribute(name = "restrictUTurns")
	protected Enum_RestrictUTurns restrictUTurns;
	// Boxed Booleans keep three states. Null omits the attribute, so the request says nothing
	// about the option, which differs from an explicit false.
	@XmlAttribute(name = "useHierarchy")
	protected Boolean useHierarchy;
	@XmlAttribute(name = "returnDirections")
	protected Boolean returnDirections;
	@XmlAttribute(name = "returnRoutes")
	protected Boolean returnRoutes;
	@XmlAttribute(name = "directionsLanguage")
	protected Enum_Language directionsLanguage;
	@XmlAttribute(name = "directionsStyleName")
	protected Enum_Directions_Style_Name directionsStyleName;
	@XmlAttribute(name = "findBestSequence")
	protected Boolean findBestSequence;
	@XmlAttribute(name = "preserveFirstStop")
	protected Boolean preserveFirstStop;
	@XmlAttribute(name = "preserveLastStop")
	protected Boolean preserveLastStop;
	// A plain number whose unit this bean does not fix. startTimeIsUTC is a separate attribute,
	// and nothing here ties the two together.
	@XmlAttribute(name = "startTime")
	protected Long startTime;
	@XmlAttribute(name = "startTimeIsUTC")
	protected Boolean startTimeIsUTC;
	@XmlAttribute(name = "directionsTimeAttributeName")
	protected String directionsTimeAttributeName;
	@XmlAttribute(name = "directionsLengthUnits")
	protected Enum_Directions_Length_Unit directionsLengthUnits;

	public Type_Stops getStops() {
		return stops;
	}

	public void setStops(final Type_Stops value) {
		this.stops = value;
	}

	public Type_Spatial_Reference getOutSR() {
		return outSR;
	}

	public void setOutSR(final Type_Spatial_Reference value) {
		this.outSR = value;
	}

	public String getImpedanceAttributeName() {
		return impedanceAttributeName;
	}

	public void setImpedanceAttributeName(final String value) {
		this.impedanceAttributeName = value;
	}

	public String getRestrictionAttributeNames() {
		return restrictionAttributeNames;
	}

	public void setRestrictionAttributeNames(final String value) {
		this.restrictionAttributeNames = value;
	}

	// Created on first access, never null. With no setter, parameter values are added to the
	// returned live list.
	public List<Type_Attribute_Parameter_Value> getAttributeParameterValues() {
		if (attributeParameterValues == null) {
			attributeParameterValues = new ArrayList<Type_Attribute_Parameter_Value>();
		}
		return attributeParameterValues;
	}

	public Enum_RestrictUTurns getRestrictUTurns() {
		return restrictUTurns;
	}

	public void setRestrictUTurns(final Enum_RestrictUTurns value) {
		this.restrictUTurns = value;
	}

	public Boolean isUseHierarchy() {
		return useHierarchy;
	}

	public void setUseHierarchy(final Boolean value) {
		this.useHierarchy = value;
	}

	public Boolean isReturnDirections() {
		return returnDirections;
	}

	public void setReturnDirections(final Boolean value) {
		this.returnDirections = value;
	}

	public Boolean isReturnRoutes() {
		return returnRoutes;
	}

	public void setReturnRoutes(final Boolean value) {
		this.returnRoutes = value;
	}

	public Enum_Language getDirectionsLanguage() {
		return directionsLanguage;
	}

	public void setDirectionsLanguage(final Enum_Language value) {
		this.directionsLanguage = value;
	}

	public Enum_Directions_Style_Name getDirectionsStyleName() {
		return directionsStyleName;
	}

	public void setDirectionsStyleName(final Enum_Directions_Style_Name value) {
		this.directionsStyleName = value;
	}

	public Boolean isFindBestSequence() {
		return findBestSequence;
	}

	public void setFindBestSequence(final Boolean value) {
		this.findBestSequence = value;
	}

	public Boolean isPreserveFirstStop() {
		return preserveFirstStop;
	}

	public void setPreserveFirstStop(final Boolean value) {
		this.preserveFirstStop = value;
	}

	public Boolean isPreserveLastStop() {
		return preserveLastStop;
	}

	public void setPreserveLastStop(final Boolean value) {
		this.preserveLastStop = value;
	}

	public Long getStartTime() {
		return startTime;
	}

	public void setStartTime(final Long value) {
		this.startTime = value;
	}

	public Boolean isStartTimeIsUTC() {
		return startTimeIsUTC;
	}

	public void setStartTimeIsUTC(final Boolean value) {
		this.startTimeIsUTC = value;
	}

	public String getDirectionsTimeAttributeName() {
		return directionsTimeAttributeName;
	}

	public void setDirectionsTimeAttributeName(final String value) {
		this.directionsTimeAttributeName = value;
	}

	public Enum_Directions_Length_Unit getDirectionsLengthUnits() {
		return directionsLengthUnits;
	}

	public void setDirectionsLengthUnits(final Enum_Directions_Length_Unit value) {
		this.directionsLengthUnits = value;
	}
}
