/*
 * Hands non-blank rendered content to a server page. The text is stored in the request attribute
 * "content" and the request is forwarded to the given JSP entry's path, under the HTML media type.
 */
package com.tormerel.core.modelandview;

import com.tormerel.core.controller.jsp.EJsp;
import com.tormerel.core.util.ThrowableUtil;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

class JspView extends ABaseView {

	private final EJsp jspPage;

	public JspView(final EJsp jsp) {
		super(MediaType2.HTML);
		jspPage = jsp;
	}

	@Override
	protected void writeContent(final String content, final HttpServletRequest servletRequest, final HttpServletResponse servletResponse) throws Exception {
		// Must be set before forwarding, since the page reads it during the forward.
		servletRequest.setAttribute("content", content);

		final RequestDispatcher requestDispatcher = servletRequest.getRequestDispatcher(jspPage.getPath());
		if(requestDispatcher != null) {
			requestDispatcher.forward(servletRequest, servletResponse);
		} else {
			throw ThrowableUtil.create("failed to get request dispatcher (path: " + jspPage.getPath() + ')', null);
		}
	}

}
