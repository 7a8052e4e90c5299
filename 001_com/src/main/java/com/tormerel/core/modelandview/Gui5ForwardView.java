/*
 * Renders a GUI5 request by forwarding to a server page, with the query and response beans from
 * the model's pair set as request attributes. If the forward fails and the error page differs from
 * the target, the exception message is placed on the response bean and the request is forwarded to
 * the error page instead.
 */
package com.tormerel.core.modelandview;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Error;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.gui5.QrPair;

import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Gui5ForwardView extends DescriptionView {
	
	private final String forwardPath;
	private final String errorPath;

	public Gui5ForwardView(final String resolvedForwardPath, final String resolvedErrorPath) {
		forwardPath = resolvedForwardPath;
		errorPath = resolvedErrorPath;
	}

	@Override
	protected void renderMergedOutputModel(final Map model, final HttpServletRequest req, final HttpServletResponse res) throws Exception {
		// The model must hold a QrPair under the object key, as Gui5ModelHolder builds it; any
		// other type throws ClassCastException.
		QrPair qrPair = (QrPair) model.get(ModelHolder.OBJECT_KEY);

		req.setAttribute("qBean", qrPair.getLeftQr());
		req.setAttribute("rBean", qrPair.getRightQr());

		RequestDispatcher rd = req.getRequestDispatcher(forwardPath);
		if(rd != null) {
			try {
				rd.forward(req, res);
			} catch (Exception e) {
				// the error page itself failed, so rethrow
				if(errorPath.equals(forwardPath))
					throw e;
				else {
					// report the failure through the error page
					final Type_Gui5_Error gui5error = new Type_Gui5_Error();
					gui5error.setMessage(e.getMessage());
					qrPair.getRightQr().setError(gui5error);
					req.getRequestDispatcher(errorPath).forward(req, res);
					ThrowableUtil.logWarning(Logs.GUI, "failed to forward GUI5 request", e);
				}
			}
		} else {
			// A missing dispatcher is reported as an error instead of silently writing nothing.
			throw ThrowableUtil.create("failed to get request dispatcher (path: " + forwardPath + ')', null);
		}
	}

}
