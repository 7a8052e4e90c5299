/*
 * Fetches a catalogue metadata record by id for the current project and publishes it as an HTML
 * page that the client opens by URL. The request combines the client request, a CSW connection
 * created for the metainfo operation, and the shared ISO TC211 output schema. It is sent as SOAP
 * 1.2, and the returned element is transformed with the schema's get-record-by-id file. The
 * transformed text is written to an output file whose URL goes back in the response, together with
 * the short info and target copied from the request. Any failure after the request is built is
 * logged, and the response then carries no METAINFO_BY_ID.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.Export_Document;
import com.tormerel.comm.beans.wocomm_cs.GET_METAINFO_BY_ID_Client;
import com.tormerel.comm.beans.wocomm_cs.METAINFO_BY_ID_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.cache.OutputFolder;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.core.util.cache.TextOutputResource;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.UrlCommunicator;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.soap.v12.SoapResponse;
import com.tormerel.core.util.xml.XmlRequestBuilder;
import com.tormerel.functions.geoserver.csw.CswOperation;
import com.tormerel.functions.geoserver.csw.CswOutputSchema;
import com.tormerel.functions.geoserver.csw.GetRecordByIdRequest;
import com.tormerel.functions.geoserver.csw.OutputSchemaIsoTc211;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;

/**
 * Handles metadata requests against the project's catalogue service.
 */
public class MetaInfoHandler extends AbstractRequestHandler {

	
	private static final long serialVersionUID = 4090477036066488177L;
	private static final Logger logger = Logs.GEOSERVER;

	/**
	 * A single static schema both builds the request and supplies the transform file, so the
	 * record format requested and the format transformed always match.
	 */
	private static final CswOutputSchema catalogue = new OutputSchemaIsoTc211();
	
	@Override
	public void process(Request req, RES_Client res) {
		handleMetaInfo((GET_METAINFO_BY_ID_Client) req, res);
	}
	/**
	 * Fetches the catalogue record and publishes it as an HTML document.
	 * @param req the request client
	 * @param res the response client
	 */
	public void handleMetaInfo(GET_METAINFO_BY_ID_Client req, RES_Client res) {
		// This runs outside the try, so a failure to get the session, project or connection
		// reaches the caller instead of being logged here.
		final Project proj = ProjectSession.getCurrent().getProject();
		final GetRecordByIdRequest request = new GetRecordByIdRequest(req, proj.createCswConnection(CswOperation.METAINFO), catalogue);
		try {
			// The cast relies on the SOAP_1_2 response type producing a SoapResponse; if it does
			// not, the ClassCastException is caught and logged below.
			SoapResponse sr = (SoapResponse) UrlCommunicator.execute(request, AUrlResponse.RESPONSE_TYPE.SOAP_1_2);
			final Element rec = sr.getContent();
			
			final String xml = XmlRequestBuilder.transform(catalogue.getFile(CswOutputSchema.CswResponseType.GET_RECORD_BY_ID), rec);
			final TextOutputResource outputPage = OutputManager.createFile(xml, OutputFolder.OUTPUT, "metainfo", ".html", true);
			final Export_Document edoc = new Export_Document();
			// The client gets only the URL of the written page, not its content.
			edoc.setUrl(OutputManager.getUrl(outputPage));
			final METAINFO_BY_ID_Client metaBo = new METAINFO_BY_ID_Client();
			metaBo.setEXPORT_DOCUMENT(edoc);
			// Short info and target are copied unchanged, so the client can match the answer to
			// its request.
			metaBo.setMetadata_Shortinfo(req.getMetadata_Shortinfo());
			metaBo.setMetadata_Target(req.getMetadata_Target());
			res.setMETAINFO_BY_ID(metaBo);
		} catch(final Exception e) {
			// The warning and the error built with CATALOG_REQUEST_FAILED are both only logged;
			// nothing is set on the response and nothing is rethrown.
			logger.warn("FAILED :: get the catalog response");
			ThrowableUtil.create("failed to get the catalog response", e,
					CLIENT_ERROR_CODE.CATALOG_REQUEST_FAILED).log();
		}
	}

}
