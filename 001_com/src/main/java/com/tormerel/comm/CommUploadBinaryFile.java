package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.esri.Type_Request_Upload;
import com.tormerel.comm.beans.esri.Type_Response_Upload;
import com.tormerel.comm.endpoint.AEndpointEsriService;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * uploads/upload operation of a service ((service)/uploads/upload): sends one file as multipart
 * POST (part "file"); the response names the uploaded item, whose id the service's operations then
 * take in place of the file.
 */
public class CommUploadBinaryFile extends ACommRESTService<Type_Request_Upload, Type_Response_Upload, AEndpointEsriService> {

	private static final String OPERATION = "uploads/upload";
	private static final String PART_FILE = "file";
	private static final String DEFAULT_CONTENT_TYPE = "application/octet-stream";

	private final String fileName;
	private final byte[] content;
	private final Type_Request_Upload requestREST;
	private Type_Response_Upload responseREST;

	/**
	 * The content array is held as given, not copied, and is read each time the parts are built.
	 */
	public CommUploadBinaryFile(final IContext context, final AEndpointEsriService endpoint, final String fileName, final byte[] content, final IToken token) {
		super(context, endpoint, token);
		this.fileName = fileName;
		this.content = content;
		this.requestREST = new Type_Request_Upload();
	}

	/**
	 * Multipart: the file travels as a part of its own rather than inside the request bean, which
	 * stays empty.
	 */
	@Override
	public boolean isMultipartRequest() {
		return true;
	}

	@Override
	public List<IMultiPartContent> getMultiPartContent() {
		// A new list on every call, holding the single part named "file".
		final List<IMultiPartContent> parts = new ArrayList<IMultiPartContent>();
		parts.add(new MultiPartBinaryFileContent(PART_FILE, fileName, getContentType(), content));
		return parts;
	}

	/**
	 * The content type the file name implies, application/octet-stream where it implies none.
	 */
	private String getContentType() {
		// Guessed from the extension only: "map.png" gives image/png. An unknown or missing
		// extension, or a null name, gives application/octet-stream.
		final String contentType = fileName != null ? URLConnection.guessContentTypeFromName(fileName) : null;
		return contentType != null ? contentType : DEFAULT_CONTENT_TYPE;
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
	protected Class<Type_Response_Upload> getResponseType() {
		return Type_Response_Upload.class;
	}

	@Override
	protected Type_Request_Upload getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Upload getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Upload response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		return EHTTPMethod.POST;
	}
}
