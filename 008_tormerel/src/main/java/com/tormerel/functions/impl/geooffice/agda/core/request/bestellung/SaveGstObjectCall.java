/*
 * Single-use SOAP call that saves an object for one land parcel. execute fills a request bean from
 * the config credentials and the constructor arguments, then sends the bean's fields to the port's
 * objektBEVGDBGSTSpeichern operation. It then logs the exchange, checks the result status and
 * returns the object number. Transport errors surface as RemoteException through
 * AbstractSoapCall.execute, while an error flag in the returned status becomes a
 * GeoOfficeException.
 */
package com.tormerel.functions.impl.geooffice.agda.core.request.bestellung;

import com.tormerel.functions.impl.geooffice.agda.core.CadastralReference;
import com.tormerel.functions.impl.geooffice.agda.core.GeoOfficeException;
import com.tormerel.functions.impl.geooffice.agda.core.ServiceConfig;
import com.tormerel.functions.impl.geooffice.agda.request.AbstractSoapCall;
import com.tormerel.functions.impl.geooffice.agda.soap.AGDAX0020X0028Web2X0029X0020WebserviceSoap;
import com.tormerel.functions.impl.geooffice.agda.soap.ObjektBEVGDBGSTSpeichern;
import com.tormerel.functions.impl.geooffice.agda.soap.ObjektNeuRes;
import com.tormerel.functions.impl.geooffice.agda.soap.ResultStatus;

import java.rmi.RemoteException;

public class SaveGstObjectCall extends AbstractSoapCall {
    private final String objectName;
    private final long orderFolderNumber;
    private final CadastralReference landRef;
    private final long products;
    private final long targetProjection;

    public SaveGstObjectCall(final ServiceConfig config, final String objectName, final long orderFolderNumber,
            final CadastralReference landRef, final long products, final long targetProjection) {
        super(config);
        this.objectName = objectName;
        this.orderFolderNumber = orderFolderNumber;
        this.landRef = landRef;
        this.products = products;
        this.targetProjection = targetProjection;
    }

    public Long execute() throws RemoteException {
        final ObjektBEVGDBGSTSpeichern speichern = new ObjektBEVGDBGSTSpeichern();
        // The bean is filled before the port is fetched. The lambda reads back the bean's getters,
        // so the bean holds both the values that are sent and the values that are logged.
        this.fillRequest(speichern);
        // getPort builds a new port on every execute, pointed at the config's service URL.
        final AGDAX0020X0028Web2X0029X0020WebserviceSoap soap = this.getPort();
        // Arguments are read back from the bean in the order the port method declares them.
        // Swapping two long arguments here would compile and send wrong values.
        final ObjektNeuRes res = AbstractSoapCall.execute(
                () -> soap.objektBEVGDBGSTSpeichern(speichern.getSUser(), speichern.getSPassword(), speichern.getSObjektBezeichnung(),
                        speichern.getLOrdnerNr(), speichern.getLKG(), speichern.getSGstNr(), speichern.getLNachbarGrundStueckeEinbeziehen(),
                        speichern.getLProdukte(), speichern.getLZielProjektion(), speichern.isBBestellen(), speichern.isBGdbNeu()));
        // Logging happens before the status check, so a response carrying an error flag is still
        // logged at debug level.
        AbstractSoapCall.logExchange(speichern, res);
        SaveGstObjectCall.checkStatus(res);
        return res.getObjektnr();
    }

    private void fillRequest(final ObjektBEVGDBGSTSpeichern speichern) {
        // Requires non-null credentials with a non-null password. If either is missing, a
        // NullPointerException is raised before any request is sent.
        speichern.setSUser(this.getConfig().getCredentials().getUser());
        speichern.setSPassword(this.getConfig().getCredentials().getPassword().getValue());
        speichern.setSObjektBezeichnung(this.objectName);
        speichern.setLOrdnerNr(this.orderFolderNumber);
        speichern.setLKG(this.landRef.getLandKey());
        speichern.setSGstNr(this.landRef.getParcelNumber());
        // Fixed at 0 rather than taken from a constructor argument, so callers cannot change it.
        speichern.setLNachbarGrundStueckeEinbeziehen(0L);
        speichern.setLProdukte(this.products);
        speichern.setLZielProjektion(this.targetProjection);
        // Both boolean flags are set to true on every call.
        speichern.setBBestellen(true);
        speichern.setBGdbNeu(true);
    }

    private static void checkStatus(final ObjektNeuRes res) {
        final ResultStatus status = res.getStatus();
        // Only the flag decides whether to throw; the error text and number are used just in the
        // exception message.
        if (status.isBFehler()) {
            throw new GeoOfficeException(status);
        }
    }

    @Override
    public Object call() throws RemoteException {
        // Returns execute's boxed Long typed as Object, so the save can also run through the
        // SoapCall interface.
        return this.execute();
    }
}
