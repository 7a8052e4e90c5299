/*
 * Lists the object statuses of one folder for a given extract type. fetchStatus copies the
 * configured user and password, the folder number and the extract type into a request bean, calls
 * the port through the inherited execute with values read back from that bean, and passes request
 * and response to logExchange. An error with number 99 yields an empty list, any other error
 * throws a GeoOfficeException, and success returns the ObjektDBD list from the response's object
 * detail. call delegates to fetchStatus.
 */
package com.tormerel.functions.impl.geooffice.agda.objekt2;

import com.tormerel.functions.impl.geooffice.agda.core.GeoOfficeException;
import com.tormerel.functions.impl.geooffice.agda.core.ServiceConfig;
import com.tormerel.functions.impl.geooffice.agda.request.AbstractSoapCall;
import com.tormerel.functions.impl.geooffice.agda.soap.ObjektDBD;
import com.tormerel.functions.impl.geooffice.agda.soap.ObjektStatusVonOrdnerMitDateiStatus;

import java.rmi.RemoteException;
import java.util.Collections;
import java.util.List;

public class ObjektStatusLoader extends AbstractSoapCall {

    private final long ordnerNummer;
    private final long auszugsType;

    public ObjektStatusLoader(ServiceConfig config, long ordnerNummer, long auszugsType) {
        super(config);
        this.ordnerNummer = ordnerNummer;
        this.auszugsType = auszugsType;
    }

    /**
     * Callers must not add to the result, because on the error-99 path it is the immutable
     * Collections.emptyList.
     */
    public List<ObjektDBD> fetchStatus() throws RemoteException {
        var request = new ObjektStatusVonOrdnerMitDateiStatus();
        fillRequest(request);

        var port = getPort();
        var response =
                execute(
                        () ->
                                port.objektStatusVonOrdnerMitDateiStatus(
                                        request.getSUser(),
                                        request.getSPassword(),
                                        request.getLOrdnerNummer(),
                                        request.getLAuszugsType()));

        logExchange(request, response);

        var status = response.getStatus();
        // The number is examined only when the error flag is set, so 99 with the flag unset still
        // reaches the normal return below.
        if (status.isBFehler()) {
            if (status.getLFehlerNummer() == 99) {
                // Fehlernummer 99 liefert eine leere Liste
                return Collections.emptyList();
            }
            throw new GeoOfficeException(status);
        }

        // Reached only without an error flag; the list is taken from the object detail of the
        // response.
        return response.getObjektDetail().getObjektDBD();
    }

    private void fillRequest(ObjektStatusVonOrdnerMitDateiStatus request) {
        request.setSUser(getConfig().getCredentials().getUser());
        request.setSPassword(getConfig().getCredentials().getPassword().getValue());
        request.setLOrdnerNummer(ordnerNummer);
        request.setLAuszugsType(auszugsType);
    }

    @Override
    public Object call() throws RemoteException {
        return fetchStatus();
    }
}
