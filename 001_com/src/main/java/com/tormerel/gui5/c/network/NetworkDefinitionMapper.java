/*
 * Converts one network-analysis element into a network definition bean, copying its value as a
 * string, its label and its start and barrier table names; the private constructor keeps the class
 * from being instantiated.
 */
package com.tormerel.gui5.c.network;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Geonis_Network_Definition;
import com.tormerel.core.connectivity.elements.AnalysisElement;

class NetworkDefinitionMapper
{
    private NetworkDefinitionMapper()
    {
    }

    static Type_Gui5_Geonis_Network_Definition toDefinition(AnalysisElement entry)
    {
        // A null entry is rejected here with a clear message instead of failing on the first
        // getter call.
        if (entry == null) throw new IllegalArgumentException("entry is missing!");
        Type_Gui5_Geonis_Network_Definition definition = new Type_Gui5_Geonis_Network_Definition();
        definition.setValue(String.valueOf(entry.getValue2()));
        definition.setLabel(entry.getLabel2());
        definition.setStarttable_Name(entry.getStartTableName());
        definition.setBarriertable_Name(entry.getBarrierTableName());
        return definition;
    }
}
