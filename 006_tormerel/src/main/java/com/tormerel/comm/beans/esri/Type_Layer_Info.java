/*
 * JAXB binding for a layer description. It extends Type_Table_Info with sub-layer ids as a child
 * element list, plus attributes for default visibility, parent layer id and the scale range. JAXB
 * writes the inherited properties first and then subLayerIds, the one element this class lists in
 * propOrder.
 */
package com.tormerel.comm.beans.esri;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "type_layer_info",
        namespace = "http://www.esri.com/schemas/ArcGIS/10.2",
        propOrder = {
                "subLayerIds"
        }
)
public class Type_Layer_Info extends Type_Table_Info {
    // Written as one subLayerIds element per id; the element type is given explicitly because the
    // list is generic.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", type = Integer.class)
    protected List<Integer> subLayerIds;
    @XmlAttribute(name = "defaultVisibility")
    protected Boolean defaultVisibility;
    @XmlAttribute(name = "parentLayerId")
    protected Integer parentLayerId;
    @XmlAttribute(name = "minScale")
    protected Double minScale;
    @XmlAttribute(name = "maxScale")
    protected Double maxScale;

    // Lazily creates the list and returns it live; there is no setter, so callers fill the
    // sub-layer ids in place.
    public List<Integer> getSubLayerIds() {
        if (subLayerIds == null) {
            subLayerIds = new ArrayList<Integer>();
        }
        return subLayerIds;
    }

    public Boolean isDefaultVisibility() {
        return defaultVisibility;
    }

    public void setDefaultVisibility(Boolean defaultVisibility) {
        this.defaultVisibility = defaultVisibility;
    }

    public Integer getParentLayerId() {
        return parentLayerId;
    }

    public void setParentLayerId(Integer parentLayerId) {
        this.parentLayerId = parentLayerId;
    }

    public Double getMinScale() {
        return minScale;
    }

    public void setMinScale(Double minScale) {
        this.minScale = minScale;
    }

    public Double getMaxScale() {
        return maxScale;
    }

    public void setMaxScale(Double maxScale) {
        this.maxScale = maxScale;
    }
}
