package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the COPYRIGHT element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"copyrighttext", "content"})
@XmlRootElement(name = "COPYRIGHT")
public class COPYRIGHT_Config extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    // This is a child element, not an attribute, so propOrder writes it before the content
    // children. Its class adds nothing to RESOURCE_BUNDLE.
    @XmlElement(name = "copyrighttext")
    protected Copyrighttext_Config copyrighttext;
    @XmlAttribute(name = "copyrightbgcolor")
    protected String copyrightbgcolor;
    @XmlAttribute(name = "copyrightcolor")
    protected String copyrightcolor;
    // The coordinates stay raw text; any splitting or number parsing is left to the reader.
    @XmlAttribute(name = "copyrightcoords")
    protected String copyrightcoords;
    @XmlAttribute(name = "copyrightfont")
    protected Font_List copyrightfont;
    // The size is parsed as a whole number of any length. intValue() keeps only the low 32 bits,
    // so 4294967297 would read as 1.
    @XmlAttribute(name = "copyrightsize")
    protected BigInteger copyrightsize;
    @XmlAttribute(name = "copyrightstyle")
    protected Fontstyle_List copyrightstyle;
    @XmlAttribute(name = "dyn_copyright_sep")
    protected Copyright_Sep_List dyn_Copyright_Sep;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    // This is null when RowID is absent.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public Copyrighttext_Config getCopyrighttext() {
        return copyrighttext;
    }

    public void setCopyrighttext(Copyrighttext_Config value) {
        this.copyrighttext = value;
    }

    public String getCopyrightbgcolor() {
        return copyrightbgcolor;
    }

    public void setCopyrightbgcolor(String value) {
        this.copyrightbgcolor = value;
    }

    public String getCopyrightcolor() {
        return copyrightcolor;
    }

    public void setCopyrightcolor(String value) {
        this.copyrightcolor = value;
    }

    public String getCopyrightcoords() {
        return copyrightcoords;
    }

    public void setCopyrightcoords(String value) {
        this.copyrightcoords = value;
    }

    public Font_List getCopyrightfont() {
        return copyrightfont;
    }

    public void setCopyrightfont(Font_List value) {
        this.copyrightfont = value;
    }

    public BigInteger getCopyrightsize() {
        return copyrightsize;
    }

    public void setCopyrightsize(BigInteger value) {
        this.copyrightsize = value;
    }

    public Fontstyle_List getCopyrightstyle() {
        return copyrightstyle;
    }

    public void setCopyrightstyle(Fontstyle_List value) {
        this.copyrightstyle = value;
    }

    public Copyright_Sep_List getDyn_Copyright_Sep() {
        return dyn_Copyright_Sep;
    }

    public void setDyn_Copyright_Sep(Copyright_Sep_List value) {
        this.dyn_Copyright_Sep = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
