package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Maps one ROUTING_DIRECTIONS element; all four Boolean options treat an absent attribute as true.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "ROUTING_DIRECTIONS")
public class ROUTING_DIRECTIONS_Config extends LocalizedConfigParameter implements Serializable {

    private final static long serialVersionUID = 44441L;

    /**
     * Boolean rather than boolean so an absent attribute stays null and can be told apart from an
     * explicit false.
     */
    @XmlAttribute(name = "returnDirections")
    protected Boolean returnDirections;

    @XmlAttribute(name = "directionsLengthUnits")
    protected Routing_Directions_Length_Unit_List directionsLengthUnits;

    @XmlAttribute(name = "directionsTimeAttributeName")
    protected String directionsTimeAttributeName;

    @XmlAttribute(name = "startTime")
    protected String startTime;

    @XmlAttribute(name = "includeDriveTimes")
    protected Boolean includeDriveTimes;

    @XmlAttribute(name = "offerPdfExport")
    protected Boolean offerPdfExport;

    /**
     * Kept as a raw string; this class does no check that it names a resource.
     */
    @XmlAttribute(name = "pdfHeaderLogo")
    protected String pdfHeaderLogo;

    @XmlAttribute(name = "pdfFooterLogo")
    protected String pdfFooterLogo;

    @XmlAttribute(name = "showPdfCoordinates")
    protected Boolean showPdfCoordinates;

    /**
     * Static, so JAXB ignores it and it is never read from the XML.
     */
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Standard";

    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the returnDirections property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public boolean isReturnDirections() {
        // An absent returnDirections means true; only an explicit false turns it off.
        if (returnDirections == null) {
            return true;
        } else {
            return returnDirections;
        }
    }

    /**
     * Sets the value of the returnDirections property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setReturnDirections(final Boolean value) {
        this.returnDirections = value;
    }

    /**
     * Gets the value of the directionsLengthUnits property.
     * 
     * @return possible object is {@link Routing_Directions_Length_Unit_List }
     * 
     */
    public Routing_Directions_Length_Unit_List getDirectionsLengthUnits() {
        return directionsLengthUnits;
    }

    /**
     * Sets the value of the directionsLengthUnits property.
     * 
     * @param value
     *            allowed object is {@link Routing_Directions_Length_Unit_List }
     * 
     */
    public void setDirectionsLengthUnits(final Routing_Directions_Length_Unit_List value) {
        this.directionsLengthUnits = value;
    }

    /**
     * Gets the value of the directionsTimeAttributeName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDirectionsTimeAttributeName() {
        return directionsTimeAttributeName;
    }

    /**
     * Sets the value of the directionsTimeAttributeName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDirectionsTimeAttributeName(final String value) {
        this.directionsTimeAttributeName = value;
    }

    /**
     * Gets the value of the startTime property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * Sets the value of the startTime property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setStartTime(final String value) {
        this.startTime = value;
    }

    /**
     * Gets the value of the includeDriveTimes property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public boolean isIncludeDriveTimes() {
        // Defaults to true when the attribute is missing.
        if (includeDriveTimes == null) {
            return true;
        } else {
            return includeDriveTimes;
        }
    }

    /**
     * Sets the value of the includeDriveTimes property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setIncludeDriveTimes(final Boolean value) {
        this.includeDriveTimes = value;
    }

    /**
     * Gets the value of the offerPdfExport property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public boolean isOfferPdfExport() {
        // Defaults to true when the attribute is missing, so export is offered unless disabled
        // explicitly.
        if (offerPdfExport == null) {
            return true;
        } else {
            return offerPdfExport;
        }
    }

    /**
     * Sets the value of the offerPdfExport property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setOfferPdfExport(final Boolean value) {
        this.offerPdfExport = value;
    }

    /**
     * Gets the value of the pdfHeaderLogo property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPdfHeaderLogo() {
        return pdfHeaderLogo;
    }

    /**
     * Sets the value of the pdfHeaderLogo property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setPdfHeaderLogo(final String value) {
        this.pdfHeaderLogo = value;
    }

    /**
     * Gets the value of the pdfFooterLogo property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPdfFooterLogo() {
        return pdfFooterLogo;
    }

    /**
     * Sets the value of the pdfFooterLogo property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setPdfFooterLogo(final String value) {
        this.pdfFooterLogo = value;
    }

    /**
     * Gets the value of the showPdfCoordinates property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public boolean isShowPdfCoordinates() {
        // Defaults to true when the attribute is missing, like the other flags here.
        if (showPdfCoordinates == null) {
            return true;
        } else {
            return showPdfCoordinates;
        }
    }

    /**
     * Sets the value of the showPdfCoordinates property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setShowPdfCoordinates(final Boolean value) {
        this.showPdfCoordinates = value;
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
    public void setRowID(final Long value) {
        this.rowID = value;
    }

}
