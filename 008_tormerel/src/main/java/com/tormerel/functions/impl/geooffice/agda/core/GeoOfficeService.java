/*
 * Contract for operations against the remote GeoOffice SOAP service. Every method takes a
 * ServiceConfig that supplies the endpoint and, where needed, credentials, and declares
 * RemoteException for transport failures. The operations cover version and session queries,
 * listing folders, objects and object details, creating folders and objects, saving objects either
 * from a cadastral reference or from a points string, fetching extracts, deleting, and a cost
 * preview. No state passes between calls, because the config is handed in each time.
 */
package com.tormerel.functions.impl.geooffice.agda.core;

import com.tormerel.functions.impl.geooffice.agda.model.OwnerRef;
import com.tormerel.functions.impl.geooffice.agda.soap.ObjektDB;
import com.tormerel.functions.impl.geooffice.agda.soap.ObjektDBD;
import com.tormerel.functions.impl.geooffice.agda.soap.ObjektDeatilAuszugRes;
import com.tormerel.functions.impl.geooffice.agda.soap.Ordner;

import java.rmi.RemoteException;
import java.util.List;

public interface GeoOfficeService {

    public String getServiceVersion(ServiceConfig config) throws RemoteException;

    public String openSession(ServiceConfig config) throws RemoteException;

    public List<Ordner> listFolders(ServiceConfig config) throws RemoteException;

    /**
     * In the shown implementation, this returns the object number from the save response and
     * throws GeoOfficeException when the response status carries an error flag.
     */
    public long saveGstObject(ServiceConfig config, String objectName, long orderFolderNumber, CadastralReference landRef, long products,
            long targetProjection) throws RemoteException;

    /**
     * Same flow as saveGstObject, but the object is located by a points string in the given
     * projection instead of by a parcel.
     */
    public long savePosObject(ServiceConfig config, String objectName, long orderFolderNumber, long projection, String points,
            long products, long targetProjection) throws RemoteException;

    public long createObjectWithDetails(ServiceConfig config, String objectName, long orderFolderNumber, CadastralReference location,
            OwnerRef owner) throws RemoteException;

    public long createObject(ServiceConfig config, String objectName, long orderFolderNumber, CadastralReference location)
            throws RemoteException;

    public long createFolder(ServiceConfig config, String folderName) throws RemoteException;

    public List<ObjektDBD> listObjectDetails(ServiceConfig config, long ordnerNummer, long auszugsType) throws RemoteException;

    public List<ObjektDB> listObjects(ServiceConfig config, long ordnerNummer, long type) throws RemoteException;

    public ObjektDeatilAuszugRes getObjectExtract(ServiceConfig config, long objektNummer, long auszugsType)
            throws RemoteException;

    public boolean deleteObject(ServiceConfig config, long objektNr) throws RemoteException;

    public ObjektDB getObject(ServiceConfig config, long objektNr) throws RemoteException;

    /**
     * Returns a cost preview for the object.
     */
    public long getObjectCostPreview(ServiceConfig config, long objektNr) throws RemoteException;
}
