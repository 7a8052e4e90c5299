/*
 * Writes an image the way ImageFile does and adds georeferencing: a world file that shares the
 * image's uid, and an .aux.xml file beside the image that carries the spatial reference.
 */
package com.tormerel.e.table;

import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.b.export.StreamSource;
import com.tormerel.handler.ISoeContext;
import com.tormerel.resource.impl.WktWriter;

import java.io.IOException;

public final class GeoImageFile extends ImageFile
{
	private final WorldFileWriter worldFile;
	private final WktWriter auxXmlWriter;

	public GeoImageFile( OutputPaths outPaths, StreamSource source, EImageFormat format,
		double pixelSize, Type_Point la, ISoeContext context )
	{
		super( outPaths, source, format );
		// The world file name reuses the uid, syn_<uid>.<world ext>, so it pairs with the image
		// syn_<uid>.<ext> in the same directory.
		String worldFilePath = outPaths.getPhysicalDir()
			+ String.format( "syn_%s.%s", getUid(), format.getWorldFileFormat() );
		String auxWriterPath = getPath() + ".aux.xml";
		worldFile = new WorldFileWriter( worldFilePath, pixelSize, la );
		auxXmlWriter = new WktWriter( auxWriterPath, la.getSpatialReference(), context );
	}

	@Override
	public final void writeFile( ISoeContext context ) throws IOException
	{
		// The image is written first; the world file and aux file follow only if the image copy
		// did not throw.
		super.writeFile( context );
		worldFile.write();
		auxXmlWriter.write3();
	}

}
