/*
 * Deletes one object, by number, on the GeoOffice Agda SOAP service. delete() fills an
 * ObjektLoeschen request, sends it via objektLoeschen through execute, logs the request and the
 * ResultStatus, and throws a GeoOfficeException when the status error flag is set. Unlike the
 * other calls here, the service answers with the ResultStatus itself rather than with a wrapper
 * that holds one.
 */
package com.tormerel.functions.impl.geooffice.agda.ordner;

import com.tormerel.functions.impl.geooffice.agda.core.GeoOfficeException;
import com.tormerel.functions.impl.geooffice.agda.core.ServiceConfig;
import com.tormerel.functions.impl.geooffice.agda.request.AbstractSoapCall;
import com.tormerel.functions.impl.geooffice.agda.soap.AGDAX0020X0028Web2X0029X0020WebserviceSoap;
import com.tormerel.functions.impl.geooffice.agda.soap.ObjektLoeschen;
import com.tormerel.functions.impl.geooffice.agda.soap.ResultStatus;

import java.rmi.RemoteException;

import org.apache.commons.lang3.BooleanUtils;

public class DeleteObjekt extends AbstractSoapCall {

    private final long objektNr;

    public DeleteObjekt(ServiceConfig config, long objektNr) {
        super(config);
        this.objektNr = objektNr;
    }

    public Boolean delete() throws RemoteException {
        ObjektLoeschen request = new ObjektLoeschen();
        fillRequest(request);
        AGDAX0020X0028Web2X0029X0020WebserviceSoap soap = getPort();
        ResultStatus response = execute(() ->
                soap.objektLoeschen(
                        request.getSUser(),
                        request.getSPassword(),
                        request.getLObjektNummer()
                ));
        logExchange(request, response);
        checkStatus(response);
        // This line is reached only when checkStatus did not throw, so the error flag was false
        // and the result is true; a failed delete shows up as an exception, not as false.
        return !BooleanUtils.toBoolean(response.isBFehler());
    }

    private void fillRequest(ObjektLoeschen request) {
        request.setSUser(getConfig().getCredentials().getUser());
        request.setSPassword(getConfig().getCredentials().getPassword().getValue());
        request.setLObjektNummer(objektNr);
    }


    private static void checkStatus(ResultStatus response) {
        if (response.isBFehler()) {
            throw new GeoOfficeException(response);
        }
    }

    @Override
    public Object call() throws RemoteException {
        return delete();
    }
}
