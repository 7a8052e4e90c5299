/*
 * Carries a class path as a list of jar file strings, and each string is written as its own
 * jar_files element.
 */
package com.tormerel.comm.beans.sgc;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_class_path", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc", propOrder = {"jar_Files"})
public class Type_Class_Path extends AJAXBBean {

    @XmlElement(name = "jar_files", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc", required = true)
    protected List<String> jar_Files;

    // Creates the list lazily and returns the live instance, so strings added to it appear when
    // the object is marshalled.
    public List<String> getJar_Files() {
        if (jar_Files == null) {
            jar_Files = new ArrayList<String>();
        }
        return this.jar_Files;
    }

}
