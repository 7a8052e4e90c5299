package at.myagda1.www;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Ordner complex type: a folder of the GeoOffice Online (AGDA) web service, in
 * which the ordered products are kept.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Ordner"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="ordnername" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="ordnernr" type="{http://www.w3.org/2001/XMLSchema}long"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Ordner", propOrder = {
    "ordnername",
    "ordnernr"
})
public class Ordner {

    protected String ordnername;
    protected long ordnernr;

    /**
     * Gets the value of the ordnername property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOrdnername() {
        return ordnername;
    }

    /**
     * Sets the value of the ordnername property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOrdnername(String value) {
        this.ordnername = value;
    }

    /**
     * Gets the value of the ordnernr property.
     * 
     */
    public long getOrdnernr() {
        return ordnernr;
    }

    /**
     * Sets the value of the ordnernr property.
     * 
     */
    public void setOrdnernr(long value) {
        this.ordnernr = value;
    }

}
