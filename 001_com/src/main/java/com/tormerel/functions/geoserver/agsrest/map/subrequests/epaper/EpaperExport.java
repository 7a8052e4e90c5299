package com.tormerel.functions.geoserver.agsrest.map.subrequests.epaper;

import com.tormerel.comm.beans.epaper.GET_EXPORT_EPAPER;
import com.tormerel.comm.beans.ssc.Type_Map_Reference;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Epaper_Export;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Epaper_Export;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.connectivity.EServerAction;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityType;
import com.tormerel.functions.geoserver.agsrest.map.info.MapReferenceResult;
import com.tormerel.functions.geoserver.agsrest.map.printing.EpaperResult;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.SscOperation;
import com.tormerel.functions.impl.epaper.EpaperFunction;

import java.util.List;

/**
 * Sends a single ePaper export subrequest for an assembled map document and wraps the returned
 * output reference in an EpaperResult.
 */
public class EpaperExport extends SscOperation {

    private final Type_Map_Reference mapReference;
    private final GET_EXPORT_EPAPER exportRequest;
    private EpaperResult result;

    public EpaperExport(TokenServiceConnection service, EpaperFunction request, MapReferenceResult mapReference) {

        super(service);
        // The reference is taken out of the assembled document once and sent unchanged with the
        // export.
        this.mapReference = mapReference.getMapReference();
        // The export request is built from the same assembled document as the map reference, so
        // both describe the same map.
        this.exportRequest = request.buildExport(mapReference);
    }

    @Override
    protected Type_Subrequest_Ssc[] buildSubrequests() {

        // One export per operation, so the response holds at most one matching subresponse.
        Type_Subrequest_Woext_Epaper_Export subrequest = new Type_Subrequest_Woext_Epaper_Export();
        subrequest.setMap_Reference(this.mapReference);
        subrequest.setGET_EXPORT_EPAPER(this.exportRequest);
        return new Type_Subrequest_Ssc[]{subrequest};
    }

    @Override
    protected void handleSubresponses(List<Type_Subresponse_Ssc> subresponses) {
        Type_Subresponse_Woext_Epaper_Export response = findSubresponse(Type_Subresponse_Woext_Epaper_Export.class, subresponses);
        // Checked before the out reference is read. A failed capability check stops here.
        checkResponse(response, CapabilityType.SYN_WEBOFFICE_EPAPER);
        if (response.getOut_Reference() != null) {
            // Set only on success. processResponse stays null if this method never ran.
            this.result = new EpaperResult(getService(), response.getOut_Reference());
        }
        else {
            // A response without an out reference is a failure rather than an empty result.
            throw ThrowableUtil.create("no out_reference contained in subresponse", null);
        }
    }

    @Override
    protected ConnectionConfig createConnectionConfig() {
        // the configured timeout is given in minutes
        int timeoutMillis = ApplicationContext2.getInstance().runServerAction(EServerAction.GET_EPAPER) * 60 * 1000;
        return ConnectionConfig.of(ConnectorType.CONNECTOR_JSON, timeoutMillis);
    }

    /**
     * The output of the export; null until the request has been executed.
     */
    public EpaperResult processResponse() {

        // Null before execution or when handling the response threw.
        return this.result;
    }

    @Override
    protected RestOperationKind getOperationType() {

        // Identifies this operation as an ePaper export.
        return RestOperationKind.OutputEPaperExport;
    }
}
