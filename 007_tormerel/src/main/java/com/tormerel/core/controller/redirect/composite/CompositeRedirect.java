package com.tormerel.core.controller.redirect.composite;

import com.tormerel.core.authorization.usermgmt.UserManagement;
import com.tormerel.core.controller.redirect.RedirectContext;

import javax.servlet.http.HttpServletRequest;

/**
 * Composite redirect runs all {@link AbstractRedirect redirects} by
 * diving them into a primary and secondary redirect subset.
 *
 *
 */
public class CompositeRedirect extends RedirectContext {

	public CompositeRedirect( HttpServletRequest request ) {
		super( request );
		// The redirects run inside the constructor, so the context is fully populated once
		// construction returns.
		runIfAuthorized();
	}

	private void runIfAuthorized() {
		if ( UserManagement.isEnabled() ) {
			runPrimary();
			runSecondary();
		}
	}

	private void runPrimary() {
		// Primary first: headers added here take precedence, because the header step ignores names
		// already present.
		new InitialRedirect( this ).execute();
	}

	private void runSecondary() {
		new HeaderRedirect( this ).execute();
	}

}
