/*
 * Single-use SOAP call that saves an object located by a points string in a given projection
 * rather than by parcel. It follows the same fill, send, log, check and return sequence as
 * SaveGstObjectCall, but against the port's objektBEVGDBPOSSpeichern operation. Its bean carries a
 * radius and three boolean flags, all fixed in fillRequest rather than passed in.
 */
package com.tormerel.functions.impl.geooffice.agda.core.request.bestellung;

import com.tormerel.functions.impl.geooffice.agda.core.GeoOfficeException;
import com.tormerel.functions.impl.geooffice.agda.core.ServiceConfig;
import com.tormerel.functions.impl.geooffice.agda.request.AbstractSoapCall;
import com.tormerel.functions.impl.geooffice.agda.soap.AGDAX0020X0028Web2X0029X0020WebserviceSoap;
import com.tormerel.functions.impl.geooffice.agda.soap.ObjektBEVGDBPOSSpeichern;
import com.tormerel.functions.impl.geooffice.agda.soap.ObjektNeuRes;
import com.tormerel.functions.impl.geooffice.agda.soap.ResultStatus;

import java.rmi.RemoteException;

public class SavePosObjectCall extends AbstractSoapCall {
    private final String objectName;
    private final long orderFolderNumber;
    private final long projection;
    private final String points;
    private final long products;
    private final long targetProjection;

    public SavePosObjectCall(final ServiceConfig config, final String objectName, final long orderFolderNumber,
            final long projection, final String points, final long products, final long targetProjection) {
        super(config);
        this.objectName = objectName;
        this.orderFolderNumber = orderFolderNumber;
        this.projection = projection;
        this.points = points;
        this.products = products;
        this.targetProjection = targetProjection;
    }

    public Long execute() throws RemoteException {
        final ObjektBEVGDBPOSSpeichern speichern = new ObjektBEVGDBPOSSpeichern();
        this.fillRequest(speichern);
        final AGDAX0020X0028Web2X0029X0020WebserviceSoap soap = this.getPort();
        // The port method takes twelve arguments, with radius placed after points and before
        // products. Keep this list aligned with the port signature, not with the order fillRequest
        // sets the fields.
        final ObjektNeuRes res = execute(() -> soap.objektBEVGDBPOSSpeichern(speichern.getSUser(), speichern.getSPassword(),
                speichern.getSObjektBezeichnung(), speichern.getLOrdnerNr(), speichern.getLProjektion(), speichern.getSPunkte(),
                speichern.getLRadius(), speichern.getLProdukte(), speichern.getLZielProjektion(), speichern.isBBestellen(),
                speichern.isBGdbNeu(), speichern.isBMobile()));
        // Logged before the status check, so responses carrying an error flag are logged too.
        logExchange(speichern, res);
        checkStatus(res);
        return res.getObjektnr();
    }

    private void fillRequest(final ObjektBEVGDBPOSSpeichern speichern) {
        // Needs non-null credentials and password; otherwise a NullPointerException is raised
        // before the port is called.
        speichern.setSUser(this.getConfig().getCredentials().getUser());
        speichern.setSPassword(this.getConfig().getCredentials().getPassword().getValue());
        speichern.setSObjektBezeichnung(this.objectName);
        speichern.setLOrdnerNr(this.orderFolderNumber);
        speichern.setLProjektion(this.projection);
        // Points are stored unchanged; nothing here checks their format.
        speichern.setSPunkte(this.points);
        speichern.setLProdukte(this.products);
        speichern.setLZielProjektion(this.targetProjection);
        // Radius is fixed at 0 and cannot be set through the constructor.
        speichern.setLRadius(0L);
        // The first two flags are fixed to true and the third to false on every call.
        speichern.setBBestellen(true);
        speichern.setBGdbNeu(true);
        speichern.setBMobile(false);
    }

    private static void checkStatus(final ObjektNeuRes res) {
        final ResultStatus status = res.getStatus();
        // An error flag in the status turns into a GeoOfficeException carrying the remote error
        // text and number.
        if (status.isBFehler()) {
            throw new GeoOfficeException(status);
        }
    }

    @Override
    public Object call() throws RemoteException {
        return this.execute();
    }
}
