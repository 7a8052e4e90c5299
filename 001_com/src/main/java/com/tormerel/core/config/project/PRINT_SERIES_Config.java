/*
 * Binds PRINT_SERIES settings held as XML attributes: page limit, overview page flag, border color
 * flag, overlap and RowID. Every getter except RowID swaps in a default when the attribute is
 * absent. The field itself stays null, so the default is reported to callers but never stored or
 * written back.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "PRINT_SERIES")
public class PRINT_SERIES_Config extends LocalizedConfigParameter  implements Serializable {

private static final long serialVersionUID = 44441L;
@XmlAttribute(name = "max_pages")
protected BigInteger max_Pages;
@XmlAttribute(name = "series_overview_page")
protected Boolean series_Overview_Page;
@XmlAttribute(name = "define_bordercolor")
protected Boolean define_Bordercolor;
@XmlAttribute(name = "overlap")
protected BigInteger overlap;
@XmlAttribute(name = "lic")
public static final String LIC = "WebOffice Basic";
@XmlAttribute(name = "RowID")
protected Long rowID; 


/**
 * A missing max_pages reads as 16, with a new BigInteger built on each such call. There is no
 * range check, so zero or negative values are returned as stored.
 */
public BigInteger getMax_Pages() {
    if (max_Pages == null) {
        return new BigInteger("16");
    } else {
        return max_Pages;
    }
}


public void setMax_Pages(BigInteger value) {
    this.max_Pages = value;
}

/**
 * Gets the value of the series_Overview_Page property.
 * 
 * @return
 *     possible object is
 *     {@link boolean }
 *     
 */
public boolean isSeries_Overview_Page() {
    // Both boolean flags in this class read as false when absent; only an explicit true turns them
    // on.
    if (series_Overview_Page == null) {
        return false;
    } else {
        return series_Overview_Page;
    }
}


public void setSeries_Overview_Page(Boolean value) {
    this.series_Overview_Page = value;
}


public boolean isDefine_Bordercolor() {
    if (define_Bordercolor == null) {
        return false;
    } else {
        return define_Bordercolor;
    }
}


public void setDefine_Bordercolor(Boolean value) {
    this.define_Bordercolor = value;
}


/**
 * A missing overlap reads as 0. Like max_pages, a stored value is returned without any check.
 */
public BigInteger getOverlap() {
    if (overlap == null) {
        return new BigInteger("0");
    } else {
        return overlap;
    }
}


public void setOverlap(BigInteger value) {
    this.overlap = value;
}


/**
 * RowID has no default and is null when the attribute is absent.
 */
public Long getRowID() {
    return rowID;
}


public void setRowID(Long value) {
    this.rowID = value;
}

}
