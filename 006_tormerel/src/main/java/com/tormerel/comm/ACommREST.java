/*
 * Builds the request parameters for one REST call and turns the raw byte answer back into a typed
 * response object. A subclass supplies the endpoint URL, HTTP method, request bean and expected
 * response class. getRequestParams builds a SYN_REST envelope once and caches it, unbinds it to
 * JSON with the shared BinderImplREST, and flattens its REQ object into string parameters.
 * handleResponse keeps the raw text, wraps the bytes into a SYN_REST envelope, rejects short
 * error-status replies, binds the envelope, and checks its type and error object before passing
 * the result to setResponseREST. The reqresID made in the constructor is sent as the request ID
 * and written back as the response ID, so both halves of one exchange share it.
 */
package com.tormerel.comm;

import com.esri.arcgis.server.json.JSONObject;
import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.comm.SYN_REST;
import com.tormerel.comm.beans.comm.Type_Request_Base;
import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.endpoint.AEndpointREST;
import com.tormerel.comm.util.ECodeAGSRest;
import com.tormerel.comm.util.Objects;
import com.tormerel.handler.IContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.util.EHTTPMethod;
import com.tormerel.util.EHttpRequestHeader;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class ACommREST<Q1 extends Type_Request_Base, R1 extends Type_Response_Base, E extends AEndpointREST> {
	private static final String KEY_RES = "RES";
	private static final String KEY_REQ = "REQ";
	/**
	 * The unbound JSON holds the envelope under this key, and getRequestParams takes the REQ
	 * object from inside it.
	 */
	private static final String KEY_SYN_REST = "SYN_REST";
	private static final String KEY_SYN_ID_SERVER = "syn_id_server";
	private static final String KEY_SYN_ID_RESPONSE = "syn_id_response";
	private static final String KEY_SYN_ENDPOINT = "syn_endpoint";
	private static final String KEY_AGS_REST = "ArcGIS Server REST API";
	
	/**
	 * Keys with this prefix are envelope housekeeping fields and are kept out of the HTTP
	 * parameters.
	 */
	private static final String PREFIX_SYN = "syn_";
	
	/**
	 * Answers of this length or longer are never searched for an adaptor error, so they always go
	 * on to binding.
	 */
	private static final int WEB_ADAPTOR_MAX_ERROR_MESSAGE_LENGTH = 1000;
	private static final String WEB_ADAPTOR_STATUS_IS_ERROR = "\"status\":\"error\"";
	/**
	 * Group 1 is the text between the brackets of a messages array, up to the first closing
	 * bracket; for "messages":["a","b"] it is "a","b".
	 */
	private static final String WEB_ADAPTOR_ERROR_MESSAGES_PATTERN = "\"messages\":\\[([^]]*)\\]";
	
	private final IContext context;
	/**
	 * Built on the first getSynRest call and reused after that, so getRequestREST is asked for its
	 * bean only once per instance.
	 */
	private SYN_REST synRest;
	private final E endpointRest;
	/**
	 * One UID per instance; it is sent as the request ID and echoed as syn_id_response in the
	 * wrapped reply.
	 */
	private final String reqresID;

	/**
	 * Null until handleResponse runs; it is set before any check, so it keeps the raw text even
	 * when handling throws later.
	 */
	private String jsonResponseString;
	
	protected ACommREST(IContext context, E endpointRest) {
		this.endpointRest = endpointRest;
		this.context = context;
		this.reqresID = StringUtil.createUID();
	}
	
	protected final E getEndpointRest() {
		return endpointRest;
	}
	
	public abstract String getEndpointURL();
	
	protected IContext getContext() {
		return context;
	}
	
	/**
	 * Lazily fills the envelope with the endpoint URL and the request bean. The bean is stamped
	 * with the context ID as client ID, this instance's request ID and the request format. Once
	 * cached, later changes to what getRequestREST would return are not seen.
	 */
	protected SYN_REST getSynRest() {
		if(synRest == null) {
			synRest = new SYN_REST();
			synRest.setSyn_Endpoint(getEndpointURL());
			
			Type_Request_Base req = getRequestREST();
			req.setSyn_Id_Client(getContext().getID());
			req.setSyn_Id_Request(reqresID);
			req.setF(getRequestFormat());
			
			synRest.setREQ(req);
		}
		
		return synRest;
	}

	/**
	 * JSON unless a subclass overrides it; getSynRest sets it as the request bean's F property.
	 */
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}
	
	public abstract EHTTPMethod getEMethod();
	
	/**
	 * This class is written into the syn_type field of the wrapped reply and is checked against
	 * the bound RES.
	 */
	protected abstract Class<R1> getResponseType();
	
	protected abstract Q1 getRequestREST();
	/**
	 * Called only once a response has been bound, has the expected type and carries no error
	 * object.
	 */
	protected abstract void setResponseREST(IContext context, R1 res);
	
	public abstract R1 getResponseREST();
	
	public boolean isMultipartRequest() {
		return false;
	}

	public List<IMultiPartContent> getMultiPartContent() {
		return new ArrayList<IMultiPartContent>();
	}
	
	/**
	 * A new empty map on each call, so callers may add to it; ACommRESTService puts its referer
	 * header into it.
	 */
	public Map<EHttpRequestHeader, String> getRequestHeaders() {
		return new HashMap<EHttpRequestHeader, String>();
	}

    /**
     * Round-trips the cached envelope through the binder to get REQ as JSON, then copies every key
     * that does not start with syn_ along with its String.valueOf value. A key such as
     * syn_id_client is left out, while any other key passes through unchanged.
     */
    public Map<String, String> getRequestParams() {
		final Map<String, String> retVal = new HashMap<String, String>();
		
		BinderImplREST binder = BinderImplREST.getInstance();
		SYN_REST synRest = getSynRest();
		
		final JSONObject synRESTJO = (JSONObject)binder.unbindJO(getContext(), synRest).get(KEY_SYN_REST);
		final JSONObject reqJO = (JSONObject)synRESTJO.get(KEY_REQ);
		
		@SuppressWarnings("unchecked") final Iterator<String> reqJOPutts = reqJO.keys();
		Object value;

		while(reqJOPutts.hasNext()) {
			String key = String.valueOf(reqJOPutts.next());
			value = reqJO.get(key);
			//retVal must not contain housekeeping tokens (syn_<VALUE>)
			if(!key.startsWith(PREFIX_SYN)) {
				retVal.put(key, String.valueOf(value));
			}
		}
		
		return retVal;
    }

	/**
	 * setResponseREST is reached only when binding succeeds, the type matches and no error object
	 * is present; every other path throws the context's unchecked exception with a null cause.
	 */
	public void handleResponse(final IContext context, final byte[] response) throws Exception {
		/*This method takes byte-array response of the HTTP POST request and
		 * returns the appropriate type (C) representation of the response through binding
		 */
		
		String bytesToJSONString;
		String binderEventHandlerMessageString;
		String webAdaptorJsonErrMsg;
		BinderImplREST binder;
		BindResult<SYN_REST> binderResult;
		R1 responseObject;
		// the answer as it came, for the callers that read the whole JSON
		jsonResponseString = new String(response, "UTF-8");
		
		/*The raw JSON response is wrapped into a SYN_REST envelope as its RES object:
		 * the last byte of the response (its closing brace) is dropped so the housekeeping
		 * fields can be appended inside RES before the envelope is closed
		 */
		byte[] synRestResponseStartBytes = StringUtil.getMessage("{\"" + KEY_SYN_REST + "\":{\"" + KEY_SYN_ENDPOINT + "\":\"%s\",\"RES\":", getEndpointURL()).getBytes("UTF-8");
		// The leading comma continues the members of the response object whose closing brace was
		// dropped. It then adds server ID, response ID (reqresID) and syn_type (the expected class
		// name), and closes RES, SYN_REST and the outer object.
		byte[] synRestResponseMiddleBytes = StringUtil.getMessage(",\"%s\":\"%s\",\"%s\":\"%s\",\"%s\":\"%s\"}}}", 
				KEY_SYN_ID_SERVER, KEY_AGS_REST, KEY_SYN_ID_RESPONSE, reqresID, 
				"syn_type", getResponseType().getName()).getBytes("UTF-8");
		// Trailing whitespace is skipped, then one byte, the response's closing brace, is dropped;
		// an empty response copies nothing and the malformed envelope fails binding.
		int responseEnd = response.length;
		while(responseEnd > 0 && Character.isWhitespace(response[responseEnd - 1])) {
			responseEnd--;
		}
		// Example: a 20-byte reply ending in "}\n" gives responseEnd 19 and copies 18 bytes, which
		// is everything before the brace.
		final int responseCopyLength = Math.max(responseEnd - 1, 0);
		byte[] byteArrToSendToBinder = new byte[synRestResponseStartBytes.length + responseCopyLength + synRestResponseMiddleBytes.length ];
		
		//This is the input for the binder
		System.arraycopy(synRestResponseStartBytes, 0, byteArrToSendToBinder, 0, synRestResponseStartBytes.length);
		// Copies everything but the last non-whitespace byte, which is assumed to be the closing
		// brace of the JSON object.
		System.arraycopy(response, 0, byteArrToSendToBinder, synRestResponseStartBytes.length, responseCopyLength);
		System.arraycopy(
				synRestResponseMiddleBytes, 0, 
				byteArrToSendToBinder, 
				synRestResponseStartBytes.length + responseCopyLength , 
				synRestResponseMiddleBytes.length);
		bytesToJSONString = new String(byteArrToSendToBinder, "UTF-8");
		
		//This is  the binder... will return the java object representation
		binder = BinderImplREST.getInstance();
		//Will throw exception if a WebAdaptor error is present in the response message
		webAdaptorJsonErrMsg = getWebAdaptorErrorMessagesFromResponse(bytesToJSONString);
		if(webAdaptorJsonErrMsg != null) {
			throw context.getUncheckedException(null, ELogCode.ERROR_BIND, "failed to process REST response because a WebAdaptor error was present: %s", webAdaptorJsonErrMsg);
		}
		binderResult = binder.bindType(getContext(), EFormat.JSON, bytesToJSONString);
		
		// Events are joined into one text with a line per event, so each later exception and the
		// debug log carry the same message; "---" means there were no events.
		if(binderResult.getBindEventHandler().hasBindEvents()) {
			binderEventHandlerMessageString = "";
			for(BindEvent bindEvent : binderResult.getBindEventHandler().getBindEvents()) {
				binderEventHandlerMessageString += StringUtil.getMessage("\n%9s | %12s | %s", bindEvent.getLevel(), bindEvent.getLogCode(), bindEvent.getMessage());
			}
		} else {
			binderEventHandlerMessageString = "---";
		}
		
		// A null result means the envelope could not be bound at all, so the gathered bind events
		// are the only detail to report.
		if(binderResult.getResult() == null) {
			throw context.getUncheckedException(
					null, ELogCode.ERROR_BIND, 
					"failed to process REST response due to invalid bind result, bind message: %s", binderEventHandlerMessageString);
		}
		final Type_Response_Base synRESTResponse = binderResult.getResult().getRES();
		
		//The bound response must be of the expected response type
		if(!getResponseType().isAssignableFrom(synRESTResponse.getClass())) {
			throw context.getUncheckedException(
					null, ELogCode.ERROR_BIND, 
					"failed to process REST response due to invalid response type (expected: %s, received: %s), bind message: %s", getResponseType().getSimpleName(), synRESTResponse.getClass().getSimpleName(), binderEventHandlerMessageString);
		}
		@SuppressWarnings("unchecked")
		R1 responseBase = (R1)synRESTResponse;
		
		//Check if the response object contains an error object
		if(responseBase.getError() == null) {
			responseObject = (R1)synRESTResponse;
			setResponseREST(context, responseObject);
		} else {
			String errorObjMsg = responseBase.getError().getMessage();
			String errorObjDetailMsg;
			String errorObjCodeMsg;
			
			// A null detail list and an empty one both show as "---".
			if(responseBase.getError().getDetails() == null || responseBase.getError().getDetails().isEmpty()) {
				errorObjDetailMsg = "---";
			} else {
				errorObjDetailMsg = StringUtil.concatCommaWithBrackets(responseBase.getError().getDetails());
			}
			
			// Lists the codes that ECodeAGSRest.getPossibleCodes returns for this error, as a
			// bracketed comma list.
			errorObjCodeMsg = StringUtil.concatCommaWithBrackets(ECodeAGSRest.getPossibleCodes(responseBase.getError()).toArray());
			
			throw context.getUncheckedException(
					null, ELogCode.ERROR_HANDLER, 
					"failed to process REST response due to error in response (message: %s, possible error codes: %s), bind message: %s, details: %s", errorObjMsg, errorObjCodeMsg, binderEventHandlerMessageString, errorObjDetailMsg);
		}
		// Bind events are logged at debug level only after a successful hand-off; on failure they
		// travel in the exception text instead.
		if(binderResult.getBindEventHandler().hasBindEvents()) {
			context.getLog().debug(ELogCategory.BINDER, "JSON Binding Events (endpointURL: %s):%s", getEndpointURL(), binderEventHandlerMessageString);
		}
			
	}
	
	/**
	 * Both conditions must hold: the text is under 1000 characters and contains "status":"error".
	 * Every matching messages array is appended back to back with no separator. If none is found,
	 * an empty string is still returned, and handleResponse treats that as an error because only
	 * null means no error.
	 */
	protected static String getWebAdaptorErrorMessagesFromResponse(final String responseJSONString) {
		/*A short response with an error status is treated as a WebAdaptor error
		 * 
		 * Simply return the array of error messages in JSON format, or null if there is no such error
		 * */
		final StringBuilder retVal;
		final String adaptorMessagePatternGlobal = WEB_ADAPTOR_ERROR_MESSAGES_PATTERN;
		final String responseJSONNonNullString;
		final Pattern errorMessagesPattern;
		final Matcher errorMessageMatcher;
		String errorMessage = null;
		
		// Input flagged by Objects.isVoid becomes an empty string, which cannot contain the status
		// marker, so the method then returns null.
		if(Objects.isVoid(responseJSONString)) {
			responseJSONNonNullString = "";
		} else {
			responseJSONNonNullString = responseJSONString;
		}
		
		if(responseJSONNonNullString.length() < WEB_ADAPTOR_MAX_ERROR_MESSAGE_LENGTH && responseJSONNonNullString.contains(WEB_ADAPTOR_STATUS_IS_ERROR)) {
			retVal = new StringBuilder("");
		} else {
			retVal = null;
		}
		
		if(retVal != null) {
			errorMessagesPattern = Pattern.compile(adaptorMessagePatternGlobal);
			errorMessageMatcher = errorMessagesPattern.matcher(responseJSONNonNullString);
					
			while(errorMessageMatcher.find()) {
				// groupCount should be one since there was one group in the adaptorMessagePatternGlobal separated by parentheses
				if(errorMessageMatcher.groupCount() > 0) {
					errorMessage = errorMessageMatcher.group(1);
					retVal.append(errorMessage);
				}
			}
			
			return retVal.toString();
		} else {
			return null;
		}
	}
	
	/**
	 * Holds the part name and file name of an upload part; subclasses decide its content type and
	 * bytes.
	 */
	public static abstract class MultiPartFileContent implements IMultiPartContent {
		protected MultiPartFileContent(String mimeName, String fileName) {
			this.name = mimeName;
			this.fileName = fileName;
		}
		
		@Override
		public abstract String getContentType();

		@Override
		public abstract byte[] getContent();
		
		private String name;
		private String fileName;
		
		public String getFileName() {
			return fileName;
		}

		@Override
		public String getName() {
			return name;
		}
	}
	
	public static class MultiPartTextFileContent extends MultiPartFileContent {

		public MultiPartTextFileContent(String name, String fileName, String textContent) {
			super(name, fileName);
			this.textContent = textContent;
		}

		@Override
		public String getContentType() {
			return "text/plain";
		}

		@Override
		public byte[] getContent() {
			// Null text gives null content, not an empty array.
			if(textContent == null) {
				return null;
			}
			
			// Encoded with the platform default charset, as String.getBytes() does when given no
			// argument.
			return textContent.getBytes();
		}
		
		private String textContent;
	}

	public static class MultiPartBinaryFileContent extends MultiPartFileContent {
		
		/**
		 * Stores the array and type as given; getContent returns that same array.
		 */
		public MultiPartBinaryFileContent(String name, String fileName, String contentType, byte[] binaryContent) {
			super(name, fileName);
			this.contentType = contentType;
			this.binaryContent = binaryContent;
		}
		
		@Override
		public String getContentType() {
			return contentType;
		}
		@Override
		public byte[] getContent() {
			return binaryContent;
		}
		
		private byte[] binaryContent;
		private String contentType;
	}
	
	/**
	 * One part of a multipart request: its form name, MIME type and raw bytes.
	 */
	public interface IMultiPartContent {
		
		String getName();
		String getContentType();
		
		byte[] getContent();
	}

	/**
	 * The decoded text of the last response handled, or null before handleResponse has run.
	 */
	public String getJsonResponseString() {
		return jsonResponseString;
	}
}
