package com.tormerel.comm.beans.sgc;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds the jar file list as repeated jar_files string elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_class_path", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc", propOrder = {"jar_Files"})
public class Type_Class_Path extends AJAXBBean {

    // Marked required, but an empty list still marshals to zero elements, since JAXB does not
    // enforce the constraint on output.
    @XmlElement(name = "jar_files", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc", required = true)
    protected List<String> jar_Files;

    /**
     * Gets the value of the jar_Files property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the Jaxb object.
     * This is why there is not a <CODE>set</CODE> method for the jar_Files property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getJar_Files().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getJar_Files() {
        // Lazily created so that callers can add entries without a null check.
        if (jar_Files == null) {
            jar_Files = new ArrayList<String>();
        }
        return this.jar_Files;
    }

}
