package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for type_observation_ager complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 *
 * <pre>
 * &lt;complexType name="type_observation_ager">
 * &lt;complexContent>
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * &lt;sequence>
 * &lt;element ref="{http://www.esri.com/schemas/ArcGIS/10.2}timeUnits" minOccurs="0"/>
 * &lt;element ref="{http://www.esri.com/schemas/ArcGIS/10.2}agerClassBreakInfos" maxOccurs="unbounded" minOccurs="0"/>
 * &lt;element ref="{http://www.esri.com/schemas/ArcGIS/10.2}colorRange" maxOccurs="unbounded" minOccurs="0"/>
 * &lt;element ref="{http://www.esri.com/schemas/ArcGIS/10.2}alphaRange" maxOccurs="unbounded" minOccurs="0"/>
 * &lt;element ref="{http://www.esri.com/schemas/ArcGIS/10.2}sizeRange" maxOccurs="unbounded" minOccurs="0"/>
 * &lt;/sequence>
 * &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_observation_ager", namespace = "http://www.esri.com/schemas/ArcGIS/10.2",
		propOrder = {"timeUnits", "agerClassBreakInfos", "colorRanges", "alphaRanges",
				"sizeRanges"})
public class Type_Observation_Ager extends AJAXBBean {

	// propOrder refers to Java field names, such as colorRanges, not to the singular XML names. If
	// a name in propOrder matches no field, the JAXB context cannot be built. timeUnits is
	// optional, and null omits the element.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected String timeUnits;

	// Each Type_Ager_Class_Break_Infos entry becomes one agerClassBreakInfos element, in list
	// order.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected List<Type_Ager_Class_Break_Infos> agerClassBreakInfos;

	// Each Integer is written as a separate colorRange element, so the list order is the document
	// order. The schema allows zero or more.
	@XmlElement(name = "colorRange", namespace = "http://www.esri.com/schemas/ArcGIS/10.2",
			type = Integer.class)
	protected List<Integer> colorRanges;

	// alphaRange and sizeRange both carry xs:double values and differ only in element name. Keep
	// the two lists distinct when filling them.
	@XmlElement(name = "alphaRange", namespace = "http://www.esri.com/schemas/ArcGIS/10.2",
			type = Double.class)
	protected List<Double> alphaRanges;

	@XmlElement(name = "sizeRange", namespace = "http://www.esri.com/schemas/ArcGIS/10.2",
			type = Double.class)
	protected List<Double> sizeRanges;

	/**
	 * Gets the value of the timeUnits property.
	 *
	 * @return
	 *         possible object is
	 *         {@link String }
	 *
	 */
	public String getTimeUnits() {
		return this.timeUnits;
	}

	/**
	 * Sets the value of the timeUnits property.
	 *
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 *
	 */
	public void setTimeUnits(String value) {
		this.timeUnits = value;
	}

	/**
	 * Gets the value of the agerClassBreakInfos property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object. This is
	 * why there is not a <CODE>set</CODE> method for the agerClassBreakInfos property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getAgerClassBreakInfos().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Type_Ager_Class_Break_Infos }
	 *
	 *
	 * @return
	 *         The value of the agerClassBreakInfos property.
	 */
	public List<Type_Ager_Class_Break_Infos> getAgerClassBreakInfos() {
		// The field stays null until this getter or the unmarshaller fills it. Code that reads the
		// field directly, as a subclass could, must handle null.
		if (this.agerClassBreakInfos == null) {
			this.agerClassBreakInfos = new ArrayList<Type_Ager_Class_Break_Infos>();
		}
		return this.agerClassBreakInfos;
	}

	/**
	 * Gets the value of the colorRanges property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object. This is
	 * why there is not a <CODE>set</CODE> method for the colorRanges property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getColorRanges().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Integer }
	 *
	 *
	 * @return
	 *         The value of the colorRanges property.
	 */
	public List<Integer> getColorRanges() {
		// After this call the list exists but may be empty. An empty list writes no colorRange
		// elements.
		if (this.colorRanges == null) {
			this.colorRanges = new ArrayList<Integer>();
		}
		return this.colorRanges;
	}

	/**
	 * Gets the value of the alphaRanges property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object. This is
	 * why there is not a <CODE>set</CODE> method for the alphaRanges property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getAlphaRanges().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Double }
	 *
	 *
	 * @return
	 *         The value of the alphaRanges property.
	 */
	public List<Double> getAlphaRanges() {
		if (this.alphaRanges == null) {
			this.alphaRanges = new ArrayList<Double>();
		}
		return this.alphaRanges;
	}

	/**
	 * Gets the value of the sizeRanges property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object. This is
	 * why there is not a <CODE>set</CODE> method for the sizeRanges property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getSizeRanges().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Double }
	 *
	 *
	 * @return
	 *         The value of the sizeRanges property.
	 */
	public List<Double> getSizeRanges() {
		if (this.sizeRanges == null) {
			this.sizeRanges = new ArrayList<Double>();
		}
		return this.sizeRanges;
	}
}
