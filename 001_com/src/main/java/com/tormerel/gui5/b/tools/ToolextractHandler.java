/*
 * Serves the extract tool. prepare returns an empty Type_Gui5_Get_Toolextract request. execute
 * casts the incoming query to that type and builds a Type_Gui5_Toolextract that holds the raster
 * and vector projection choices, the configured default projection id and the named beans it was
 * given. getDependencies declares the snap profiles and extract templates beans, and execute
 * copies the list it receives into the response. Each projection source item is mapped to one
 * Type_Gui5_Projection.
 */
package com.tormerel.gui5.b.tools;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Get_Toolextract;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Projection;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Toolextract;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.PROJECTION_Config;
import com.tormerel.core.config.project.TOOL_EXTRACT_Config;
import com.tormerel.core.connectivity.elements.ClipboardItem;
import com.tormerel.gui5.Gui5Page;
import com.tormerel.gui5.namedbeans.NamedBeanId;
import com.tormerel.gui5.selection.ProjectionSources;
import com.tormerel.gui5.processor.QrProcessor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ToolextractHandler implements QrProcessor {
    @Override
    public Set<NamedBeanId> getDependencies(Type_Gui5_Qr aGet) {
        Set<NamedBeanId> result = new HashSet<>();
        result.add(NamedBeanId.PROFILES_SNAP);
        result.add(NamedBeanId.TEMPLATES_EXTRACT);
        return result;
    }

    public Type_Gui5_Get_Toolextract newRequest(Gui5Page aHost, Type_Gui5_Qr aQr, List<Type_Gui5_Named_Bean> aBeans) {
        Type_Gui5_Get_Toolextract result = new Type_Gui5_Get_Toolextract();

        return result;
    }

    public Type_Gui5_Toolextract buildToolextract(Gui5Page aHost, Type_Gui5_Get_Toolextract aQr, List<Type_Gui5_Named_Bean> aBeans) {
        Type_Gui5_Toolextract result = new Type_Gui5_Toolextract();

        // Populate raster projections
        @SuppressWarnings("rawtypes")
        java.util.List rasterProjections = ProjectionSources.loadQuinaryProjections();
        // Raster choices come from the quinary projection source and vector choices from the
        // quaternary one; toProjections reads each element of these raw lists as a ClipboardItem.
        result.getRaster_Projections().addAll(toProjections(rasterProjections));

        // Populate vector projections
        @SuppressWarnings("rawtypes")
        java.util.List vectorProjections = ProjectionSources.loadQuaternaryProjections();
        result.getVector_Projections().addAll(toProjections(vectorProjections));

        // Populate default projection
        TOOL_EXTRACT_Config config = ProjectSession.getCurrent().getProject().getConfig(TOOL_EXTRACT_Config.class);
        // The default projection id is set only when the config references a projection; otherwise
        // it stays unset.
        if (config.getRef_Projection() != null) {
            PROJECTION_Config defaultProjectionConfig = (PROJECTION_Config) config.getRef_Projection();
            result.setDefaultProjectionId(String.valueOf(defaultProjectionConfig.getId_Projection()));
        }

        // Populate named beans
        result.getNamed_Beans().addAll(aBeans);

        return result;
    }

    /**
     * Keeps the source order, and an empty source list gives an empty result.
     */
    private static List<Type_Gui5_Projection> toProjections(List<ClipboardItem> aSources) {
        List<Type_Gui5_Projection> result = new ArrayList<>();
        for (ClipboardItem source : aSources) {
            result.add(toProjection(source));
        }
        return result;
    }

    private static Type_Gui5_Projection toProjection(ClipboardItem aSource) {
        Type_Gui5_Projection result = new Type_Gui5_Projection();
        // String.valueOf turns a null value or label into the text "null" instead of leaving it
        // null.
        result.setValue(String.valueOf(aSource.getValue2()));
        result.setLabel(String.valueOf(aSource.getLabel2()));
        result.setIs_Clipboard_Xy(aSource.isClipboardXy());
        result.setIs_Geographic(aSource.isGeographic());
        return result;
    }

    @Override
    public Type_Gui5_Qr execute(Gui5Page aHost, Type_Gui5_Qr aQr, @SuppressWarnings("rawtypes") List aBeans) {
        // The cast requires the query to be a Type_Gui5_Get_Toolextract, such as the one prepare
        // builds; any other Qr type throws ClassCastException.
        return buildToolextract(aHost, (Type_Gui5_Get_Toolextract) aQr, aBeans);
    }

    @Override
    public Type_Gui5_Qr prepare(Gui5Page aHost, Type_Gui5_Qr aCell, @SuppressWarnings("rawtypes") List aBeans) {
        return newRequest(aHost, aCell, aBeans);
    }
}
