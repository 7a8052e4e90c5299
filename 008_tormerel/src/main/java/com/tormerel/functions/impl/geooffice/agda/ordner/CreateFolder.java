/*
 * Creates a folder on the GeoOffice Agda SOAP service under a given name and returns the folder
 * number the service assigns. create() fills an OrdnerNeu request, forwards its fields to
 * ordnerNeu through execute, logs the exchange and throws a GeoOfficeException when the response
 * status has its error flag set.
 */
package com.tormerel.functions.impl.geooffice.agda.ordner;

import com.tormerel.functions.impl.geooffice.agda.core.GeoOfficeException;
import com.tormerel.functions.impl.geooffice.agda.core.ServiceConfig;
import com.tormerel.functions.impl.geooffice.agda.request.AbstractSoapCall;
import com.tormerel.functions.impl.geooffice.agda.soap.AGDAX0020X0028Web2X0029X0020WebserviceSoap;
import com.tormerel.functions.impl.geooffice.agda.soap.OrdnerNeu;
import com.tormerel.functions.impl.geooffice.agda.soap.OrdnerNeuRes;
import com.tormerel.functions.impl.geooffice.agda.soap.ResultStatus;

import java.rmi.RemoteException;

public class CreateFolder extends AbstractSoapCall {

    private final String folderName;


    public CreateFolder(ServiceConfig config, String folderName) {
        super(config);
        this.folderName = folderName;
    }

    public Long create() throws RemoteException {
        OrdnerNeu request = new OrdnerNeu();
        fillRequest(request);
        AGDAX0020X0028Web2X0029X0020WebserviceSoap soap = getPort();
        OrdnerNeuRes response = execute(() ->
                soap.ordnerNeu(
                        request.getSUser(),
                        request.getSPassword(),
                        request.getSOrdnerName(),
                        request.getSHerkunft(),
                        request.getSGZ(),
                        request.getLLoeschdatum()
                ));
        logExchange(request, response);
        checkStatus(response);
        return response.getOrdnernr();
    }

    /**
     * SHerkunft and SGZ are never set, so ordnerNeu receives whatever a freshly created OrdnerNeu
     * holds for them; LLoeschdatum is sent as 0L.
     */
    private void fillRequest(OrdnerNeu request) {
        request.setSUser(getConfig().getCredentials().getUser());
        request.setSPassword(getConfig().getCredentials().getPassword().getValue());
        request.setSOrdnerName(folderName);
        request.setLLoeschdatum(0L);
    }


    /**
     * A set error flag turns the whole status into a GeoOfficeException, so create() returns a
     * number only after a status without that flag.
     */
    private static void checkStatus(OrdnerNeuRes response) {
        ResultStatus responseStatus = response.getStatus();
        if (responseStatus.isBFehler()) {
            throw new GeoOfficeException(responseStatus);
        }
    }

    @Override
    public Object call() throws RemoteException {
        return create();
    }
}
