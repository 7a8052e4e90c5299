/*
 * Common shape of one SOAP operation: call runs it and returns its result as Object, getConfig
 * exposes endpoint and credentials, and getPort supplies the port to invoke.
 */
package com.tormerel.functions.impl.geooffice.agda.request;

import com.tormerel.functions.impl.geooffice.agda.core.ServiceConfig;
import com.tormerel.functions.impl.geooffice.agda.soap.AGDAX0020X0028Web2X0029X0020WebserviceSoap;

import java.rmi.RemoteException;

public interface SoapCall {

    public abstract Object call() throws RemoteException;

    public ServiceConfig getConfig();

    public AGDAX0020X0028Web2X0029X0020WebserviceSoap getPort();

}
