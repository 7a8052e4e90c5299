/*
 * Base for views that send a pre-rendered string from the model. The constructor fixes the content
 * type from the media type. At render time the string stored under the render key is passed to the
 * subclass's writeContent and then logged at debug level. Blank or absent content produces no
 * output and sets no content type.
 */
package com.tormerel.core.modelandview;

import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public abstract class ABaseView extends ClientResponseView {

	private static final Logger LOG = Logs.CLIENT;

	protected ABaseView(final MediaType2 mediaType) {
		setContentType(mediaType.getContentType());
	}

	protected abstract void writeContent(String content, HttpServletRequest servletRequest, HttpServletResponse servletResponse) throws Exception;

	@Override
	protected void renderMergedOutputModel(final Map model, final HttpServletRequest req, final HttpServletResponse res) throws Exception {

		final String content = (String) model.get(ModelHolder.RENDER_KEY);
		if (StringUtils.isNotBlank(content)) {
			// Set before writeContent so the header is in place before any body bytes are written.
			res.setContentType(this.getContentType());
			
			writeContent(content, req, res);

			if (LOG.isDebugEnabled()) {
				final StringBuilder sb = new StringBuilder();
				sb.append("comm_app2cli").append(FileUtil.LINE_SEPARATOR).append(
						"---------------------------------------------------------------------").append(FileUtil.LINE_SEPARATOR);
				sb.append(content).append(FileUtil.LINE_SEPARATOR);

				LOG.debug(sb.toString());
			}
		} // else View.writeContent not called, but write nothing, since content is blank
	}

}
