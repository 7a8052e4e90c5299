package com.tormerel.functions.geoserver.agsrest.map.subrequests.epaper;

import com.tormerel.comm.beans.epaper.EXPORT_EPAPER_EXTENTS;
import com.tormerel.comm.beans.epaper.GET_EXPORT_EPAPER_EXTENTS;
import com.tormerel.comm.beans.ssc.Type_Map_Reference;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Epaper_Extents;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Epaper_Extents;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.map.info.MapReferenceResult;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.SscOperation;
import com.tormerel.functions.impl.epaper.EpaperFunction;

import java.util.List;

/**
 * Asks the server extension for the page extents of an ePaper export of an assembled map
 * document.
 */
public class EpaperExtents extends SscOperation {

    /**
     * Read once here, so every execution of this operation sends the same map reference.
     */
    private final Type_Map_Reference mapReference;
    private final GET_EXPORT_EPAPER_EXTENTS extentsRequest;
    /**
     * Stays null until handleSubresponses has passed all three checks below.
     */
    private EXPORT_EPAPER_EXTENTS extents;

    public EpaperExtents(TokenServiceConnection service, EpaperFunction request, MapReferenceResult mapReference) {

        super(service);
        this.mapReference = mapReference.getMapReference();
        // The extents request is built once at construction from the map reference result, not per
        // execution.
        this.extentsRequest = request.buildExtents(mapReference);
    }

    @Override
    protected Type_Subrequest_Ssc[] buildSubrequests() {

        Type_Subrequest_Woext_Epaper_Extents subrequest = new Type_Subrequest_Woext_Epaper_Extents();
        subrequest.setMap_Reference(this.mapReference);
        subrequest.setGET_EXPORT_EPAPER_EXTENTS(this.extentsRequest);
        // Exactly one subrequest goes out, carrying both the map reference and the extents
        // request.
        return new Type_Subrequest_Ssc[]{subrequest};
    }

    @Override
    protected void handleSubresponses(List<Type_Subresponse_Ssc> subresponses) {
        Type_Subresponse_Woext_Epaper_Extents response = findSubresponse(Type_Subresponse_Woext_Epaper_Extents.class, subresponses);
        // A missing subresponse, an error of the extension or a missing payload each fail, so
        // the extents are never left silently null.
        if (response == null) {
            throw ThrowableUtil.create(String.format("no %s response available", EXPORT_EPAPER_EXTENTS.class.getSimpleName()), null);
        }
        if (response.getError() != null) {
            throw ThrowableUtil.create(String.format("failed to process %s response", EXPORT_EPAPER_EXTENTS.class.getSimpleName()),
                    toRestException(response.getError()));
        }
        if (response.getEXPORT_EPAPER_EXTENTS() == null) {
            throw ThrowableUtil.create(String.format("no %s response contained in subresponse", EXPORT_EPAPER_EXTENTS.class.getSimpleName()), null);
        }
        // Assigned only after the response was found, carried no error and held a payload.
        this.extents = response.getEXPORT_EPAPER_EXTENTS();
    }

    /**
     * The extents returned by the server extension; null until the request has been executed.
     */
    public EXPORT_EPAPER_EXTENTS processResponse() {

        return this.extents;
    }

    @Override
    protected RestOperationKind getOperationType() {

        return RestOperationKind.OutputEPaperExtents;
    }
}
