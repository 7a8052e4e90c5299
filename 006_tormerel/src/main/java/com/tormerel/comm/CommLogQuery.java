/*
 * Builds a fixed log query for one service over a time range and hands it to the REST base class,
 * which sends it as JSON with GET to the URL the admin endpoint gives for "logs/query". The
 * request object is created once in the constructor and the same instance is returned on every
 * call. After the base class passes the parsed reply to setResponseREST, getResponseREST returns
 * it.
 */
package com.tormerel.comm;

import com.tormerel.comm.beans.admn.Type_Request_Log_Query;
import com.tormerel.comm.beans.admn.Type_Response_Log_Query;
import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.esri.Enum_Log_Level;
import com.tormerel.comm.beans.esri.Type_Log_Query;
import com.tormerel.comm.endpoint.EndpointAdmin;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

public class CommLogQuery extends ACommRESTService<Type_Request_Log_Query, Type_Response_Log_Query, EndpointAdmin>
{

	/**
	 * Passed to the endpoint's getOperationURL to form the request URL.
	 */
	private final static String OPERATION = "logs/query";
	private final Type_Request_Log_Query requestREST;
	/**
	 * Null until setResponseREST has run.
	 */
	private Type_Response_Log_Query responseREST;

	public CommLogQuery(IContext context, EndpointAdmin endpoint, String service, long timeFrom, long timeTo, IToken token)
	{
		super(context, endpoint, token);
		requestREST = new Type_Request_Log_Query();
		requestREST.setPageSize(1000);
		requestREST.setLevel(Enum_Log_Level.INFO);
		// Times are sent as decimal strings of the given longs, so 1500 becomes "1500"; the filter
		// holds just this one service.
		requestREST.setStartTime(String.valueOf(timeFrom));
		requestREST.setEndTime(String.valueOf(timeTo));
		Type_Log_Query filter = new Type_Log_Query();
		filter.getServices().add(service);
		requestREST.setFilter(filter);
	}

	@Override
	public Enum_Request_Format getRequestFormat()
	{
		return Enum_Request_Format.JSON;
	}

	@Override
	public String getEndpointURL()
	{
		return this.getEndpointRest().getOperationURL(getOperation());
	}

	@Override
	protected Class<Type_Response_Log_Query> getResponseType()
	{
		return Type_Response_Log_Query.class;
	}

	@Override
	protected Type_Request_Log_Query getRequestRESTNonAuth()
	{
		return requestREST;
	}

	@Override
	public Type_Response_Log_Query getResponseREST()
	{
		return responseREST;
	}

	@Override
	protected void setResponseREST(IContext context, Type_Response_Log_Query response)
	{
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod()
	{
		return EHTTPMethod.GET;
	}

	@Override
	protected String getOperation()
	{
		return OPERATION;
	}
}
