/*
 * Asks the server in one round trip for the plot version and the available layouts, by sending two
 * subrequests together and then pulling each answer from the reply. handleSubresponses checks the
 * version subresponse first and the layouts one second. If either subresponse is missing or
 * carries an error, it throws, so after a normal return both fields are set from the server.
 * processResponse returns the version and findTokenAuthority returns the layouts.
 */
package com.tormerel.functions.geoserver.agsrest.map.subrequests;

import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.comm.beans.plot.GET_LAYOUTS;
import com.tormerel.comm.beans.plot.LAYOUTS;
import com.tormerel.comm.beans.plot.VERSION;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Plot_Layouts;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Plot_Version;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Plot_Layouts;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Plot_Version;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.base.exception.AgsRestException;

import java.util.List;

public class PrintVersionLayoutsRequest extends SscOperation {

    /**
     * Both fields stay null until handleSubresponses completes, and each is filled only when its
     * subresponse has no error.
     */
    private VERSION version;
    private LAYOUTS layouts;

    public PrintVersionLayoutsRequest(TokenServiceConnection service) {

        super(service);
    }

    /**
     * The version subrequest is sent empty. Only the layouts subrequest carries a payload, a
     * layout path set to fixed text. The array holds version first and layouts second, but
     * responses are later looked up by class, not by position.
     */
    protected Type_Subrequest_Woext[] buildSubrequests2() {

        Type_Subrequest_Woext_Plot_Version versionSubrequest = new Type_Subrequest_Woext_Plot_Version();
        Type_Subrequest_Woext_Plot_Layouts layoutsSubrequest = new Type_Subrequest_Woext_Plot_Layouts();

        GET_LAYOUTS layouts = new GET_LAYOUTS();

        layouts.setLayout_Path("[value provided by SOE implementation]");
        layoutsSubrequest.setGET_LAYOUTS(layouts);

        return new Type_Subrequest_Woext[]{
                versionSubrequest,
                layoutsSubrequest
        };
    }

    @Override
    protected void handleSubresponses(List<Type_Subresponse_Ssc> subresponses) {
        //version information
        Type_Subresponse_Woext_Plot_Version versionSubresponse = findSubresponse(Type_Subresponse_Woext_Plot_Version.class,
                subresponses);
        // A missing version subresponse and one with an error both end the call with an exception;
        // in the error case the server error is wrapped as an AgsRestException cause.
        if (versionSubresponse != null) {
            if (versionSubresponse.getError() == null) {
                version = versionSubresponse.getVERSION();
            }
            else {
                Type_Error error = versionSubresponse.getError();
                AgsRestException e = toRestException(error);
                throw ThrowableUtil.create("failed to retrieve version information", e);
            }
        }
        else {
            throw ThrowableUtil.create("no version information was contained in response", null);
        }
        //layout information
        Type_Subresponse_Woext_Plot_Layouts layoutsSubresponse = findSubresponse(Type_Subresponse_Woext_Plot_Layouts.class,
                subresponses);
        // Reached only when the version answer succeeded, so a version failure is the one reported
        // even if layouts failed too. Layouts follow the same missing-or-error rules.
        if (layoutsSubresponse != null) {
            if (layoutsSubresponse.getError() == null) {
                layouts = layoutsSubresponse.getLAYOUTS();
            }
            else {
                Type_Error error = layoutsSubresponse.getError();
                AgsRestException e = toRestException(error);
                throw ThrowableUtil.create("failed to retrieve layout information", e);
            }
        }
        else {
            throw ThrowableUtil.create("no layout information was contained in response", null);
        }
    }

    public VERSION processResponse() {

        return version;
    }

    /**
     * Returns the layouts from the reply, or null before handleSubresponses has run.
     */
    public LAYOUTS findTokenAuthority() {

        return layouts;
    }

    @Override
    protected RestOperationKind getOperationType() {

        return RestOperationKind.OutputPrintVersionAndLayouts;
    }

    @Override
    protected Type_Subrequest_Ssc[] buildSubrequests() {

        return this.buildSubrequests2();
    }
}
