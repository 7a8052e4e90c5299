package net.opengis.ogc_csw;

import com.tormerel.functions.geoserver.cache.CacheBase;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Id_CapabilitiesType complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Id_CapabilitiesType", propOrder = {
    "eidsAndFIDS"
})
public class Id_CapabilitiesType
    extends CacheBase
{

    // The element name picks the class: EID elements become EID objects and FID elements become
    // FID objects. The list may hold both in document order, so type checks are needed when
    // reading.
    @XmlElements({
        @XmlElement(name = "EID", type = EID.class),
        @XmlElement(name = "FID", type = FID.class)
    })
    protected List<CacheBase> eidsAndFIDS;

    /**
     * Gets the value of the eidsAndFIDS property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the eidsAndFIDS property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEIDSAndFIDS().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EID }
     * {@link FID }
     * 
     * 
     */
    public List<CacheBase> getEIDSAndFIDS() {
        // Created lazily; this getter never returns null, and it hands out the live list.
        if (eidsAndFIDS == null) {
            eidsAndFIDS = new ArrayList<>();
        }
        return this.eidsAndFIDS;
    }

}
