/*
 * Chooses a view and a matching model holder for each kind of response and wraps both in a
 * ViewResult for the controller. The format-driven choice maps image, JSON and XML formats to
 * their views. The request-driven choice decides between a wrapping server page, JSON for
 * core-style clients and XML. forJson also installs a web-office context for GUI5 beans before
 * building its result.
 */
package com.tormerel.core.modelandview;

import com.tormerel.comm.beans.scom.SYN_COMMON;
import com.tormerel.comm.beans.wocomm_cs.SYN_CS_Client;
import com.tormerel.comm.beans.wocomm_cs.Synservice_Format;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.core.client.HttpClientUtil;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.controller.jsp.EJsp;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.gui5.QrPair;
import com.tormerel.gui5.WebOfficeContext;

/**
 * Factory for {@link ViewResult} object. Encapsulates view rendering by hiding the three implementation specific {@link ModelAndView} object entities view, model and model object.
 * 
 */
public class ViewFactory {

	private ViewFactory() {
		// static class
	}

	public static ViewResult forGui5(final QrPair qrPair, final String gui5ForwardPath, final String gui5ErrorPath) {
		return new ViewResult(new Gui5ForwardView(gui5ForwardPath, gui5ErrorPath), new Gui5ModelHolder(qrPair));
	}

	public static ViewResult forCommon(final SYN_COMMON mobileCommon) {
		return new ViewResult(new JsonView2(), new CommonModelHolder(mobileCommon));
	}

	public static ViewResult forFormat(final Synservice_Format format, final SYN_CS_Client csClient) {
		if (format == null)
			throw ThrowableUtil.create("Argument 'format' is missing!", null);

		// Built once and shared by the image and JSON cases; the XML case builds its own result.
		final ModelHolder<?> model = new CsView(csClient);
		ViewResult viewResult = null;

		switch (format) {
			case IMAGE:
				viewResult = new ViewResult(new ImageView(), model);
				break;
			case JSON:
				viewResult = new ViewResult(new ResponseJsonView(), model);
				break;
			case XML:
				viewResult = forXml(csClient);
                break;
			default:
				throw ThrowableUtil.create("invalid rest response format (" + format + ')', null);
		}

		return viewResult;
	}

	public static ViewResult forMultipartRequest(final SYN_CS_Client multipartClient, final SYN_CS_Client commonCient, final IHttpRequestWrapper request) {
		// Only the first request is checked: if it has a multipart part, the common client is
		// rendered as an XML page, otherwise through the core rule; the multipart client itself is
		// never rendered.
		if (multipartClient != null && !multipartClient.getREQS().isEmpty() && multipartClient.getREQS().get(0) != null
				&& multipartClient.getREQS().get(0).getREQUEST_MULTIPART() != null)
			return forXmlPage(commonCient, request);
		else
			return forCoreRequest(commonCient, request);
	}

	public static ViewResult forXmlPage(final SYN_CS_Client synCsClient, final IHttpRequestWrapper request) {
		// Core mode skips the page wrapping and uses the JSON-or-XML choice instead.
		if (ClientFacade.isCore())
			return forCoreRequest(synCsClient, request);
		else {
			EJsp jsp = EJsp.XML_WRAP;
			// determine internal page
			if (ClientFacade.isMobile())
				jsp = EJsp.XML_WRAP_MOBILE;
			else if (HttpClientUtil.isAdmin(request))
				jsp = EJsp.XML_WRAP_SYNADMIN;

			return new ViewResult(new JspView(jsp), new CsView(synCsClient));
		}

	}

	public static ViewResult forXml(final SYN_CS_Client synCsClient) {
		return new ViewResult(new XmlView(), new CsView(synCsClient));
	}

	public static ViewResult forJson(final SYN_CS_Client synCsClient) {
		// Set before the holder is built, because the holder's constructor renders the JSON
		// straight away.
		AGui5Bean.setGui5Context(new WebOfficeContext());

		return new ViewResult(new JsonView(), new JsonModelHolder(synCsClient));
	}

	public static ViewResult forXmlText(final String text) {
		return new ViewResult(new XmlView(), new StringModelHolder(text));
	}

	public static ViewResult forPlainText(final String text) {
		return new ViewResult(new PlainTextView(), new StringModelHolder(text));
	}

	public static ViewResult forConnectivity(final ComponentRenderer renderer) {
		return new ViewResult(new XmlView(), new ConnectivityKeyView(renderer));
	}

	public static ViewResult forHtml(final SYN_CS_Client client) {
		return new ViewResult(new TileView(), new CsView(client));
	}

	public static ViewResult forCoreRequest(final SYN_CS_Client synCsClient, final IHttpRequestWrapper request) {
		// Admin requests always get XML; other requests get JSON only when detected as core or
		// flex clients, so a non-admin plain browser request gets XML.
		if (!HttpClientUtil.isAdmin(request) && (HttpClientUtil.isCore(request.getServletRequest()) || HttpClientUtil.isFlexJs(request.getServletRequest())))
			return forJson(synCsClient);
		else
			return forXml(synCsClient);
	}

	public static ViewResult forViewName(final String viewName) {
		if (Logs.CONTROLLER.isTraceEnabled())
			Logs.CONTROLLER.trace(viewName);

		// The result names a view for Spring to resolve and has an empty model; the name is traced
		// first when tracing is enabled.
		return new ViewResult(viewName);
	}

}
