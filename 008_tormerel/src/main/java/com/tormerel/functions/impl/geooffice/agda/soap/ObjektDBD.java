package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für ObjektDBD complex type.
 *
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten sein soll.
 *
 * <pre>
 * &lt;complexType name="ObjektDBD">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ID" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="OBJTYPE" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="BEZEICH" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="STATUS" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="GEBUEHREIN" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="INTERVALL" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="LEABFRDA" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="LEABFRZE" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="SPEICHERDATUM" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ORDNERBEZ" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ORDNERNR" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="AUSZUGSTYPE" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="IMGSRC" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="WGS84" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="SELEKTIERT" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="StatusText" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="TIMESTAMP" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="StatusBold" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjektDBD", propOrder = {"id", "objtype", "bezeich", "status", "gebuehrein", "intervall",
        "leabfrda", "leabfrze", "speicherdatum", "ordnerbez", "ordnernr", "auszugstype", "imgsrc", "wgs84",
        "selektiert", "statusText", "timestamp", "statusBold"})
public class ObjektDBD {
    // Each element name is spelled exactly as in the schema, case included, so the XML maps onto
    // these fields. Renaming a field is safe as long as its propOrder entry is renamed with it,
    // because propOrder lists Java field names, not element names.
    @XmlElement(name = "ID")
    protected long id;
    // Primitive long fields can never be null. An absent element leaves the field at 0, so a
    // missing value cannot be told apart from a real 0.
    @XmlElement(name = "OBJTYPE")
    protected long objtype;
    // String elements are optional in the schema (minOccurs 0). If the element is absent, this
    // field stays null.
    @XmlElement(name = "BEZEICH")
    protected String bezeich;
    @XmlElement(name = "STATUS")
    protected long status;
    @XmlElement(name = "GEBUEHREIN")
    protected long gebuehrein;
    @XmlElement(name = "INTERVALL")
    protected long intervall;
    @XmlElement(name = "LEABFRDA")
    protected long leabfrda;
    @XmlElement(name = "LEABFRZE")
    protected long leabfrze;
    // This date is kept as the raw string sent on the wire and is never parsed here. Callers must
    // parse and validate it themselves.
    @XmlElement(name = "SPEICHERDATUM")
    protected String speicherdatum;
    @XmlElement(name = "ORDNERBEZ")
    protected String ordnerbez;
    @XmlElement(name = "ORDNERNR")
    protected long ordnernr;
    // Boolean elements are required in the schema. An absent element still leaves the field false
    // rather than raising an error.
    @XmlElement(name = "AUSZUGSTYPE")
    protected boolean auszugstype;
    @XmlElement(name = "IMGSRC")
    protected String imgsrc;
    // The coordinates stay as one unparsed string. The code here does not fix any format for it.
    @XmlElement(name = "WGS84")
    protected String wgs84;
    @XmlElement(name = "SELEKTIERT")
    protected boolean selektiert;
    // The element name is mixed case (StatusText), unlike its uppercase neighbours. Keep it
    // exactly as written or the binding will miss the element.
    @XmlElement(name = "StatusText")
    protected String statusText;
    @XmlElement(name = "TIMESTAMP")
    protected String timestamp;
    // StatusBold is also mixed case and is a long, not a boolean. Both must match the schema.
    @XmlElement(name = "StatusBold")
    protected long statusBold;

    /**
     * Ruft den Wert der id-Eigenschaft ab.
     */
    public long getID() {
        // The getter name uses the uppercase element spelling (getID), not the Java bean form.
        // Callers depend on these exact names.
        return id;
    }

    /**
     * Legt den Wert der id-Eigenschaft fest.
     */
    public void setID(long value) {
        this.id = value;
    }

    /**
     * Ruft den Wert der objtype-Eigenschaft ab.
     */
    public long getOBJTYPE() {
        return objtype;
    }

    /**
     * Legt den Wert der objtype-Eigenschaft fest.
     */
    public void setOBJTYPE(long value) {
        this.objtype = value;
    }

    /**
     * Ruft den Wert der bezeich-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getBEZEICH() {
        return bezeich;
    }

    /**
     * Legt den Wert der bezeich-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setBEZEICH(String value) {
        this.bezeich = value;
    }

    /**
     * Ruft den Wert der status-Eigenschaft ab.
     */
    public long getSTATUS() {
        return status;
    }

    /**
     * Legt den Wert der status-Eigenschaft fest.
     */
    public void setSTATUS(long value) {
        this.status = value;
    }

    /**
     * Ruft den Wert der gebuehrein-Eigenschaft ab.
     */
    public long getGEBUEHREIN() {
        return gebuehrein;
    }

    /**
     * Legt den Wert der gebuehrein-Eigenschaft fest.
     */
    public void setGEBUEHREIN(long value) {
        this.gebuehrein = value;
    }

    /**
     * Ruft den Wert der intervall-Eigenschaft ab.
     */
    public long getINTERVALL() {
        return intervall;
    }

    /**
     * Legt den Wert der intervall-Eigenschaft fest.
     */
    public void setINTERVALL(long value) {
        this.intervall = value;
    }

    /**
     * Ruft den Wert der leabfrda-Eigenschaft ab.
     */
    public long getLEABFRDA() {
        return leabfrda;
    }

    /**
     * Legt den Wert der leabfrda-Eigenschaft fest.
     */
    public void setLEABFRDA(long value) {
        this.leabfrda = value;
    }

    /**
     * Ruft den Wert der leabfrze-Eigenschaft ab.
     */
    public long getLEABFRZE() {
        return leabfrze;
    }

    /**
     * Legt den Wert der leabfrze-Eigenschaft fest.
     */
    public void setLEABFRZE(long value) {
        this.leabfrze = value;
    }

    /**
     * Ruft den Wert der speicherdatum-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSPEICHERDATUM() {
        return speicherdatum;
    }

    /**
     * Legt den Wert der speicherdatum-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSPEICHERDATUM(String value) {
        this.speicherdatum = value;
    }

    /**
     * Ruft den Wert der ordnerbez-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getORDNERBEZ() {
        return ordnerbez;
    }

    /**
     * Legt den Wert der ordnerbez-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setORDNERBEZ(String value) {
        this.ordnerbez = value;
    }

    /**
     * Ruft den Wert der ordnernr-Eigenschaft ab.
     */
    public long getORDNERNR() {
        return ordnernr;
    }

    /**
     * Legt den Wert der ordnernr-Eigenschaft fest.
     */
    public void setORDNERNR(long value) {
        this.ordnernr = value;
    }

    /**
     * Ruft den Wert der auszugstype-Eigenschaft ab.
     */
    public boolean isAUSZUGSTYPE() {
        return auszugstype;
    }

    /**
     * Legt den Wert der auszugstype-Eigenschaft fest.
     */
    public void setAUSZUGSTYPE(boolean value) {
        this.auszugstype = value;
    }

    /**
     * Ruft den Wert der imgsrc-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getIMGSRC() {
        return imgsrc;
    }

    /**
     * Legt den Wert der imgsrc-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setIMGSRC(String value) {
        this.imgsrc = value;
    }

    /**
     * Ruft den Wert der wgs84-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getWGS84() {
        return wgs84;
    }

    /**
     * Legt den Wert der wgs84-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setWGS84(String value) {
        this.wgs84 = value;
    }

    /**
     * Ruft den Wert der selektiert-Eigenschaft ab.
     */
    public boolean isSELEKTIERT() {
        return selektiert;
    }

    /**
     * Legt den Wert der selektiert-Eigenschaft fest.
     */
    public void setSELEKTIERT(boolean value) {
        this.selektiert = value;
    }

    /**
     * Ruft den Wert der statusText-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getStatusText() {
        return statusText;
    }

    /**
     * Legt den Wert der statusText-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setStatusText(String value) {
        this.statusText = value;
    }

    /**
     * Ruft den Wert der timestamp-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTIMESTAMP() {
        return timestamp;
    }

    /**
     * Legt den Wert der timestamp-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTIMESTAMP(String value) {
        this.timestamp = value;
    }

    /**
     * Ruft den Wert der statusBold-Eigenschaft ab.
     */
    public long getStatusBold() {
        return statusBold;
    }

    /**
     * Legt den Wert der statusBold-Eigenschaft fest.
     */
    public void setStatusBold(long value) {
        this.statusBold = value;
    }

}
