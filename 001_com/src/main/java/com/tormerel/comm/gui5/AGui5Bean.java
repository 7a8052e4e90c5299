package com.tormerel.comm.gui5;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.handler.IContext;
import com.tormerel.log.ELogCode;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Base of the beans that the server hands to the GUI clients (com.tormerel.comm.beans.wocomm_cs).
 * They bind to XML through JAXB and to JSON through {@link AJAXBBean}; the JSON side needs a
 * context, which the request sets with {@link #setGui5Context(IContext)} before rendering.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlTransient
public abstract class AGui5Bean extends AJAXBBean {

	/**
	 * Per request thread: the controllers set it at the start of a request, and toJSON runs in
	 * the same thread.
	 */
	@XmlTransient
	private static final ThreadLocal<IContext> GUI5_CONTEXT = new ThreadLocal<IContext>();

	/*----------------------------------------------------------------------------*/

	public static void setGui5Context(final IContext context) {
		// Pooled threads keep the value until it is set again. Setting null makes getGui5Context
		// throw on that thread.
		GUI5_CONTEXT.set(context);
	}

	/**
	 * The context of the current request thread; a thread that set none cannot render JSON.
	 */
	public static IContext getGui5Context() {
		final IContext context;

		context = GUI5_CONTEXT.get();
		// Failing here stops rendering from going ahead without a context.
		if (context == null) {
			throw new IllegalStateException("no GUI5 context set for this thread (setGui5Context)");
		}
		return context;
	}

	/*----------------------------------------------------------------------------*/

	/**
	 * The bean as JSON text, keyed by the XML names of its fields.
	 */
	public String toJSON() {
		final IContext context;

		context = getGui5Context();
		try {
			return AJAXBBean.unbindJO(context, this).toString();
		} catch (final Exception e) {
			// Any unbind failure is turned into an unchecked exception through the context.
			throw context.getUncheckedException(e, ELogCode.ERROR_UNBIND, "failed to unbind %s", getClass().getSimpleName());
		}
	}
}
