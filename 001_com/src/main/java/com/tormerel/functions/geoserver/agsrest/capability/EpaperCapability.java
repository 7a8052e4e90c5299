/*
 * Loads the ePaper templates of a map service and reports the component's version through the
 * shared loader in RestCapabilityLoader. The loader's getError calls getWarning while the version
 * is still unknown. That call fetches the ePaper list, turns each entry with a usable printpage
 * into a template, and stores the template collection before it returns the parsed version.
 */
package com.tormerel.functions.geoserver.agsrest.capability;

import com.tormerel.comm.beans.epaper.EPAPER;
import com.tormerel.comm.beans.epaper.EPAPERS;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.output.epaper.EpaperTemplate;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.epaper.EpaperVersionAndLayouts;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.ArrayList;
import java.util.List;

public class EpaperCapability extends RestCapabilityLoader<MapServiceRest> {

    private com.tormerel.functions.geoserver.agsrest.map.output.epaper.EpaperTemplates templates;

    public EpaperCapability(MapServiceRest service) {
        super(service, CapabilityType.SYN_WEBOFFICE_EPAPER);
    }

    public com.tormerel.functions.geoserver.agsrest.map.output.epaper.EpaperTemplates getRequestBuilder() {
        // Templates are set only by a successful getWarning, so a null field triggers the load
        // through getError, which rethrows any load failure instead of returning null.
        if (null == templates) {
            getError();
        }
        return templates;
    }

    @Override
    protected VersionNumberMisc getWarning() {

        final EpaperVersionAndLayouts epaperTask;
        try {
            epaperTask = new EpaperVersionAndLayouts(start());
            epaperTask.execute();
            EPAPERS epapers = epaperTask.findTokenAuthority();

            List<EpaperTemplate> templateList = new ArrayList<>();

            for (EPAPER epaper : epapers.getEPAPERS()) {
                String[] printpage = epaper.getPrintpage().split("\\.");

                // Splitting "plan.a4" yields ["plan", "a4"], which gives the template name "plan",
                // and "a.b.c" gives "a.b". A printpage with no dot, or one like "plan." where
                // split drops the trailing empty part, has length 1 and is skipped.
                if (printpage.length >= 2) {
                    // the template name is the printpage without its last dot-separated part
                    String detail       = printpage[printpage.length-1];
                    String templateName = epaper.getPrintpage().replaceAll("\\." + detail + "$", "");

                    templateList.add(new EpaperTemplate(epaper, templateName));
                } else {
                    // printpage has no separable last part
                    ThrowableUtil.logWarning(Logs.GEOSERVER, "invalid printpage for ePaper, layername can not be uniquely evaluated ("+epaper.getPrintpage()+"), ignoring template", null);
                }
            }

            if (templateList.isEmpty()) {
                throw ThrowableUtil.create("no epaper was initializable (service: "+stop()+"), please check the previously logged failure descriptions.", null);
            }

            // The version is parsed only after at least one template exists, and templates are
            // assigned just before it is returned, so any failure leaves the field null.
            VersionNumberMisc version   = VersionNumberMisc.parse(epaperTask.processResponse().getVersion());
            templates                   = new com.tormerel.functions.geoserver.agsrest.map.output.epaper.EpaperTemplates(start(), version, templateList);
            return version;
        } catch (Exception e) {
            throw ThrowableUtil.create("FAILED :: initialize ToolOutputEPaperRest ("+stop()+")", e);
        }
    }
}
