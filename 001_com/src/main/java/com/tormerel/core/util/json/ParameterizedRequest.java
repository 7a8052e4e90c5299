/*
 * HTTP request whose parameters come from the subclass's getParameters and go out as URL query
 * parameters for GET or as a form-style body for POST. getParameters is called again on each
 * getUrlWorker or getPostBody call. No authentication is ever attached.
 */
package com.tormerel.core.util.json;

import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.net.ByteSource;
import com.tormerel.core.util.net.auth.Authentication;
import com.tormerel.core.util.net.parse.AbstractHttpRequest;
import com.tormerel.core.util.net.parse.RequestMethod;
import com.tormerel.core.util.net.url.Url;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class ParameterizedRequest extends AbstractHttpRequest {
	private final Url urlWorker;

	protected ParameterizedRequest(Url urlWorker) {
		super(null);
		this.urlWorker = urlWorker;
	}

	protected abstract List<Parameter2> getParameters();

	@Override
	public final Url getUrlWorker() {
		// Parameters are added on every call; one equal to a parameter already on the URL replaces
		// it.
		if (this.getRequestMethod() == RequestMethod.GET) {
			for (Parameter2 parameter : getParameters()) {
				// This changes the Url held in the field, so every call returns the same instance.
				this.urlWorker.replaceParam(parameter);
			}
		}

		return this.urlWorker;
	}

	@Override
	public ByteSource getPostBody() {
		if (this.getRequestMethod() == RequestMethod.POST) {
			try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
				// Builds name=value pairs joined by "&" as UTF-8 bytes, written as given with no
				// further encoding; parameters a=1 and b=x give "a=1&b=x".
				String separator = "";

				for (Parameter2 parameter : getParameters()) {
					outputStream.write(separator.getBytes(TextEncoding.UTF_8.getCharsetName()));
					outputStream.write(parameter.getName().getBytes(TextEncoding.UTF_8.getCharsetName()));
					outputStream.write("=".getBytes(TextEncoding.UTF_8.getCharsetName()));
					outputStream.write(parameter.getValue().getBytes(TextEncoding.UTF_8.getCharsetName()));
					separator = "&";
				}

				// With no parameters nothing is written and the method falls through to return
				// null, as it does for any method other than POST.
				if (outputStream.size() > 0) { return outputStream::toByteArray; }
			} catch (Exception ex) {
				throw ThrowableUtil.create("failed to build json parameters for POSTing", ex);
			}
		}

		return null;
	}

	@Override
	public final Authentication getAuthentication() {
		return null;
	}

	@Override
	public boolean hasCredentials() {
		return false;
	}

	@Override
	public String toString() {
		ToStringBuilder toStringBuilder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		toStringBuilder.appendSuper(super.toString());
		toStringBuilder.append("url", this.urlWorker);
		return toStringBuilder.toString();
	}
}
