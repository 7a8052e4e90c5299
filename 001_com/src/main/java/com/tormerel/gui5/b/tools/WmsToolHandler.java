/*
 * Builds the tool bean for adding WMS services, with PREDEFINED_WMS_SERVICES as its named bean
 * dependency. prepare returns an empty Type_Gui5_Get_Tooladdwms, and execute casts the request
 * back to that type. buildTool then attaches the beans and the CSW search flag.
 */
package com.tormerel.gui5.b.tools;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Get_Tooladdwms;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Tooladdwms;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.functions.geoserver.csw.CswOperation;
import com.tormerel.gui5.Gui5Page;
import com.tormerel.gui5.processor.QrProcessor;
import com.tormerel.gui5.namedbeans.NamedBeanId;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WmsToolHandler implements QrProcessor {

    @Override
    public Set<NamedBeanId> getDependencies(Type_Gui5_Qr qr) {
        Set<NamedBeanId> dependencies = new HashSet<>();
        dependencies.add(NamedBeanId.PREDEFINED_WMS_SERVICES);
        return dependencies;
    }

    @Override
    public Type_Gui5_Qr execute(Gui5Page page, Type_Gui5_Qr qr, List dependencies) {
        // Throws ClassCastException unless qr is a Type_Gui5_Get_Tooladdwms.
        return buildTool(page, (Type_Gui5_Get_Tooladdwms) qr, dependencies);
    }

    @Override
    public Type_Gui5_Qr prepare(Gui5Page page, Type_Gui5_Qr component, List dependencies) {
        return createRequest(page, component, dependencies);
    }

    public Type_Gui5_Get_Tooladdwms createRequest(Gui5Page page, Type_Gui5_Qr dependencyQr, List<Type_Gui5_Named_Bean> dependencies) {
        Type_Gui5_Get_Tooladdwms getRequest = new Type_Gui5_Get_Tooladdwms();
        return getRequest;
    }

    public Type_Gui5_Tooladdwms buildTool(Gui5Page page, Type_Gui5_Get_Tooladdwms getRequest, List<Type_Gui5_Named_Bean> dependencies) {
        Type_Gui5_Tooladdwms tool = new Type_Gui5_Tooladdwms();
        tool.getNamed_Beans().addAll(dependencies);
        // CSW search is offered only when the project returns a non-null connection for the SEARCH
        // operation; the returned object is only tested for null and then dropped.
        tool.setUse_Csw_Search(ProjectSession.getCurrent().getProject().createCswConnection(CswOperation.SEARCH) != null);
        return tool;
    }

}
