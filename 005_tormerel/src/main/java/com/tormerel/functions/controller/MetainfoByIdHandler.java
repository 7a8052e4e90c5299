/*
 * Answers a metadata-by-id request by sending a CSW GetRecordById query to the active project's
 * metadata catalog. The SOAP 1.2 reply is turned into HTML with the template set that also built
 * the request, and the HTML is stored as a file. The client gets a URL to that file, plus the
 * short-info and target values copied from its request. The template holder is a static field
 * shared by every handler instance. A failure after the request is built is only logged, and the
 * response is left without metainfo.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.Export_Document;
import com.tormerel.comm.beans.wocomm_cs.GET_METAINFO_BY_ID_Client;
import com.tormerel.comm.beans.wocomm_cs.METAINFO_BY_ID_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.ResponseExecutor;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.soap.v12.Soap12Response;
import com.tormerel.core.util.storage.FileStore;
import com.tormerel.core.util.storage.StorageArea;
import com.tormerel.core.util.storage.StoredFile;
import com.tormerel.core.util.xml.XmlTransformer;
import com.tormerel.functions.geoserver.csw.CatalogType;
import com.tormerel.functions.geoserver.csw.CswTemplates;
import com.tormerel.functions.geoserver.csw.DefaultCswTemplates;
import com.tormerel.functions.geoserver.csw.GetRecordByIdRequest;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;

public class MetainfoByIdHandler extends AbstractRequestController
{

	private static final long serialVersionUID = 4090477036066488177L;
	private static final Logger log = Logs.GEOSERVER;

	/**
	 * Shared template holder: it feeds GetRecordByIdRequest when the query is built and supplies
	 * the GET_RECORD_BY_ID template when the reply is transformed.
	 */
	private static final CswTemplates cswBuilder = new DefaultCswTemplates();


	@Override
	public void process(final Request occRequest, final RES_Client occResponse)
	{
		fetchMetainfo((GET_METAINFO_BY_ID_Client) occRequest, occResponse);
	}

	public void fetchMetainfo(final GET_METAINFO_BY_ID_Client request, final RES_Client response)
	{
		// Requires an active group and project in the session; the catalog connection of type
		// METAINFO comes from that project, and this happens outside the try block.
		final AuthorizedProject activeGroup_and_Project = GroupProjectSession.requireGroupProject();
		final Project activeProject = activeGroup_and_Project.getProject();
		final GetRecordByIdRequest metadataRequest = new GetRecordByIdRequest(request,
				activeProject.getCatalogConnection(CatalogType.METAINFO), cswBuilder);

		try
		{
			// The cast expects the executor to return a Soap12Response for the SOAP_1_2 response
			// type. Any other type raises a ClassCastException, which the catch below absorbs.
			final Soap12Response soapResponse = (Soap12Response) ResponseExecutor
					.execute(metadataRequest, AUrlResponse.RESPONSE_TYPE.SOAP_1_2);
			final Element domResults = soapResponse.getContent();

			// transform the catalog response into an HTML page
			final String outputString = XmlTransformer.transform(
					cswBuilder.getTemplate(CswTemplates.Operation.GET_RECORD_BY_ID),
					domResults);
			// Writes the HTML to the OUTPUT storage area with the prefix metainfo and the suffix
			// .html; the URL sent to the client is made from this stored file.
			final StoredFile tempFile = FileStore.write(outputString,
					StorageArea.OUTPUT, "metainfo", ".html", true);

			final METAINFO_BY_ID_Client metainfo;
			metainfo = new METAINFO_BY_ID_Client();

			final Export_Document exportDocument;
			exportDocument = new Export_Document();
			exportDocument.setUrl(FileStore.toUrl(tempFile));

			metainfo.setEXPORT_DOCUMENT(exportDocument);
			// Short info and target are copied unchanged from the request into the reply.
			metainfo.setMetadata_Shortinfo(request.getMetadata_Shortinfo());
			metainfo.setMetadata_Target(request.getMetadata_Target());

			response.setMETAINFO_BY_ID(metainfo);
		} catch (Exception e)
		{
			log.warn("FAILED :: get the catalog response");
			// the failure is only logged, the response stays without metainfo
			ThrowableUtil.create("failed to get the catalog response", e,
					CLIENT_ERROR_CODE.CATALOG_REQUEST_FAILED).log();
		}

	}
}
