/*
 * Fetches one object's detail extract: fetchDetail fills a request bean with the configured
 * credentials, the fixed object number and the extract type, calls the port through the inherited
 * execute, and hands request and response to logExchange. An error status then yields null for
 * error number 114 and a GeoOfficeException otherwise. call delegates to fetchDetail.
 */
package com.tormerel.functions.impl.geooffice.agda.objekt2;

import com.tormerel.functions.impl.geooffice.agda.core.GeoOfficeException;
import com.tormerel.functions.impl.geooffice.agda.core.ServiceConfig;
import com.tormerel.functions.impl.geooffice.agda.request.AbstractSoapCall;
import com.tormerel.functions.impl.geooffice.agda.soap.ObjektAuszug;
import com.tormerel.functions.impl.geooffice.agda.soap.ObjektDeatilAuszugRes;

import java.rmi.RemoteException;

public class ObjektAuszugLoader extends AbstractSoapCall {

    private final long auszugsType;

    private final long objektNummer;

    public ObjektAuszugLoader(ServiceConfig config, long auszugsType, long objektNummer) {
        super(config);
        this.auszugsType = auszugsType;
        this.objektNummer = objektNummer;
    }

    public ObjektDeatilAuszugRes fetchDetail() throws RemoteException {
        var request = new ObjektAuszug();
        // The bean must be filled before the call, because the lambda reads every argument back
        // from it and the same bean is passed to logExchange.
        fillRequest(request);

        var port = getPort();
        var response = execute(
                () ->
                        port.objektAuszug(
                                request.getSUser(),
                                request.getSPassword(),
                                request.getLObjektNummer(),
                                request.getLAuszugsType()));

        logExchange(request, response);

        var status = response.getStatus();
        // Only the error flag decides failure; if it is unset, the response is returned whatever
        // error number it carries.
        if (status.isBFehler()) {
            if (status.getLFehlerNummer() == 114) {
                // Fehlernummer 114 liefert null statt einer Ausnahme
                return null;
            } else {
                throw new GeoOfficeException(status);
            }
        }

        return response;
    }

    private void fillRequest(ObjektAuszug request) {
        request.setSUser(getConfig().getCredentials().getUser());
        // The password is unwrapped with getValue at this point, so the request bean holds it as a
        // plain String.
        request.setSPassword(getConfig().getCredentials().getPassword().getValue());
        request.setLAuszugsType(auszugsType);
        request.setLObjektNummer(objektNummer);
    }

    @Override
    public Object call() throws RemoteException {
        return fetchDetail();
    }
}
