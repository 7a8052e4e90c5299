package com.tormerel.functions.geoserver.agsrest.map.subrequests.epaper;

import com.tormerel.comm.beans.epaper.EPAPERS;
import com.tormerel.comm.beans.epaper.GET_EPAPERS;
import com.tormerel.comm.beans.epaper.VERSION;
import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Epaper_Layouts;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Epaper_Version;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Epaper_Layouts;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Epaper_Version;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.base.exception.AgsRestException;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.SscOperation;

import java.util.List;

/**
 * Asks for the ePaper version and the available ePaper templates in a single round trip, like
 * PrintVersionLayoutsRequest does for the plot; both subresponses must be present and free of
 * errors.
 */
public class EpaperVersionAndLayouts extends SscOperation {

    /**
     * Both fields stay null until handleSubresponses runs; neither is reset between executions.
     */
    private VERSION version;
    private EPAPERS epapers;

    public EpaperVersionAndLayouts(TokenServiceConnection service) {

        super(service);
    }

    @Override
    protected Type_Subrequest_Ssc[] buildSubrequests() {

        Type_Subrequest_Woext_Epaper_Version versionSubrequest = new Type_Subrequest_Woext_Epaper_Version();
        Type_Subrequest_Woext_Epaper_Layouts layoutsSubrequest = new Type_Subrequest_Woext_Epaper_Layouts();

        // The layouts subrequest needs a GET_EPAPERS payload, while the version subrequest is sent
        // without one.
        GET_EPAPERS epapersRequest = new GET_EPAPERS();
        // The report path is taken from the service configuration by the SOE.
        epapersRequest.setReport_Path(PROVIDED_BY_SOE);
        layoutsSubrequest.setGET_EPAPERS(epapersRequest);

        // Both subrequests travel in one request, so a single round trip yields version and
        // templates.
        return new Type_Subrequest_Ssc[]{
                versionSubrequest,
                layoutsSubrequest
        };
    }

    @Override
    protected void handleSubresponses(List<Type_Subresponse_Ssc> subresponses) {
        //version information
        Type_Subresponse_Woext_Epaper_Version versionSubresponse = findSubresponse(Type_Subresponse_Woext_Epaper_Version.class,
                subresponses);
        if (versionSubresponse == null) {
            throw ThrowableUtil.create("no version information was contained in response", null);
        }
        if (versionSubresponse.getError() != null) {
            Type_Error error = versionSubresponse.getError();
            AgsRestException e = toRestException(error);
            throw ThrowableUtil.create("failed to retrieve version information", e);
        }
        // Set before the template subresponse is checked, so a template failure still leaves the
        // version assigned. A subresponse without a payload is not rejected here and gives a null
        // version.
        version = versionSubresponse.getVERSION();

        //template information
        Type_Subresponse_Woext_Epaper_Layouts layoutsSubresponse = findSubresponse(Type_Subresponse_Woext_Epaper_Layouts.class,
                subresponses);
        if (layoutsSubresponse == null) {
            throw ThrowableUtil.create("no ePaper template information was contained in response", null);
        }
        if (layoutsSubresponse.getError() != null) {
            Type_Error error = layoutsSubresponse.getError();
            AgsRestException e = toRestException(error);
            throw ThrowableUtil.create("failed to retrieve ePaper template information", e);
        }
        // As with the version, a subresponse without an EPAPERS payload gives null rather than an
        // exception.
        epapers = layoutsSubresponse.getEPAPERS();
    }

    /**
     * The version of the ePaper component.
     */
    public VERSION processResponse() {

        return version;
    }

    /**
     * Returns the ePaper templates collected in handleSubresponses (named like the plot request's
     * accessor).
     */
    public EPAPERS findTokenAuthority() {

        return epapers;
    }

    @Override
    protected RestOperationKind getOperationType() {

        return RestOperationKind.OutputEPaperVersionAndLayouts;
    }
}
