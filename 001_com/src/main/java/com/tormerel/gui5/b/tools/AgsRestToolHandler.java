/*
 * Produces the Type_Gui5_Tooladdagsrest tool bean, whose only content is the resolved named beans.
 * getDependencies asks for PREDEFINED_AGS_SERVICES. prepare turns any component into an empty
 * Type_Gui5_Get_Tooladdagsrest, and execute casts its request back to that type and hands the
 * dependency list to buildTool.
 */
package com.tormerel.gui5.b.tools;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Get_Tooladdagsrest;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Tooladdagsrest;
import com.tormerel.gui5.Gui5Page;
import com.tormerel.gui5.processor.QrProcessor;
import com.tormerel.gui5.namedbeans.NamedBeanId;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AgsRestToolHandler implements QrProcessor {

    @Override
    public Set<NamedBeanId> getDependencies(Type_Gui5_Qr qr) {
        Set<NamedBeanId> dependencies = new HashSet<>();
        dependencies.add(NamedBeanId.PREDEFINED_AGS_SERVICES);
        return dependencies;
    }

    @Override
    public Type_Gui5_Qr execute(Gui5Page page, Type_Gui5_Qr qr, List dependencies) {
        // The cast throws ClassCastException unless qr is a Type_Gui5_Get_Tooladdagsrest, such as
        // the one prepare returns.
        return buildTool(page, (Type_Gui5_Get_Tooladdagsrest) qr, dependencies);
    }

    @Override
    public Type_Gui5_Qr prepare(Gui5Page page, Type_Gui5_Qr component, List dependencies) {
        return createRequest(page, component, dependencies);
    }

    /**
     * Ignores all three arguments, so the request carries no parameters.
     */
    public Type_Gui5_Get_Tooladdagsrest createRequest(Gui5Page page, Type_Gui5_Qr dependencyQr, List<Type_Gui5_Named_Bean> dependencies) {
        Type_Gui5_Get_Tooladdagsrest getRequest = new Type_Gui5_Get_Tooladdagsrest();
        return getRequest;
    }

    public Type_Gui5_Tooladdagsrest buildTool(Gui5Page page, Type_Gui5_Get_Tooladdagsrest getRequest, List<Type_Gui5_Named_Bean> dependencies) {
        Type_Gui5_Tooladdagsrest tool = new Type_Gui5_Tooladdagsrest();
        // Copies every resolved dependency into the tool, so whatever beans were resolved for the
        // dependency set travel with it.
        tool.getNamed_Beans().addAll(dependencies);

        return tool;
    }

}
