/*
 * Writes the model's rendered string as UTF-8 bytes under the JSON media type; the base class
 * calls this only for non-blank content, so content is never null here.
 */
package com.tormerel.core.modelandview;

import com.tormerel.core.util.TextEncoding;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class JsonView extends ABaseView {

	JsonView() {
		super(MediaType2.JSON);
	}

	@Override
	protected void writeContent(String content, HttpServletRequest servletRequest, HttpServletResponse servletResponse) throws Exception {
		servletResponse.getOutputStream().write(content.getBytes(TextEncoding.UTF_8.getCharsetName()));
	}

}
