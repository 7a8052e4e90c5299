/*
 * Handles a plot printable-extent sub-request, asking the plot component for the printable extent
 * of one dataframe of a map document held under the map server's physical output directory. handle
 * checks that a map reference with at least one dataframe exists, picks the dataframe through the
 * inherited findPrintDataframe and refuses a document path outside the output directory. It
 * completes the request's extent query with the server-side paths and the configured layout
 * location and sends it through fetchPlotResponse. The returned extent is copied into the
 * sub-response, and an error reported by the plot component is translated into the response's own
 * error type. All failures are logged and rethrown unchecked.
 */
package com.tormerel.handler.woext;

import java.io.File;
import java.io.IOException;

import com.esri.arcgis.carto.IMapServerInit;
import com.esri.arcgis.server.IServerObject;
import com.tormerel.comm.beans.plot.ERROR;
import com.tormerel.comm.beans.plot.GET_PRINTABLE_EXTENT;
import com.tormerel.comm.beans.plot.REQ;
import com.tormerel.comm.beans.plot.RES;
import com.tormerel.comm.beans.ssc.Enum_Error_Woext_Level;
import com.tormerel.comm.beans.ssc.Type_Dataframe_Reference;
import com.tormerel.comm.beans.ssc.Type_Error_Woext;
import com.tormerel.comm.beans.ssc.Type_Map_Reference;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Plot_Printable_Extent;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Plot_Printable_Extent;
import com.tormerel.comm.util.EWoextResponseCode;
import com.tormerel.handler.ESoeProperty;
import com.tormerel.handler.HandlerAction;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.util.StringUtil;

public final class PlotPrintableExtentHandler extends WoExtPlotHandler {

    public PlotPrintableExtentHandler(Type_Subrequest_Woext_Plot_Printable_Extent request, final Type_Subresponse_Woext_Plot_Printable_Extent response, ISoeContext context) {
        super(request, response, context);
    }

    /**
     * Compares canonical forms, so a name like 'sub/../x.mxd' under /srv/out resolves to
     * /srv/out/x.mxd and passes. Only strict descendants pass, so the base directory itself is
     * refused. IOException from canonicalisation reaches the catch in handle.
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
        return HandlerAction.WO_EXT_PLOT_PRINTABLE_EXTENT;
    }

    @Override
    protected final Type_Subresponse_Ssc createResponse() {
        return null;
    }

    @Override
    protected final void handle(Type_Subrequest_Ssc subrequest, Type_Subresponse_Ssc subresponse) {
        final Type_Subrequest_Woext_Plot_Printable_Extent request = (Type_Subrequest_Woext_Plot_Printable_Extent) subrequest;
        final Type_Subresponse_Woext_Plot_Printable_Extent response = (Type_Subresponse_Woext_Plot_Printable_Extent) subresponse;

        try {
            getLog2().debug(ELogCategory.COM_32, "handling plot printable extent request...");

            // get the map server for its output directory
            IServerObject serverObject = (IServerObject) getContext().getServerObject();
            IMapServerInit mapServerInit = (IMapServerInit) serverObject;

            // get dataframes
            Type_Map_Reference mapReference = request.getMap_Reference();
            // A null map reference is checked before the dataframe list is read, so both cases end
            // in the same invalid-argument exception, which the outer catch then wraps again.
            if (mapReference == null || mapReference.getDataframe_References().size() <= 0) {
                final String logmsg = "no dataframe information in request";
                RuntimeException e = getContext().getUncheckedException(null, ELogCode.ERROR_INVALID_ARGUMENTS, logmsg);
                getLog2().severe(ELogCategory.COM_32, e);
                throw e;
            }
            getLog2().debug(ELogCategory.COM_32, "dataframe references found: %s", mapReference.getDataframe_References().size());

            // determine the dataframe to print
            Type_Dataframe_Reference printDataframe = findPrintDataframe(mapReference);

            String mapname = printDataframe.getName();
            String mxdName = mapReference.getMxd();
            String outPath = mapServerInit.getPhysicalOutputDirectory();
            // No separator is inserted, so outPath must end with one, otherwise even a plain name
            // lands beside the directory and fails the check below.
            String mxdPath = StringUtil.getMessage("%s%s", outPath, mxdName);
            if (!isInsideDirectory(outPath, mxdPath)) {
                final String logmsg = "mxd path is outside the output directory";
                RuntimeException e = getContext().getUncheckedException(null, ELogCode.ERROR_INVALID_ARGUMENTS, logmsg);
                getLog2().severe(ELogCategory.COM_32, e);
                throw e;
            }
            String layoutPath = getContext().getSoePropertyValue(ESoeProperty.PLOTLAYOUTPATH);
            getLog2().debug(ELogCategory.COM_32, "request parameters :: mxdName: %s, outPath: %s, mxdPath: %s, layoutPath: %s", mxdName, outPath, mxdPath, layoutPath);

            // prepare plot request
            REQ plotRequest = new REQ();
            GET_PRINTABLE_EXTENT printableExtent = request.getGET_PRINTABLE_EXTENT();
            printableExtent.setFocus_Map(mapname);
            printableExtent.setLayout_Path(layoutPath);
            // The focus map, layout location and document path are always replaced with
            // server-side values before the query is sent.
            printableExtent.setMxd_Path(mxdPath);

            // fetch plot response
            getLog2().debug(ELogCategory.COM_32, "performing plot printable extent request...");
            plotRequest.setGET_PRINTABLE_EXTENT(printableExtent);
            RES result = fetchPlotResponse(request, response, plotRequest);

            // The extent is copied before the error is looked at, so it is returned even when the
            // plot component also reports an error.
            response.setPRINTABLE_EXTENT(result.getPRINTABLE_EXTENT());

            // map the error of the plot response to the response error
            ERROR errorInfo = result.getERROR();
            EWoextResponseCode errorCode = null;
            Type_Error_Woext error = null;
            if (errorInfo != null) {
                // When the reported error id does not resolve to a response code, errorCode stays
                // null, no error object is built and the response error is set to null.
                errorCode = EWoextResponseCode.get(errorInfo.getError_Id());
            }
            // A non-null errorCode already implies errorInfo is non-null, since errorCode is only
            // assigned inside the check above.
            if (errorCode != null && errorInfo != null) {
                error = new Type_Error_Woext();
                error.setError_Id(errorCode.getValue());
                error.setErrormsg(errorInfo.getErrormsg());

                Enum_Error_Woext_Level level = null;

                // Only INFO and WARN keep their level; every other level value is reported as
                // ERROR.
                switch (errorInfo.getLevel()) {
                    case INFO:
                        level = Enum_Error_Woext_Level.INFO;
                        break;
                    case WARN:
                        level = Enum_Error_Woext_Level.WARN;
                        break;
                    default:
                        level = Enum_Error_Woext_Level.ERROR;
                }

                error.setLevel(level);
                // The timestamp is the current time in epoch milliseconds as a decimal string,
                // taken when the error is mapped rather than when the plot component raised it.
                error.setTimestamp(String.valueOf(System.currentTimeMillis()));
            }

            // choose the error field by the class name of the response (Woext or Com32)
            String className = response.getClass().getName();
            // The field is chosen by a substring of the runtime class name, and it is set even
            // when error is null.
            if (className.contains("Woext")) {
                response.setError_Woext(error);
            }
            else {
                response.setError_Com32(error);
            }
        }
        catch (Throwable e1) {
            // Throwable is caught, so Errors as well as the invalid-argument exceptions above are
            // wrapped as ERROR_OUTPUT, logged and rethrown.
            RuntimeException e = getContext().getUncheckedException(e1, ELogCode.ERROR_OUTPUT, "failed to handle plot printable extent request");
            getLog2().severe(ELogCategory.COM_32, e);
            throw e;
        }
    }
}
