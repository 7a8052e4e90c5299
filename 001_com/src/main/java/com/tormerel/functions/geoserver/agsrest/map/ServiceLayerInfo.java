package com.tormerel.functions.geoserver.agsrest.map;

import com.tormerel.comm.beans.esri.Type_Layer_Info;
import com.tormerel.comm.beans.ssc.Type_Layer_Info_Syn;
import com.tormerel.comm.measure.Range;
import com.tormerel.functions.geoserver.Layer2;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps Type_Layer_Info and caches some of its values.
 */
public class ServiceLayerInfo
{

    /**
     * Unique ID of this layer within the service that describes the layer.
     */
    private final String id;

    /**
     * id of parent layer. If no parent exists, this value is null.
     */
    private final String parentId;

    /**
     * IDs of the child layers.
     */
    private final List<String> subLayerIds;

    private final String name;

    private final Boolean defaultVisible;

    private Range<Double> scaleRange;

    public static ServiceLayerInfo from(Type_Layer_Info info)
    {
        return new ServiceLayerInfo(info);
    }

    /**
     * The layer info of an uploaded (dynamic) layer: it nests its sublayers, so the sublayer ids
     * are those of the nested infos.
     */
    public static ServiceLayerInfo from(Type_Layer_Info_Syn info)
    {
        return new ServiceLayerInfo(info);
    }

    private ServiceLayerInfo(Type_Layer_Info_Syn layerInfo)
    {
        id = layerInfo.getId();
        if (layerInfo.getMinScale() != null && layerInfo.getMaxScale() != null)
        {
            setScaleRange(layerInfo.getMinScale().doubleValue(), layerInfo.getMaxScale().doubleValue());
        }
        else
        {
            setScaleRange(0, 0);
        }
        this.name = layerInfo.getName();
        // As for service layers, a negative parent id counts as no parent.
        if (layerInfo.getParentLayerId() != null && layerInfo.getParentLayerId() >= 0)
        {
            parentId = String.valueOf(layerInfo.getParentLayerId());
        }
        else
        {
            parentId = null;
        }
        this.defaultVisible = Boolean.TRUE;
        subLayerIds = new ArrayList<String>();
        for (Type_Layer_Info_Syn subLayer : layerInfo.getLayers())
        {
            subLayerIds.add(subLayer.getId());
        }
    }

    private ServiceLayerInfo(Type_Layer_Info serviceLayer)
    {
        id = String.valueOf(serviceLayer.getId()); // the id
        if (serviceLayer.getMinScale() != null && serviceLayer.getMaxScale() != null)
        {
            setScaleRange(serviceLayer.getMinScale().doubleValue(), serviceLayer.getMaxScale()
                    .doubleValue()); // the scale range
        }
        else
        {
            // When either scale bound is missing, the default range is used, meaning visible at
            // every scale.
            setScaleRange(0, 0);
        }
        this.name = serviceLayer.getName(); // the name

        // A negative parent ID counts as having no parent, the same as null.
        if (serviceLayer.getParentLayerId() != null && serviceLayer.getParentLayerId() >= 0)
        {
            parentId = String.valueOf(serviceLayer.getParentLayerId()); // parent
                                                                        // id (if
                                                                        // any)
        }
        else
        {
            parentId = null;
        }
        this.defaultVisible = serviceLayer.isDefaultVisibility(); // whether
                                                                  // it's
                                                                  // visible by
                                                                  // default
        subLayerIds = new ArrayList<String>();
        for (Integer subLayerId : serviceLayer.getSubLayerIds())
        {
            subLayerIds.add(String.valueOf(subLayerId));
        }
    }

    public String getId()
    {
        return id;
    }

    public String getParentId()
    {
        return parentId;
    }

    public List<String> getSubLayerIds()
    {
        return subLayerIds;
    }

    public String getName()
    {
        return name;
    }

    Boolean isDefaultVisible()
    {
        return defaultVisible;
    }

    /**
     * set scale range
     *
     * @param fromScaleExclusively
     * @param toScaleExclusively
     */
    public final void setScaleRange(final double fromScaleExclusively, double toScaleExclusively)
    {
        // A pair of zero bounds means no scale limit. A zero minimum alone means no lower limit
        // and is replaced by 1e300; for example 0 and 5000 give the range 1e300 to 5000.
        if (0 == fromScaleExclusively && 0 == toScaleExclusively)
        {
            this.scaleRange = Layer2.DEFAULT_RANGE;
        }
        else
        {
            Double convertedMin = ((0 == fromScaleExclusively) ? 1e300 : fromScaleExclusively);
            this.scaleRange = new Range<>(convertedMin, toScaleExclusively, true, true);
        }
    }

    /**
     * get scale range
     *
     * @return the scale range
     */
    public Range<Double> getScaleRange()
    {
        return this.scaleRange;
    }

    /**
     * check visibility at current scale
     *
     * @param currentMapScale
     * @return whether visible at current scale
     */
    public final boolean isVisibleAtScale(final double currentMapScale)
    {
        // The default range is treated as visible everywhere, so no range check is done for it.
        if (Layer2.DEFAULT_RANGE.equals(getScaleRange()))
        {
            return true;
        }
        return getScaleRange().contains(currentMapScale);
    }
}
