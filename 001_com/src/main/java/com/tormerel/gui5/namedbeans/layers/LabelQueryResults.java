/*
 * Answers a named-bean request with one value and label pair per query layer collected from the
 * current session's label print queries. Each node's value is turned into a string and its label
 * copied, and the pairs keep the order that MapStateBuilder.collectQueryLayers yields.
 */
package com.tormerel.gui5.namedbeans.layers;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_K5_Label_Queryresult;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_K5_Label_Queryresults;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.connectivity.elements.ElementNode;
import com.tormerel.gui5.namedbeans.NamedBeanProvider;
import com.tormerel.gui5.selection.MapStateBuilder;

public class LabelQueryResults implements NamedBeanProvider
{
    public Type_Gui5_K5_Label_Queryresults queryLabels(ProjectSession project, Type_Gui5_Qr query)
    {
        Type_Gui5_K5_Label_Queryresults results = new Type_Gui5_K5_Label_Queryresults();
        // The queries come from ProjectSession.getCurrent(), not from the project argument, so the
        // two match only when the caller passes the current session.
        for (ElementNode node : MapStateBuilder.collectQueryLayers(ProjectSession.getCurrent().getLabelPrintQueries()))
        {
            Type_Gui5_K5_Label_Queryresult result = new Type_Gui5_K5_Label_Queryresult();
            result.setValue(String.valueOf(node.getValue2()));
            result.setLabel(node.getLabel2());
            results.getQueryresults().add(result);
        }
        return results;
    }

    @Override
    public Type_Gui5_Named_Bean provide(ProjectSession project, Type_Gui5_Qr query)
    {
        return queryLabels(project, query);
    }
}
