package com.tormerel.comm.response;

import com.tormerel.handler.IContext;
import com.tormerel.log.ELogCode;

/**
 * performs the general logic upfront required to scan the received bytes of the service.
 */
public class ResponseBytesWrapper {

	public static final byte CURLY_BRACE_OPEN = '{';
	public static final byte CURLY_BRACE_CLOSE ='}';

	private ResponseBytesWrapper(){
		super();
	}

	/**
	 * Scans backwards and returns the index of the last matching byte, or -1 when none occurs.
	 */
	protected static int lastIndexOf(byte[] bytes, byte matching){
		int pos = bytes.length -1;
		while(pos >= 0){
			if(bytes[pos] == matching) {
				break;
			}
			pos--;
		}
		return pos;
	}

	/**
	 * master factory method to create a Bytes-Wrapper
	 * @return {@link IResponseBytesWrapper}
	 */
	public static IResponseBytesWrapper create(IContext context, byte[] bytes, String endpointPath) throws Exception {
		// An empty body gets its own wrapper so it still yields a valid envelope.
		if(bytes.length == 0) {
			return new ResponseBytesWrapperImplEmpty();
		}
		// Content after the last closing brace is dropped; only the bytes before it are copied.
		final int lastEndingCurlyBrace = ResponseBytesWrapper.lastIndexOf(bytes, CURLY_BRACE_CLOSE);
		// No closing brace means the body cannot be a JSON object, so binding stops with a
		// diagnostic naming the endpoint.
		if(lastEndingCurlyBrace < 0){
			//no closing curly brace, so the response is not json (e.g. an html error page)
			StringBuilder sb = new StringBuilder();

			sb.append(String.format("failed to bind to json due to unexpected content (no closing curly brace found)%n"));
			sb.append(String.format("a possible reason could be an unexpected response returned by the remote server, for example an html formatted error message instead of expected json data.%n"));
			sb.append(String.format("please check for possible problems by copying the requested endpoint %s to your browser.%n", endpointPath));
			throw context.getUncheckedException(null, ELogCode.ERROR_BIND, sb.toString());
		}
		return new ResponseBytesWrapperImpl(bytes, lastEndingCurlyBrace);
	}

}
