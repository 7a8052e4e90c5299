/*
 * Creates an object on the GeoOffice Agda SOAP service from a name, a folder number and a
 * cadastral reference, and returns the new object number. save() fills an ObjektGDBEZSpeichern
 * request from the configured credentials and the constructor fields. It then passes that
 * request's values, by position, to objektGDBEZSpeichern through the base class's execute. The
 * same request object carries the arguments and is the record handed to logExchange. A response
 * whose status has its error flag set becomes a GeoOfficeException, so a number is returned only
 * after a status without that flag.
 */
package com.tormerel.functions.impl.geooffice.agda.objekt;

import com.tormerel.functions.impl.geooffice.agda.core.CadastralReference;
import com.tormerel.functions.impl.geooffice.agda.core.GeoOfficeException;
import com.tormerel.functions.impl.geooffice.agda.core.ServiceConfig;
import com.tormerel.functions.impl.geooffice.agda.request.AbstractSoapCall;
import com.tormerel.functions.impl.geooffice.agda.soap.AGDAX0020X0028Web2X0029X0020WebserviceSoap;
import com.tormerel.functions.impl.geooffice.agda.soap.ObjektGDBEZSpeichern;
import com.tormerel.functions.impl.geooffice.agda.soap.ObjektNeuRes;
import com.tormerel.functions.impl.geooffice.agda.soap.ResultStatus;

import java.rmi.RemoteException;

public class SaveEzObjekt extends AbstractSoapCall {

    private final String objektName;
    private final long folderNr;
    private final CadastralReference location;

    public SaveEzObjekt(ServiceConfig config, String objektName, long folderNr, CadastralReference location) {
        super(config);
        this.objektName = objektName;
        this.folderNr = folderNr;
        this.location = location;
    }

    public Long save() throws RemoteException {
        ObjektGDBEZSpeichern request = new ObjektGDBEZSpeichern();
        fillRequest(request);
        AGDAX0020X0028Web2X0029X0020WebserviceSoap soap = getPort();
        ObjektNeuRes response = execute(() ->
                soap.objektGDBEZSpeichern(
                        request.getSUser(),
                        request.getSPassword(),
                        request.getSObjektBezeichnung(),
                        request.getLOrdnerNr(),
                        request.getLKG(),
                        request.getLEZ(),
                        request.getSGSTNR(),
                        request.getSBeschraenkung(),
                        request.isBGdbNeu()
                ));
        // Logging comes before checkStatus, so an exchange that ends in a GeoOfficeException is
        // still passed to logExchange.
        logExchange(request, response);
        checkStatus(response);
        return response.getObjektnr();
    }

    private void fillRequest(ObjektGDBEZSpeichern request) {
        request.setSUser(getConfig().getCredentials().getUser());
        request.setSPassword(getConfig().getCredentials().getPassword().getValue());
        request.setSObjektBezeichnung(objektName);
        request.setLOrdnerNr(folderNr);
        request.setLKG(location.getLandKey());
        // LEZ, the restriction text and the new-database flag are fixed here rather than taken
        // from constructor arguments; only the name, folder, land key and parcel number vary per
        // instance.
        request.setLEZ(0L);
        request.setSGSTNR(location.getParcelNumber());
        request.setSBeschraenkung("");
        request.setBGdbNeu(false);
    }


    private static void checkStatus(ObjektNeuRes response) {
        ResultStatus responseStatus = response.getStatus();
        if (responseStatus.isBFehler()) {
            throw new GeoOfficeException(responseStatus);
        }
    }

    /**
     * call() delegates to save(), so the base class entry point yields the object number as an
     * Object.
     */
    @Override
    public Object call() throws RemoteException {
        return save();
    }
}
