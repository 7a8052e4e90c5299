/*
 * Sends one plot-export subrequest for a map and turns the reply into a PrintExportResult. The
 * constructor takes the map reference and renders the print job's layout once. buildSubrequests
 * wraps the reference and layout into a single Woext plot-export subrequest. handleSubresponses
 * picks the matching subresponse and stores the result that processResponse later returns. The
 * connection uses the JSON connector, with a timeout scaled by a value from the application
 * context.
 */
package com.tormerel.functions.geoserver.agsrest.map.subrequests;

import com.tormerel.comm.beans.plot.GET_EXPORT_LAYOUT;
import com.tormerel.comm.beans.ssc.Type_Map_Reference;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Plot_Export;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Plot_Export;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.connectivity.EServerAction;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityType;
import com.tormerel.functions.geoserver.agsrest.map.info.MapReferenceResult;
import com.tormerel.functions.geoserver.agsrest.map.output.PrintExportResult;
import com.tormerel.functions.impl.print.elements.PlotPrintJob;

import java.util.List;

public class PrintExportRequest extends SscOperation {

    private final Type_Map_Reference mapReference;
    private final GET_EXPORT_LAYOUT exportLayout;
    /**
     * Stays null until handleSubresponses finds an out reference, and processResponse hands it
     * back as it is.
     */
    private PrintExportResult exportResult;

    /**
     * One minute in milliseconds (1 * 60 * 1000 = 60000), which createConnectionConfig multiplies
     * by a factor from the application context.
     */
    private static final int timeoutMillis = 1 * 60 * 1000;

    public PrintExportRequest(TokenServiceConnection service, PlotPrintJob printJob, MapReferenceResult outputAssemble) {

        super(service);
        this.mapReference = outputAssemble.getMapReference();
        // The layout is rendered once here from the map reference result. The four setters below
        // then overwrite its output, mxd, focus map and layout path fields with fixed text, so
        // those values from renderContent are not sent.
        this.exportLayout = printJob.renderContent(outputAssemble);

        //export layout information
        this.exportLayout.setOutput_Path("[value provided by SOE implementation]");
        this.exportLayout.setMxd_Path("[value provided by SOE implementation]");
        this.exportLayout.setFocus_Map("[value provided by SOE implementation]");
        this.exportLayout.setLayout_Path("[value provided by SOE implementation]");
    }

    /**
     * Builds a single plot-export subrequest that carries the stored map reference and layout;
     * buildSubrequests delegates here.
     */
    protected Type_Subrequest_Woext[] buildSubrequests3() {

        Type_Subrequest_Woext_Plot_Export request = new Type_Subrequest_Woext_Plot_Export();

        request.setMap_Reference(mapReference);
        request.setGET_EXPORT_LAYOUT(exportLayout);

        return new Type_Subrequest_Woext[]{request};
    }

    @Override
    protected void handleSubresponses(List<Type_Subresponse_Ssc> subresponses) {
        // Picks the plot-export subresponse by class from the list, and checkResponse is applied
        // before its out reference is read.
        Type_Subresponse_Woext_Plot_Export response = findSubresponse(Type_Subresponse_Woext_Plot_Export.class, subresponses);
        checkResponse(response, CapabilityType.SYN_WEBOFFICE_PLOT);
        // Without an out reference there is nothing to build a result from, so the request fails
        // instead of leaving exportResult null.
        if (response.getOut_Reference() != null) {
            this.exportResult = new PrintExportResult(getService(), response.getOut_Reference());
        }
        else {
            throw ThrowableUtil.create("no out_reference contained in subresponse", null);
        }
    }

    @Override
    protected ConnectionConfig createConnectionConfig() {

        ApplicationContext2 appCtx = ApplicationContext2.getInstance();
        //we parameterize the timeout
        int timeout = appCtx.runServerAction(EServerAction.GET_PRINT) * timeoutMillis;
        // Example: if runServerAction returns 3, the timeout is 3 * 60000 = 180000 ms.
        return ConnectionConfig.of(ConnectorType.CONNECTOR_JSON, timeout);
    }

    /**
     * Returns null if called before handleSubresponses has run.
     */
    public PrintExportResult processResponse() {

        return exportResult;
    }

    @Override
    protected RestOperationKind getOperationType() {

        return RestOperationKind.OutputPrintExport;
    }

    @Override
    protected Type_Subrequest_Ssc[] buildSubrequests() {

        return this.buildSubrequests3();
    }
}
