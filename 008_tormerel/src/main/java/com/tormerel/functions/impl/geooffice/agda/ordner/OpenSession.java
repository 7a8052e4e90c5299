/*
 * Obtains a session ID from the GeoOffice Agda SOAP service by sending the configured credentials
 * to benutzerPParameter. getSessionId() fills a BenutzerPParameter request, calls the port through
 * execute and logs the exchange. It throws a GeoOfficeException when the status error flag is set
 * and otherwise returns the session ID from the response.
 */
package com.tormerel.functions.impl.geooffice.agda.ordner;

import com.tormerel.functions.impl.geooffice.agda.core.GeoOfficeException;
import com.tormerel.functions.impl.geooffice.agda.core.ServiceConfig;
import com.tormerel.functions.impl.geooffice.agda.request.AbstractSoapCall;
import com.tormerel.functions.impl.geooffice.agda.soap.AGDAX0020X0028Web2X0029X0020WebserviceSoap;
import com.tormerel.functions.impl.geooffice.agda.soap.BenutzerPParameter;
import com.tormerel.functions.impl.geooffice.agda.soap.BenutzerPParameterRes;
import com.tormerel.functions.impl.geooffice.agda.soap.ResultStatus;

import java.rmi.RemoteException;

public class OpenSession extends AbstractSoapCall {
    /**
     * This suffix is appended to the configured user name only for this call; the other requests
     * in this package send the plain user name.
     */
    private static final String SERVER_SUFFIX = "//IP:proOffice";

    public OpenSession(ServiceConfig config) {
        super(config);
    }

    public String getSessionId() throws RemoteException {
        BenutzerPParameter request = new BenutzerPParameter();
        fillRequest(request);
        AGDAX0020X0028Web2X0029X0020WebserviceSoap soap = getPort();
        BenutzerPParameterRes response = execute(() ->
                soap.benutzerPParameter(
                        request.getSUser(),
                        request.getSPassword()
                ));
        logExchange(request, response);
        checkStatus(response);
        return response.getSSessionID();
    }

    private void fillRequest(BenutzerPParameter request) {
        // For example, a configured user "demo" is sent as "demo//IP:proOffice", while the
        // password is sent unchanged.
        request.setSUser(getConfig().getCredentials().getUser() + SERVER_SUFFIX);
        request.setSPassword(getConfig().getCredentials().getPassword().getValue());
    }


    private static void checkStatus(BenutzerPParameterRes response) {
        ResultStatus responseStatus = response.getStatus();
        if (responseStatus.isBFehler()) {
            throw new GeoOfficeException(responseStatus);
        }
    }

    @Override
    public Object call() throws RemoteException {
        return getSessionId();
    }
}
