package com.tormerel.comm.beans.sgc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for syn_debug_config complex type.
 * <p>
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * <p>
 * <pre>
 *    &lt;complexType name="syn_debug_config">
 *      &lt;complexContent>
 *        &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * 		 &lt;attribute name="eclipse_launchers_path" type="{http://www.w3.org/2001/XMLSchema}string" />
 *        &lt;/restriction>
 *      &lt;/complexContent>
 *    &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "syn_debug_config", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
public class Syn_Debug_Config extends AJAXBBean {

    /**
     * This is an attribute with no namespace, unlike the namespaced elements. Null omits it from
     * the output.
     */
    @XmlAttribute(name = "eclipse_launchers_path")
    protected String eclipse_Launchers_Path;

    public String getEclipse_Launchers_Path() {
        return eclipse_Launchers_Path;
    }

    public void setEclipse_Launchers_Path(String value) {
        this.eclipse_Launchers_Path = value;
    }

}
