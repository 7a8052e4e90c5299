/*
 * Writes a six-line world file for an unrotated image: the pixel size, two zero rotation terms,
 * the negated pixel size, then the origin's x and y.
 */
package com.tormerel.e.table;

import com.tormerel.comm.beans.esri.Type_Point;

import lombok.SneakyThrows;

import java.io.FileWriter;

public final class WorldFileWriter
{
	private final String path;
	private final Type_Point origin;
	private final double pixelSize;

	public WorldFileWriter( String path, double pixelSize, Type_Point origin )
	{
		this.path = path;
		this.pixelSize = pixelSize;
		this.origin = origin;
	}

	@SneakyThrows
	public final void write()
	{
		FileWriter writer = new FileWriter( path );
		writer.write( String.valueOf( pixelSize ) );
		writer.write( "\n" );
		writer.write( "0" );
		writer.write( "\n" );
		writer.write( "0" );
		writer.write( "\n" );
		// The y scale is negative because image rows run downward. With pixelSize 0.5 and origin
		// (100, 200), the file reads 0.5, 0, 0, -0.5, 100.0, 200.0.
		writer.write( String.valueOf( -pixelSize ) );
		writer.write( "\n" );
		writer.write( String.valueOf( origin.getX() ) );
		writer.write( "\n" );
		writer.write( String.valueOf( origin.getY() ) );
		writer.write( "\n" );
		writer.flush();
		writer.close();
	}

}
