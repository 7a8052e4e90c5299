/*
 * Handles a client's quit by pausing briefly when UserManagementService.isReadConnected() is true
 * and then ending the current subsession, if there is one. The request and response are neither
 * read nor filled, so the quit acts only on shared session state.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.CLIENTQUIT_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.authorization.usermgmt.UserManagementService;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;

public class ClientQuitHandler extends AbstractRequestController
{
	private static final long serialVersionUID = -5322095534249291057L;

	@Override
	public void process(final Request occRequest, final RES_Client occResponse)
	{
		handleQuit((CLIENTQUIT_Client) occRequest, occResponse);
	}

	public void handleQuit(final CLIENTQUIT_Client request, final RES_Client response)
	{
		sleepIfManaged();
		closeSubSession();
	}

	/**
	 * Waits 500 ms only when isReadConnected() returns true. An interrupt ends the wait early and
	 * leaves the thread's interrupt flag set again.
	 */
	private static void sleepIfManaged()
	{
		try
		{
			final boolean hasWriteConnection;
			hasWriteConnection = UserManagementService
					.isReadConnected();
			// give open connections a short time to be released before the client quits
			if (hasWriteConnection)
			{
				Thread.sleep(500);
			}
		} catch (final java.lang.InterruptedException ex)
		{
			// Interrupted while waiting
			ignoreInterrupt(ex);
			// re-interrupt the thread so that other code can act on it
			Thread.currentThread().interrupt();
		}
	}

	private static void ignoreInterrupt(final InterruptedException ex)
	{
	}

	/**
	 * Does nothing when there is no current subsession, so a quit without a subsession completes
	 * without error.
	 */
	private static void closeSubSession()
	{
		if (SubsessionManager.getCurrentSubsession() != null)
		{
			SubsessionManager.getCurrentSubsession().terminate();
		}
	}
}
