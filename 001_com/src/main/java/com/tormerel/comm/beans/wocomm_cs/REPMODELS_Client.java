package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Models appear both directly in REPMODEL_DEVES and inside REPMODEL_CAT entries, with the same
 * element name and type in both places. Code that needs every model must walk both lists.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "repmodels_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class REPMODELS_Client extends AGui5Bean {

    /**
     * The category_prefix, category_postfix and has_categories attributes use the same XML names
     * as in Query_List.
     */
    @XmlAttribute(name = "category_postfix")
    protected String category_Postfix;
    @XmlAttribute(name = "category_prefix")
    protected String category_Prefix;
    /**
     * Boolean wrappers: null means the attribute was absent, which is not the same as false.
     */
    @XmlAttribute(name = "custom_view")
    protected Boolean custom_View;
    @XmlAttribute(name = "has_categories")
    protected Boolean has_Categories;
    @XmlElement(name = "REPMODEL_CAT")
    protected List<REPMODEL_CAT_Client> REPMODEL_CATS;
    @XmlElement(name = "REPMODEL_DEVE")
    protected List<REPMODEL_DEF_Client> REPMODEL_DEVES;
    @XmlAttribute(name = "repmodel_prefix")
    protected String repmodel_Prefix;
    /**
     * JAXB converts these two attributes into their list classes instead of keeping them as text.
     * Each is null when absent.
     */
    @XmlAttribute(name = "repmodels_guiposition")
    protected Repmodels_Guiposition_List repmodels_Guiposition;
    @XmlAttribute(name = "repmodelswitch_type")
    protected Repmodelswitch_Type_List repmodelswitch_Type;

    public String getCategory_Postfix() {
        return category_Postfix;
    }

    public void setCategory_Postfix(String value) {
        this.category_Postfix = value;
    }

    public String getCategory_Prefix() {
        return category_Prefix;
    }

    public void setCategory_Prefix(String value) {
        this.category_Prefix = value;
    }

    public Boolean getCustom_View() {
        return custom_View;
    }

    public void setCustom_View(Boolean value) {
        this.custom_View = value;
    }

    /**
     * Uses the is prefix but returns a Boolean wrapper. Since JAXB binds the field, this name has
     * no effect on the XML. Unboxing a null result throws NullPointerException.
     */
    public Boolean isHas_Categories() {
        return has_Categories;
    }

    public void setHas_Categories(Boolean value) {
        this.has_Categories = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<REPMODEL_CAT_Client> getREPMODEL_CATS() {
        // JAXB leaves the field null when no REPMODEL_CAT element is present. This check makes the
        // getter never return null.
        if (REPMODEL_CATS == null) {
            REPMODEL_CATS = new ArrayList<REPMODEL_CAT_Client>();
        }
        return this.REPMODEL_CATS;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<REPMODEL_DEF_Client> getREPMODEL_DEVES() {
        // Holds only the models listed directly under this element. Models inside categories are
        // reached through getREPMODEL_CATS.
        if (REPMODEL_DEVES == null) {
            REPMODEL_DEVES = new ArrayList<REPMODEL_DEF_Client>();
        }
        return this.REPMODEL_DEVES;
    }

    public String getRepmodel_Prefix() {
        return repmodel_Prefix;
    }

    public void setRepmodel_Prefix(String value) {
        this.repmodel_Prefix = value;
    }

    public Repmodels_Guiposition_List getRepmodels_Guiposition() {
        return repmodels_Guiposition;
    }

    public void setRepmodels_Guiposition(Repmodels_Guiposition_List value) {
        this.repmodels_Guiposition = value;
    }

    public Repmodelswitch_Type_List getRepmodelswitch_Type() {
        return repmodelswitch_Type;
    }

    public void setRepmodelswitch_Type(Repmodelswitch_Type_List value) {
        this.repmodelswitch_Type = value;
    }

}
