package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wraps any number of SYNXML children; unlike STOREDQUERIES, the element is not marked required
 * here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { 
    "synxmls"
})
@XmlRootElement(name = "SYNXMLS")
public class SYNXMLS_Config 
      extends LocalizedConfigParameter
      implements Serializable
{

    private static final long serialVersionUID = 44441L;
    @XmlElement(name = "SYNXML")
    protected List<SYNXML_Config> synxmls = new FixedList<SYNXML_Config>();

    /**
     * Gets the value of the synxmls property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the synxmls property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSYNXMLS().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SYNXML_Config }
     * 
     * 
     * @return
     *     The value of the synxmls property.
     */    
    public List<SYNXML_Config> getSYNXMLS() {
        // Re-creates the list when it is null, so the getter always returns a modifiable list.
        if (synxmls == null) {
            synxmls = new FixedList<SYNXML_Config>();
        }
        return this.synxmls;
    }    
}
