/*
 * Builds the edit tool bean from the LAYERS_EDIT named bean dependency and the ungrouped
 * projections. prepare returns an empty Type_Gui5_Get_Tooledit, and execute casts the request back
 * to that type. buildTool then attaches the resolved beans and a flat projection list.
 */
package com.tormerel.gui5.b.tools;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Get_Tooledit;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Projection;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Tooledit;
import com.tormerel.core.connectivity.elements.ClipboardItem;
import com.tormerel.gui5.Gui5Page;
import com.tormerel.gui5.processor.QrProcessor;
import com.tormerel.gui5.namedbeans.NamedBeanId;
import com.tormerel.gui5.selection.ProjectionSources;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EditToolHandler implements QrProcessor {

    @Override
    public Set<NamedBeanId> getDependencies(Type_Gui5_Qr qr) {
        Set<NamedBeanId> dependencies = new HashSet<>();
        dependencies.add(NamedBeanId.LAYERS_EDIT);
        return dependencies;
    }

    @Override
    public Type_Gui5_Qr execute(Gui5Page page, Type_Gui5_Qr qr, List dependencies) {
        // Any request other than a Type_Gui5_Get_Tooledit throws ClassCastException here.
        return buildTool(page, (Type_Gui5_Get_Tooledit) qr, dependencies);
    }

    @Override
    public Type_Gui5_Qr prepare(Gui5Page page, Type_Gui5_Qr component, List dependencies) {
        return createRequest(page, component, dependencies);
    }

    public Type_Gui5_Get_Tooledit createRequest(Gui5Page page, Type_Gui5_Qr dependencyQr, List<Type_Gui5_Named_Bean> dependencies) {
        Type_Gui5_Get_Tooledit getRequest = new Type_Gui5_Get_Tooledit();
        return getRequest;
    }

    public Type_Gui5_Tooledit buildTool(Gui5Page page, Type_Gui5_Get_Tooledit getRequest, List<Type_Gui5_Named_Bean> dependencies) {
        Type_Gui5_Tooledit tool = new Type_Gui5_Tooledit();

        tool.getNamed_Beans().addAll(dependencies);

        // Ungrouped projections are listed flat, unlike the coordinate search tool, which can
        // group them by category.
        List<ClipboardItem> projectionItems = ProjectionSources.loadUngroupedProjections();

        for (ClipboardItem item : projectionItems) {
            // Reuses the coordinate search conversion, so labels stay unindented and the value,
            // clipboard and geographic flags match that tool's entries.
            Type_Gui5_Projection projection = CoordSearchToolHandler.toProjection(item);
            tool.getProjections().add(projection);

        }

        return tool;
    }

}
