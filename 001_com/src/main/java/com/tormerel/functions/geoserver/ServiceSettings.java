/*
 * Settings of a GIS service, read by ServiceSetting key, that also serve as its credentials.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.core.application.ReferenceProvider;
import com.tormerel.core.authorization.credentials.Credentials;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.util.Identifiable;
import com.tormerel.functions.geoserver.entity.ServiceType;

import java.io.Serializable;

public interface ServiceSettings<T extends ServiceType> extends ReferenceProvider<GisService<T>>, Credentials, Identifiable, Serializable {
	String getSetting(ServiceSetting key);
	
	/**
	 * User name and password come from the USER and PASSWORD settings, and each getPassword call
	 * wraps the current value in a new Password.
	 */
	@Override
	default String getUsername() {
		return getSetting(ServiceSetting.USER);
	}
	
	@Override
	default Password getPassword() {
		return new Password(getSetting(ServiceSetting.PASSWORD));
	}
}
