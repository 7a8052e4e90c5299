/*
 * Describes one raster input: its normalized name, format, associated files and spatial reference.
 * initSpatialReference must run before getSpatialReference or hasUsableSrs, because both read the
 * reference it stores. It also records the data file or the TIFF-without-reference flag that
 * hasUsableSrs checks.
 */
package com.tormerel.e.table;

import com.esri.arcgis.geometry.ISpatialReference;
import com.esri.arcgis.geometry.ISpatialReferenceFactory;
import com.esri.arcgis.geometry.SpatialReferenceEnvironment;
import com.esri.arcgis.geometry.UnknownCoordinateSystem;
import com.tormerel.handler.IObjectReference;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCode;

import java.io.File;
import java.io.IOException;

public final class RasterSource
{
	private final String name;
	private final RasterFormat format;
	private File sourceFile;
	private File prjFile;
	private File dataFile;
	private File indexFile;
	private String label;
	private IObjectReference srsReference;
	private boolean tiffNoSrs;

	public RasterSource( String fileName0, RasterFormat format )
	{
		this.format = format;
		// Hyphens become underscores, so 'dem-2m' gives the name 'dem_2m'.
		this.name = fileName0.replace( "-", "_" );
	}

	public final String getName()
	{
		return name;
	}

	public final ISpatialReference getSpatialReference()
	{
		return (ISpatialReference)srsReference.get();
	}

	public final void setSourceFile( File sourceFile )
	{
		this.sourceFile = sourceFile;
	}

	public final File getSourceFile()
	{
		return sourceFile;
	}

	public final void setPrjFile( File prjFile )
	{
		this.prjFile = prjFile;
	}

	public final File getPrjFile()
	{
		return prjFile;
	}

	public final File getDataFile()
	{
		return dataFile;
	}

	public final File getIndexFile()
	{
		return indexFile;
	}

	public final void setIndexFile( File indexFile )
	{
		this.indexFile = indexFile;
	}

	public final void setLabel( String raw )
	{
		this.label = raw;
	}

	public final String getLabel()
	{
		return label;
	}

	public final boolean isGrid()
	{
		return format == RasterFormat.GRID;
	}

	public final boolean hasDataFile()
	{
		return dataFile != null;
	}

	public final boolean hasIndexFile()
	{
		return indexFile != null;
	}

	public final boolean hasPrjFile()
	{
		return prjFile != null;
	}

	/**
	 * Picks the reference in priority order. An explicit srs comes first. Otherwise a data file is
	 * recorded and gets an unknown coordinate system. Otherwise a projection file is parsed.
	 * Otherwise TIF/TIFF gets no reference and sets tiffNoSrs, and any other format gets an
	 * unknown coordinate system. Only the first applicable input is used, so a projection file is
	 * ignored when a data file is given.
	 */
	public final void initSpatialReference( ISpatialReference srs, File dataf, File projectionf, ISoeContext context )
	{
		ISpatialReference srs0;
		if( srs != null ) {
			srs0 = srs;
		} else if( dataf != null ) {
			dataFile = dataf;
			srs0 = context.createObject( ISpatialReference.class, UnknownCoordinateSystem.class );
		} else if( projectionf != null ) {
			ISpatialReferenceFactory srsFactory = context
				.createObject( ISpatialReferenceFactory.class, SpatialReferenceEnvironment.class );
			try {
				srs0 = srsFactory.createESRISpatialReferenceFromPRJFile( projectionf.getPath() );
			} catch( IOException e ) {
				// A read error on the projection file surfaces as an unchecked
				// ERROR_SPATIAL_REFERENCE exception that names the file.
				throw context.getUncheckedException( e, ELogCode.ERROR_SPATIAL_REFERENCE, "failed to read projection file (%s)", projectionf );
			}
		} else if( format == RasterFormat.TIF || format == RasterFormat.TIFF ) {
			tiffNoSrs = true;
			srs0 = null;
		} else {
			srs0 = context.createObject( ISpatialReference.class, UnknownCoordinateSystem.class );
		}
		srsReference = context.getObjectReference( srs0 );
	}

	public final boolean isTiffNoSrs()
	{
		return tiffNoSrs;
	}

	/**
	 * Returns false only for a non-grid raster with no data file, not marked tiffNoSrs, whose
	 * reference is an unknown coordinate system; for example, a non-TIFF raster given neither srs,
	 * data file nor projection file.
	 */
	public final boolean hasUsableSrs()
	{
		if( !isGrid() ) {
			if( dataFile == null ) {
				if( !tiffNoSrs ) {
					if( srsReference.get() instanceof UnknownCoordinateSystem ) {
						return false;
					}
				}
			}
		}
		return true;
	}

}
