package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.functions.geoserver.ResourceVisitor;
import com.tormerel.functions.geoserver.Resource;
import com.tormerel.functions.geoserver.agsrest.AbstractRestServer;
import com.tormerel.functions.geoserver.tree.ServiceTree;

import java.util.Optional;

public class TokenServer extends AbstractRestServer {

	public TokenServer(String url) {
		// No credentials are attached; TokenServerConnection supplies them separately.
		super(url, Optional.empty());
	}

	@Override
	public Service getService() {
		return null;
	}

	@Override
	public String getTitle() {
		return "";
	}

	@Override
	public String[] getNames() {
		// A single-element array, so the server answers to exactly one name.
		return new String[] {getName()};
	}

	@Override
	public boolean isProjectService() {
		return false;
	}

	@Override
	public String getIdentifier() {
		// Keyed by name, unlike TokenServerConnection, which is keyed by its built URL.
		return getName();
	}

	@Override
	public Enum_Server getServerKind() {
		return Enum_Server.TOKEN_SERVER;
	}

	@Override
	public Service_Copyright_Config getCopyrightConfig() {
		return null;
	}

	@Override
	public Resource<ServiceTree.Node> accept(ResourceVisitor v) {
		// Calls the visitor's overload for TokenServer, so a visitor can treat token servers
		// separately from other resources.
		return v.visit(this);
	}
	
}
