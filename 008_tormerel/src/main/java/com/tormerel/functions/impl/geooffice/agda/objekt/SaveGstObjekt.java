/*
 * Creates an object on the GeoOffice Agda SOAP service for a parcel and an owner, and returns the
 * new object number. save() fills an ObjektGDBGSTSpeichern request from the credentials and the
 * constructor fields and passes its values by position to objektGDBGSTSpeichern via execute. It
 * then hands request and response to logExchange and turns an error-flagged status into a
 * GeoOfficeException. The argument order in the lambda must match the port method's parameter
 * order, because every argument is read back from the one request object.
 */
package com.tormerel.functions.impl.geooffice.agda.objekt;

import com.tormerel.functions.impl.geooffice.agda.model.OwnerRef;
import com.tormerel.functions.impl.geooffice.agda.model.SortOrder;
import com.tormerel.functions.impl.geooffice.agda.core.CadastralReference;
import com.tormerel.functions.impl.geooffice.agda.core.GeoOfficeException;
import com.tormerel.functions.impl.geooffice.agda.core.ServiceConfig;
import com.tormerel.functions.impl.geooffice.agda.request.AbstractSoapCall;
import com.tormerel.functions.impl.geooffice.agda.soap.AGDAX0020X0028Web2X0029X0020WebserviceSoap;
import com.tormerel.functions.impl.geooffice.agda.soap.ObjektGDBGSTSpeichern;
import com.tormerel.functions.impl.geooffice.agda.soap.ObjektNeuRes;
import com.tormerel.functions.impl.geooffice.agda.soap.ResultStatus;

import java.rmi.RemoteException;

public class SaveGstObjekt extends AbstractSoapCall {

    private final String objektName;
    private final long folderNr;
    private final CadastralReference location;
    /**
     * Only the owner's id is read, and it goes into the LEigentuemer field.
     */
    private final OwnerRef owner;

    public SaveGstObjekt(ServiceConfig config, String objektName, long folderNr, CadastralReference location, OwnerRef owner) {
        super(config);
        this.objektName = objektName;
        this.folderNr = folderNr;
        this.location = location;
        this.owner = owner;
    }

    public Long save() throws RemoteException {
        ObjektGDBGSTSpeichern request = new ObjektGDBGSTSpeichern();
        fillRequest(request);
        AGDAX0020X0028Web2X0029X0020WebserviceSoap soap = getPort();
        // The request is filled first and captured by the lambda, so the values sent are exactly
        // those logged afterwards.
        ObjektNeuRes response = execute(() ->
                soap.objektGDBGSTSpeichern(
                        request.getSUser(),
                        request.getSPassword(),
                        request.getSObjektBezeichnung(),
                        request.getLOrdnerNr(),
                        request.getLKG(),
                        request.getSGstNr(),
                        request.getLEigentuemer(),
                        request.getLSortierung(),
                        request.isBFlaechenSummen(),
                        request.isBGdbNeu()
                ));
        logExchange(request, response);
        checkStatus(response);
        return response.getObjektnr();
    }

    private void fillRequest(ObjektGDBGSTSpeichern request) {
        request.setSUser(getConfig().getCredentials().getUser());
        request.setSPassword(getConfig().getCredentials().getPassword().getValue());
        request.setSObjektBezeichnung(objektName);
        request.setLOrdnerNr(folderNr);
        request.setLKG(location.getLandKey());
        request.setSGstNr(location.getParcelNumber());
        request.setLEigentuemer(owner.getId());
        // The sort order is fixed to SortOrder.KEINE's code, and both the area-sum and
        // new-database flags are fixed to false; callers cannot change them through this class.
        request.setLSortierung(SortOrder.KEINE.getCode());
        request.setBFlaechenSummen(false);
        request.setBGdbNeu(false);
    }


    /**
     * Throws a GeoOfficeException carrying the whole status when its error flag is set; otherwise
     * it returns, and save() reads the object number.
     */
    private static void checkStatus(ObjektNeuRes response) {
        ResultStatus responseStatus = response.getStatus();
        if (responseStatus.isBFehler()) {
            throw new GeoOfficeException(responseStatus);
        }
    }

    @Override
    public Object call() throws RemoteException {
        return save();
    }
}
