/*
 * Interprets the single content of an unmarshalled SOAP 1.2 Body. A DOM element becomes the
 * content. A Fault, whether bare or wrapped in a JAXBElement, raises an UncheckedException with
 * code SOAP_FAILURE that lists the code and each reason text. An empty body leaves the content
 * null. Any other type raises an error naming its class.
 */
package com.tormerel.core.util.soap.v12;

import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.ResponseCode;
import com.tormerel.core.util.soap.base.AbstractSoapResponse;
import com.tormerel.core.util.soap.v12.config.Envelope;
import com.tormerel.core.util.soap.v12.config.Fault;
import com.tormerel.core.util.soap.v12.config.Reasontext;

import javax.xml.bind.JAXBElement;

import org.w3c.dom.Element;

public class SoapResponse extends AbstractSoapResponse {

	private final Element content;

	public SoapResponse(ResponseCode responseCode, Envelope soapObject) {
		super(responseCode);

		Object o = soapObject.getBody().getAny();
		if (o instanceof Element) {
			content = (Element) o;			
		} else {
			content = null;

			// A JAXBElement wrapping something other than a Fault falls through without an
			// exception and leaves the content null.
			if (o instanceof JAXBElement || o instanceof Fault) {
				Object val = o instanceof Fault ? o : ((JAXBElement<?>) o).getValue();
				if (val instanceof Fault) {
					Fault f = (Fault) val;

					StringBuilder sb = new StringBuilder();
					// Only the local name of the code value is printed, so env:Sender prints as
					// "Code: Sender".
					sb.append("Code: ").append(f.getCode().getValue().getLocalPart()).append(FileUtil.LINE_SEPARATOR);
					// Each reason text adds one line, so a fault with reasons in two languages
					// produces two Reason lines.
					for (Reasontext r : f.getReason().getTexts()) {
						sb.append("Reason: ").append(r.getValue()).append(FileUtil.LINE_SEPARATOR);
					}

					throw new UncheckedException(sb.toString(), null, LOG_ERROR_CODE.SOAP_FAILURE);
				}

			} else if (o != null) {
				throw ThrowableUtil.create("unhandled object type: " + o.getClass(), null); 
			}			
		}	
	}

	@Override
	public AUrlResponse.RESPONSE_TYPE getResponseType() {
		return AUrlResponse.RESPONSE_TYPE.SOAP_1_2;
	}
	
	@Override
	public Element getContent() {
		return content;
	}

}
