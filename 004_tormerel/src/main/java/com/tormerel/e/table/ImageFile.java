/*
 * Copies an image from a StreamSource either into a byte array or into a uniquely named file
 * syn_<uid>.<ext> in the output directory. The uid is created once per instance, so the path is
 * fixed at construction.
 */
package com.tormerel.e.table;

import com.tormerel.b.export.StreamSource;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.handler.ISoeContext;
import com.tormerel.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageFile
{
	private final String uid;
	private final String path;
	private final String fileName;
	private final StreamSource source;

	public ImageFile( OutputPaths outPaths, StreamSource source, EImageFormat format )
	{
		uid = StringUtil.createUID();
		fileName = String.format( "syn_%s.%s", uid, format.getFileFormat() );
		// The directory is joined by plain concatenation, so getPhysicalDir must already end with
		// a separator.
		path = outPaths.getPhysicalDir() + fileName;
		this.source = source;
	}

	protected final String getUid()
	{
		return uid;
	}

	public final String getFileName()
	{
		return fileName;
	}

	public final String getPath()
	{
		return path;
	}

	private void copySourceTo( OutputStream os ) throws IOException
	{
		InputStream is = source.openStream();
		byte[] buffer = new byte[ 1024 ];
		int byteCnt = -1;
		// Reads in 1024-byte chunks until read returns -1 or 0 and writes only the bytes actually
		// read.
		while( ( byteCnt = is.read( buffer ) ) > 0 ) {
			os.write( buffer, 0, byteCnt );
		}
		is.close();
	}

	public final byte[] toBytes() throws IOException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		copySourceTo( baos );
		baos.close();
		return baos.toByteArray();
	}

	/**
	 * GeoImageFile overrides this to write its georeference files after the image.
	 */
	public void writeFile( ISoeContext context ) throws IOException
	{
		FileOutputStream fos = new FileOutputStream( path );
		copySourceTo( fos );
		fos.close();
	}

}
