/*
 * Implements the service contract by building a fresh single-use request object from the config
 * and arguments for each method, then invoking that object's one action method. The class keeps no
 * state between calls. For the two save methods, this means a new SOAP port is also created per
 * call through AbstractSoapCall.getPort. The boxed Long returned by those save calls is unboxed
 * into the declared long.
 */
package com.tormerel.functions.impl.geooffice.agda.core;

import com.tormerel.functions.impl.geooffice.agda.model.OwnerRef;
import com.tormerel.functions.impl.geooffice.agda.core.request.bestellung.SavePosObjectCall;
import com.tormerel.functions.impl.geooffice.agda.core.request.bestellung.SaveGstObjectCall;
import com.tormerel.functions.impl.geooffice.agda.objekt.SaveEzObjekt;
import com.tormerel.functions.impl.geooffice.agda.objekt.SaveGstObjekt;
import com.tormerel.functions.impl.geooffice.agda.objekt2.ObjektAuszugLoader;
import com.tormerel.functions.impl.geooffice.agda.objekt2.ObjekteAuflistenLoader;
import com.tormerel.functions.impl.geooffice.agda.objekt2.ObjektStatusLoader;
import com.tormerel.functions.impl.geooffice.agda.ordner.CreateFolder;
import com.tormerel.functions.impl.geooffice.agda.ordner.DeleteObjekt;
import com.tormerel.functions.impl.geooffice.agda.ordner.GetApiVersion;
import com.tormerel.functions.impl.geooffice.agda.ordner.GetObjekt;
import com.tormerel.functions.impl.geooffice.agda.ordner.GetObjektCost;
import com.tormerel.functions.impl.geooffice.agda.ordner.ListFolders;
import com.tormerel.functions.impl.geooffice.agda.ordner.OpenSession;
import com.tormerel.functions.impl.geooffice.agda.soap.ObjektDB;
import com.tormerel.functions.impl.geooffice.agda.soap.ObjektDBD;
import com.tormerel.functions.impl.geooffice.agda.soap.ObjektDeatilAuszugRes;
import com.tormerel.functions.impl.geooffice.agda.soap.Ordner;

import java.rmi.RemoteException;
import java.util.List;

public class GeoOfficeServiceImpl implements GeoOfficeService {
    public static final String VERSION = "14.08.14.02";

    @Override
    public String getServiceVersion(final ServiceConfig config) throws RemoteException {
        // A new GetApiVersion is built on every call, so no version result is kept in this class.
        return new GetApiVersion(config).getVersion();
    }

    @Override
    public String openSession(final ServiceConfig config) throws RemoteException {
        return new OpenSession(config).getSessionId();
    }

    @Override
    public List<Ordner> listFolders(final ServiceConfig config) throws RemoteException {
        return new ListFolders(config).list();
    }

    @Override
    public long saveGstObject(final ServiceConfig config, final String objectName, final long orderFolderNumber,
            final CadastralReference landRef, final long products, final long targetProjection) throws RemoteException {
        // SaveGstObjectCall reads the user and password from the config's credentials. The config
        // must therefore come from the two-argument ServiceConfig constructor with non-null
        // credentials.
        return new SaveGstObjectCall(config, objectName, orderFolderNumber, landRef, products, targetProjection)
                .execute();
    }

    @Override
    public long savePosObject(final ServiceConfig config, final String objectName, final long orderFolderNumber,
            final long projection, final String points, final long products, final long targetProjection)
            throws RemoteException {
        // The points string is handed on unchanged and ends up in the request bean without any
        // parsing.
        return new SavePosObjectCall(config, objectName, orderFolderNumber, projection, points, products,
                targetProjection).execute();
    }

    @Override
    public long createObjectWithDetails(final ServiceConfig config, final String objectName,
            final long orderFolderNumber, final CadastralReference location, final OwnerRef owner)
            throws RemoteException {
        // Uses SaveGstObjekt, a different request path from saveGstObject, which goes through
        // SaveGstObjectCall.
        return new SaveGstObjekt(config, objectName, orderFolderNumber, location, owner).save();
    }

    @Override
    public long createObject(final ServiceConfig config, final String objectName, final long orderFolderNumber,
            final CadastralReference location) throws RemoteException {
        // Same shape as createObjectWithDetails but without an owner, built through SaveEzObjekt.
        return new SaveEzObjekt(config, objectName, orderFolderNumber, location).save();
    }

    @Override
    public boolean deleteObject(final ServiceConfig config, final long objektNr) throws RemoteException {
        return new DeleteObjekt(config, objektNr).delete();
    }

    @Override
    public long createFolder(final ServiceConfig config, final String folderName) throws RemoteException {
        return new CreateFolder(config, folderName).create();
    }

    @Override
    public List<ObjektDBD> listObjectDetails(final ServiceConfig config, final long ordnerNummer, final long auszugsType)
            throws RemoteException {
        // The result comes from ObjektStatusLoader.fetchStatus for the given folder number and
        // extract type.
        return new ObjektStatusLoader(config, ordnerNummer, auszugsType).fetchStatus();
    }

    @Override
    public List<ObjektDB> listObjects(final ServiceConfig config, final long ordnerNummer, final long type)
            throws RemoteException {
        return new ObjekteAuflistenLoader(config, ordnerNummer, type).fetchObjekte();
    }

    @Override
    public ObjektDeatilAuszugRes getObjectExtract(final ServiceConfig config, final long objektNummer,
            final long auszugsType) throws RemoteException {
        // ObjektAuszugLoader takes the extract type before the object number, the reverse of this
        // method's parameter order. Swapping them would still compile.
        return new ObjektAuszugLoader(config, auszugsType, objektNummer).fetchDetail();
    }

    @Override
    public long getObjectCostPreview(final ServiceConfig config, final long objektNr) throws RemoteException {
        // A new GetObjektCost is built per call, so no cost value is kept in this class.
        return new GetObjektCost(config, objektNr).getCostPreview();
    }

    @Override
    public ObjektDB getObject(final ServiceConfig config, final long objektNr) throws RemoteException {
        return new GetObjekt(config, objektNr).getObjekt();
    }
}
