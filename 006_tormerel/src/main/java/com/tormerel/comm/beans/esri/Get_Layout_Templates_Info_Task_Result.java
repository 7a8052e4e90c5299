/*
 * Root element for the result of a layout templates info task, bound by JAXB. It holds a list of
 * Layout_Template_Info entries as repeated child elements plus paramName and dataType attributes.
 * The list has no setter, so callers add to the list returned by getLayoutTemplates().
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_get_layout_templates_info_task_result", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "layoutTemplates"
})
@XmlRootElement(name = "get_layout_templates_info_task_result", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Get_Layout_Templates_Info_Task_Result extends AJAXBBean {

    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected List<Layout_Template_Info> layoutTemplates;
    @XmlAttribute(name = "paramName")
    protected String paramName;
    @XmlAttribute(name = "dataType")
    protected String dataType;

    // Creates and stores an empty ArrayList on the first call when none is set, so it never
    // returns null and later calls return the same live list. Changes made to that list are what
    // gets marshalled.
    public List<Layout_Template_Info> getLayoutTemplates() {
        if (layoutTemplates == null) {
            layoutTemplates = new ArrayList<Layout_Template_Info>();
        }
        return this.layoutTemplates;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String value) {
        this.paramName = value;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String value) {
        this.dataType = value;
    }

}
