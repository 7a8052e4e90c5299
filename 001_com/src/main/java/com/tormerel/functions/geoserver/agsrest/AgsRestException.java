/*
 * Unchecked exception that pairs a message with a list of REST error codes; both other superclass
 * constructor arguments are passed as null.
 */
package com.tormerel.functions.geoserver.agsrest;

import com.tormerel.comm.util.ECodeAGSRest;
import com.tormerel.core.util.UncheckedException;

import java.util.List;

public class AgsRestException extends UncheckedException
{
	private static final long serialVersionUID = -7226264159096656561L;
	private final List<ECodeAGSRest> codes;

	public AgsRestException(String message, List<ECodeAGSRest> codes)
	{
		super(message, null, null);
		this.codes = codes;
	}

	/**
	 * Returns the list reference given to the constructor as stored, so it may be null.
	 */
	public List<ECodeAGSRest> getRecord()
	{
		return codes;
	}

	@Override
	public boolean isAlreadyLogged()
	{
		return super.isAlreadyLogged();
	}
}
