/*
 * Turns an unmarshalled SOAP 1.1 Envelope into a response holding one body element. A Fault in the
 * body becomes an UncheckedException with code SOAP_FAILURE, whose message puts the fault code,
 * string, actor and each detail on its own line. Otherwise the body must contain exactly one
 * element, and getContent returns it.
 */
package com.tormerel.core.util.soap.v11;

import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.ResponseCode;
import com.tormerel.core.util.soap.base.AbstractSoapResponse;
import com.tormerel.core.util.soap.v11.config.Envelope;
import com.tormerel.core.util.soap.v11.config.Fault;

import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;

public class Soap11Response extends AbstractSoapResponse {

	private final Element content;

	/**
	 * The constructor throws instead of returning, so a caller never receives a response object
	 * for a faulted or malformed body.
	 */
	public Soap11Response(ResponseCode responseCode, Envelope soapObject) {
		super(responseCode);

        Fault f = soapObject.getBody().getFault();
        if (f != null) {
            StringBuilder sb = new StringBuilder();
            // Only the local part of the fault code is kept, so a faultcode of soap:Server prints
            // as "FaultCode: Server".
            sb.append("FaultCode: ").append(f.getFaultcode().getLocalPart()).append(FileUtil.LINE_SEPARATOR);
            sb.append("FaultString: ").append(f.getFaultstring()).append(FileUtil.LINE_SEPARATOR);
            // StringBuilder.append writes "null" when the fault has no string or actor.
            sb.append("FaultActor: ").append(f.getFaultactor()).append(FileUtil.LINE_SEPARATOR);

            // A fault without a detail element is treated as an empty list and produces no Detail
            // lines.
            List<Element> details = f.getDetail() != null ? f.getDetail().getAnies() : Collections.<Element>emptyList();
            for (Object object : details) {
            	sb.append("Detail: ").append(String.valueOf(object)).append(FileUtil.LINE_SEPARATOR);
			}

            throw new UncheckedException(sb.toString(), null, LOG_ERROR_CODE.SOAP_FAILURE);
        }

        List<Element> nodes = soapObject.getBody().getAnies();        
        // An empty body and a body with two or more elements are both rejected; an empty body, for
        // example, gives "invalid number of nodes in soap body: 0".
        if (nodes.size() != 1) {
        	throw ThrowableUtil.create("invalid number of nodes in soap body: " + nodes.size(), null);
        }
        
        content = nodes.get(0);	
	}

	@Override
	public AUrlResponse.RESPONSE_TYPE getResponseType() {
		return AUrlResponse.RESPONSE_TYPE.SOAP_1_1;
	}
	
	@Override
	public Element getContent() {
		return content;
	}
	
}
