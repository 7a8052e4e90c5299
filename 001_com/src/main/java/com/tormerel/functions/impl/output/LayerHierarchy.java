/*
 * Pairs a list of dynamic layer definitions with one hierarchy mode. Nothing is checked, so null
 * values are accepted. The constructor keeps the given list reference, so changes made to that
 * list later are visible through getLayers.
 */
package com.tormerel.functions.impl.output;

import com.tormerel.comm.beans.ssc.Enum_Hierarchy_Mode;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;

import java.util.List;

/**
 * Holds a list of dynamic layer definitions (type: Type_Dynamic_Layer_Syn)
 * together with their hierarchy mode.
 */
public class LayerHierarchy {


    private final List<Type_Dynamic_Layer_Syn> layers;
    private final Enum_Hierarchy_Mode hierarchyMode;

    public LayerHierarchy(List<Type_Dynamic_Layer_Syn> layers, Enum_Hierarchy_Mode hierarchyMode) {
        this.layers = layers;
        this.hierarchyMode = hierarchyMode;
    }

    public List<Type_Dynamic_Layer_Syn> getLayers() {
        return layers;
    }

    public Enum_Hierarchy_Mode getHierarchyMode() {
        return hierarchyMode;
    }
    
    
}
