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
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Java class for the PRINT element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"print_community_logo", "print_company_logo", "print_creator", "print_disclaimer", "print_dynamic_legend", "print_generic_elements", "print_index", "print_orgadr", "print_orgname", "print_outputname", "print_series", "print_title", "printpage_Alias", "content"})
@XmlRootElement(name = "PRINT")
public class PRINT_Config extends LocalizedConfigParameter implements Serializable {

    // Changing this serialVersionUID makes previously serialized instances of this class
    // unreadable.
    private static final long serialVersionUID = 44441L;

    // Every element field must be listed by its Java field name in propOrder above, or JAXB
    // rejects the class when the context is built. The order in propOrder is the element order on
    // output.
    @XmlElement(name = "PRINT_COMMUNITY_LOGO")
    protected PRINT_COMMUNITY_LOGO_Config print_community_logo;
    @XmlElement(name = "PRINT_COMPANY_LOGO")
    protected PRINT_COMPANY_LOGO_Config print_company_logo;
    @XmlElement(name = "PRINT_CREATOR")
    protected PRINT_CREATOR_Config print_creator;
    @XmlElement(name = "PRINT_DISCLAIMER")
    protected PRINT_DISCLAIMER_Config print_disclaimer;
    @XmlElement(name = "PRINT_DYNAMIC_LEGEND")
    protected PRINT_DYNAMIC_LEGEND_Config print_dynamic_legend;
    @XmlElement(name = "PRINT_GENERIC_ELEMENTS")
    protected PRINT_GENERIC_ELEMENTS_Config print_generic_elements;
    @XmlElement(name = "PRINT_INDEX")
    protected PRINT_INDEX_Config print_index;
    @XmlElement(name = "PRINT_ORGADR")
    protected PRINT_ORGADR_Config print_orgadr;
    @XmlElement(name = "PRINT_ORGNAME")
    protected PRINT_ORGNAME_Config print_orgname;
    @XmlElement(name = "PRINT_OUTPUTNAME")
    protected PRINT_OUTPUTNAME_Config print_outputname;
    @XmlElement(name = "PRINT_SERIES")
    protected PRINT_SERIES_Config print_series;
    @XmlElement(name = "PRINT_TITLE")
    protected PRINT_TITLE_Config print_title;
    // The XML element name is lowercase printpage_alias, while propOrder uses the field name
    // printpage_Alias.
    @XmlElement(name = "printpage_alias")
    protected Printpage_Alias_Config printpage_Alias;
    // Kept as raw attribute text. This class does not parse or validate it.
    @XmlAttribute(name = "printscales")
    protected String printscales;
    @XmlAttribute(name = "default_print_rotation")
    protected Double default_Print_Rotation;
    @XmlAttribute(name = "extcallid")
    protected String extcallid;
    @XmlAttribute(name = "id_print")
    protected String id_Print;
    @XmlAttribute(name = "printdpi")
    protected BigInteger printdpi;
    @XmlAttribute(name = "printpage_id")
    protected String printpage_Id;
    @XmlAttribute(name = "ref_plotcategory")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Plotcategory;
    // The Boolean attribute fields are nullable, so an absent attribute stays distinguishable in
    // the object. Only the is-getters map null to false.
    @XmlAttribute(name = "hires")
    protected Boolean hires;
    @XmlAttribute(name = "minimal_legend")
    protected Boolean minimal_Legend;
    @XmlAttribute(name = "print_free_scale")
    protected Boolean print_Free_Scale;
    @XmlAttribute(name = "print_free_sr")
    protected Boolean print_Free_Sr;
    @XmlAttribute(name = "suppress_copyright")
    protected Boolean suppress_Copyright;
    @XmlAttribute(name = "use_for_searchresult")
    protected Boolean use_For_Searchresult;
    @XmlAttribute(name = "ref_repmodel")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Repmodel;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // The PRINT_* element getters return null when their element is absent. None of them creates
    // an instance lazily.
    public PRINT_COMMUNITY_LOGO_Config getPRINT_COMMUNITY_LOGO() {
        return print_community_logo;
    }

    public void setPRINT_COMMUNITY_LOGO(PRINT_COMMUNITY_LOGO_Config value) {
        this.print_community_logo = value;
    }

    public PRINT_COMPANY_LOGO_Config getPRINT_COMPANY_LOGO() {
        return print_company_logo;
    }

    public void setPRINT_COMPANY_LOGO(PRINT_COMPANY_LOGO_Config value) {
        this.print_company_logo = value;
    }

    public PRINT_CREATOR_Config getPRINT_CREATOR() {
        return print_creator;
    }

    public void setPRINT_CREATOR(PRINT_CREATOR_Config value) {
        this.print_creator = value;
    }

    public PRINT_DISCLAIMER_Config getPRINT_DISCLAIMER() {
        return print_disclaimer;
    }

    public void setPRINT_DISCLAIMER(PRINT_DISCLAIMER_Config value) {
        this.print_disclaimer = value;
    }

    public PRINT_DYNAMIC_LEGEND_Config getPRINT_DYNAMIC_LEGEND() {
        return print_dynamic_legend;
    }

    public void setPRINT_DYNAMIC_LEGEND(PRINT_DYNAMIC_LEGEND_Config value) {
        this.print_dynamic_legend = value;
    }

    public PRINT_GENERIC_ELEMENTS_Config getPRINT_GENERIC_ELEMENTS() {
        return print_generic_elements;
    }

    public void setPRINT_GENERIC_ELEMENTS(PRINT_GENERIC_ELEMENTS_Config value) {
        this.print_generic_elements = value;
    }

    public PRINT_INDEX_Config getPRINT_INDEX() {
        return print_index;
    }

    public void setPRINT_INDEX(PRINT_INDEX_Config value) {
        this.print_index = value;
    }

    public PRINT_ORGADR_Config getPRINT_ORGADR() {
        return print_orgadr;
    }

    public void setPRINT_ORGADR(PRINT_ORGADR_Config value) {
        this.print_orgadr = value;
    }

    public PRINT_ORGNAME_Config getPRINT_ORGNAME() {
        return print_orgname;
    }

    public void setPRINT_ORGNAME(PRINT_ORGNAME_Config value) {
        this.print_orgname = value;
    }

    public PRINT_OUTPUTNAME_Config getPRINT_OUTPUTNAME() {
        return print_outputname;
    }

    public void setPRINT_OUTPUTNAME(PRINT_OUTPUTNAME_Config value) {
        this.print_outputname = value;
    }

    public PRINT_SERIES_Config getPRINT_SERIES() {
        return print_series;
    }

    public void setPRINT_SERIES(PRINT_SERIES_Config value) {
        this.print_series = value;
    }

    public PRINT_TITLE_Config getPRINT_TITLE() {
        return print_title;
    }

    public void setPRINT_TITLE(PRINT_TITLE_Config value) {
        this.print_title = value;
    }

    public Printpage_Alias_Config getPrintpage_Alias() {
        return printpage_Alias;
    }

    public void setPrintpage_Alias(Printpage_Alias_Config value) {
        this.printpage_Alias = value;
    }

    public String getPrintscales() {
        return printscales;
    }

    public void setPrintscales(String value) {
        this.printscales = value;
    }

    // An absent default_print_rotation reads as 0.0. Passing null to the setter restores that.
    public double getDefault_Print_Rotation() {
        if (default_Print_Rotation == null) {
            return 0.0;
        } else {
            return default_Print_Rotation;
        }
    }

    public void setDefault_Print_Rotation(Double value) {
        this.default_Print_Rotation = value;
    }

    // extcallid, id_print and printpage_id are plain strings with no default. Each returns null
    // when absent.
    public String getExtcallid() {
        return extcallid;
    }

    public void setExtcallid(String value) {
        this.extcallid = value;
    }

    public String getId_Print() {
        return id_Print;
    }

    public void setId_Print(String value) {
        this.id_Print = value;
    }

    // No default applies: returns null when printdpi is absent.
    public BigInteger getPrintdpi() {
        return printdpi;
    }

    public void setPrintdpi(BigInteger value) {
        this.printdpi = value;
    }

    public String getPrintpage_Id() {
        return printpage_Id;
    }

    public void setPrintpage_Id(String value) {
        this.printpage_Id = value;
    }

    // Holds whatever AnySimpleTypeAdapter produced from the attribute, so callers must check the
    // runtime type. Returns null when absent.
    public Object getRef_Plotcategory() {
        return ref_Plotcategory;
    }

    public void setRef_Plotcategory(Object value) {
        this.ref_Plotcategory = value;
    }

    // This flag and the following Boolean flags read as false when absent. Passing null to a
    // setter restores false rather than keeping the last value.
    public boolean isHires() {
        if (hires == null) {
            return false;
        } else {
            return hires;
        }
    }

    public void setHires(Boolean value) {
        this.hires = value;
    }

    public boolean isMinimal_Legend() {
        if (minimal_Legend == null) {
            return false;
        } else {
            return minimal_Legend;
        }
    }

    public void setMinimal_Legend(Boolean value) {
        this.minimal_Legend = value;
    }

    public boolean isPrint_Free_Scale() {
        if (print_Free_Scale == null) {
            return false;
        } else {
            return print_Free_Scale;
        }
    }

    public void setPrint_Free_Scale(Boolean value) {
        this.print_Free_Scale = value;
    }

    public boolean isPrint_Free_Sr() {
        if (print_Free_Sr == null) {
            return false;
        } else {
            return print_Free_Sr;
        }
    }

    public void setPrint_Free_Sr(Boolean value) {
        this.print_Free_Sr = value;
    }

    public boolean isSuppress_Copyright() {
        if (suppress_Copyright == null) {
            return false;
        } else {
            return suppress_Copyright;
        }
    }

    public void setSuppress_Copyright(Boolean value) {
        this.suppress_Copyright = value;
    }

    public boolean isUse_For_Searchresult() {
        if (use_For_Searchresult == null) {
            return false;
        } else {
            return use_For_Searchresult;
        }
    }

    public void setUse_For_Searchresult(Boolean value) {
        this.use_For_Searchresult = value;
    }

    // Bound the same way as ref_Plotcategory. Returns null when ref_repmodel is absent.
    public Object getRef_Repmodel() {
        return ref_Repmodel;
    }

    public void setRef_Repmodel(Object value) {
        this.ref_Repmodel = value;
    }

    // Returns null when RowID is absent. A null RowID is left out when marshalled.
    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
