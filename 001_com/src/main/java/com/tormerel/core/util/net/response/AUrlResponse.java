/*
 * Base for the parsed result of a URL request. It holds the response code, an optional cookie, a
 * mime type, and an error message, while each subclass reports its own RESPONSE_TYPE. Whether the
 * response is an error depends on the response code alone, not on the message.
 */
package com.tormerel.core.util.net.response;

import com.tormerel.core.util.net.ContentCategory;
import com.tormerel.core.util.net.MimeType;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class AUrlResponse {
	
	private final ResponseCode responseCode;
	private String cookie;
	/**
	 * Package-private with no setter, so only classes in this package, such as AnyResponse, assign
	 * it; otherwise it stays null.
	 */
	MimeType mimeType;
	private String errorMessage;
	
	protected AUrlResponse(final ResponseCode responseCode) {
		this(responseCode, null);
	}
	
	protected AUrlResponse(final ResponseCode responseCode, final String cookie) {
		this.responseCode = responseCode;
		this.cookie = cookie;
	}
	
	public abstract RESPONSE_TYPE getResponseType();
	
	public MimeType getMimeType() {
		return mimeType;
	}	
	
	public ResponseCode getResponseCode() {
		return responseCode;
	}
	
	public String getCookie() {
		return cookie;
	}
	
	public void setErrorMessage(final String errorMessage) {
		this.errorMessage = errorMessage;
	}
	
	public String getErrorMessage() {
		// A blank or unset message comes back as an empty string, never null.
		return StringUtils.isNotBlank(errorMessage) ? errorMessage : "";
	}
	
	public boolean containsError() {
		return !responseCode.isSuccess();
	}
	
	/**
	 * Each type is tied to a content category. ANY carries none.
	 */
	public static enum RESPONSE_TYPE {
		SOAP_1_1(ContentCategory.XML),
		SOAP_1_2(ContentCategory.XML),
		CUSTOM_SOAP_1_1(ContentCategory.XML),
		IMG(ContentCategory.IMG),
		DOM(ContentCategory.XML),
		SAX(ContentCategory.XML),
		XSD(ContentCategory.XML),
		PDF(ContentCategory.PDF),
		TXT(ContentCategory.TXT),
		HTML(ContentCategory.HTML),
		BING_REST(ContentCategory.XML),
		LOCATOR(ContentCategory.TXT),
		JSON(ContentCategory.TXT),
		ANY(null),
		UNRECOGNIZED(ContentCategory.UNKNOWN);
	
		private final ContentCategory contentType;
	
		RESPONSE_TYPE(final ContentCategory contentType) {
			this.contentType = contentType;
		}
	
		/**
		 * With a null category, ANY matches everything, including null. By contrast, JSON matches
		 * TXT but not XML.
		 */
		public boolean matches(final ContentCategory category) {
			return (contentType == null) || (contentType == category);
		}
	}
	
	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.append("responseCode", responseCode);
		builder.append("cookie", cookie);
		builder.append("errorMessage", errorMessage);
		builder.append("responseType", getResponseType());
		return builder.toString();
	}
}
