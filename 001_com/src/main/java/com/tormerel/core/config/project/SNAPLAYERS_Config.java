/*
 * Binds the SNAPLAYERS element, the top level of the snapping setup. It holds any number of
 * profiles followed by any number of individual layers, a reference to one snap layer, and numeric
 * limits. The two lists are reached through getters that never return null, and callers edit them
 * in place. getSnaptolerance and getMaxsnapfeaturecount supply fixed defaults when their
 * attributes are missing.
 */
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
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "snaplayerprofiles",
    "snaplayers"
})
@XmlRootElement(name = "SNAPLAYERS")
public class SNAPLAYERS_Config extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    @XmlElement(name = "SNAPLAYERPROFILE")
    protected List<SNAPLAYERPROFILE_Config> snaplayerprofiles = new FixedList<SNAPLAYERPROFILE_Config>();

    @XmlElement(name = "SNAPLAYER")
    protected List<SNAPLAYER_Config> snaplayers = new FixedList<SNAPLAYER_Config>();

    // Typed as Object through AnySimpleTypeAdapter because the schema allows any simple type. It
    // stays null when the attribute is absent.
    @XmlAttribute(name = "ref_snaplayer")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Snaplayer;

    @XmlAttribute(name = "snaptolerance")
    protected Double snaptolerance;

    @XmlAttribute(name = "maxsnapfeaturecount")
    protected BigInteger maxsnapfeaturecount;

    // Fixed license label bound to the lic attribute. Because it is static final, it cannot differ
    // between instances.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Standard";

    @XmlAttribute(name = "RowID")
    protected Long rowID;


    public List<SNAPLAYERPROFILE_Config> getSNAPLAYERPROFILES() {
        if (snaplayerprofiles == null) {
            snaplayerprofiles = new FixedList<SNAPLAYERPROFILE_Config>();
        }
        return this.snaplayerprofiles;
    }

    public List<SNAPLAYER_Config> getSNAPLAYERS() {
        if (snaplayers == null) {
            snaplayers = new FixedList<SNAPLAYER_Config>();
        }
        return this.snaplayers;
    }

    public Object getRef_Snaplayer() {
        return ref_Snaplayer;
    }

    public void setRef_Snaplayer(final Object value) {
        this.ref_Snaplayer = value;
    }

    // Unboxes to a primitive double and substitutes 10 when the attribute is absent, so a missing
    // snaptolerance reads as 10.0 and callers never see null.
    public double getSnaptolerance() {
        if (snaptolerance == null) {
            return 10;
        }
        return snaptolerance;
    }

    public void setSnaptolerance(final Double value) {
        this.snaptolerance = value;
    }

    // When the attribute is absent, builds a new BigInteger of 1000 on each call. A stored value
    // is returned as is, with no range check.
    public BigInteger getMaxsnapfeaturecount() {
        if (maxsnapfeaturecount == null) {
            return new BigInteger("1000");
        }
        return maxsnapfeaturecount;
    }

    public void setMaxsnapfeaturecount(BigInteger value) {
        this.maxsnapfeaturecount = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
