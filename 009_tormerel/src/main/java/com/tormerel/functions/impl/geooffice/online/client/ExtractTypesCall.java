package com.tormerel.functions.impl.geooffice.online.client;

import com.tormerel.functions.impl.geooffice.agda.core.ServiceConfig;
import com.tormerel.functions.impl.geooffice.agda.request.AbstractSoapCall;
import com.tormerel.functions.impl.geooffice.agda.soap.AGDAX0020X0028Web2X0029X0020WebserviceSoap;
import com.tormerel.functions.impl.geooffice.agda.soap.ArrayOfAuszugsTypenStatus;
import com.tormerel.functions.impl.geooffice.agda.soap.AuszugsTypenStatus;
import com.tormerel.functions.impl.geooffice.agda.soap.StatusAuszugsTypen;

import java.rmi.RemoteException;
import java.util.Collections;
import java.util.List;

/**
 * Lists the extract types (Auszugstypen) the service offers: their number, as the object extract
 * call takes it, and their name.
 */
public class ExtractTypesCall extends AbstractSoapCall {

	public ExtractTypesCall(final ServiceConfig config) {
		super(config);
	}

	public List<AuszugsTypenStatus> execute() throws RemoteException {
		// The request object carries no values; it is made only for logExchange, since
		// statusAuszugsTypen takes no arguments.
		final StatusAuszugsTypen request = new StatusAuszugsTypen();
		final AGDAX0020X0028Web2X0029X0020WebserviceSoap soap = getPort();
		final ArrayOfAuszugsTypenStatus response = execute(soap::statusAuszugsTypen);
		logExchange(request, response);
		// A null answer gives an empty list; otherwise the answer's own list is returned.
		return response == null ? Collections.emptyList() : response.getAuszugsTypenStatus();
	}

	@Override
	public Object call() throws RemoteException {
		return execute();
	}
}
