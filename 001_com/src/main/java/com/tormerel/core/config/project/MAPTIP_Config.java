package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Configurationparameter der Komponente MAPTIP
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "MAPTIP")
public class MAPTIP_Config
        extends LocalizedConfigParameter
        implements Serializable {

    /**
     * Keep this stable so serialized copies of this class stay readable.
     */
    private final static long serialVersionUID = 44441L;
    @XmlAttribute(name = "ref_queryresult")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Queryresult;
    @XmlAttribute(name = "highlight_color")
    protected String highlight_Color;
    @XmlAttribute(name = "transparency")
    protected BigInteger transparency;
    @XmlAttribute(name = "maxfeatures_per_layer")
    protected BigInteger maxfeatures_Per_Layer;
    @XmlAttribute(name = "maxfeatures_prepared_maptip")
    protected BigInteger maxfeatures_Prepared_Maptip;
    @XmlAttribute(name = "scale_limit")
    protected BigInteger scale_Limit;
    @XmlAttribute(name = "maxscale")
    protected BigInteger maxscale;
    @XmlAttribute(name = "maptip_showfieldnames")
    protected Boolean maptip_Showfieldnames;
    @XmlAttribute(name = "maptip_showobjectname")
    protected Boolean maptip_Showobjectname;
    @XmlAttribute(name = "fetch_timeout")
    protected BigInteger fetch_Timeout;
    @XmlAttribute(name = "remove_timeout")
    protected BigInteger remove_Timeout;
    @XmlAttribute(name = "line_point_buffer")
    protected BigInteger line_Point_Buffer;
    @XmlAttribute(name = "support_overlap")
    protected Boolean support_Overlap;
    @XmlAttribute(name = "show_relates")
    protected Boolean show_Relates;
    /**
     * Static, so JAXB field access does not bind it to the lic attribute.
     */
    @XmlAttribute(name = "lic")
    public final static String LIC = "WebOffice Basic";
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Liest den Wert der ref_Queryresult-Eigenschaft.
     *
     * @return possible object is
     * {@link Object }
     */
    public Object getRef_Queryresult() {
        return ref_Queryresult;
    }

    /**
     * Setzt den Wert der ref_Queryresult-Eigenschaft.
     *
     * @param value allowed object is
     *              {@link Object }
     */
    public void setRef_Queryresult(Object value) {
        this.ref_Queryresult = value;
    }

    /**
     * Liest den Wert der highlight_Color-Eigenschaft.
     *
     * @return possible object is
     * {@link String }
     */
    public String getHighlight_Color() {
        // The default is used only when the attribute is absent; an empty attribute value is
        // returned as is.
        if (highlight_Color == null) {
            return "255,211,89";
        } else {
            return highlight_Color;
        }
    }

    /**
     * Setzt den Wert der highlight_Color-Eigenschaft.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setHighlight_Color(String value) {
        this.highlight_Color = value;
    }

    /**
     * Liest den Wert der transparency-Eigenschaft.
     * value is
     * {@link BigInteger }
     */
    public BigInteger getTransparency() {
        // Each defaulting getter builds a new BigInteger, so the default is never stored in the
        // field and the setter's null still means "use the default".
        if (transparency == null) {
            return new BigInteger("10");
        } else {
            return transparency;
        }
    }

    public void setTransparency(BigInteger value) {
        this.transparency = value;
    }

    /**
     * Liest den Wert der maxfeatures_Per_Layer-Eigenschaft.
     * value is
     * {@link BigInteger }
     */
    public BigInteger getMaxfeatures_Per_Layer() {
        if (maxfeatures_Per_Layer == null) {
            return new BigInteger("200");
        } else {
            return maxfeatures_Per_Layer;
        }
    }

    public void setMaxfeatures_Per_Layer(BigInteger value) {
        this.maxfeatures_Per_Layer = value;
    }

    /**
     * Liest den Wert der maxfeatures_Prepared_Maptip-Eigenschaft.
     * value is
     * {@link BigInteger }
     */
    public BigInteger getMaxfeatures_Prepared_Maptip() {
        if (maxfeatures_Prepared_Maptip == null) {
            return new BigInteger("500");
        } else {
            return maxfeatures_Prepared_Maptip;
        }
    }

    public void setMaxfeatures_Prepared_Maptip(BigInteger value) {
        this.maxfeatures_Prepared_Maptip = value;
    }

    /**
     * Liest den Wert der scale_Limit-Eigenschaft.
     * value is
     * {@link BigInteger }
     */
    public BigInteger getScale_Limit() {
        // 0 is the default when scale_limit is absent; maxscale uses the same default.
        if (scale_Limit == null) {
            return new BigInteger("0");
        } else {
            return scale_Limit;
        }
    }

    public void setScale_Limit(BigInteger value) {
        this.scale_Limit = value;
    }

    /**
     * Liest den Wert der maxscale-Eigenschaft.
     * value is
     * {@link BigInteger }
     */
    public BigInteger getMaxscale() {
        if (maxscale == null) {
            return new BigInteger("0");
        } else {
            return maxscale;
        }
    }

    public void setMaxscale(BigInteger value) {
        this.maxscale = value;
    }

    /**
     * Liest den Wert der maptip_Showfieldnames-Eigenschaft.
     * value is
     * {@code boolean }
     */
    public boolean isMaptip_Showfieldnames() {
        // A missing attribute reads as true, so field names are shown by default, while object
        // name, overlap and relates default to false.
        if (maptip_Showfieldnames == null) {
            return true;
        }
        return maptip_Showfieldnames;
    }

    public void setMaptip_Showfieldnames(Boolean value) {
        this.maptip_Showfieldnames = value;
    }

    /**
     * Liest den Wert der maptip_Showobjectname-Eigenschaft.
     * value is
     * {@code boolean }
     */
    public boolean isMaptip_Showobjectname() {
        if (maptip_Showobjectname == null) {
            return false;
        }
        return maptip_Showobjectname;
    }

    public void setMaptip_Showobjectname(Boolean value) {
        this.maptip_Showobjectname = value;
    }

    /**
     * Liest den Wert der fetch_Timeout-Eigenschaft.
     * value is
     * {@link BigInteger }
     */
    public BigInteger getFetch_Timeout() {
        // Defaults: 250 for fetch and 5000 for remove; the unit is not given here.
        if (fetch_Timeout == null) {
            return new BigInteger("250");
        } else {
            return fetch_Timeout;
        }
    }

    public void setFetch_Timeout(BigInteger value) {
        this.fetch_Timeout = value;
    }

    /**
     * Liest den Wert der remove_Timeout-Eigenschaft.
     * value is
     * {@link BigInteger }
     */
    public BigInteger getRemove_Timeout() {
        if (remove_Timeout == null) {
            return new BigInteger("5000");
        } else {
            return remove_Timeout;
        }
    }

    public void setRemove_Timeout(BigInteger value) {
        this.remove_Timeout = value;
    }

    /**
     * Liest den Wert der line_Point_Buffer-Eigenschaft.
     * value is
     * {@link BigInteger }
     */
    public BigInteger getLine_Point_Buffer() {
        // A missing attribute reads as 4.
        if (line_Point_Buffer == null) {
            return new BigInteger("4");
        } else {
            return line_Point_Buffer;
        }
    }

    public void setLine_Point_Buffer(BigInteger value) {
        this.line_Point_Buffer = value;
    }

    /**
     * Liest den Wert der support_Overlap-Eigenschaft.
     * value is
     * {@code boolean }
     */
    public boolean isSupport_Overlap() {
        if (support_Overlap == null) {
            return false;
        }
        return support_Overlap;
    }

    public void setSupport_Overlap(Boolean value) {
        this.support_Overlap = value;
    }

    /**
     * Liest den Wert der show_Relates-Eigenschaft.
     * value is
     * {@code boolean }
     */
    public boolean isShow_Relates() {
        if (show_Relates == null) {
            return false;
        }
        return show_Relates;
    }

    public void setShow_Relates(Boolean value) {
        this.show_Relates = value;
    }

    /**
     * Liest den Wert der rowID-Eigenschaft.
     * value is
     * {@link Long }
     */
    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }
}
