/*
 * Turns a required image markup client into a label bean holding a picture marker symbol. The
 * image canvas is built from the client and rescaled when the map's current scale differs from the
 * markup's scale; the map scale and resolution both come from the shared DisplayManager. No
 * markers are produced. The generic apply methods cast their argument to the GUI shape or image
 * client type.
 */
package com.tormerel.functions.impl.markup.rendering;

import com.tormerel.comm.beans.ssc.Type_Markup_Labels;
import com.tormerel.comm.beans.ssc.Type_Markup_Markers;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_IMAGE_Client;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.util.e.Markup;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.imaging.transform.scale.ImageScaler;
import com.tormerel.functions.impl.markup.ImageCanvasBuilder;
import com.tormerel.functions.impl.markup.MarkupProvider;
import com.tormerel.functions.impl.symbol.halo.PictureMarkerSymbol;
import com.tormerel.functions.filter.ImageCanvas;

public class ImageMarkup implements MarkupProvider {

	private final MARKUP_IMAGE_Client markupImage;

	public ImageMarkup(MARKUP_IMAGE_Client markupImage) {
		super();
		if (markupImage == null) {
			throw new NullPointerException("markupImage");
		}
		this.markupImage = markupImage;
	}

	public void applyToShape(Type_Gui5_Shape shape) {

	}

	public void applyToClient(MARKUP_IMAGE_Client client) {

	}

	@Override
	public Type_Markup_Labels createLabels(Markup markup) {

		Type_Markup_Labels markupLabels = new Type_Markup_Labels();

		double zoomScale = markup.getScale2();

		double currentMapScale = DisplayManager.getInstance().getCurrentCenter().getScale();
		Resolution resolution = DisplayManager.getInstance().getResolution();


		// Ratio of the current map scale to the markup scale; for example, a map at 2000 and a
		// markup at 1000 give 2.
		double resizeFactor = currentMapScale / zoomScale;
		ImageCanvas lbl = new ImageCanvasBuilder().fromMarkup(markupImage).build();

		// The anchor starts as the client's stored x and y pixel offsets and is kept unchanged
		// when no rescale happens.
		ICoordinate topLeftCoord = Coordinate.xy(markupImage.getMp_Offset_X_Px().doubleValue(),
				markupImage.getMp_Offset_Y_Px().doubleValue());

		// rescale the image to the current map scale and re-anchor it
		if (resizeFactor != 1) {				
			lbl = new ImageCanvas(ImageScaler.scale(lbl.getImage(), resizeFactor), resolution);
			// After scaling, x becomes lbl.getWidth2() when the stored x offset is non-zero and 0
			// otherwise, and y becomes half of lbl.getHeight2().
			double xAxisOffset = ((Double) topLeftCoord.getX()).doubleValue() != 0 ? lbl.getWidth2() : 0;				
			double yAxisOffset = lbl.getHeight2() / 2;			
			topLeftCoord = Coordinate.xy(xAxisOffset, yAxisOffset);
		}

		markupLabels.setLabel_Symbol_Img(new PictureMarkerSymbol(lbl, topLeftCoord).getSymbolPms());

		return markupLabels;
	}

	@Override
	public Type_Markup_Markers createMarkers(Markup markup, double diagonal) {
		return null;
	}

	@Override
	public void applyShape(Object shape) {
		applyToShape((Type_Gui5_Shape) shape);
	}

	@Override
	public void applyElement(Object element) {
		applyToClient((MARKUP_IMAGE_Client) element);
	}

}
