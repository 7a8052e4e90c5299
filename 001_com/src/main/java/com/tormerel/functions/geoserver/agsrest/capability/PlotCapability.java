/*
 * Loads the print layouts of a map service and reports the plot component's version through the
 * shared loader in RestCapabilityLoader. getWarning fetches the layout list, converts each layout
 * into a DynamicElementsLayout, and stores a DynamicLayoutList before it returns the parsed
 * version. getRequestBuilder triggers this load on first use.
 */
package com.tormerel.functions.geoserver.agsrest.capability;

import com.tormerel.comm.beans.plot.LAYOUT;
import com.tormerel.comm.beans.plot.LAYOUTS;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.layout2.DynamicElementsLayout;
import com.tormerel.functions.geoserver.agsrest.map.layout2.DynamicLayoutList;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.PrintVersionLayoutsRequest;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.ArrayList;
import java.util.List;

public class PlotCapability extends RestCapabilityLoader<MapServiceRest> {

    private com.tormerel.functions.geoserver.agsrest.map.layout2.DynamicLayoutList templates;

    public PlotCapability(MapServiceRest service) {
        super(service, CapabilityType.SYN_WEBOFFICE_PLOT);
    }

    public com.tormerel.functions.geoserver.agsrest.map.layout2.DynamicLayoutList getRequestBuilder() {
        // A null list means there has been no successful load yet; getError then calls getWarning
        // or rethrows the stored failure.
        if (null == templates) {
            getError();
        }
        return templates;
    }

    @Override
    protected VersionNumberMisc getWarning() {
        try {
            final PrintVersionLayoutsRequest layoutTask = new PrintVersionLayoutsRequest(start());
            layoutTask.execute();
            LAYOUTS layouts = layoutTask.findTokenAuthority();

            List<DynamicElementsLayout> templateList = new ArrayList<>();

            for (LAYOUT layout : layouts.getLAYOUTS()) {
                // Only an UncheckedException from a single layout is logged and skipped. Any other
                // exception leaves this loop and fails the whole load through the outer catch.
                try {
                    templateList.add(new DynamicElementsLayout(layout));
                } catch (UncheckedException e) {
                    ThrowableUtil.logWarning(Logs.GEOSERVER, "FAILED :: initialize outputTemplateRest (service: " + stop() + ", layout: "+layout.getPrintpage()+")", e);
                }
            }

            // An empty list is a load failure whether the service returned no layouts or all of
            // them failed, and the outer catch wraps it again.
            if (templateList.isEmpty()) {
                throw ThrowableUtil.create("no print template was initializable (service: "+stop()+"), please check the previously logged failure descriptions."
                        +" if there are repeated errors like \"no pixel size available for layout\", this may point to an invalid state of the plot component service."
                        +" in this case please check the component service's identity setting."
                        , null);
            }

            VersionNumberMisc version   = VersionNumberMisc.parse(layoutTask.processResponse().getVersion());
            // Assigned only after the version has parsed, so a failed load never leaves a partial
            // list here.
            templates                   = new DynamicLayoutList(start(), version, templateList);
            return version;
        } catch (Exception e) {
            throw ThrowableUtil.create("FAILED :: initialize ToolOutputPrintRest ("+stop()+")", e);
        }
    }
}
