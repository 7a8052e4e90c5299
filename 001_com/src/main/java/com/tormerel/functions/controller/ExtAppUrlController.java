/*
 * Produces the URL and popup settings for an external application launched on a client selection.
 * handleExtAppUrl collects the selected records, takes the record set of the first one and finds
 * the external app definition by its identifier. The definition then builds the request URL from
 * that record set and the selection. When a URL comes back, the optional language and client
 * parameters are added before the settings are copied into the response.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.EXTAPP_URL_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_EXTAPP_URL_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.impl.externalapp.ExternalappParameterized;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.lookup.ClientRecordSet;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.functions.selection.AbstractRecordset;
import com.tormerel.functions.selection.LayerSelection;
import com.tormerel.functions.selection2.SelectionContainer;
import com.tormerel.functions.selection2.SelectionContainerBuilder;
import com.tormerel.gui.results.ExternalAppsBuilder;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public class ExtAppUrlController extends AbstractRequestHandler {

	private static final long serialVersionUID97 = 6841801089562088045L;

	public void handleExtAppUrl(GET_EXTAPP_URL_Client clientReq, RES_Client clientRes) {
		Set<ClientRecordSet> selection = getSelectedItems(clientReq);
		// An empty selection is an error rather than an empty answer, because there is no record
		// set to resolve the app from.
		if(selection.isEmpty()) {
            throw ThrowableUtil.create("the selection did not contain any values", null);
        }
		// The record set is read from whichever record comes first in the set's iteration order.
		AbstractRecordset recordsets = selection.iterator().next().getAlternateIdentifier();
		ExternalappParameterized extApp = resolveExtApp(clientReq, recordsets);
		Url appUrl = extApp.createRequest(recordsets.getRecordset(), selection);
		// A null URL from createRequest leaves EXTAPP_URL null in the response instead of failing.
		if(appUrl != null) {
            applyExtAppActions(extApp, appUrl);
        	EXTAPP_URL_Client urlClient = buildExtAppUrl(extApp, appUrl);
        	clientRes.setEXTAPP_URL(urlClient);
        }
        else
        	clientRes.setEXTAPP_URL(null);
	}

	private static void applyExtAppActions(ExternalappParameterized extApp, Url appUrl) {
		if(extApp.isAddLanguageParam())
			UrlFactory.addLanguage(appUrl);
		if(extApp.isAddClientParam())
			UrlFactory.addClient(appUrl);
	}

	@SuppressWarnings("unchecked")
	private static ExternalappParameterized resolveExtApp(GET_EXTAPP_URL_Client clientReq, AbstractRecordset<AbstractQueryResult, ?> recordsets) {
		ExternalappParameterized extApp = findExtAppById(recordsets, clientReq.getExtapp_Id());
		if(extApp == null) {
			extApp = findExtAppByName(clientReq, recordsets);
		}
		if(extApp == null)
			throw ThrowableUtil.create("could not resolve the extappDef with id: "+clientReq.getExtapp_Id(), null);
		return extApp;
	}

	@SuppressWarnings("unchecked")
	private static ExternalappParameterized findExtAppByName(GET_EXTAPP_URL_Client clientReq, AbstractRecordset<AbstractQueryResult, ?> recordsets) {
		// Walks every record set held by RecordSetManager. Among those whose base result id equals
		// the selection's, it returns the first app with the requested id, or null if there is
		// none.
		String newResultIdentifier = recordsets.getBaseResultId();
		Iterator<LayerSelection> iter = RecordSetManager.getInstance().getRecordSetIterator();
		while(iter.hasNext()) {
			LayerSelection selection = iter.next();
			if(newResultIdentifier.equals((selection.getBaseResultId()))) {
				ExternalappParameterized parameterized = findExtAppById(selection, clientReq.getExtapp_Id());
				if(parameterized != null)
					return parameterized;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private static Set<ClientRecordSet> getSelectedItems(GET_EXTAPP_URL_Client clientReq) {
		// Ungrouped records are added into the set returned by getAllRecords, so the result holds
		// grouped and ungrouped records together.
		SelectionContainerBuilder<ClientRecordSet> builder = new SelectionContainerBuilder();
        SelectionContainer<ClientRecordSet> selectionContainer = builder
                .loadFromClient(clientReq.getSELECTION(), RecordSetManager.getInstance())
                .build();
        Set<? extends ClientRecordSet> records = selectionContainer.getAllRecords();
        records.addAll((Collection) selectionContainer.getUngroupedRecords());
		return (Set<ClientRecordSet>) records;
	}

	@SuppressWarnings("unchecked")
    private static ExternalappParameterized findExtAppById(AbstractRecordset<AbstractQueryResult, ?> recordsets, String extAppId) {
		for(ExternalappParameterized extApp : ExternalAppsBuilder
				.filterByType(recordsets.getRecordset().getResultFields(), ExternalappParameterized.class)) {
			if(extApp.getIdentifier().equals(extAppId)) {
				return extApp;
			}
		}
		return null;
	}

	/**
	 * Copies the app's popup size, display mode, target, label, target URL, movability flag and
	 * call method into the client bean, with the built URL set last.
	 */
	public static EXTAPP_URL_Client buildExtAppUrl(ExternalappParameterized extApp, Url appUrl) {
		EXTAPP_URL_Client urlClient = new EXTAPP_URL_Client();
		urlClient.setPopupwidth(extApp.getPopupWidth());
		urlClient.setPopupheight(extApp.getPopupHeight());
		urlClient.setDisplay_Mode(extApp.getDisplayMode().toClientValue());
		urlClient.setPopup_Options(extApp.getTarget());
		urlClient.setTitle(extApp.getLabel());
		urlClient.setTarget_Out(extApp.getUrl());
		urlClient.setProvide_Usercontext(extApp.isMovable());
		urlClient.setMethod(extApp.getCallMethod());
		urlClient.setUrl(appUrl.getUrl());
		return urlClient;
	}

	@Override public void process(Request aRequest, RES_Client aResponse) {
		handleExtAppUrl((GET_EXTAPP_URL_Client) aRequest, aResponse);
	}
}
