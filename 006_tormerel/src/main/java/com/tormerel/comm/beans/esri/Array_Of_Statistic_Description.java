package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for array_of_statistic_description complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="array_of_statistic_description"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://www.tormerel.com/schemas/common_types}aJAXBBean"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://www.esri.com/schemas/ArcGIS/10.2}statistic_description"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "array_of_statistic_description", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
"statistic_Description"
})
public class Array_Of_Statistic_Description
    extends AJAXBBean
{

    // Despite the array name, this holds exactly one statistic_description, matching the schema's
    // single element without maxOccurs. Holding more than one would need a different type.
    @XmlElement(name = "statistic_description", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
    protected Statistic_Description statistic_Description;

    /**
     * Gets the value of the statistic_Description property.
     * 
     * @return
     *     possible object is
     *     {@link Statistic_Description }
     *     
     */
    public Statistic_Description getStatistic_Description() {
        // Null until set or unmarshalled; required = true alone does not make JAXB reject a
        // document that lacks the element.
        return statistic_Description;
    }

    /**
     * Sets the value of the statistic_Description property.
     * 
     * @param value
     *     allowed object is
     *     {@link Statistic_Description }
     *     
     */
    public void setStatistic_Description(Statistic_Description value) {
        // Replaces the single entry; null makes marshalling omit it.
        this.statistic_Description = value;
    }

}
