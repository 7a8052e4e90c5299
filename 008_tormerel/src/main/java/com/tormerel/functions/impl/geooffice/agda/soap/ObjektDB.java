package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Named schema type, not a root element, so it is only read or written when nested inside another
 * element; every field maps to an explicitly named element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjektDB", propOrder = {
		"id",
		"objtype",
		"ordnernr",
		"bezeich",
		"status",
		"gebuehrein",
		"selektiert",
		"intervall",
		"benutzerid",
		"laufendebennr",
		"gebamt",
		"gebver",
		"waadrid",
		"nr1",
		"nr2",
		"nr3",
		"nr4",
		"nr5",
		"nr6",
		"nr7",
		"nr8",
		"nr9",
		"str1",
		"str2",
		"str3",
		"str4",
		"str5",
		"str6",
		"eingtextgross",
		"leabfrda",
		"leabfrze",
		"lever",
		"speicherdatum",
		"abfragecmd",
		"nlveraendert",
		"letz",
		"geblizenz",
		"gebvorschau",
		"ordnerbez",
		"gdbneu",
		"lnlUeberfaellig",
		"statusText",
		"timestamp"
})
public class ObjektDB {

	// Most element names are upper case and must match the service exactly; a case mismatch makes
	// JAXB silently skip the element on unmarshal.
	@XmlElement(name = "ID")
	protected long id;
	@XmlElement(name = "OBJTYPE")
	protected long objtype;
	@XmlElement(name = "ORDNERNR")
	protected long ordnernr;
	@XmlElement(name = "BEZEICH")
	protected String bezeich;
	@XmlElement(name = "STATUS")
	protected long status;
	@XmlElement(name = "GEBUEHREIN")
	protected long gebuehrein;
	@XmlElement(name = "SELEKTIERT")
	protected long selektiert;
	@XmlElement(name = "INTERVALL")
	protected long intervall;
	@XmlElement(name = "BENUTZERID")
	protected long benutzerid;
	@XmlElement(name = "LAUFENDEBENNR")
	protected long laufendebennr;
	@XmlElement(name = "GEBAMT")
	protected long gebamt;
	@XmlElement(name = "GEBVER")
	protected long gebver;
	@XmlElement(name = "WAADRID")
	protected long waadrid;
	@XmlElement(name = "NR1")
	protected long nr1;
	@XmlElement(name = "NR2")
	protected long nr2;
	@XmlElement(name = "NR3")
	protected long nr3;
	@XmlElement(name = "NR4")
	protected long nr4;
	@XmlElement(name = "NR5")
	protected long nr5;
	@XmlElement(name = "NR6")
	protected long nr6;
	@XmlElement(name = "NR7")
	protected long nr7;
	@XmlElement(name = "NR8")
	protected long nr8;
	@XmlElement(name = "NR9")
	protected long nr9;
	@XmlElement(name = "STR1")
	protected String str1;
	@XmlElement(name = "STR2")
	protected String str2;
	@XmlElement(name = "STR3")
	protected String str3;
	@XmlElement(name = "STR4")
	protected String str4;
	@XmlElement(name = "STR5")
	protected String str5;
	@XmlElement(name = "STR6")
	protected String str6;
	@XmlElement(name = "EINGTEXTGROSS")
	protected String eingtextgross;
	// The long fields hold 0 when their element was absent, so 0 cannot be told apart from a value
	// the service actually sent as 0.
	@XmlElement(name = "LEABFRDA")
	protected long leabfrda;
	@XmlElement(name = "LEABFRZE")
	protected long leabfrze;
	@XmlElement(name = "LEVER")
	protected long lever;
	// Kept as the raw string from the service; this class applies no date parsing or format.
	@XmlElement(name = "SPEICHERDATUM")
	protected String speicherdatum;
	@XmlElement(name = "ABFRAGECMD")
	protected String abfragecmd;
	@XmlElement(name = "NLVERAENDERT")
	protected long nlveraendert;
	@XmlElement(name = "LETZ")
	protected long letz;
	@XmlElement(name = "GEBLIZENZ")
	protected long geblizenz;
	@XmlElement(name = "GEBVORSCHAU")
	protected long gebvorschau;
	@XmlElement(name = "ORDNERBEZ")
	protected String ordnerbez;
	// Typed as long here, while the request classes send bGdbNeu as a boolean.
	@XmlElement(name = "GDBNEU")
	protected long gdbneu;
	// The element name is mixed case, lNLUeberfaellig, and it is a boolean even though it has an l
	// prefix; false is used when the element is absent.
	@XmlElement(name = "lNLUeberfaellig")
	protected boolean lnlUeberfaellig;
	// One of only two elements with a mixed-case name; the others in this type are upper case,
	// apart from lNLUeberfaellig.
	@XmlElement(name = "StatusText")
	protected String statusText;
	// Last in propOrder; kept as an unparsed string, and null when absent.
	@XmlElement(name = "TIMESTAMP")
	protected String timestamp;

	/**
	 * Gets the value of the id property.
	 * 
	 */
	public long getID() {
		// The getter name matches the upper-case element ID rather than the lower-case field name.
		return id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 */
	public void setID(long value) {
		this.id = value;
	}

	/**
	 * Gets the value of the objtype property.
	 * 
	 */
	public long getOBJTYPE() {
		return objtype;
	}

	/**
	 * Sets the value of the objtype property.
	 * 
	 */
	public void setOBJTYPE(long value) {
		this.objtype = value;
	}

	/**
	 * Gets the value of the ordnernr property.
	 * 
	 */
	public long getORDNERNR() {
		return ordnernr;
	}

	/**
	 * Sets the value of the ordnernr property.
	 * 
	 */
	public void setORDNERNR(long value) {
		this.ordnernr = value;
	}

	/**
	 * Gets the value of the bezeich property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getBEZEICH() {
		return bezeich;
	}

	/**
	 * Sets the value of the bezeich property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setBEZEICH(String value) {
		this.bezeich = value;
	}

	/**
	 * Gets the value of the status property.
	 * 
	 */
	public long getSTATUS() {
		return status;
	}

	/**
	 * Sets the value of the status property.
	 * 
	 */
	public void setSTATUS(long value) {
		this.status = value;
	}

	/**
	 * Gets the value of the gebuehrein property.
	 * 
	 */
	public long getGEBUEHREIN() {
		return gebuehrein;
	}

	/**
	 * Sets the value of the gebuehrein property.
	 * 
	 */
	public void setGEBUEHREIN(long value) {
		this.gebuehrein = value;
	}

	/**
	 * Gets the value of the selektiert property.
	 * 
	 */
	public long getSELEKTIERT() {
		return selektiert;
	}

	/**
	 * Sets the value of the selektiert property.
	 * 
	 */
	public void setSELEKTIERT(long value) {
		this.selektiert = value;
	}

	/**
	 * Gets the value of the intervall property.
	 * 
	 */
	public long getINTERVALL() {
		return intervall;
	}

	/**
	 * Sets the value of the intervall property.
	 * 
	 */
	public void setINTERVALL(long value) {
		this.intervall = value;
	}

	/**
	 * Gets the value of the benutzerid property.
	 * 
	 */
	public long getBENUTZERID() {
		return benutzerid;
	}

	/**
	 * Sets the value of the benutzerid property.
	 * 
	 */
	public void setBENUTZERID(long value) {
		this.benutzerid = value;
	}

	/**
	 * Gets the value of the laufendebennr property.
	 * 
	 */
	public long getLAUFENDEBENNR() {
		return laufendebennr;
	}

	/**
	 * Sets the value of the laufendebennr property.
	 * 
	 */
	public void setLAUFENDEBENNR(long value) {
		this.laufendebennr = value;
	}

	/**
	 * Gets the value of the gebamt property.
	 * 
	 */
	public long getGEBAMT() {
		return gebamt;
	}

	/**
	 * Sets the value of the gebamt property.
	 * 
	 */
	public void setGEBAMT(long value) {
		this.gebamt = value;
	}

	/**
	 * Gets the value of the gebver property.
	 * 
	 */
	public long getGEBVER() {
		return gebver;
	}

	/**
	 * Sets the value of the gebver property.
	 * 
	 */
	public void setGEBVER(long value) {
		this.gebver = value;
	}

	/**
	 * Gets the value of the waadrid property.
	 * 
	 */
	public long getWAADRID() {
		return waadrid;
	}

	/**
	 * Sets the value of the waadrid property.
	 * 
	 */
	public void setWAADRID(long value) {
		this.waadrid = value;
	}

	/**
	 * Gets the value of the nr1 property.
	 * 
	 */
	public long getNR1() {
		return nr1;
	}

	/**
	 * Sets the value of the nr1 property.
	 * 
	 */
	public void setNR1(long value) {
		this.nr1 = value;
	}

	/**
	 * Gets the value of the nr2 property.
	 * 
	 */
	public long getNR2() {
		return nr2;
	}

	/**
	 * Sets the value of the nr2 property.
	 * 
	 */
	public void setNR2(long value) {
		this.nr2 = value;
	}

	/**
	 * Gets the value of the nr3 property.
	 * 
	 */
	public long getNR3() {
		return nr3;
	}

	/**
	 * Sets the value of the nr3 property.
	 * 
	 */
	public void setNR3(long value) {
		this.nr3 = value;
	}

	/**
	 * Gets the value of the nr4 property.
	 * 
	 */
	public long getNR4() {
		return nr4;
	}

	/**
	 * Sets the value of the nr4 property.
	 * 
	 */
	public void setNR4(long value) {
		this.nr4 = value;
	}

	/**
	 * Gets the value of the nr5 property.
	 * 
	 */
	public long getNR5() {
		return nr5;
	}

	/**
	 * Sets the value of the nr5 property.
	 * 
	 */
	public void setNR5(long value) {
		this.nr5 = value;
	}

	/**
	 * Gets the value of the nr6 property.
	 * 
	 */
	public long getNR6() {
		return nr6;
	}

	/**
	 * Sets the value of the nr6 property.
	 * 
	 */
	public void setNR6(long value) {
		this.nr6 = value;
	}

	/**
	 * Gets the value of the nr7 property.
	 * 
	 */
	public long getNR7() {
		return nr7;
	}

	/**
	 * Sets the value of the nr7 property.
	 * 
	 */
	public void setNR7(long value) {
		this.nr7 = value;
	}

	/**
	 * Gets the value of the nr8 property.
	 * 
	 */
	public long getNR8() {
		return nr8;
	}

	/**
	 * Sets the value of the nr8 property.
	 * 
	 */
	public void setNR8(long value) {
		this.nr8 = value;
	}

	/**
	 * Gets the value of the nr9 property.
	 * 
	 */
	public long getNR9() {
		return nr9;
	}

	/**
	 * Sets the value of the nr9 property.
	 * 
	 */
	public void setNR9(long value) {
		this.nr9 = value;
	}

	/**
	 * Gets the value of the str1 property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getSTR1() {
		return str1;
	}

	/**
	 * Sets the value of the str1 property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setSTR1(String value) {
		this.str1 = value;
	}

	/**
	 * Gets the value of the str2 property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getSTR2() {
		return str2;
	}

	/**
	 * Sets the value of the str2 property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setSTR2(String value) {
		this.str2 = value;
	}

	/**
	 * Gets the value of the str3 property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getSTR3() {
		return str3;
	}

	/**
	 * Sets the value of the str3 property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setSTR3(String value) {
		this.str3 = value;
	}

	/**
	 * Gets the value of the str4 property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getSTR4() {
		return str4;
	}

	/**
	 * Sets the value of the str4 property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setSTR4(String value) {
		this.str4 = value;
	}

	/**
	 * Gets the value of the str5 property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getSTR5() {
		return str5;
	}

	/**
	 * Sets the value of the str5 property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setSTR5(String value) {
		this.str5 = value;
	}

	/**
	 * Gets the value of the str6 property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getSTR6() {
		return str6;
	}

	/**
	 * Sets the value of the str6 property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setSTR6(String value) {
		this.str6 = value;
	}

	/**
	 * Gets the value of the eingtextgross property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getEINGTEXTGROSS() {
		return eingtextgross;
	}

	/**
	 * Sets the value of the eingtextgross property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setEINGTEXTGROSS(String value) {
		this.eingtextgross = value;
	}

	/**
	 * Gets the value of the leabfrda property.
	 * 
	 */
	public long getLEABFRDA() {
		return leabfrda;
	}

	/**
	 * Sets the value of the leabfrda property.
	 * 
	 */
	public void setLEABFRDA(long value) {
		this.leabfrda = value;
	}

	/**
	 * Gets the value of the leabfrze property.
	 * 
	 */
	public long getLEABFRZE() {
		return leabfrze;
	}

	/**
	 * Sets the value of the leabfrze property.
	 * 
	 */
	public void setLEABFRZE(long value) {
		this.leabfrze = value;
	}

	/**
	 * Gets the value of the lever property.
	 * 
	 */
	public long getLEVER() {
		return lever;
	}

	/**
	 * Sets the value of the lever property.
	 * 
	 */
	public void setLEVER(long value) {
		this.lever = value;
	}

	/**
	 * Gets the value of the speicherdatum property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getSPEICHERDATUM() {
		return speicherdatum;
	}

	/**
	 * Sets the value of the speicherdatum property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setSPEICHERDATUM(String value) {
		this.speicherdatum = value;
	}

	/**
	 * Gets the value of the abfragecmd property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getABFRAGECMD() {
		return abfragecmd;
	}

	/**
	 * Sets the value of the abfragecmd property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setABFRAGECMD(String value) {
		this.abfragecmd = value;
	}

	/**
	 * Gets the value of the nlveraendert property.
	 * 
	 */
	public long getNLVERAENDERT() {
		return nlveraendert;
	}

	/**
	 * Sets the value of the nlveraendert property.
	 * 
	 */
	public void setNLVERAENDERT(long value) {
		this.nlveraendert = value;
	}

	/**
	 * Gets the value of the letz property.
	 * 
	 */
	public long getLETZ() {
		return letz;
	}

	/**
	 * Sets the value of the letz property.
	 * 
	 */
	public void setLETZ(long value) {
		this.letz = value;
	}

	/**
	 * Gets the value of the geblizenz property.
	 * 
	 */
	public long getGEBLIZENZ() {
		return geblizenz;
	}

	/**
	 * Sets the value of the geblizenz property.
	 * 
	 */
	public void setGEBLIZENZ(long value) {
		this.geblizenz = value;
	}

	/**
	 * Gets the value of the gebvorschau property.
	 * 
	 */
	public long getGEBVORSCHAU() {
		return gebvorschau;
	}

	/**
	 * Sets the value of the gebvorschau property.
	 * 
	 */
	public void setGEBVORSCHAU(long value) {
		this.gebvorschau = value;
	}

	/**
	 * Gets the value of the ordnerbez property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getORDNERBEZ() {
		return ordnerbez;
	}

	/**
	 * Sets the value of the ordnerbez property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setORDNERBEZ(String value) {
		this.ordnerbez = value;
	}

	/**
	 * Gets the value of the gdbneu property.
	 * 
	 */
	public long getGDBNEU() {
		return gdbneu;
	}

	/**
	 * Sets the value of the gdbneu property.
	 * 
	 */
	public void setGDBNEU(long value) {
		this.gdbneu = value;
	}

	/**
	 * Gets the value of the lnlUeberfaellig property.
	 * 
	 */
	public boolean isLNLUeberfaellig() {
		// The accessor keeps the element's capitals LNL, so any lookup by property name must use
		// this spelling.
		return lnlUeberfaellig;
	}

	/**
	 * Sets the value of the lnlUeberfaellig property.
	 * 
	 */
	public void setLNLUeberfaellig(boolean value) {
		this.lnlUeberfaellig = value;
	}

	/**
	 * Gets the value of the statusText property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getStatusText() {
		return statusText;
	}

	/**
	 * Sets the value of the statusText property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setStatusText(String value) {
		this.statusText = value;
	}

	/**
	 * Gets the value of the timestamp property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getTIMESTAMP() {
		return timestamp;
	}

	/**
	 * Sets the value of the timestamp property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setTIMESTAMP(String value) {
		this.timestamp = value;
	}

}
