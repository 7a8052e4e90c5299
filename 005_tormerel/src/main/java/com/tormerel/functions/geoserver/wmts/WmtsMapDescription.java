/*
 * Describes a WMTS layer as drawn in a map: the tile image format plus the layer source it is
 * bound to. The format is fixed per instance. Binding or copying (withMapService, bindMapService,
 * copyLayer, copy) always builds a new object through the copy constructor, which also resets the
 * timeout from the bound source. Visibility at a scale is decided by resolving the WmtsService for
 * the bound source and checking its default cache description against the source's max LOD. The
 * description has no sub-layers, reports zero levels and accepts every view list.
 */
package com.tormerel.functions.geoserver.wmts;

import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.util.Copyable;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.net.common.TimeoutPreset;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.SubLayer;
import com.tormerel.functions.geoserver.kinds.ServiceKindTypes.GammaKind.GammaBaseKind;
import com.tormerel.functions.geoserver.service.MapDescriptionBase;
import com.tormerel.functions.geoserver.tiles.RenderSpec;
import com.tormerel.functions.mapping.view.MapView;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class WmtsMapDescription extends MapDescriptionBase<GammaBaseKind>
{
	/**
	 * Timeout set by the public constructor and kept until the description is bound to a source.
	 */
	private static final int	DEFAULT_TIMEOUT		= 10000;

	private static final long	serialVersionUID	= -1058422192536575330L;

	private final EImageFormat										imageFormat;
	/**
	 * Null in descriptions built by the public constructor; only the copy constructor sets it.
	 */
	private BaseWmtsLayer											mapServiceConfig;


	protected WmtsMapDescription(final WmtsMapDescription that, final BaseWmtsLayer mapServiceConfig)
	{
		super(that);

		this.mapServiceConfig = mapServiceConfig;

		this.imageFormat = that.imageFormat;

		// A bound source supplies its timeout in seconds. Without a source, the short external
		// preset applies.
		setTimeout(this.mapServiceConfig != null ? this.mapServiceConfig.getTimeoutSeconds() : TimeoutPreset.EXTERNAL_SHORT.getValue());
	}


	public WmtsMapDescription(final EImageFormat imageFormat)
	{
		setTimeout(DEFAULT_TIMEOUT);

		this.imageFormat = imageFormat;
	}


	public WmtsMapDescription withMapService(final LayerSource<GammaBaseKind> mapServiceConfig)
	{
		// The source must be a BaseWmtsLayer, or the cast throws ClassCastException.
		return new WmtsMapDescription(this, (BaseWmtsLayer) mapServiceConfig);
	}


	@Override
	public Layer2<GammaBaseKind> copyLayer()
	{
		return new WmtsMapDescription(this, mapServiceConfig);
	}


	@Override
	public LayerSource<GammaBaseKind> getMapService()
	{
		return mapServiceConfig;
	}


	@Override
	public EImageFormat getImageFormat()
	{
		return imageFormat;
	}


	@Override
	public int getLevelCount()
	{
		return 0;
	}


	@Override
	public Iterator<SubLayer<GammaBaseKind>> getTileIterator()
	{
		return Collections.<SubLayer<GammaBaseKind>> emptyList().iterator();
	}


	@Override
	public Iterator<SubLayer<GammaBaseKind>> getBackgroundIterator()
	{
		return Collections.<SubLayer<GammaBaseKind>> emptyList().iterator();
	}


	@Override
	public boolean isValidLayer()
	{
		return true;
	}


	@Override
	public boolean needsRedraw()
	{
		// Enabled descriptions always redraw. Disabled ones redraw only if their settings ask for
		// it.
		if (isEnabled())
		{
			return true;
		}
		else
		{
			if (getSettings().needsRedraw())
			{
				return true;
			}
		}
		return false;
	}


	@Override
	public void applyVisibility(final boolean setTopOnly)
	{
		// The settings see the visibility change only for a top-only apply. The description is
		// invalidated either way.
		if (setTopOnly)
		{
			getSettings().applyVisibility(setTopOnly);
		}

		invalidate();
	}


	@Override
	public boolean isVisibleAtScale(final double mapScale)
	{
		if (mapServiceConfig != null)
		{
			final WmtsService service = ServiceResolver.INSTANCE.resolveServiceConfig(mapServiceConfig);

			if (service.getDefaultCacheDescription().isVisible(mapScale))
			{
				// Looks up the tile level for a center at (0,0) with the requested scale. Example:
				// scale 5000 resolving to a level of scale 4000 counts as visible when the
				// source's max LOD is 8000, because 4000 <= 8000.
				final RenderSpec level = service.getDefaultCacheDescription().getLevel( //
						new Center( //
								Coordinate.xy(0.0, 0.0), //
								mapScale, //
								0.0, //
								null), //
						false);
				if ((level != null) && (level.getScale() <= mapServiceConfig.getMaxLod()))
				{
					return true;
				}
			}
		}
		return false;
	}


	@Override
	public double getMinResolution()
	{
		return 0.0;
	}


	@Override
	public SubLayer<GammaBaseKind> getLayer(final String layerName)
	{
		// getLayer and reset always throw the exception built by UncheckedException.ni().
		throw UncheckedException.ni();
	}


	@Override
	public void reset()
	{
		throw UncheckedException.ni();
	}


	@Override
	public String toString()
	{
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		builder.append("mapServiceConfig", mapServiceConfig);
		builder.append("imageFormat", imageFormat);
		return builder.toString();
	}


	@Override
	public boolean canRender(final List<? extends MapView> list)
	{
		return true;
	}


	@Override
	public Layer2 bindMapService(final LayerSource mapServiceConfig)
	{
		return withMapService(mapServiceConfig);
	}


	@Override
	public Copyable copy()
	{
		return copyLayer();
	}


}
