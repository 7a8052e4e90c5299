/*
 * Wraps a BingNamedType as service settings whose identifier is "bing|" plus the lowercased key of
 * that value. It also holds a managed reference built once from the value by ServiceHelper.wrap.
 * The SERVICE setting is the lowercased constant name. getIdentifier and toString give the same
 * string, and getReference returns the same stored reference.
 */
package com.tormerel.functions.geoserver.bing;

import com.tormerel.core.application.ManagedReference;
import com.tormerel.core.application.ApplicationHandle;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.ServiceHelper;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.ServiceSettings;
import com.tormerel.functions.geoserver.entity.PlainServiceType;

public class BingCacheKey implements ServiceSettings<PlainServiceType> {

	private static final long serialVersionUID = 833704792871398788L;

	private final BingNamedType<?> setting;
	private final ManagedReference<GisService<PlainServiceType>> cache;

	public BingCacheKey(BingNamedType<?> value) {
		this.setting = value;
		// The reference is built once here, so every getCache and getReference call returns this
		// same object.
		this.cache = castReference(ServiceHelper.wrap(value));
	}

	public ManagedReference<GisService<PlainServiceType>> getCache() {
		return this.cache;
	}

	@SuppressWarnings("unchecked")
	private static ManagedReference<GisService<PlainServiceType>> castReference(Object reference) {
		return (ManagedReference<GisService<PlainServiceType>>) reference;
	}

	@Override
	public String getSetting(ServiceSetting option) {
		// Any option other than SERVICE yields null.
		switch (option) {
		case SERVICE:
			return this.setting.name().toLowerCase();
		default:
			return null;
		}
	}

	public String getSourceName() {
		return this.setting.getKey().toLowerCase();
	}

	@Override
	public String getIdentifier() {
		return toString();
	}

	@Override
	public String toString() {
		return "bing|" + getSourceName();
	}

	@Override
	public ApplicationHandle getReference() {
		return getCache();
	}
}
