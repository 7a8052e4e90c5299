package com.tormerel.functions.impl.geooffice.agda.ordner;

import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.geooffice.agda.core.GeoOfficeException;
import com.tormerel.functions.impl.geooffice.agda.core.ServiceConfig;
import com.tormerel.functions.impl.geooffice.agda.request.AbstractSoapCall;
import com.tormerel.functions.impl.geooffice.agda.soap.AGDAX0020X0028Web2X0029X0020WebserviceSoap;
import com.tormerel.functions.impl.geooffice.agda.soap.Ordner;
import com.tormerel.functions.impl.geooffice.agda.soap.OrdnerGesamtRes;
import com.tormerel.functions.impl.geooffice.agda.soap.OrdnerListe;
import com.tormerel.functions.impl.geooffice.agda.soap.ResultStatus;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the folders of the configured user, leaving out the top-level folder.
 */
public class ListFolders extends AbstractSoapCall {


    public ListFolders(ServiceConfig config) {
        super(config);
    }


    /**
     * Error 99 yields an empty list, while every other error flag throws; an empty result also
     * triggers a warning.
     */
    public List<Ordner> list() throws RemoteException {
        OrdnerListe request = new OrdnerListe();
        fillRequest(request);
        AGDAX0020X0028Web2X0029X0020WebserviceSoap soap = getPort();


        OrdnerGesamtRes response = execute(() ->
                soap.ordnerListe(
                        request.getSUser(),
                        request.getSPassword(),
                        request.getSSuchOrdnerBez(),
                        request.getLBenutzer()
                ));
        logExchange(request, response);
        ResultStatus status = response.getStatus();
        if (status.isBFehler()) {
            // error number 99 is answered with an empty list instead of an exception
            if (status.getLFehlerNummer() == 99L) {
                return Collections.emptyList();
            }
            throw new GeoOfficeException(status);
        }


        final List<Ordner> folders = new ArrayList<>();
        // The loop runs through the folders of a non-error response, so that response must carry a
        // folder list.
        for (Ordner ordner : response.getOrdnerListe().getOrdner()) {
            // skip the top-level 'Alle Ordner' folder
            if (!"AAAlle Ordner".equalsIgnoreCase(ordner.getOrdnername())) {
                folders.add(ordner);
            }
        }
        // Empty here means the service had at most the top-level folder, so saving new products
        // has no target folder.
        if (folders.isEmpty()) {
            Logs.CONFIG.warn("AGDA :: There are no GeoOffice Online folders there, only the top level one - 'Alle Ordner'. Please add at least one folder if you want to create (save) new products.");
        }

        return folders;
    }

    private void fillRequest(OrdnerListe request) {
        request.setSUser(getConfig().getCredentials().getUser());
        request.setSPassword(getConfig().getCredentials().getPassword().getValue());
        // User 0 and an empty search name are sent for the folder listing.
        request.setLBenutzer(0L);
        request.setSSuchOrdnerBez("");
    }


    @Override
    public Object call() throws RemoteException {
        return list();
    }
}
