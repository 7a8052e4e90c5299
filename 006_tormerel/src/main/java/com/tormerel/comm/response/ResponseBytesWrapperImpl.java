/*
 * Builds a SYN_REST JSON envelope around raw response bytes without parsing them. It joins five
 * fixed fragments with the endpoint path, the response bytes up to the cut-off length, a response
 * id and a type name. The response's last closing brace is left out, so the id and type properties
 * land inside the response object. The closing fragment then closes that object and both outer
 * ones.
 */
package com.tormerel.comm.response;

import java.nio.ByteBuffer;

/**
 * basic implementation of {@link IResponseBytesWrapper}
 */
public class ResponseBytesWrapperImpl implements IResponseBytesWrapper {

	public static final String UNBOUND_FRAGMENT_0="{\"SYN_REST\":{\"syn_endpoint\":\"";
	public static final String UNBOUND_FRAGMENT_1="\",\"RES\":";
	public static final String UNBOUND_FRAGMENT_2=",\"syn_id_server\":\"ArcGIS Server REST API\",\"syn_id_response\":\"";
	public static final String UNBOUND_FRAGMENT_3="\",\"syn_type\":\"";
	public static final String UNBOUND_FRAGMENT_4="\"}}}";

	public static final byte[] BASE_BYTES_0 = UNBOUND_FRAGMENT_0.getBytes();
	public static final byte[] BASE_BYTES_1 = UNBOUND_FRAGMENT_1.getBytes();
	public static final byte[] BASE_BYTES_2 = UNBOUND_FRAGMENT_2.getBytes();
	public static final byte[] BASE_BYTES_3 = UNBOUND_FRAGMENT_3.getBytes();
	public static final byte[] BASE_BYTES_4 = UNBOUND_FRAGMENT_4.getBytes();

	/**
	 * Precomputed so each wrap can size its buffer without measuring the fragments again.
	 */
	public static final int TOTAL_BASE_BYTES_LENGTH = BASE_BYTES_0.length + BASE_BYTES_1.length + BASE_BYTES_2.length + BASE_BYTES_3.length + BASE_BYTES_4.length;

	private final byte[] responseBytes;
	/**
	 * Index of the response's last closing brace, used as the count of bytes to copy, so that
	 * brace and anything after it are dropped.
	 */
	private final int copyableLength;

	public ResponseBytesWrapperImpl(byte[] responseBytes, int copyableLength) {
		this.responseBytes = responseBytes;
		this.copyableLength = copyableLength;
	}

	@Override
	public String wrapToUnboundJson(String endpointPath, String idResponse, String typeName) throws Exception {
		// Encoded to UTF-8 first, so buffer sizes count bytes rather than characters.
		byte[] bytesEndpoint = endpointPath.getBytes("UTF-8");
		byte[] bytesIdResponse = idResponse.getBytes("UTF-8");
		byte[] bytesType = typeName.getBytes("UTF-8");
		// Exact sizing leaves no unused tail in bb.array(), which is decoded whole.
		ByteBuffer bb = ByteBuffer.allocate(TOTAL_BASE_BYTES_LENGTH + bytesEndpoint.length + bytesIdResponse.length + copyableLength + bytesType.length);
		bb.put(BASE_BYTES_0);
		bb.put(bytesEndpoint);
		bb.put(BASE_BYTES_1);
		// For the response {"a":1} plus a newline, the last brace is at index 6, so {"a":1 is
		// copied and the injected properties follow its comma.
		bb.put(responseBytes,  0, this.copyableLength);
		bb.put(BASE_BYTES_2);
		bb.put(bytesIdResponse);
		bb.put(BASE_BYTES_3);
		bb.put(bytesType);
		bb.put(BASE_BYTES_4);
		return new String(bb.array(), "UTF-8");
	}

}
