/*
 * Describes a layer selection whose identity is a string built from the name, the service URL and
 * the layer names, and equality and hashing use only that string. The filter image is created on
 * first request and reused on later calls. trimLayerSuffix removes the bracketed layer list that
 * such an identifier can end with.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.util.cache.ImageResource;
import com.tormerel.core.util.cache.OutputFolder;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class LayerDescriptorImpl implements LayerDescriptor {

	/**
	 * Separates the name from the service URL inside the identifier.
	 */
	private static final String LAYER_SEPARATOR = "~~";

	private final String identifier;
	private final String serviceUrl;
	private final boolean visible;
	private final ImageCanvas filter;
	private final List<String> layerNames;
	/**
	 * Not final because getImage fills it on first use; it stays null while no filter is set.
	 */
	private ImageResource image;

	public LayerDescriptorImpl(String name, String resourcePath, boolean visible, ImageCanvas filter, List<String> layerNames) {
		// A blank name or service URL produces a fresh unique id, so two such descriptors are
		// never equal even if all their other values match.
		this.identifier = buildIdentifier(name, resourcePath, layerNames);
		this.serviceUrl = resourcePath;
		this.visible = visible;
		this.filter = filter;
		// The list is copied here, so later changes to the caller's list do not reach this
		// descriptor, although the identifier was already built from the caller's list.
		this.layerNames = new ArrayList<String>(layerNames);
	}
	
	@Override
	public int hashCode() {
		return identifier.hashCode();
	}
	
	@Override
	public boolean isVisible() {
		return visible;
	}

	@Override
	public boolean equals(Object o) {
		// Requires the exact same runtime class, so a subclass instance never equals a
		// LayerDescriptorImpl.
		if (o == null || o.getClass() != getClass())
			return false;
		LayerDescriptorImpl other = (LayerDescriptorImpl) o;
		return other.identifier.equals(identifier);
	}

	@Override
	public List<String> getLayerNames() {
		return layerNames;
	}

	@Override
	public String getIdentifier() {
		return identifier;
	}

	@Override
	public String getServiceUrl() {
		return serviceUrl;
	}

	@Override
	public ImageCanvas getFilter() {
		return filter;
	}
	
	@Override
	public ImageResource getImage() {
		// Without a filter there is nothing to draw, so no image is created and the caller gets
		// null.
		if (filter == null)
			return null;
		if (image == null)
			image = OutputManager.createNamedImage(filter, EImageFormat.PNG24, 1.0f, 3600 * 1000, OutputFolder.OUTPUT, StringUtil.createUID());
		else
			image.ensurePersisted();
		return image;
	}

	/**
	 * Example: the name "roads", the URL "svc" and the layers [a, b] give "roads~~svc[a|b]". An
	 * empty layer list leaves out the brackets and gives "roads~~svc".
	 */
	private static String buildIdentifier(String name, String serviceUrl, List<String> layerNames) {
		if (StringUtils.isBlank(name) || StringUtils.isBlank(serviceUrl))
			return StringUtil.createUID();
		StringBuilder result = new StringBuilder();
		result.append(name);
		result.append(LAYER_SEPARATOR);
		result.append(serviceUrl);
		if (!layerNames.isEmpty()) {
			result.append("[");
			result.append(StringUtils.join(layerNames, "|"));
			result.append("]");
		}
		return result.toString();
	}

	/**
	 * Cuts at the first '[' only when the string ends with ']', so "roads~~svc[a|b]" becomes
	 * "roads~~svc". A string whose first '[' is at index 0, or that has no '[', is returned
	 * unchanged.
	 */
	public static String trimLayerSuffix(String str) {
		String result = str;
		if (result.endsWith("]")) {
			int i = result.indexOf('[');
			if (i > 0)
				result = result.substring(0, i);
		}
		return result;
	}
}
