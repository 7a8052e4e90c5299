/*
 * Handles a plot export sub-request by turning the client's map reference into a layout export job
 * and answering with a link to the exported file. handle first checks that at least one dataframe
 * is present. It then picks the dataframe to print through the inherited findPrintDataframe and
 * resolves the map document under the map server's physical output directory, refusing any name
 * that escapes it. The export settings are completed with server-side paths and the configured
 * layout path, then sent through the inherited fetchPlotResponse. The file name in the answer is
 * joined to the virtual output directory to form the href, and any failure is logged and rethrown
 * as an unchecked exception.
 */
package com.tormerel.handler.woext;

import java.io.File;
import java.io.IOException;
import java.util.List;

import com.esri.arcgis.carto.IMapServerInit;
import com.esri.arcgis.server.IServerObject;
import com.tormerel.comm.beans.plot.EXPORT_LAYOUT;
import com.tormerel.comm.beans.plot.GET_EXPORT_LAYOUT;
import com.tormerel.comm.beans.plot.REQ;
import com.tormerel.comm.beans.plot.RES;
import com.tormerel.comm.beans.ssc.Type_Dataframe_Reference;
import com.tormerel.comm.beans.ssc.Type_Map_Reference;
import com.tormerel.comm.beans.ssc.Type_Out_Reference;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Plot_Export;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Plot_Export;
import com.tormerel.handler.ESoeProperty;
import com.tormerel.handler.HandlerAction;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.util.StringUtil;

public final class PlotExportHandler extends WoExtPlotHandler {

    public PlotExportHandler(Type_Subrequest_Woext_Plot_Export request, final Type_Subresponse_Woext_Plot_Export response, ISoeContext context) {
        super(request, response, context);
    }

    /**
     * Resolves both paths canonically, so '.' and '..' segments are settled first, then walks the
     * target's parents upward and answers true as soon as one equals the base. With base /srv/out,
     * 'maps/a.mxd' becomes /srv/out/maps/a.mxd, whose parents reach /srv/out, so the result is
     * true. '../a.mxd' becomes /srv/a.mxd, whose parents /srv and / never match, so it is false. A
     * target equal to the base is also false because only parents are compared.
     */
    private static boolean isInsideDirectory(String baseDir, String path) throws IOException {
        File base = new File(baseDir).getCanonicalFile();
        File target = new File(path).getCanonicalFile();
        for (File f = target.getParentFile(); f != null; f = f.getParentFile()) {
            if (f.equals(base)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final HandlerAction getType() {
        return HandlerAction.WO_EXT_PLOT_EXPORT;
    }

    @Override
    protected final Type_Subresponse_Ssc createResponse() {
        return null;
    }

    @Override
    protected final void handle(Type_Subrequest_Ssc subrequest, Type_Subresponse_Ssc subresponse) {
        final Type_Subrequest_Woext_Plot_Export request = (Type_Subrequest_Woext_Plot_Export) subrequest;
        final Type_Subresponse_Woext_Plot_Export response = (Type_Subresponse_Woext_Plot_Export) subresponse;

        try {
            getLog2().debug(ELogCategory.COM_32, "handling plot export request...");

            // get the map server for its output directories
            IServerObject serverObject = (IServerObject) getContext().getServerObject();
            IMapServerInit mapServerInit = (IMapServerInit) serverObject;

            // get dataframes
            Type_Map_Reference mapReference = request.getMap_Reference();
            List<Type_Dataframe_Reference> dataframes = mapReference.getDataframe_References();
            // An empty dataframe list is rejected before findPrintDataframe runs; the exception
            // thrown here is itself caught by the catch at the end.
            if (dataframes.size() <= 0) {
                final String logmsg = "no dataframe information in request";
                RuntimeException e = getContext().getUncheckedException(null, ELogCode.ERROR_INVALID_ARGUMENTS, logmsg);
                getLog2().severe(ELogCategory.COM_32, e);
                throw e;
            }
            getLog2().debug(ELogCategory.COM_32, "dataframe references found: %s", dataframes.size());

            // determine the dataframe to print
            Type_Dataframe_Reference printDataframe = findPrintDataframe(mapReference);

            String mapname = printDataframe.getName();
            String mxdName = mapReference.getMxd();
            String outPath = mapServerInit.getPhysicalOutputDirectory();
            // Plain concatenation with no separator added, so the output directory must end with
            // one for the name to land inside it: '/srv/out/' plus 'a.mxd' gives '/srv/out/a.mxd',
            // while '/srv/out' plus 'a.mxd' gives '/srv/outa.mxd', which the check below rejects.
            String mxdPath = StringUtil.getMessage("%s%s", outPath, mxdName);
            if (!isInsideDirectory(outPath, mxdPath)) {
                final String logmsg = "mxd path is outside the output directory";
                RuntimeException e = getContext().getUncheckedException(null, ELogCode.ERROR_INVALID_ARGUMENTS, logmsg);
                getLog2().severe(ELogCategory.COM_32, e);
                throw e;
            }
            // The layout location comes from SOE configuration, never from the request.
            String layoutPath = getContext().getSoePropertyValue(ESoeProperty.PLOTLAYOUTPATH);
            getLog2().debug(ELogCategory.COM_32, "request parameters :: mxdName: %s, outPath: %s, mxdPath: %s, layoutPath: %s", mxdName, outPath, mxdPath, layoutPath);

            // prepare plot request
            REQ plotRequest = new REQ();
            GET_EXPORT_LAYOUT exportLayout = request.getGET_EXPORT_LAYOUT();
            // These fields are set on the request's export settings so that the document path,
            // focus dataframe, output directory and layout location sent on are the
            // server-resolved values; the resample ratio is fixed at 1.0.
            exportLayout.setMxd_Path(mxdPath);
            exportLayout.setFocus_Map(mapname);
            exportLayout.setOutput_Path(outPath);
            exportLayout.setLayout_Path(layoutPath);
            exportLayout.setResample_Ratio(1.0);
            plotRequest.setGET_EXPORT_LAYOUT(exportLayout);


            // fetch plot response
            getLog2().debug(ELogCategory.COM_32, "performing plot export request...");
            RES result = fetchPlotResponse(request, response, plotRequest);

            // get out name from result
            EXPORT_LAYOUT export = result.getEXPORT_LAYOUT();
            String outFile = export.getOutput_Filename();
            // The regex matches a single backslash, so the last token is the bare file name:
            // 'D:\out\plot_7.pdf' yields 'plot_7.pdf', and a name with no backslash is kept whole.
            String[] tokens = outFile.split("\\\\");
            String outName = tokens[tokens.length - 1];
            getLog2().debug(ELogCategory.COM_32, "export successful :: outName: %s", outName);

            // set out reference
            Type_Out_Reference outReference = new Type_Out_Reference();
            // The virtual directory and file name are joined directly, again with no separator
            // inserted.
            String plotHref = StringUtil.getMessage("%s%s", mapServerInit.getVirtualOutputDirectory(), outName);
            outReference.setHref(plotHref);
            getLog2().debug(ELogCategory.COM_32, "plot href: %s", plotHref);
            response.setOut_Reference(outReference);
        }
        catch (Exception e1) {
            // Catches Exception, so the invalid-argument RuntimeExceptions thrown above also
            // arrive here and are passed as e1 into a new ERROR_OUTPUT exception, which is logged
            // and thrown.
            RuntimeException e = getContext().getUncheckedException(e1, ELogCode.ERROR_OUTPUT, "failed to handle plot export request");
            getLog2().severe(ELogCategory.COM_32, e);
            throw e;
        }
    }
}
