/*
 * Converts between a JSON string and an AJAXBBean wrapped under one top-level key, taken from the
 * name in the root class's XmlRootElement annotation. The constructor resolves that key once.
 * bindType unwraps it and hands the inner object to AJAXBBean.bindJO, while unbindType and
 * unbindJO wrap AJAXBBean.unbindJO's output under the same key. Failures are reported through the
 * context's unchecked exception with an ERROR_BIND or ERROR_UNBIND code.
 */
package com.tormerel.comm.json;

import com.esri.arcgis.server.json.JSONObject;
import com.tormerel.comm.BindEventHandler;
import com.tormerel.comm.ITypeBinder;
import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.handler.IContext;
import com.tormerel.log.ELogCode;

import javax.xml.bind.annotation.XmlRootElement;

// Binds JSON objects with a single root element, named after the
// XmlRootElement of the root class.
public class JSONBinder<C extends AJAXBBean> implements ITypeBinder<C> {
	private final Class<C> rootClass;
	private final String rootElementName;
	
	public JSONBinder(IContext context, Class<C> rootClass) {
		try {
			XmlRootElement re = rootClass.getAnnotation(XmlRootElement.class);
			if(re == null)
				throw context.getUncheckedException(null, ELogCode.ERROR_BIND, "no root element name resolvable from rootClass (rootClass: %s)", rootClass.getSimpleName());
			this.rootClass = rootClass;
			// If the annotation sets no name, JAXB's default "##default" becomes the key.
			this.rootElementName = re.name();
		} catch(Exception e) {
			throw context.getUncheckedException(e, ELogCode.ERROR_BIND, "failed to create JSONRootWrapper (rootClass: %s)", rootClass.getSimpleName());
		}
	}
	
	@Override
	public C bindType(IContext context, BindEventHandler beh, String input) {
		try {
			// Example: with root name "result", the input {"result":{...}} binds the inner object,
			// while {"other":{...}} fails.
			JSONObject jo = new JSONObject(input);
			if(jo.has(rootElementName)) {
				// The error-element check runs before binding, so the handler already knows
				// whether to skip binding warnings when the payload carries an error element.
				beh.setSkipBindingWarnings(AJAXBBean.isErrorElementPresent(context, beh, rootClass, jo.getJSONObject(rootElementName)));
				return AJAXBBean.bindJO(context, beh, rootClass, jo.getJSONObject(rootElementName));
			}
			else {
				throw context.getUncheckedException(null, ELogCode.ERROR_BIND, "root element not found in JSON (rootElementName: %s, unbound: %s)", rootElementName, input);
			}
		} catch (Exception e) {
			throw context.getUncheckedException(e, ELogCode.ERROR_BIND, "failed to bind JSON (unbound: %s)", input);
		}
	}

	@Override
	public String unbindType(IContext context, C bean) {
		try {
			JSONObject jo = new JSONObject();
			jo.put(rootElementName, AJAXBBean.unbindJO(context, bean));
			return jo.toString();
		} catch (Exception e) {
			throw context.getUncheckedException(e, ELogCode.ERROR_UNBIND, "failed to unbind JSONRootWrapper");
		}
	}
	
	public JSONObject unbindJO(IContext context, C bean) {
		try {
			JSONObject jo = new JSONObject();
			jo.put(rootElementName, AJAXBBean.unbindJO(context, bean));
			return jo;
		} catch (Exception e) {
			throw context.getUncheckedException(e, ELogCode.ERROR_UNBIND, "failed to unbind JSONRootWrapper");
		}
	}
}
