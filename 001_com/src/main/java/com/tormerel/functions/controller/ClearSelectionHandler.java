/*
 * Clears or checks the session's record selection, trace sessions and time-aware filters, and
 * tells the client whether the map must be redrawn. clearSelection ORs each check or reset into
 * one flag that becomes Needs_Map_Update. The CLEAR___SELECTION subaction always marks the map for
 * update, and CLEAR___ALL resets both trace registries, while other subactions only report what is
 * still active. The small static helpers each return true when something was, or still is,
 * present.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.CLEARSELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SET_CLEARSELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.impl.filter2.FilterRegistry;
import com.tormerel.functions.impl.filter2.TimeAwareSupport;
import com.tormerel.functions.impl.nettrace.analysis.NetTraceSession;
import com.tormerel.functions.impl.nettrace.analysis2.TraceSessionRegistry;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.lookup.FtsRecords;
import com.tormerel.functions.lookup.MultiLayerRecords;
import com.tormerel.functions.lookup.RecordSetManager;

import java.util.Optional;

public class ClearSelectionHandler extends AbstractRequestHandler implements UserTocServiceAccess {
	private static final long serialVersionUID = -7559635065678018492L;

	public void clearSelection(final SET_CLEARSELECTION_Client request, final RES_Client result) {
		CLEARSELECTION_Client clearSelection = new CLEARSELECTION_Client();

		try {

			boolean hasCurrentSelectionChanged = false;
			// CLEAR___SELECTION removes all record sets and forces an update; any other subaction,
			// CLEAR___ALL included, only reports whether selected records exist.
			if(request.getSubaction() == Subaction_List.CLEAR___SELECTION) {
				RecordSetManager.getRecordSetList().setAllRemoved(false);
				hasCurrentSelectionChanged = true;
			} else {
				hasCurrentSelectionChanged |= RecordSetManager.getRecordSetList().hasSelectedRecords();
			}
			
			// Multi-layer and full-text search results are deactivated for every subaction,
			// whatever the flag ends up as.
			MultiLayerRecords.getLayerResultMap().setActive(false);
			FtsRecords.getLayerResultMap().setActive(false);

			if (request.getSubaction() == Subaction_List.CLEAR___ALL) {
				// Only reports whether a time-aware group is enabled; nothing is reset by this
				// call.
				hasCurrentSelectionChanged |= resolveUserMessage();
				hasCurrentSelectionChanged |= clearLayerFilter();
				hasCurrentSelectionChanged |= clearTocFilter();
			} else {
				hasCurrentSelectionChanged |= hasLayerFilter();
				hasCurrentSelectionChanged |= hasTocFilter();
			}

			// A pending user TOC refresh also forces a map update.
			hasCurrentSelectionChanged = hasCurrentSelectionChanged | getTocService().getUserToc().isRefreshRequested();

			clearSelection.setNeeds_Map_Update(hasCurrentSelectionChanged);

		} catch (UncheckedException e) {
			// A session object that has left the cache is logged as a failover, and the result is
			// still set below with the flag at its default; every other UncheckedException
			// propagates.
			if (e.isCode(CLIENT_ERROR_CODE.OBJECT_NO_MORE_IN_CACHE)) {
				ThrowableUtil.create("Clear the selection from the session", e, LOG_ERROR_CODE.FAILOVER).log();
			} else {
				throw e;
			}
		}

		result.setCLEARSELECTION(clearSelection);
	}

	private static boolean resolveUserMessage() {
		Optional<FilterRegistry> timeAwareSession = TimeAwareSupport.getTimeAwareSession();
		if (!timeAwareSession.isPresent()) {
			return false;
		}

		return timeAwareSession.get().anyGroupEnabled();
	}

	/**
	 * Returns true only when there was something to reset, so an already empty session never
	 * triggers a map update.
	 */
	private static boolean clearLayerFilter() {
		if (NetTraceSession.getInstance().isEmpty()) {
			return false;
		}
		
		NetTraceSession.getInstance().reset();
		return true;
	}
	
	private static boolean clearTocFilter() {
		if (TraceSessionRegistry.getInstance().hasNoSelections()) {
			return false;
		}
		
		TraceSessionRegistry.getInstance().reset();
		return true;
	}
	
	private static boolean hasLayerFilter() {
		return ! NetTraceSession.getInstance().isEmpty(); 
	}
	
	private static boolean hasTocFilter() {
		return ! TraceSessionRegistry.getInstance().hasNoSelections();
	}

	@Override
	public void process(Request request, RES_Client result) {
		this.clearSelection((SET_CLEARSELECTION_Client) request, result);
	}
}
