/*
 * Fetches the version string of the GeoOffice Agda SOAP API and warns when it differs from
 * GeoOfficeServiceImpl.VERSION.
 */
package com.tormerel.functions.impl.geooffice.agda.ordner;

import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.geooffice.agda.core.GeoOfficeServiceImpl;
import com.tormerel.functions.impl.geooffice.agda.core.ServiceConfig;
import com.tormerel.functions.impl.geooffice.agda.request.AbstractSoapCall;
import com.tormerel.functions.impl.geooffice.agda.soap.Version;
import com.tormerel.functions.impl.geooffice.agda.soap.VersionsInfo;

import java.rmi.RemoteException;

import org.apache.log4j.Level;

public class GetApiVersion extends AbstractSoapCall {

    public GetApiVersion(ServiceConfig config) {
        super(config);
    }

    public String getVersion() throws RemoteException {
        // The port's version method takes no arguments, so a method reference is enough;
        // logExchange is then given a newly created Version as its request.
        VersionsInfo versionsInfo = execute(getPort()::version);
        logExchange(new Version(), versionsInfo);
        // A mismatch only logs a warning, and only when WARN is enabled for Logs.CONFIG; the
        // reported version is returned either way, so callers carry on with it.
        if (!GeoOfficeServiceImpl.VERSION.equals(versionsInfo.getVERSION()) && Logs.CONFIG.isEnabledFor(Level.WARN)) {
            Logs.CONFIG.warn("GeoOffice Online Agda SOAP API version is:" + versionsInfo.getVERSION()
                    + ", the expected version is:14.08.14.02 WO will try to use this version.");
        }
        return versionsInfo.getVERSION();
    }

    @Override
    public Object call() throws RemoteException {
        return this.getVersion();
    }
}
