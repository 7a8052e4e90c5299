/*
 * Snapshot of one layer taken from a Type_Layer_Info bean, with numeric ids turned into strings.
 * It also holds a scale range that decides whether the layer shows at a given map scale. Instances
 * are made only through fromLayerInfo, and setScaleRange can replace the range afterwards.
 */
package com.tormerel.functions.geoserver.agsrest.map;

import com.tormerel.comm.beans.esri.Type_Layer_Info;
import com.tormerel.comm.measure.ScaleRange;

import java.util.ArrayList;
import java.util.List;

public class LayerInfo {
    private final String id;

    /**
     * Null for a root layer, because a parent id in the bean that is null or negative both map to
     * null.
     */
    private final String parentId;

    private final List<String> subLayerIds;

    private final String name;

    private final Boolean defaultVisibility;

    /**
     * the possible scale range of the layer. Used to determine if a layer is
     * visible or not.
     */
    private ScaleRange<Double> scaleRange;

    public static LayerInfo fromLayerInfo(Type_Layer_Info layerInfo) {
        return new LayerInfo(layerInfo);
    }

    private LayerInfo(Type_Layer_Info layerInfo) {
        this.id = String.valueOf(layerInfo.getId());

        this.setScaleRange(layerInfo.getMinScale(), layerInfo.getMaxScale());
        this.name = layerInfo.getName();
        // A negative parent id counts as no parent, e.g. -1 gives parentId null while 3 gives "3".
        if (layerInfo.getParentLayerId() == null || layerInfo.getParentLayerId() < 0) {
            this.parentId = null;
        } else {
            this.parentId = String.valueOf(layerInfo.getParentLayerId());
        }
        
        this.defaultVisibility = layerInfo.isDefaultVisibility();

        this.subLayerIds = new ArrayList<String>();
        // The raw list is cast to Integer elements, and each id is stored as its decimal string,
        // so 12 becomes "12".
        for (Integer subLayerId : (List<Integer>) (List) layerInfo.getSubLayerIds()) {
            this.subLayerIds.add(String.valueOf(subLayerId));
        }
    }

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public List<String> getSubLayerIds() {
        return subLayerIds;
    }

	public String getName() {
		return name;
	}

	Boolean isDefaultVisibility() {
		return defaultVisibility;
	}

    public final void setScaleRange(Double minScale, Double maxScale) {
        this.scaleRange = ScaleRange.fromDouble(minScale, maxScale);
    }

    public ScaleRange<Double> getScaleRange() {
        return this.scaleRange;
    }

    public final boolean isVisibleAtScale(double activeScale) {
        // no scale range, means "no limit"
        if (ScaleRange.NO_LIMIT.equals(this.getScaleRange())) {
            return true;
        }

        // A range other than NO_LIMIT needs the active scale to lie inside it, so 5000 against a
        // range that excludes 5000 returns false.
        return this.getScaleRange().contains(activeScale);
    }
}
