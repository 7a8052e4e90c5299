package com.tormerel.comm;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.esri.Enum_Execution_Type;
import com.tormerel.comm.beans.esri.Type_Mixed_Value_Complex;
import com.tormerel.comm.beans.geop.Type_Request_Gpexecute;
import com.tormerel.comm.beans.geop.Type_Response_Gpexecute;
import com.tormerel.comm.endpoint.EndpointGPService;
import com.tormerel.handler.IContext;
import com.tormerel.log.ELogCode;
import com.tormerel.util.EHTTPMethod;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Runs one task of a geoprocessing service: (service)/GPServer/(task)/execute for a synchronous
 * service (the response carries the results and messages), (service)/GPServer/(task)/submitJob for
 * an asynchronous one (the response carries the job id and status). The task parameters go as
 * request parameters of their names: a simple value as it is, a complex value (feature set, linear
 * unit, data file ...) as its JSON.
 */
public class CommGPExecute extends ACommRESTService<Type_Request_Gpexecute, Type_Response_Gpexecute, EndpointGPService> {

	private static final String OPERATION_EXECUTE = "execute";
	private static final String OPERATION_SUBMIT_JOB = "submitJob";

	private final String task;
	private final Enum_Execution_Type executionType;
	private final Map<String, Type_Mixed_Value_Complex> parameters;
	private final Type_Request_Gpexecute requestREST;
	private Type_Response_Gpexecute responseREST;

	public CommGPExecute(final IContext context, final EndpointGPService endpoint, final String task,
			final Enum_Execution_Type executionType, final Map<String, Type_Mixed_Value_Complex> parameters, final IToken token) {
		super(context, endpoint, token);
		this.task = task;
		this.executionType = executionType;
		// Copied so the caller's iteration order is kept and later changes to the passed map do
		// not reach the request; null gives no parameters.
		this.parameters = parameters != null ? new LinkedHashMap<>(parameters) : new LinkedHashMap<String, Type_Mixed_Value_Complex>();
		this.requestREST = new Type_Request_Gpexecute();
	}

	public boolean isAsynchronous() {
		// Any other type, null included, runs synchronously through execute.
		return executionType == Enum_Execution_Type.ESRI_EXECUTION_TYPE_ASYNCHRONOUS;
	}

	@Override
	public Map<String, String> getRequestParams() {
		final Map<String, String> params = super.getRequestParams();
		// Task parameters are put after the base parameters, so one named like a base parameter
		// replaces its value.
		for (final Map.Entry<String, Type_Mixed_Value_Complex> parameter : parameters.entrySet()) {
			final String value = toParameterValue(parameter.getKey(), parameter.getValue());
			// A parameter without a value is left out rather than sent empty.
			if (value != null) {
				params.put(parameter.getKey(), value);
			}
		}
		return params;
	}

	/**
	 * The simple value where one is set (it wins, as in JSONFieldMixedValue), the JSON of the
	 * complex value otherwise; null for a parameter without a value.
	 */
	private String toParameterValue(final String name, final Type_Mixed_Value_Complex value) {
		if (value == null) {
			return null;
		}
		if (value.getSimple() != null) {
			// E.g. 5 gives "5" and true gives "true"; a complex value set beside it is then
			// ignored.
			return String.valueOf(value.getSimple());
		}
		if (value.getComplex() == null) {
			return null;
		}
		// Only AJAXBBean values can be unbound to JSON; anything else fails with the parameter
		// named.
		if (!(value.getComplex() instanceof AJAXBBean)) {
			throw getContext().getUncheckedException(null, ELogCode.ERROR_UNBIND, "Unable to unbind unexpected value of type '%s' for parameter '%s'", value.getComplex().getClass().getSimpleName(), name);
		}
		try {
			return AJAXBBean.unbindJO(getContext(), (AJAXBBean) value.getComplex()).toString();
		} catch (final Exception e) {
			// Wrapped with the parameter name, so a failing unbind says which task parameter
			// caused it.
			throw getContext().getUncheckedException(e, ELogCode.ERROR_UNBIND, "failed to unbind the value of geoprocessing parameter '%s'", name);
		}
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	@Override
	protected String getOperation() {
		// E.g. task "Buffer" gives "Buffer/submitJob" when asynchronous and "Buffer/execute"
		// otherwise.
		return task + "/" + (isAsynchronous() ? OPERATION_SUBMIT_JOB : OPERATION_EXECUTE);
	}

	@Override
	protected Class<Type_Response_Gpexecute> getResponseType() {
		return Type_Response_Gpexecute.class;
	}

	@Override
	protected Type_Request_Gpexecute getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Gpexecute getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Gpexecute response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		// POST, since complex values sent as JSON can be long.
		return EHTTPMethod.POST;
	}
}
