/*
 * Holds the settings of an external application entry as a JAXB-bound config parameter, with XML
 * attributes read straight into fields. Several getters return defaults when an attribute is
 * absent: popup size 300 by 400, buttons shown, a default icon path, and client and language
 * parameters not added. Setters store values as given, so setting null brings back the default on
 * read while the field itself stays null.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "externalapp_")
@XmlSeeAlso({
    // Listing the five subclasses lets a JAXB context built for this class also bind those
    // subtypes.
    EXTERNALAPP_TRACKVIEW_Config.class,
    EXTERNALAPP_EDITING_Config.class,
    EXTERNALAPP_PARAMETERIZED_Config.class,
    EXTERNALAPP_HYPERLINK_Config.class,
    EXTERNALAPP_STATICLINK_Config.class
})
public class Externalapp_
    extends LocalizedConfigParameter
    implements Serializable
{

	private static final long serialVersionUID = 44441L;
    @XmlAttribute(name = "popupwidth")
    protected BigInteger popupwidth;
    @XmlAttribute(name = "popupheight")
    protected BigInteger popupheight;
    @XmlAttribute(name = "provide_buttons")
    protected Boolean provide_Buttons;
    @XmlAttribute(name = "extapp_icon")
    protected String extapp_Icon;
    @XmlAttribute(name = "extapp_icon_mobile")
    protected String extapp_Icon_Mobile;
    @XmlAttribute(name = "um_acc_flag_id")
    protected String um_Acc_Flag_Id;
    @XmlAttribute(name = "add_client_param")
    protected Boolean add_Client_Param;
    @XmlAttribute(name = "add_language_param")
    protected Boolean add_Language_Param;
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // A new BigInteger of 300 is created on each call while the attribute is absent; the default
    // is never stored in the field.
    public BigInteger getPopupwidth() {
        if (popupwidth == null) {
            return new BigInteger("300");
        } else {
            return popupwidth;
        }
    }

    public void setPopupwidth(BigInteger value) {
        this.popupwidth = value;
    }

    public BigInteger getPopupheight() {
        if (popupheight == null) {
            return new BigInteger("400");
        } else {
            return popupheight;
        }
    }

    public void setPopupheight(BigInteger value) {
        this.popupheight = value;
    }

    // Buttons default to shown when the attribute is absent.
    public boolean isProvide_Buttons() {
        if (provide_Buttons == null) {
            return true;
        } else {
            return provide_Buttons;
        }
    }

    public void setProvide_Buttons(Boolean value) {
        this.provide_Buttons = value;
    }

    // The default icon path is returned only when the attribute is absent.
    public String getExtapp_Icon() {
        if (extapp_Icon == null) {
            return "pub/images/extapp_02.gif";
        } else {
            return extapp_Icon;
        }
    }

    public void setExtapp_Icon(String value) {
        this.extapp_Icon = value;
    }

    // No default here, so this can return null.
    public String getExtapp_Icon_Mobile() {
        return extapp_Icon_Mobile;
    }

    public void setExtapp_Icon_Mobile(String value) {
        this.extapp_Icon_Mobile = value;
    }

    public String getUm_Acc_Flag_Id() {
        return um_Acc_Flag_Id;
    }

    public void setUm_Acc_Flag_Id(String value) {
        this.um_Acc_Flag_Id = value;
    }

    // Both the client and language flags default to false when their attribute is absent.
    public boolean isAdd_Client_Param() {
        if (add_Client_Param == null) {
            return false;
        } else {
            return add_Client_Param;
        }
    }

    public void setAdd_Client_Param(Boolean value) {
        this.add_Client_Param = value;
    }

    public boolean isAdd_Language_Param() {
        if (add_Language_Param == null) {
            return false;
        } else {
            return add_Language_Param;
        }
    }

    public void setAdd_Language_Param(Boolean value) {
        this.add_Language_Param = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
