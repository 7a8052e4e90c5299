package net.opengis.ogc_csw;

import com.tormerel.functions.geoserver.cache.CacheBase;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * <p>Java class for GeometryOperandsType complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GeometryOperandsType", propOrder = {
    "geometryOperands"
})
public class GeometryOperandsType
    extends CacheBase
{

    // Entries are qualified names, so the namespace of each operand is kept along with its local
    // name.
    @XmlElement(name = "GeometryOperand", required = true)
    protected List<QName> geometryOperands;

    /**
     * Gets the value of the geometryOperands property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the geometryOperands property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getGeometryOperands().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link QName }
     * 
     * 
     */
    public List<QName> getGeometryOperands() {
        // Created lazily so the getter never returns null; changes to the returned list change
        // this object.
        if (geometryOperands == null) {
            geometryOperands = new ArrayList<>();
        }
        return this.geometryOperands;
    }

}
