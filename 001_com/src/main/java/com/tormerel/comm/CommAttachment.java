package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.esri.Type_Request_Attachment_Info;
import com.tormerel.comm.beans.esri.Type_Response_Attachment_Info;
import com.tormerel.comm.endpoint.AEndpointEsriService;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

/**
 * Attachment infos of one feature of a layer ((service)/(layer)/(feature)/attachments); an attachment
 * itself is at that URL plus its id.
 */
public class CommAttachment extends ACommRESTService<Type_Request_Attachment_Info, Type_Response_Attachment_Info, AEndpointEsriService> {

	private final String layer;
	private final String feature;
	/**
	 * A fresh, empty request per instance; layer and feature travel only in the path.
	 */
	private final Type_Request_Attachment_Info requestREST;
	private Type_Response_Attachment_Info responseREST;

	public CommAttachment(final IContext context, final AEndpointEsriService endpoint, final String layer, final String feature, final IToken token) {
		super(context, endpoint, token);
		this.layer = layer;
		this.feature = feature;
		this.requestREST = new Type_Request_Attachment_Info();
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	@Override
	protected String getOperation() {
		// E.g. layer "0" and feature "42" give "0/42/attachments"; to reach one attachment, append
		// its id to this path.
		return layer + "/" + feature + "/attachments";
	}

	@Override
	protected Class<Type_Response_Attachment_Info> getResponseType() {
		return Type_Response_Attachment_Info.class;
	}

	@Override
	protected Type_Request_Attachment_Info getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Attachment_Info getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Attachment_Info response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		// GET: a plain read, with no body to send.
		return EHTTPMethod.GET;
	}
}
