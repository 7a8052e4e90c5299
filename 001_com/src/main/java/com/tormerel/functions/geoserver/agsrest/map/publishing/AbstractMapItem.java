package com.tormerel.functions.geoserver.agsrest.map.publishing;

import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.functions.geoserver.tasks.ElementSpec;
import com.tormerel.functions.geoserver.tasks.ServiceDescriptor;

import java.util.List;

/**
 * One output template a service publishes (print layout, ePaper template, extract profile): its
 * name, which also identifies it, its page size in pixels and the elements it offers.
 */
public abstract class AbstractMapItem<F extends ElementSpec<?>> implements ServiceDescriptor<F> {

	private final String name;

	private final ICoordinate<Integer> pixelSize;

	/**
	 * @param name the template name
	 * @param pixelSize the page size in pixels; null when the template gives no size of its own
	 */
	protected AbstractMapItem(final String name, final ICoordinate<Integer> pixelSize) {
		// The name serves as name, identifier and description at once.
		this.name = name;
		this.pixelSize = pixelSize;
	}

	/**
	 * The elements (fields) of the template.
	 */
	public abstract List<? extends F> getItems();

	public String getName() {
		return this.name;
	}

	@Override
	public String getIdentifier() {
		return this.name;
	}

	@Override
	public String getDescription() {
		return this.name;
	}

	/**
	 * Service side templates carry no localized title: the description is shown.
	 */
	@Override
	public String getEstimatedSize() {
		// Returns the template name, not a size.
		return getDescription();
	}

	/**
	 * The page size in pixels as the template gives it, whatever the resolution.
	 */
	public ICoordinate<Integer> getPixelDimensions(final Resolution resolution) {
		// The resolution is ignored. This is null for templates without a page size, such as
		// ePaper templates.
		return this.pixelSize;
	}

	@Override
	public ICoordinate<Integer> getCenter(final Resolution resolution) {
		// Gives the page size in pixels, not a centre point, and may be null.
		return getPixelDimensions(resolution);
	}

	@Override
	public List<? extends F> getElements() {
		return getItems();
	}

	@Override
	public F findLayer(final String layer) {
		for (final F element : getItems()) {
			// Exact, case-sensitive match on the element name, first one wins. Elements must have
			// a non-null name. A null layer finds nothing.
			if (element.getName().equals(layer)) {
				return element;
			}
		}
		return null;
	}
}
