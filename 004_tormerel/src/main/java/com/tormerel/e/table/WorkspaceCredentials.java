/*
 * Holds a username and password pair for workspace connections; instances are built only through
 * fromLayerInfo, from a remote layer info.
 */
package com.tormerel.e.table;

import com.tormerel.comm.beans.ssc.Type_Layer_Info_Remote;
import com.tormerel.comm.util.Objects;
import com.tormerel.crypto.ApplicationEnvironment;
import com.tormerel.crypto.StringCrypto;

public final class WorkspaceCredentials
{
	private final String username;
	private final String encryptedPassword;

	private WorkspaceCredentials( String username, String encryptedPassword )
	{
		this.username = username;
		this.encryptedPassword = encryptedPassword;
	}

	public final String getUsername()
	{
		return username;
	}

	public final String getEncryptedPassword()
	{
		return encryptedPassword;
	}

	/**
	 * Returns null unless both username and password are present, so callers must treat null as no
	 * credentials. The stored password is the result of StringCrypto's decrypt call with the
	 * WEBOFFICE_USER environment.
	 */
	public static final WorkspaceCredentials fromLayerInfo( Type_Layer_Info_Remote layerInfo )
	{
		WorkspaceCredentials wsCreds = null;
		if( !Objects.isVoid( layerInfo.getUsername() ) ) {
			if( !Objects.isVoid( layerInfo.getPwd() ) ) {
				String encrypted = StringCrypto.INSTANCE
					.decrypt( layerInfo.getPwd(), ApplicationEnvironment.WEBOFFICE_USER ).getResult();
				wsCreds = new WorkspaceCredentials( layerInfo.getUsername(), encrypted );
			}
		}
		return wsCreds;
	}

	@Override
	public final String toString()
	{
		// Only the username is included; the password field is never printed.
		StringBuilder str = new StringBuilder();
		str.append( "WorkspaceCredentials [" );
		str.append( username != null ? "user=" + username + ", " : "" );
		return str.toString();
	}

}
