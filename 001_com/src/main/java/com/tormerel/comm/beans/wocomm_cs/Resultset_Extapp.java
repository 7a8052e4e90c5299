package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resultset_extapp", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Resultset_Extapp extends AGui5Bean {

    /**
     * Attributes missing from the document leave their fields null; only type has a fallback.
     */
    @XmlAttribute(name = "externappurl")
    protected String externappurl;
    @XmlAttribute(name = "icon")
    protected String icon;
    /**
     * Each Parameter child becomes one entry, in document order. There is no setter, so fill or
     * clear the list through getParameters().
     */
    @XmlElement(name = "Parameter")
    protected List<Resultset_Extapp_Parameter> parameters;
    @XmlAttribute(name = "target")
    protected String target;
    @XmlAttribute(name = "title")
    protected String title;
    @XmlAttribute(name = "type")
    protected Resultset_Extapp_Type type;

    public String getExternappurl() {
        return externappurl;
    }

    public void setExternappurl(String value) {
        this.externappurl = value;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String value) {
        this.icon = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Resultset_Extapp_Parameter> getParameters() {
        if (parameters == null) {
            parameters = new ArrayList<Resultset_Extapp_Parameter>();
        }
        return this.parameters;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String value) {
        this.target = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    /**
     * The default is applied only on read. The field stays null, so marshalling still omits the
     * type attribute, and a round trip does not add it.
     */
    public Resultset_Extapp_Type getType() {
        // an app without a type is shown in a floating iframe
        return type == null ? Resultset_Extapp_Type.IFRAME___FLOATING : type;
    }

    public void setType(Resultset_Extapp_Type value) {
        this.type = value;
    }

}
