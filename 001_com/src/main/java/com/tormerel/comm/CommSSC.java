package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.soe.Enum_Syn_Format;
import com.tormerel.comm.beans.soe.Type_Request_Soe;
import com.tormerel.comm.beans.soe.Type_Response_Soe;
import com.tormerel.comm.beans.ssc.SYN_SSC;
import com.tormerel.comm.beans.ssc.Type_Request_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.endpoint.AEndpointEsriService;
import com.tormerel.comm.endpoint.AEndpointREST;
import com.tormerel.handler.IContext;
import com.tormerel.log.ELogCode;
import com.tormerel.util.EHTTPMethod;
import com.tormerel.util.StringUtil;

import java.util.Arrays;
import java.util.List;

/**
 * Sends SSC subrequests to the server object extension of a map service: the SYN_SSC envelope with
 * the subrequests goes in the format given as "soe_q" (its format as "soe_f") to the extension's
 * dynamic operation, (service)/exts/SynSOEGateway/soe_base, as POST; the extension answers with the
 * SYN_SSC envelope of the subresponses as "soe_r", which is bound back through the SSC binder.
 */
public class CommSSC extends ACommRESTService<Type_Request_Soe, Type_Response_Soe, AEndpointEsriService> {

	/**
	 * Same extension operation as CommSGC; only the SYN_SSC envelope inside soe_q tells the two
	 * kinds apart.
	 */
	private static final String OPERATION = "exts/SynSOEGateway/soe_base";

	private final EFormat format;
	private final List<Type_Subrequest_Ssc> subrequests;
	private Type_Request_Soe requestREST;
	private Type_Response_Soe responseREST;
	private RequestSsc boundResponse;

	/**
	 * The endpoint must be an AEndpointEsriService or the cast throws ClassCastException.
	 * Arrays.asList wraps the varargs array without copying, giving a fixed-size list.
	 */
	public CommSSC(final IContext context, final AEndpointREST endpoint, final IToken token, final EFormat format, final Type_Subrequest_Ssc... subrequests) {
		super(context, (AEndpointEsriService) endpoint, token);
		this.format = format;
		this.subrequests = Arrays.asList(subrequests);
	}

	/**
	 * The SYN_SSC envelope of the subrequests in the format of this request.
	 */
	private String buildSoeQuery() {
		final SYN_SSC synSsc = new SYN_SSC();
		final Type_Request_Ssc requestSsc = new Type_Request_Ssc();
		requestSsc.setSyn_Id_Client(getContext().getID());
		requestSsc.setSyn_Id_Request(StringUtil.createUID());
		requestSsc.getSubrequests().addAll(subrequests);
		synSsc.setREQ(requestSsc);

		return BinderImplSsc.getInstance().unbindString(getContext(), format, new RequestSsc(getContext(), synSsc));
	}

	@Override
	public Type_Request_Soe getRequestRESTNonAuth() {
		// Built once and cached: every build draws a new request UID, so rebuilding would send a
		// different envelope on each call.
		if (requestREST == null) {
			requestREST = new Type_Request_Soe();
			// The lowercased EFormat name must be a value of Enum_Syn_Format, and this soe_f must
			// match the format buildSoeQuery writes.
			requestREST.setSoe_F(Enum_Syn_Format.fromValue(format.name().toLowerCase()));
			requestREST.setSoe_Q(buildSoeQuery());
		}
		return requestREST;
	}

	/**
	 * The subrequests handed to the extension, in the order given.
	 */
	public List<Type_Subrequest_Ssc> getSubrequests() {
		return subrequests;
	}

	/**
	 * The subresponses of the extension, one for each subrequest; null before the response came.
	 */
	public List<Type_Subresponse_Ssc> getSubresponses() {
		if (boundResponse == null) {
			return null;
		}
		return boundResponse.getSubresponses();
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Soe response) {
		this.responseREST = response;
		// Cleared first so that a response without soe_r leaves getSubresponses at null, not at an
		// earlier result.
		this.boundResponse = null;
		if (response.getSoe_R() != null) {
			// The format the response names wins over the one sent. Its name must also exist in
			// EFormat, or valueOf throws IllegalArgumentException.
			final EFormat responseFormat = response.getSoe_F() != null ? EFormat.valueOf(response.getSoe_F().name()) : format;
			boundResponse = BinderImplSsc.getInstance().bindString(context, responseFormat, response.getSoe_R());
			if (boundResponse == null) {
				throw context.getUncheckedException(null, ELogCode.ERROR_BIND, "failed to bind the SSC response of the server object extension (endpointURL: %s)", getEndpointURL());
			}
		}
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	@Override
	protected String getOperation() {
		return OPERATION;
	}

	@Override
	protected Class<Type_Response_Soe> getResponseType() {
		return Type_Response_Soe.class;
	}

	@Override
	public Type_Response_Soe getResponseREST() {
		return responseREST;
	}

	@Override
	public EHTTPMethod getEMethod() {
		return EHTTPMethod.POST;
	}
}
