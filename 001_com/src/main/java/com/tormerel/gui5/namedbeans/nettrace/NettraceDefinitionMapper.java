/*
 * Converts one net-trace analysis element into a nettrace definition bean, copying value as a
 * string, label, analysis type, the start and barrier table names as layer names, the repmodel id
 * and the focus button.
 */
package com.tormerel.gui5.namedbeans.nettrace;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Nettrace_Definition;
import com.tormerel.core.connectivity.elements.AnalysisElement;

import org.apache.commons.lang3.StringUtils;

class NettraceDefinitionMapper
{
    static Type_Gui5_Nettrace_Definition toDefinition(AnalysisElement entry)
    {
        // A null entry is rejected up front with a clear message.
        if (entry == null) throw new IllegalArgumentException("entry is missing!");
        Type_Gui5_Nettrace_Definition definition = new Type_Gui5_Nettrace_Definition();
        definition.setValue(String.valueOf(entry.getValue2()));
        definition.setLabel(entry.getLabel2());
        definition.setAnalysis_Type(entry.getAnalysisType());
        definition.setFlags_Layername(entry.getStartTableName());
        definition.setBarriers_Layername(entry.getBarrierTableName());
        // The repmodel id is set only when the map view id contains non-whitespace text; otherwise
        // that field stays as the new bean had it.
        if (StringUtils.isNotBlank(entry.getMapViewId())) definition.setId_Repmodel(entry.getMapViewId());
        definition.setButton_With_Focus(entry.getButtonWithFocus());
        return definition;
    }
}
