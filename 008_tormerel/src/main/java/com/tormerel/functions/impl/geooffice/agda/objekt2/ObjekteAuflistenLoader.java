/*
 * Lists the objects of one folder for a given type. fetchObjekte fills a request bean with the
 * configured credentials, the folder number, the type, the fixed row limit and an HTML flag of 0,
 * then calls the port through the inherited execute using values read back from the bean. It
 * passes request and response to logExchange and checks the status: error number 99 gives an empty
 * list, any other error throws a GeoOfficeException, and success returns the ObjektDB list. call
 * delegates to fetchObjekte.
 */
package com.tormerel.functions.impl.geooffice.agda.objekt2;

import com.tormerel.functions.impl.geooffice.agda.core.GeoOfficeException;
import com.tormerel.functions.impl.geooffice.agda.core.ServiceConfig;
import com.tormerel.functions.impl.geooffice.agda.request.AbstractSoapCall;
import com.tormerel.functions.impl.geooffice.agda.soap.ObjektDB;
import com.tormerel.functions.impl.geooffice.agda.soap.ObjekteAuflisten;

import java.rmi.RemoteException;
import java.util.Collections;
import java.util.List;

public class ObjekteAuflistenLoader extends AbstractSoapCall {

    /**
     * Sent as lMax on every request. Because fetchObjekte makes exactly one call, it can receive
     * at most 9999 objects.
     */
    private static final int MAX_ROWS = 9999;

    private final long ordnerNummer;
    private final long type;

    public ObjekteAuflistenLoader(ServiceConfig config, long ordnerNummer, long type) {
        super(config);
        this.ordnerNummer = ordnerNummer;
        this.type = type;
    }

    public List<ObjektDB> fetchObjekte() throws RemoteException {
        var request = new ObjekteAuflisten();
        fillRequest(request);

        var port = getPort();
        var response =
                execute(
                        () ->
                                port.objekteAuflisten(
                                        request.getSUser(),
                                        request.getSPassword(),
                                        request.getLOrdnerNummer(),
                                        request.getLType(),
                                        request.getLMax(),
                                        request.getLHtml()));

        logExchange(request, response);

        var status = response.getStatus();
        if (status.isBFehler()) {
            // Callers get the immutable Collections.emptyList here, so they must not add to the
            // result.
            if (status.getLFehlerNummer() == 99) {
                // Fehlernummer 99 liefert eine leere Liste
                return Collections.emptyList();
            }
            throw new GeoOfficeException(status);
        }

        return response.getObjektDetail().getObjektDB();
    }

    private void fillRequest(ObjekteAuflisten request) {
        request.setSUser(getConfig().getCredentials().getUser());
        request.setSPassword(getConfig().getCredentials().getPassword().getValue());
        request.setLOrdnerNummer(ordnerNummer);
        request.setLType(type);
        request.setLMax(MAX_ROWS);
        // lHtml is always sent as 0; like the row limit, it cannot be set through the constructor.
        request.setLHtml(0);
    }

    @Override
    public Object call() throws RemoteException {
        return fetchObjekte();
    }
}
