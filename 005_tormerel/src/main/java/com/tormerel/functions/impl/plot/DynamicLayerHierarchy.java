/*
 * Holds a list of dynamic layers together with the hierarchy mode that applies to them. The list
 * reference is stored and returned as passed, not copied, so later changes made by the caller show
 * through getLayers.
 */
package com.tormerel.functions.impl.plot;

import com.tormerel.comm.beans.ssc.Enum_Hierarchy_Mode;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;

import java.util.List;

public class DynamicLayerHierarchy
{

    private final List<Type_Dynamic_Layer_Syn> layers;
    private final Enum_Hierarchy_Mode hierarchyMode;

    public DynamicLayerHierarchy(List<Type_Dynamic_Layer_Syn> layers, Enum_Hierarchy_Mode hierarchyMode)
    {
        this.layers = layers;
        this.hierarchyMode = hierarchyMode;
    }

    public List<Type_Dynamic_Layer_Syn> getLayers()
    {
        return layers;
    }

    public Enum_Hierarchy_Mode getHierarchyMode()
    {
        return hierarchyMode;
    }
}
