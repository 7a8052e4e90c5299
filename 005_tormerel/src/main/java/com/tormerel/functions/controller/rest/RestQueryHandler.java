/*
 * Helpers used while answering REST queries. buildAttributiveQuery turns an attribute query string
 * into a GET_EXTCALL_RESULTS_Client and writes the generated XML to the caller's report.
 * selectZoomImage then runs such a request, gathers the resulting selection and computes the map
 * center for a select-and-zoom image. Both methods append progress lines to the shared
 * StringBuilder doneReport.
 */
package com.tormerel.functions.controller.rest;

import com.tormerel.comm.beans.wocomm_cs.GET_EXTCALL_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.core.connectivity.exchange.Preconditions;
import com.tormerel.core.connectivity.getresults.ExtcallResultsFactory;
import com.tormerel.core.util.format.Separators;
import com.tormerel.functions.controller.extcall.results.ExtCallResultsHandler;
import com.tormerel.functions.controller.featurelocation.FeatureLocationMapper;
import com.tormerel.functions.data.recordsets.ClientSessionHolder;
import com.tormerel.functions.data.recordsets.MultiLayerSession;
import com.tormerel.functions.data.recordsets.RecordSetSelectionManager;
import com.tormerel.functions.data.selection.SelectionContainer;
import com.tormerel.functions.mapping.image.ImageSize;

import java.math.BigInteger;

/**
 * General Rest Handler for Queries
 * 
 *
 */
public class RestQueryHandler {
	
	/**
	 * Private constructor, because the class is only used through its static methods.
	 */
	private RestQueryHandler() {
		
	}
	
	/**
	 * Returns null when the query found no records, otherwise the center of the selection for an
	 * image of imageSize; feature locations are written to restClient in both branches.
	 */
	static Center selectZoomImage(GET_EXTCALL_RESULTS_Client client, ImageSize imageSize,
			REST_Client restClient, RES_Client res, StringBuilder doneReport) {
		
        doneReport.append("HandlerRest, processing query/queries...").append(Separators.NEW_LINE);        
        new ExtCallResultsHandler().process(client, res);
        
        //check if we got matches, if so read them from client_session
        RecordSetSelectionManager clientSession = ClientSessionHolder.getInstance();
        // Every record set is activated before checking for matches, so the selection gathers ids
        // from all of them.
        clientSession.setAllActive(true);
        SelectionContainer selectionContainer;
        // Matches in the client session take priority; only without them is the result regrouped
        // by layer through MultiLayerSession.groupByLayer.
        if(clientSession.hasMatches()) {
        	selectionContainer = clientSession.collectSelectionIds();
        	restClient.setFEATURE_LOCATIONS(//
        			FeatureLocationMapper.convertContainer(clientSession, false));
        } else {
        	MultiLayerSession theAnswersToLife = MultiLayerSession.groupByLayer();
        	
        	theAnswersToLife.setAllActive(true);
        	
        	selectionContainer = theAnswersToLife.collectSelectionIds();
        	restClient.setFEATURE_LOCATIONS(//
        			FeatureLocationMapper.convertContainer(theAnswersToLife,
        					false));
        	// An empty per-layer selection becomes null, so no center is computed and null is
        	// returned.
        	if(!selectionContainer.hasRecords()) {
        		selectionContainer = null;
        	}
        }
        
        Center centerPoint = null;

		if (selectionContainer != null) {
			// Call API Method
			GET_IMAGE_Client getImageClient = new GET_IMAGE_Client();
			getImageClient.setWidth_Px(BigInteger.valueOf(imageSize.getWidth()));
			getImageClient.setHeight_Px(BigInteger.valueOf(imageSize.getHeight()));
			getImageClient.setSubaction(Subaction_List.GET___IMAGE___SELECT___ZOOM);

			centerPoint = selectionContainer.getCenter(getImageClient);
		}
        
        return centerPoint;
	}
	
	/**
	 * Chooses GET___RASTERPLAN when subAction equals that constant's value, otherwise
	 * GET___EXTCALL___LOCATE___FEATURES; a null subAction also falls to the latter, because equals
	 * is called on the constant.
	 */
	static GET_EXTCALL_RESULTS_Client buildAttributiveQuery(String attr_query, String subAction,
			StringBuilder doneReport) {
		doneReport.append("HandlerRest, found attributive query/queries defined, converting to xml request...")//
	        .append(Separators.NEW_LINE);
		GET_EXTCALL_RESULTS_Client client = ExtcallResultsFactory.fromQuery(
				attr_query);
		if(Subaction_List.GET___RASTERPLAN.value().equals(subAction)) {
			client.setSubaction(Subaction_List.GET___RASTERPLAN);
		} else {
			client.setSubaction(Subaction_List.GET___EXTCALL___LOCATE___FEATURES);	
		}
		
		doneReport.append("HandlerRest, got xml...").append(Separators.NEW_LINE);
		// The full XML of the built request is appended to the report.
		doneReport.append(Preconditions.toXml(client)).append(Separators.NEW_LINE);

		return client;
	}
	
}
