package com.tormerel.functions.geoserver;

import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.application.context.ValuePair;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.toc.project.TocNode;

/**
 * Configuration of one service: connection, credentials, formats, display and limits.
 */
public interface ServiceDefinition<T extends ServiceType> extends ValuePair, AuthorizationContext {
	String getUrl();
	GisService<T> createService(ServiceFactory factory);
	String getId();
	String getUsername();
	Password getPassword();
	String getFolder();
	boolean hasOption(String name);
	String[] getSupportedFormats();
	boolean isSecure();
	Service getServiceInfo();
	String getDescription();
	RESOURCE_BUNDLE getLocale();
	EImageFormat getImageFormat();
	boolean isEnabled();
	boolean isQueryable();
	int getMaxRecords();
	TocNode.ServiceType getLegendStyle();
	Service_Copyright_Config getCopyright();
}
