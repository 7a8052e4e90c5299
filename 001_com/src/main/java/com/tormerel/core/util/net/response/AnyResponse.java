/*
 * Wraps raw response bytes together with a caller-chosen response type and the mime type, and can
 * decode the bytes into text. Whether there is any content is computed once, from the byte length
 * at construction.
 */
package com.tormerel.core.util.net.response;

import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.net.ByteSource;
import com.tormerel.core.util.net.MimeType;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class AnyResponse extends AUrlResponse {
	
	private final ByteSource content;
	private final RESPONSE_TYPE responseType;
	private final boolean hasContent;
	
	public AnyResponse(final ResponseCode responseCode, final ByteSource content, final RESPONSE_TYPE binaryType, final MimeType mimeType) {
		super(responseCode);
		this.content = content;
		this.responseType = binaryType;
		// A zero-length byte array makes hasContent false.
		hasContent = content.getBytes().length > 0;
		super.mimeType = mimeType;
	}
	
	public boolean hasContent() {
		return hasContent;
	}	
	
	public ByteSource getContent() {
		return content;
	}
	
	@Override
	public RESPONSE_TYPE getResponseType() {
		return responseType;
	}
	
	public String readAsString() {
		// Declared outside the try so the catch block can report the text decoded before a
		// failure.
		final StringBuffer resultString = new StringBuffer();
		// Decodes with the charset named by TextEncoding.SYSTEM_DEFAULT, line by line. readLine
		// drops line terminators and the lines are rejoined with FileUtil.LINE_SEPARATOR, so a
		// trailing newline is lost: "a\nb\n" becomes "a", the separator, then "b".
		try
	
		(ByteArrayInputStream in = new ByteArrayInputStream(content.getBytes());
				InputStreamReader inputReader = new InputStreamReader(in, TextEncoding.SYSTEM_DEFAULT.getCharsetName());
				BufferedReader reader = new BufferedReader(inputReader);) {
			String currentLine;
			while ((currentLine = reader.readLine()) != null) {
				if (resultString.length() > 0) resultString.append(FileUtil.LINE_SEPARATOR);
				resultString.append(currentLine);
			}
			return resultString.toString();
		} catch (final Exception ex) {
			// Any failure, including an unsupported charset name, is rethrown unchecked along with
			// the content and the partial text.
			throw ThrowableUtil.create("failed to convert response of type " + AnyResponse.class.getSimpleName() + " to a string. " + "content=" + content
					+ ", resultString (as far as was possible)=" + resultString.toString(), ex);
		}
	}
	
	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		builder.append("hasContent", hasContent);
		return builder.toString();
	}
}
