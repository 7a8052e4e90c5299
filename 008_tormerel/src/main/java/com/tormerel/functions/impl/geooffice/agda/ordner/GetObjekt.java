/*
 * Fetches the details of one object by number from the GeoOffice Agda SOAP service. getObjekt()
 * fills an ObjektEinholen request with the credentials and the number, calls objektEinholen
 * through execute, and logs the exchange. It throws a GeoOfficeException on an error-flagged
 * status; otherwise it returns the ObjektDB detail from the response.
 */
package com.tormerel.functions.impl.geooffice.agda.ordner;

import com.tormerel.functions.impl.geooffice.agda.core.GeoOfficeException;
import com.tormerel.functions.impl.geooffice.agda.core.ServiceConfig;
import com.tormerel.functions.impl.geooffice.agda.request.AbstractSoapCall;
import com.tormerel.functions.impl.geooffice.agda.soap.AGDAX0020X0028Web2X0029X0020WebserviceSoap;
import com.tormerel.functions.impl.geooffice.agda.soap.ObjektDB;
import com.tormerel.functions.impl.geooffice.agda.soap.ObjektDeatilRes;
import com.tormerel.functions.impl.geooffice.agda.soap.ObjektEinholen;
import com.tormerel.functions.impl.geooffice.agda.soap.ResultStatus;

import java.rmi.RemoteException;

public class GetObjekt extends AbstractSoapCall {

    private final long objektNr;

    public GetObjekt(ServiceConfig config, long objektNr) {
        super(config);
        this.objektNr = objektNr;
    }

    public ObjektDB getObjekt() throws RemoteException {
        ObjektEinholen request = new ObjektEinholen();
        fillRequest(request);
        AGDAX0020X0028Web2X0029X0020WebserviceSoap soap = getPort();
        ObjektDeatilRes response = execute(() ->
                soap.objektEinholen(
                        request.getSUser(),
                        request.getSPassword(),
                        request.getLObjektNummer()
                ));
        // Logging comes before the status check, so a failed lookup is logged before the exception
        // leaves this method.
        logExchange(request, response);
        checkStatus(response);
        return response.getObjektDetail();
    }

    private void fillRequest(ObjektEinholen request) {
        request.setSUser(getConfig().getCredentials().getUser());
        request.setSPassword(getConfig().getCredentials().getPassword().getValue());
        request.setLObjektNummer(objektNr);
    }


    /**
     * The error flag is the only thing checked; a response without it is returned as is, whatever
     * its detail holds.
     */
    private static void checkStatus(ObjektDeatilRes response) {
        ResultStatus responseStatus = response.getStatus();
        if (responseStatus.isBFehler()) {
            throw new GeoOfficeException(responseStatus);
        }
    }

    /**
     * call() runs getObjekt() and returns the ObjektDB as an Object for the base class entry
     * point.
     */
    @Override
    public Object call() throws RemoteException {
        return getObjekt();
    }
}
