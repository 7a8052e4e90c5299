/*
 * Reads one value from an object's details on the GeoOffice Agda SOAP service: the GEBVORSCHAU
 * field. getCostPreview() fills an ObjektEinholenKosten request, calls objektEinholenKosten
 * through execute, logs the exchange and throws a GeoOfficeException when the status error flag is
 * set. The response has the same ObjektDeatilRes type that GetObjekt uses, but only that one field
 * is returned.
 */
package com.tormerel.functions.impl.geooffice.agda.ordner;

import com.tormerel.functions.impl.geooffice.agda.core.GeoOfficeException;
import com.tormerel.functions.impl.geooffice.agda.core.ServiceConfig;
import com.tormerel.functions.impl.geooffice.agda.request.AbstractSoapCall;
import com.tormerel.functions.impl.geooffice.agda.soap.AGDAX0020X0028Web2X0029X0020WebserviceSoap;
import com.tormerel.functions.impl.geooffice.agda.soap.ObjektDeatilRes;
import com.tormerel.functions.impl.geooffice.agda.soap.ObjektEinholenKosten;
import com.tormerel.functions.impl.geooffice.agda.soap.ResultStatus;

import java.rmi.RemoteException;

public class GetObjektCost extends AbstractSoapCall {

    private final long objektNr;

    public GetObjektCost(ServiceConfig config, long objektNr) {
        super(config);
        this.objektNr = objektNr;
    }

    public Long getCostPreview() throws RemoteException {
        ObjektEinholenKosten request = new ObjektEinholenKosten();
        fillRequest(request);
        AGDAX0020X0028Web2X0029X0020WebserviceSoap soap = getPort();
        ObjektDeatilRes response = execute(() ->
                soap.objektEinholenKosten(
                        request.getSUser(),
                        request.getSPassword(),
                        request.getLObjektNummer()
                ));
        logExchange(request, response);
        checkStatus(response);
        // The detail is read without a check, so this relies on the service sending an object
        // detail whenever the error flag is clear; the Long returned is whatever GEBVORSCHAU
        // holds.
        return response.getObjektDetail().getGEBVORSCHAU();
    }

    private void fillRequest(ObjektEinholenKosten request) {
        request.setSUser(getConfig().getCredentials().getUser());
        request.setSPassword(getConfig().getCredentials().getPassword().getValue());
        request.setLObjektNummer(objektNr);
    }


    private static void checkStatus(ObjektDeatilRes response) {
        ResultStatus responseStatus = response.getStatus();
        if (responseStatus.isBFehler()) {
            throw new GeoOfficeException(responseStatus);
        }
    }

    /**
     * call() yields the preview value boxed as an Object.
     */
    @Override
    public Object call() throws RemoteException {
        return getCostPreview();
    }
}
