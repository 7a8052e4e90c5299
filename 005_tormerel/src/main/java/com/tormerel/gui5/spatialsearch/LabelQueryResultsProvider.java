/*
 * Lists the current project's label-query layers for the GUI as a flat set of value and label
 * beans. The layer names are first resolved by LayerNameResolver, and each resolved node gives
 * exactly one entry.
 */
package com.tormerel.gui5.spatialsearch;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_K5_Label_Queryresult;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_K5_Label_Queryresults;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.connectivity.model.LayerNode;
import com.tormerel.gui5.lists.LayerNameResolver;
import com.tormerel.gui5.providers.BeanProvider;

import java.util.List;

public class LabelQueryResultsProvider implements BeanProvider {


    /**
     * Both arguments are ignored, and the project comes from the session. Child nodes are not
     * visited. String.valueOf writes a null value as the text "null", and the order of the
     * resolver's list is kept.
     */
    public Type_Gui5_K5_Label_Queryresults loadLabelQueryResults(AuthorizedProject authorizedProject, Type_Gui5_Qr gui5Qr) {
        final Type_Gui5_K5_Label_Queryresults results = new Type_Gui5_K5_Label_Queryresults();
        final List<LayerNode> labelQueries = LayerNameResolver.resolveNames(GroupProjectSession.requireGroupProject().getLayers()
                .getLabelQueryLayers());
        for (final LayerNode labelQueryLayer : labelQueries) {
            Type_Gui5_K5_Label_Queryresult queryresult = new Type_Gui5_K5_Label_Queryresult();
            queryresult.setValue(String.valueOf(labelQueryLayer.getValue()));
            queryresult.setLabel(labelQueryLayer.getLabel());
            results.getQueryresults().add(queryresult);
        }
        return results;
    }

    @Override
    public Type_Gui5_Named_Bean createBean(AuthorizedProject authorizedProject, Type_Gui5_Qr gui5Qr) {
        return loadLabelQueryResults(authorizedProject, gui5Qr);
    }
}
