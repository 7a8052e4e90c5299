/*
 * Checks the arguments for a workspace connection and throws IllegalArgumentException when the
 * type is null, the id or connection is blank, or no path text follows an equals sign.
 */
package com.tormerel.e.table;

import com.tormerel.util.SoeSonarSootherUtil;

import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ConnectionValidator
{
	/**
	 * The first part is greedy, so group 1 is the text after the last '=';
	 * 'DATABASE=C:/data/a.gdb' yields 'C:/data/a.gdb'.
	 */
	private static final Pattern CONNECTION_PATTERN = Pattern.compile( ".+[=](.+)" );

	public ConnectionValidator( WorkspaceType workspaceType, String id, String connection )
	{
		if( workspaceType == null ) {
			throw new IllegalArgumentException( "workspaceType is null" );
		}
		if( id == null || id.trim().isEmpty() ) {
			throw new IllegalArgumentException( "id is empty" );
		}
		if( connection == null || connection.trim().isEmpty() ) {
			throw new IllegalArgumentException( "connection is empty" );
		}
		String db = null;
		final Matcher mc = CONNECTION_PATTERN.matcher( connection );
		try {
			db = mc.matches() ? mc.group( 1 ) : null;
		} catch( Exception e ) {
			SoeSonarSootherUtil.forgetException( e );
		}
		if( db == null || db.trim().isEmpty() ) {
			throw new IllegalArgumentException( "connection path is invalid" );
		}
		// Paths.get throws InvalidPathException when the extracted text cannot form a path; its
		// result is discarded.
		Paths.get( db );
	}

}
