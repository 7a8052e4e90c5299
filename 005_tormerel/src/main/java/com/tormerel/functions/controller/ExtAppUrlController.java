/*
 * Builds the URL of an external application for the records the client selected. It gathers the
 * records of the request's selection plus the current global selection and takes the recordset of
 * the first record. It looks the application up by id among the apps for that recordset's query
 * result, then among other session selections that share the same base result id, and fails if
 * neither lookup matches. The found definition creates a UrlWorker from the query result and
 * records. Popup open and close actions are added, and the URL and display settings are copied
 * into the response, or EXTAPP_URL is set to null when no worker is produced.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.EXTAPP_URL_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_EXTAPP_URL_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.url.UrlWorker;
import com.tormerel.core.util.net.url.UrlWorkerFactory;
import com.tormerel.functions.data.DataRecord;
import com.tormerel.functions.data.query.AbstractRecordset;
import com.tormerel.functions.data.query.AbstractSelection;
import com.tormerel.functions.data.recordsets.ClientSessionHolder;
import com.tormerel.functions.data.recordsets.RecordSetSelectionManager;
import com.tormerel.functions.data.selection.SelectionBuilder;
import com.tormerel.functions.data.selection.SelectionContainer;
import com.tormerel.functions.impl.extapp.ExtAppDef;
import com.tormerel.functions.impl.querying.result.QueryResult;
import com.tormerel.gui.util.GuiCollections;

import java.util.Iterator;
import java.util.Set;

/**
 * {@link AbstractRequestController} for GET_EXTAPP_URL request.
 */
public class ExtAppUrlController extends AbstractRequestController {
	
	private static final long serialVersionUID = 6841801089562088045L;
	
	public ExtAppUrlController() {}
	
	public void handleExtAppUrl(GET_EXTAPP_URL_Client req, RES_Client res) {
		
		Set<DataRecord> srcRecords = collectSelection(req);
		
		// An empty selection is an error here rather than an empty response, because the following
		// lines need at least one record to pick a recordset.
		if (srcRecords.isEmpty()) {
			throw ThrowableUtil.a("the selection did not contain any values", null);
		}
		
		// The recordset comes from whichever record the set yields first, and its query result is
		// used for all records passed to the worker.
		AbstractRecordset<QueryResult, ?> rset = srcRecords.iterator().next().getRecordset();
		
		ExtAppDef ext = findExtAppDef(req, rset);
		
		UrlWorker w = ext.createUrlWorker(rset.getQueryResult(), srcRecords);
		
		// A null worker leaves EXTAPP_URL explicitly null instead of raising an error.
		if (w != null) {
		
			applyPopupActions(ext, w);
			
			res.setEXTAPP_URL(toExtAppUrlClient(ext, w));
		} else {
			//enqueue nothing
			res.setEXTAPP_URL(null);
		}
	}
	
	/**
	 * Both flags are checked independently, so a worker can receive an open action and a close
	 * action, with open added first.
	 */
	private static void applyPopupActions(ExtAppDef ext, UrlWorker w) {
		
		if (ext.isPopupOpenAction()) {
			UrlWorkerFactory.addOpenPopup(w);
		}
		if (ext.isPopupCloseAction()) {
			UrlWorkerFactory.addClosePopup(w);
		}
	}
	
	/**
	 * Searches the source recordset first and the wider session second, and throws only when both
	 * lookups return null, so callers never receive null.
	 */
	private static ExtAppDef findExtAppDef(GET_EXTAPP_URL_Client req, AbstractRecordset<QueryResult, ?> rset) {
		
		ExtAppDef result = null;
		
		//look for appDef in origin recordset
		result = findExtAppById(rset, req.getExtapp_Id());

		if (result == null) {
				
			//search in whole client
			result = searchExtAppDef(req, rset);
		}
		
		if (result == null) {
			//throw exception if no app found
			throw ThrowableUtil.a("could not resolve the extappDef with id: " + req.getExtapp_Id(), null);
		}
		
		return result;
	}
	
	/**
	 * Scans every selection in the session manager, in iterator order, and returns the first app
	 * found in a selection whose base result id equals the source's; a selection whose base id
	 * differs is never searched.
	 */
	private static ExtAppDef searchExtAppDef(GET_EXTAPP_URL_Client req, AbstractRecordset<QueryResult, ?> rsetSrc) {
		
		//lookup QueryResult base id
		String baseId = rsetSrc.getBaseResultId();
		
		//search through selections
		RecordSetSelectionManager mgr = ClientSessionHolder.getInstance();
		
		for (Iterator<AbstractSelection> it = mgr.selectionIterator(); it.hasNext(); ) {
			
			//get selection
			AbstractSelection sel = it.next();
			
			if (baseId.equals(sel.getBaseResultId())) {
				
				//we found a recordset with a matching base result id - look for extapp def in that result
				ExtAppDef extApp = findExtAppById(sel, req.getExtapp_Id());
			
				if (extApp != null) {
					return extApp;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Merges the records of the selected layers with the global selection; because the result is a
	 * Set, a record present in both is kept once.
	 */
	private static Set<DataRecord> collectSelection(GET_EXTAPP_URL_Client req) {
		
		//look for a selection
		SelectionContainer sel = new SelectionBuilder<>()
			.setSelection(
				req.getSELECTION(),
				ClientSessionHolder.getInstance())
			.build();
		
		//collect records from all selected layers
		Set<DataRecord> records = sel.getAllRecords();
		
		//add records on a current global selection
		records.addAll(sel.getGlobalRecords());
		
		return records;
	}
	
	/**
	 * Narrows the project's apps for this query result to ExtAppDef instances and returns the
	 * first whose identifier matches exactly; non-ExtAppDef entries are ignored.
	 */
	private static ExtAppDef findExtAppById(AbstractRecordset<QueryResult, ?> rset, final String id) {
		
		//get extApps from the given recordset and filter ExtApp definitions
		for (ExtAppDef extApp : GuiCollections.filterByType(
				GroupProjectSession.requireGroupProject().getExtAppsFor(rset.getQueryResult()), ExtAppDef.class)) {
			
			if (extApp.getIdentifier().equals(id)) {
				return extApp;
			}
		}
		
		return null;
	}
	
	/**
	 * Copies the definition's popup size, display mode value, popup options, title, target,
	 * user-context flag and method, along with the worker's URL, into a new bean.
	 */
	public static EXTAPP_URL_Client toExtAppUrlClient(ExtAppDef ext, UrlWorker w) {
		
		EXTAPP_URL_Client res = new EXTAPP_URL_Client();
		
		res.setPopupwidth(ext.getPopupWidth());
		res.setPopupheight(ext.getPopupHeight());
		res.setDisplay_Mode(ext.getDisplayMode().getValue());
		res.setPopup_Options(ext.getPopupOptions());
		res.setTitle(ext.getTitle());
		res.setTarget_Out(ext.getTargetOut());
		res.setProvide_Usercontext(ext.isProvideUsercontext());
		res.setMethod(ext.getMethod());
		
		res.setUrl(w.getUrl());
		
		return res;
	}
	
	@Override
	public void process(Request req, RES_Client res) {
		// The cast expects only GET_EXTAPP_URL requests to be routed to this controller.
		handleExtAppUrl((GET_EXTAPP_URL_Client)req, res);
	}
}
