/*
 * Builds the markup tool dialog for the current session. It chooses the mobile or desktop template
 * and fills the style controls from TOOL_MARKUP_Config, either as a select of named styles or as
 * separate font, colour, stroke and fill controls. It then lists the drawing types that the
 * session's permitted tools allow, sets the line-measure checkboxes and the 3D-measure flags, and
 * builds a meeting-point symbol table. A client script string grows through the whole method and
 * is attached last, so the client flags are set before tools.ToolMarkup.initTool runs.
 * hasMeasure3DSupport repeats the 3D check, but only for the line-measure config.
 */
package com.tormerel.gui;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.client.BrowserInfo;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.appli.Product_Level_List;
import com.tormerel.core.config.project.Fontstyle_List;
import com.tormerel.core.config.project.MARKUP_STYLE_Config;
import com.tormerel.core.config.project.TOOL_MARKUP_Config;
import com.tormerel.core.config.project.TOOL_MEASURE_AREA_Config;
import com.tormerel.core.config.project.TOOL_MEASURE_LINE_Config;
import com.tormerel.core.config.project.TOOL_MEASURE_POINT_Config;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.core.connectivity.tibco.Object_GUI;
import com.tormerel.core.connectivity.tibco.Serialization_GUI;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.impl.cache.MeetingPointSymbol;
import com.tormerel.functions.impl.terrain.layer.TerrainDescription;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;
import com.tormerel.functions.pixel.ColorConverter;
import com.tormerel.gui.handler.DynamicGuiPropertyHandler;
import com.tormerel.gui.queries.SnapSupport;
import com.tormerel.gui5.namedbeans.MarkupStylesGenerator;

import java.math.BigInteger;
import java.util.List;

/**
 * initialise the tool markup from the configuration
 */
public class MarkupComponent extends ComponentRequest<GET_GUICOMPONENT_Client, DynamicGuiPropertyHandler>
{

	// I N S T A N C E 	V A R I A B L E S 	/////////////////////////////////////////////////////////	
	private static final long serialVersionUID = -5649230242469787274L;

	// B U I L D 	///////////////////////////////////////////////////////////////////////////
	@Override
	public ComponentRenderer buildComponent( GET_GUICOMPONENT_Client request, DynamicGuiPropertyHandler response )
	{
		// The mobile flag also changes the font-size clamp further down.
		ComponentRenderer renderer = ( ClientFacade.isMobile() )
		                             ? TibcoRenderer.render( DialogTemplate.TOOL_MARKUP_MOBILE )
		                             : TibcoRenderer.render( DialogTemplate.TOOL_MARKUP );
		// Script run on the client after deserialisation; later steps append flag assignments to
		// it, and initTool is appended last.
		String onAfterDeserialize = "jsx3.require('tools.ToolMarkup');";
		ProjectSession session = ProjectSession.getCurrent();
		Object_GUI redlType = renderer.findObject( "redliningtype" );
		// Stays null unless the meeting-point tool is permitted, and is read only when the symbol
		// table is built.
		List<MeetingPointSymbol> symbolList = null;
		boolean showPoint = false;
		boolean showLine = false;
		boolean showArea = false;
		boolean showMarkup = false;
		boolean showMeasureArea = false;
		boolean showMeetingPoint = false;

		TOOL_MARKUP_Config md = session.getProject().getConfig( TOOL_MARKUP_Config.class );
		// A missing config falls back to a default object, so the getters below may return null;
		// the per-control branch checks each value before applying it.
		if( null == md )
            md = new TOOL_MARKUP_Config();

		List<MARKUP_STYLE_Config> styleList = md.getMARKUP_STYLES();
		// When named styles are configured, each becomes one select record and the single-value
		// controls in the else branch are left as the template has them.
		if( !styleList.isEmpty() )
		{
			StringBuilder xml = new StringBuilder( "<data jsxid=\"jsxroot\">" );

			for( int i = 0; i < styleList.size(); i++ )
			{
				MARKUP_STYLE_Config mc = styleList.get( i );

				// Each style is written as a JavaScript object literal, for example
				// {textlength:50,font:'...',...,measure: {bguse: true, ...}}, and stored in the
				// record's syn_markupstyle attribute.
				StringBuilder markupstyle = new StringBuilder();
				markupstyle.append( "{textlength:" + mc.getMarkup_Textmaxlength() + "," );
				markupstyle.append( "font:'" + mc.getMarkup_Font() + "'," );
				markupstyle.append( "style:'" + mc.getMarkup_Style() + "'," );
				markupstyle.append( "size:" + mc.getMarkup_Size() + "," );

				// Every colour goes through ColorConverter.parse and toHex and is upper-cased, so
				// the client always receives the same hex form whatever notation the config uses.
				markupstyle.append( "textcolor:'" + ColorConverter.toHex( ColorConverter.parse( mc.getMarkup_Text_Color() ) ).toUpperCase() + "'," );
				markupstyle.append( "bgcolor:'" + ColorConverter.toHex( ColorConverter.parse( mc.getMarkup_Text_Bgcolor() ) ).toUpperCase() + "',");
				markupstyle.append( "usebg: " + mc.isUse_Background() + "," );

				markupstyle.append( "linewidth:" + mc.getMarkup_Line_Size() + "," );
				markupstyle.append( "linecolor:'" + ColorConverter.toHex( ColorConverter.parse( mc.getMarkup_Shape_Color() ) ).toUpperCase() + "',");
				markupstyle.append( "fillcolor:'" + ColorConverter.toHex( ColorConverter.parse( mc.getMarkup_Fill_Color() ) ).toUpperCase() + "',");
				markupstyle.append( "fillopacity:" + MarkupStylesGenerator.fillOpacity( mc ) + "," );
				
				markupstyle.append( "measure: {" );
				markupstyle.append( "bguse: " + mc.isMeasure_Use_Background() );
				markupstyle.append( ", bgcol: '" + ColorConverter.toHex( ColorConverter.parse( mc.getMeasure_Text_Bgcolor() ) ).toUpperCase() + "'" );
				markupstyle.append( ", bordercol: '" + ColorConverter.toHex( ColorConverter.parse( mc.getMeasure_Text_Bgcolor() ) ).toUpperCase() + "'" );
				markupstyle.append( "}" );
				
				markupstyle.append( "}" );



				// Record ids follow list order (markupstyle_0, markupstyle_1, ...), and the label
				// is the style name translated into the current language.
				xml.append( "<record jsxid=\"markupstyle_"
						+ i + "\" jsxtext=\"" + TextUtil2.translate( mc.getMarkup_Style_Name(), Language.getCurrentLanguage() ) + "\" syn_markupstyle=\"" + markupstyle.toString() + "\"/>" );

			}

			xml.append( "</data>" );

			renderer.findObject( "markupstyles_select" ).getStrings().setJsxxml( xml.toString() );
			// Preselects the first style; this matches the id given to index 0 in the loop.
			renderer.findObject( "markupstyles_select" ).getStrings().setJsxvalue( "markupstyle_0" );
		}
		else {
		// textlength
		if( null != md.getMarkup_Textmaxlength() )
		{
				// Each setting below is applied only when its config value is non-null; otherwise
				// the template's default stays.
				BigInteger textlength = md.getMarkup_Textmaxlength();
			renderer.findObject( "redliningtext" ).getVariants().setJsxmaxlength( textlength.toString() );
		}
		// font
		if( null != md.getMarkup_Font() )
		{
				String fontname = md.getMarkup_Font().value();
				renderer.findObject( "font" ).getStrings().setJsxvalue( fontname );
		}
		// font style
		if( null != md.getMarkup_Style() )
		{
				Fontstyle_List fontstyle = md.getMarkup_Style();
			renderer.findObject( "btn_bold" ).getVariants()
						.setJsxstate( "bold".equals( fontstyle.value() ) ? "1" : "0" );
		}
		// font size
		if( null != md.getMarkup_Size() )
		{
				BigInteger fontsize = md.getMarkup_Size();
				// BigInteger.intValue keeps only the low 32 bits, so the value is expected to fit
				// in an int.
				int size = fontsize.intValue();
				// clamp size (no upper limit on mobile)
				if( ClientFacade.isMobile() )
				{
					// Mobile keeps only the lower bound: 50 stays 50 and 0 becomes 1.
					size = Math.max( size, 1 );
				}
				else
					size = Math.max( Math.min( size, 36 ), 1 );

				renderer.findObject( "fontsize" ).getStrings().setJsxvalue( String.valueOf( size ) );
				// The slider position is size * 2.85 capped at 100: size 12 gives about 34.2, and
				// size 36 gives 102.6, which is capped to 100.
				renderer.findObject( "fontslider" ).getVariants().setJsxvalue( String.valueOf( Math.min( size * 2.85, 100 ) ) );
		}
		// font color
		if( null != md.getMarkup_Text_Color() )
		{
				String color = ColorConverter.toHex( ColorConverter.parse( md.getMarkup_Text_Color() ) );
			// The text field shows the upper-cased hex, while the swatch backgrounds use the hex
			// exactly as toHex returns it.
			renderer.findObject( "fontcolor" ).getStrings().setJsxvalue( color.toUpperCase() );
			renderer.findObject( "fontcolor" ).getStrings().setJsxbgcolor( color );
			renderer.findObject( "fontcolor_disp" ).getStrings().setJsxbgcolor( color );
		}
		// font bgcolor
		if( null != md.getMarkup_Text_Bgcolor() )
		{
				String color = ColorConverter.toHex( ColorConverter.parse( md.getMarkup_Text_Bgcolor() ) );
			renderer.findObject( "bgcolor" ).getStrings().setJsxvalue( color.toUpperCase() );
			renderer.findObject( "bgcolor" ).getStrings().setJsxbgcolor( color );
			renderer.findObject( "bgcolor_disp" ).getStrings().setJsxbgcolor( color );
		}

		// stroke width  
		if( null != md.getMarkup_Line_Size() )
		{
				int strokewidth = md.getMarkup_Line_Size().intValue();
			// Clamped to 1..10 and the slider is set to ten times the width: 4 gives 40, and 15
			// becomes 10 and gives 100.
			strokewidth = Math.max( Math.min( strokewidth, 10 ), 1 );
			renderer.findObject( "strokewidth" ).getStrings().setJsxvalue( String.valueOf(strokewidth) );
			renderer.findObject( "widthslider" ).getVariants().setJsxvalue( String.valueOf( strokewidth * 10 ) );
		}
		// stroke color
		if( null != md.getMarkup_Shape_Color() )
		{
				String color = ColorConverter.toHex( ColorConverter.parse( md.getMarkup_Shape_Color() ) );
			renderer.findObject( "strokecolor" ).getStrings().setJsxvalue( color.toUpperCase() );
			renderer.findObject( "strokecolor" ).getStrings().setJsxbgcolor( color );
			renderer.findObject( "strokecolor_disp" ).getStrings().setJsxbgcolor( color );
		}

		// fill color
		if( null != md.getMarkup_Fill_Color() )
		{
				String color = ColorConverter.toHex( ColorConverter.parse( md.getMarkup_Fill_Color() ) );
			renderer.findObject( "fillcolor" ).getStrings().setJsxvalue( color.toUpperCase() );
			renderer.findObject( "fillcolor" ).getStrings().setJsxbgcolor( color );
			renderer.findObject( "fillcolor_disp" ).getStrings().setJsxbgcolor( color );
		}
		// fill opacity
		if( null != md.getMarkup_Fill_Color_Transparency() )
		{
				// transparency ranges from 0 to 100, opacity from 0 to 1
				float raw_tp = md.getMarkup_Fill_Color_Transparency().intValue();
				// Transparency 35 gives (100 - 35) / 100 = 0.65; values above 100 go negative and
				// values below 0 exceed 1, and both are clamped on the next line.
				float raw_oppacity = ( 100 - raw_tp ) / 100;
				// After clamping to 0..1 the value is truncated, not rounded, to one decimal: 0.65
				// * 10 = 6.5, cast to 6, gives 0.6, and the slider then gets about 60.
				float fillOpacity = (int)( Math.max( Math.min( raw_oppacity, 1 ), 0 ) * 10 ) / 10f;

			renderer.findObject( "fillopacity" ).getStrings().setJsxvalue( String.valueOf(fillOpacity) );
				renderer.findObject( "opacityslider" ).getVariants()
							.setJsxvalue( String.valueOf( fillOpacity * 100f ) );
			}

			// The measure-background checkbox, the measure colour and use_background are set
			// whenever no named styles exist, with no null check on their config values.
			renderer.findObject( "measure_use_background" ).getVariants().setJsxchecked( ( md.isMeasure_Use_Background() ? "1" : "0" ) );
			// measure backgrond color
			String measureBackgroundColor = ColorConverter.toHex( ColorConverter.parse( md.getMeasure_Text_Bgcolor() ) ).toUpperCase();
			renderer.findObject( "measure_bgcolor" ).getStrings().setJsxvalue( measureBackgroundColor );
			renderer.findObject( "measure_bgcolor_disp" ).getStrings().setJsxbgcolor( measureBackgroundColor );
			
			boolean showBackground = md.isUse_Background();
			renderer.findObject( "use_background" ).getVariants().setJsxchecked( ( showBackground ? "1" : "0" ) );

		}

		// select input types
		String xml = "<data jsxid=\"jsxroot\">";
		if( session.isFunctionalityPermitted( (IFunctionality)TOOL.MEETINGPOINT ) )
		{
			showMeetingPoint = true;
			// The meeting-point and markup blocks clear showMeasureArea, but the measure-tool
			// checks come after them and set it again. With markup and line measuring both
			// permitted, the list holds types 1 to 5 and the measure GUI stays enabled.
			showMeasureArea = false;
			symbolList = ProjectSession.getCurrent().getProject().getMeetingPoints( true );
		}
		if( session.isFunctionalityPermitted( (IFunctionality)TOOL.MARKUP ) )
		{
			showMarkup = true;
			showPoint = true;
			showArea = true;
			showLine = true;
			showMeasureArea = false;
		}
		if( session.isFunctionalityPermitted( (IFunctionality)TOOL.MEASURE_POINT ) )
		{
			showMeasureArea = true;
			showPoint = true;
		}
		if( session.isFunctionalityPermitted( (IFunctionality)TOOL.MEASURE_LINE ) )
		{
			showMeasureArea = true;
			showLine = true;
		}
		if( session.isFunctionalityPermitted( (IFunctionality)TOOL.MEASURE_AREA ) )
		{
			showMeasureArea = true;
			showArea = true;
		}

		if( showPoint )
		{
			xml += "<record jsxid=\"1\" jsxtext=\"{TOOLREDLINING.TYPE.POINT}\"/>";
		}
		if( showLine )
		{
			xml += "<record jsxid=\"2\" jsxtext=\"{TOOLREDLINING.TYPE.LINE}\"/>";
		}
		if( showArea )
		{
			xml += "<record jsxid=\"3\" jsxtext=\"{TOOLREDLINING.TYPE.POLYGON}\"/>";
		}
		if( showMarkup )
		{
			xml += "<record jsxid=\"4\" jsxtext=\"{TOOLREDLINING.TYPE.CIRCLE}\"/>";
			xml += "<record jsxid=\"5\" jsxtext=\"{TOOLREDLINING.TYPE.TEXT}\"/>";
		}
		if( showMeetingPoint )
		{
			xml += "<record jsxid=\"6\" jsxtext=\"{TOOLREDLINING.TYPE.SYMBOL}\"/>";
		}

		xml += "</data>";
		redlType.getStrings().setJsxxml( xml );

		// Tells the client to hide the measure part or the markup part of the dialog when no
		// matching tool is permitted.
		if( !( showMeasureArea ) )
		{
			onAfterDeserialize += "tools.ToolMarkup.bNoMeasureGUI=true;";
		}
		if( !( showMarkup ) )
		{
			onAfterDeserialize += "tools.ToolMarkup.bNoMarkupGUI=true;";
		}

		// Declared outside the block so the 3D section below can reuse a config that has already
		// been loaded.
		TOOL_MEASURE_LINE_Config tm = null;
		// init measure section -----------------------------------------------------------------------
		if( showLine && showMeasureArea )
		{
			Object_GUI btn_segments = renderer.findObject( "measure_segments" );
			Object_GUI btn_totallength = renderer.findObject( "measure_totallength" );
			tm = session.getProject().getConfig( TOOL_MEASURE_LINE_Config.class );
			// check show segments button
			if( null != tm && tm.isShow_Segments() )
				btn_segments.getVariants().setJsxchecked( "1" );
			// check show total length button
			if( null != tm && tm.isShow_Overall_Length() )
				btn_totallength.getVariants().setJsxchecked( "1" );

			// check Vertices checkbox
			Object_GUI btn_vertices = renderer.findObject( "line_measure_vertices_cb" );
			if( null != tm && tm.isShow_Vertices() )
				btn_vertices.getVariants().setJsxchecked( "1" );

			// check Subtotals checkbox
			Object_GUI btn_subtotals = renderer.findObject( "line_measure_subtotals_cb" );
			// With a config present, the subtotal checkbox is hidden when subtotal calculation is
			// off, and checked only when it is on and active; with no config it keeps its template
			// state.
			if( null != tm )
			{
				if( tm.isUse_Subtotal_Calc() )
				{
					if( tm.isSubtotal_Active() )
						btn_subtotals.getVariants().setJsxchecked( "1" );
				}
				else
					btn_subtotals.getStrings().setJsxdisplay( "none" );
			}
		}

		boolean pointMeasureActive = false;
		boolean lineMeasureActive = false;
		boolean areaMeasureActive = false;

		// 3D measuring is considered only when the project's product level is not
		// WEB_OFFICE___BASIC; otherwise all three flags stay false.
		if( session.getProject().getProductLevels() != Product_Level_List.WEB_OFFICE___BASIC )
		{
			boolean isMeasure3d = false;
			TOOL_MEASURE_POINT_Config tm_point = session.getProject().getConfig( TOOL_MEASURE_POINT_Config.class );
			// Loads the line config only when the measure section above did not already load it.
			if( null == tm )
				tm = session.getProject().getConfig( TOOL_MEASURE_LINE_Config.class );
			TOOL_MEASURE_AREA_Config tm_area = session.getProject().getConfig( TOOL_MEASURE_AREA_Config.class );

			// is any measure3d set -> use altitude layer
			if( null != tm_point && tm_point.isMeasure_3D() )
				isMeasure3d = true;
			if( null != tm && tm.isMeasure_3D() )
				isMeasure3d = true;
			if( null != tm_area && tm_area.isMeasure_3D() )
				isMeasure3d = true;

			// isMeasure3d only decides whether the terrain description is fetched. Each flag then
			// needs both its own config's 3D setting and a valid terrain description.
			if( isMeasure3d )
			{
				TerrainDescription altitudeLayer = session.getProject().getTerrainDescription();
				if( null != altitudeLayer && altitudeLayer.isValid() )
				{
					if( null != tm_point && tm_point.isMeasure_3D() )
						pointMeasureActive = true;
					if( null != tm && tm.isMeasure_3D() )
						lineMeasureActive = true;
					if( null != tm_area && tm_area.isMeasure_3D() )
						areaMeasureActive = true;
				}
			}
		}

		// The 3D button is made visible by clearing its display value when at least one measure
		// type can use 3D.
		if( pointMeasureActive || lineMeasureActive || areaMeasureActive )
			renderer.findObject( "btn_measure3d" ).getStrings().setJsxdisplay( "" );

		// Produces an object literal such as { point:true, line:false, polygon:false} that the
		// client reads before initTool.
		onAfterDeserialize += "tools.ToolMarkup.measure3d={"
												  + " point:" + pointMeasureActive
												  + ", line:" + lineMeasureActive
												  + ", polygon:" + areaMeasureActive
												  + "};";
		onAfterDeserialize += "tools.ToolMarkup.initTool();";
		((Serialization_GUI)renderer.getComponent()).setOnAfterDeserialize( onAfterDeserialize );

		// With a null or empty symbol list, the table holds one empty row.
		if( showMeetingPoint )
		{
			Object_GUI symbolsblk = renderer.findObject( "symbols_blk" );

			StringBuilder sb = new StringBuilder( "<table border='0' width='100%' cellpadding='5' id='symbol_table'>" );
			sb.append( "<tr>" );
			boolean bIE6 = BrowserInfo.getBrowser() == BrowserInfo.IE6;
			// In the IE6 branch the real image is drawn through this filter and a transparent gif
			// is used as src. Both branches keep the real URL and offsets in the sym_url, xOff and
			// yOff attributes.
			String ieDisplay = "filter:progid:DXImageTransform.Microsoft.AlphaImageLoader( src='";

			if( null != symbolList && !symbolList.isEmpty() )
			{
				int symbolCount = 0;
				for( MeetingPointSymbol mps : symbolList )
				{
					if( bIE6 )
					{
						sb.append( "<td id='" + mps.getId() + "' class='symbol_td' onclick='tools.ToolMarkup.selectSymbol( this );'>" );
						sb.append( "<img style=\"" );
						sb.append( ieDisplay + mps.getUrl() + "')" );

						sb.append( "\" src='client_workspace/basicresources/transparent.gif' sym_url='" + mps.getUrl() + "' xOff='" + mps.getXOffset() + "' yOff='" + mps.getYOffset() + "' border='0'/>" );
						sb.append( "</td>" );
					}
					else
					{
						sb.append( "<td id='" + mps.getId() + "' class='symbol_td' onclick='tools.ToolMarkup.selectSymbol( this );'>" );
						sb.append( "<img src='" + mps.getUrl()
							   + "' sym_url='" + mps.getUrl() + "' xOff='" + mps.getXOffset() + "' yOff='" + mps.getYOffset() + "' border='0'/>" );
						sb.append( "</td>" );
					}

					// Starts a new row after every fourth symbol. Eight symbols give two full rows
					// plus an empty trailing row, because the closing tags follow the last row
					// break.
					if( ++symbolCount % 4 == 0 )
						sb.append( "</tr><tr>" );
				}
			}

			sb.append( "</tr></table>" );
			symbolsblk.getStrings().setJsxtext( sb.toString() );
		}

		// Adds the snap profiles to the same renderer before it is returned.
		SnapSupport.sendSnapProfiles( renderer );
		return renderer;
	}

	/**
	 * Reports 3D measuring as available only when the product level is not WEB_OFFICE___BASIC, the
	 * line-measure config enables 3D, and the project has a valid terrain description; the point
	 * and area configs are not consulted.
	 */
	public static boolean hasMeasure3DSupport()
	{
		ProjectSession session = ProjectSession.getCurrent();
		boolean support = false;
		if( session.getProject().getProductLevels() != Product_Level_List.WEB_OFFICE___BASIC )
		{
			TOOL_MEASURE_LINE_Config tm = session.getProject().getConfig( TOOL_MEASURE_LINE_Config.class );
			
			if( null != tm && tm.isMeasure_3D() )
			{
				TerrainDescription altitudeLayer = session.getProject().getTerrainDescription();
				if( null != altitudeLayer && altitudeLayer.isValid() )
					return true;
			}
		}
		
		return support;
	}

}
