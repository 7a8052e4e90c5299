/*
 * Base for MapDocument layers that keeps a rendering-options object, an int setting and a
 * needs-reload flag. A new layer starts flagged, and reload() sets the flag again. Subclasses read
 * the flag with isInvalidated and clear it with markValid, so it is the reload signal shared
 * between this class and its subclasses. The copy constructor carries all three fields over to the
 * new layer. The spatial reference reported through the interface comes from getSpatialRef, which
 * subclasses can override.
 */
package com.tormerel.functions.geoserver.layer;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.core.util.Copyable;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.HierarchicalLayer;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.MutableTocLayer;
import com.tormerel.functions.geoserver.OpacityState;
import com.tormerel.functions.geoserver.ServiceLayer2;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.TransparentLayer;
import com.tormerel.functions.geoserver.entity.ServiceCategory;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class AbstractLayer2<T extends ServiceCategory>
implements
	MapDocument<T>
{
	private static final long serialVersionUID = -7471184348359730904L;
	/**
	 * The rendering options of the layer.
	 */
	private OpacityState visibility;
	private int timeout;
	/**
	 * Whether this layer needs reloading.
	 */
	private boolean invalidated;

	/**
	 * Copy constructor: the opacity state is copied via Copyable.deepCopy, and the copy keeps the
	 * source's invalidated flag.
	 */
	protected AbstractLayer2(final AbstractLayer2<T> copyOf)
	{
		visibility = Copyable.deepCopy(copyOf.visibility);
		timeout = copyOf.timeout;
		invalidated = copyOf.invalidated;
	}

	public AbstractLayer2()
	{
		visibility = new OpacityState();
		// Starting flagged means isInvalidated returns true until a subclass calls markValid.
		this.invalidated = true;
	}

	@Override
	public HierarchicalLayer<T> addLayer(final ServiceLayer2<T> layer)
	{
		throw UncheckedException.ni();
	}

	@Override
	public final HierarchicalLayer<T> findLayerGroup(final String modelName)
	{
		throw UncheckedException.ni();
	}

	@Override
	public void setLayerOrder(final String modelName, final int orderAt)
	{
		throw UncheckedException.ni();
	}

	@Override
	public final void reset()
	{
	}

	@Override
	public final List<MutableTocLayer<T>> getLayers()
	{
		throw UncheckedException.ni();
	}

	@Override
	public EnvelopeSyn getEnvelope()
	{
		return null;
	}

	@Override
	public final TransparentLayer getRenderOptions()
	{
		// Returns the held OpacityState object itself, so changes made through the returned
		// reference affect this layer.
		return visibility;
	}

	@Override
	public final void setOpacity(final int opacity)
	{
		this.timeout = opacity;
	}

	@Override
	public final int getDrawOrder()
	{
		return timeout;
	}

	@Override
	public void reload()
	{
		// Only sets the flag; the reload work itself is left to subclasses that check
		// isInvalidated.
		this.invalidated = true;
	}

	public SpatialReferences getSpatialRef()
	{
		return null;
	}

	protected boolean isInvalidated()
	{
		return invalidated;
	}

	/**
	 * Subclasses call this once they have reloaded; a later reload() sets the flag again.
	 */
	protected void markValid()
	{
		this.invalidated = false;
	}

	@Override
	public String toString()
	{
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.append("visibility", visibility);
		builder.append("timeout", timeout);
		builder.append("invalidated", invalidated);
		return builder.toString();
	}

	@Override
	public ISpatialReference getSpatialReference()
	{
		// Delegates to getSpatialRef, which returns null here unless a subclass overrides it.
		return getSpatialRef();
	}
}
