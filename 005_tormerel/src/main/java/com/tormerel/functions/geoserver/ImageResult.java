/*
 * Carries a rendered image both as a BufferedImage and as encoded bytes, together with its image
 * format and a transparency flag.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.image.EImageFormat;

import java.awt.image.BufferedImage;

public interface ImageResult {

    BufferedImage getImage();

    byte[] getImageBytes();

    EImageFormat getFormat();

    boolean isTransparent();

}
