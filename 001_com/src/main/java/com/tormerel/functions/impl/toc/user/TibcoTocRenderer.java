/*
 * Turns the user TOC tree into TOC_ELEMENT records whose jsxtext holds small HTML fragments: a
 * checkbox icon, optional context-menu, warning and metainfo icons, and the escaped title. The
 * toElement overloads build the interactive form, with click handlers, context menus, session
 * error reporting, WMS legend flags and tooltips. The toClientElement overloads build a read-only
 * form with locked checkboxes. Each builder fills the id, type label, inscale flag, open state and
 * a style token, then asks every writable child node for its own element and adds it to records.
 * The renderer keeps no per-call fields; the only state it writes outside the returned element is
 * the client's metainfo flag and the session StatusTracker.
 */
package com.tormerel.functions.impl.toc.user;

import com.google.inject.Singleton;
import com.tormerel.comm.beans.wocomm_cs.GET_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.TOC_ELEMENT;
import com.tormerel.comm.beans.wocomm_cs.TOC_STATE_Client;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.SupportedLocale;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.csw.CswOperation;
import com.tormerel.functions.geoserver.wms.WmsFormatUrl;
import com.tormerel.functions.geoserver.wms.WmsMapServiceBase;
import com.tormerel.functions.geoserver.wms.WmsService;
import com.tormerel.functions.impl.toc.nodes.BasemapUtils;
import com.tormerel.functions.impl.toc.nodes.Separator;
import com.tormerel.functions.impl.toc.project.TocNode.ServiceType;
import com.tormerel.functions.impl.toc.user.inscale.NodeScope;
import com.tormerel.util.StringUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

/**
 * Renders the user TOC tree into TOC elements for the TIBCO client.
 */
@Singleton
public class TibcoTocRenderer implements UserTocElementVisitor {

	/**
	 * JavaScript code of the onclick handler toggling the layer visibility.
	 */
	private static final String LAYER_VISIBILITY_SCRIPT = "TOC.setLayerVisibility( this )";
	/**
	 * JavaScript code of the onclick handler for cached map services.
	 */
	private static final String CACHE_STATE_SCRIPT  = "TOC.setCacheState( this )";
	/**
	 * JavaScript code of the onclick handler for dynamic map services.
	 */
	private static final String DYNAMIC_STATE_SCRIPT = "TOC.setDynamicState( this )";

	/**
	 * Path to the icon for indicating thematic mappings.
	 */
	private static final String THEMATIC_ICON_PATH = "client_workspace/JSXAPPS/weboffice/images/toc_thematic_mapping.gif";

  /**
   * Path to the icon for identifiable WMS layers.
   */
  private static final String IDENTIFY_ICON_PATH = "client_workspace/JSXAPPS/weboffice/images/toc_identifiable.gif";
	
	/** @see UserTocElementVisitor#createLayerElement */
	@Override
	public <T extends Request> TOC_ELEMENT toElement( AUserTocBaselayer<?, ?> layer, TOC_STATE_Client client,
			Class<T> requestType1, boolean requestFull ) {
		// Builds the interactive element for a layer node. The style token is '{' plus a type
		// prefix plus a scope suffix: a LAYER_USER node whose hasScope(THIS_NODE_ONLY) is true
		// yields '{toc_l_i}', and a GROUP node without that scope yields '{toc_g_o}'. Layer and
		// service types also get the 'toccb' checkbox class and a context-menu icon; every other
		// type gets 'toccbs' and no menu.
		Validate.notNull( layer );
		Validate.notNull( client );
		Validate.notNull( requestType1 );
		final TOC_ELEMENT res = new TOC_ELEMENT();
		final String jsxId = layer.getJsxId();
		final ServiceType layerType = layer.getProjectType();
		res.setJsxid( jsxId );
		res.setJsximg( "" );
		res.setSyn_Type( layerType.getLabel() );
		// The same scope test feeds both inscale here and the _i/_o style suffix below, so the two
		// always agree.
		res.setInscale( TextUtil.toNumericString( layer.hasScope( NodeScope.THIS_NODE_ONLY ) ) );
		final StringBuilder jsxstyles = new StringBuilder();
		jsxstyles.append( "{" );
		boolean cmBtn = false;
		switch( layerType ) {
		case LAYER_CONFIG:
		case LAYER_USER:
		case LAYER_WMS_IDENTIFY:
			jsxstyles.append( "toc_l" );
			cmBtn = true;
			break;
				case SERVICE_CONFIG:
				case SERVICE_USER_AGSIMAGEREST:
				case SERVICE_USER_WMS:
				case SERVICE_USER_AGSREST:
				case SERVICE_USER_AGSGPREST:
						jsxstyles.append( "toc_s" );
						cmBtn = true;
						break;
				case GROUP:
						jsxstyles.append( "toc_g" );
						break;
				default:
						jsxstyles.append( "toc_e" );
		}
		if( !layer.hasScope( NodeScope.THIS_NODE_ONLY ) ) {
			jsxstyles.append( "_o}" );
		} else {
			jsxstyles.append( "_i}" );
		}
		// The open state follows isChecked, independent of the visibility flags used for the
		// checkbox.
		res.setJsxopen( TextUtil.toNumericString( layer.isChecked() ) );
		final CheckboxIcon checkbox = new CheckboxIcon();
		checkbox.setAttribute( "id", jsxId );
		if( cmBtn ) {
			checkbox.setAttribute( "class", "toccb" );
		} else {
			checkbox.setAttribute( "class", "toccbs" );
		}
		// A layer whose isVisible is false gets the visibility toggle handler; otherwise the
		// checkbox is locked and its src switches to the disabled_ icon set.
		if( !layer.isVisible() ) {
			checkbox.setAttribute( "onclick", LAYER_VISIBILITY_SCRIPT );
		} else {
			checkbox.setDisabled( true );
		}
		// getMapVisible picks the visible or hidden icon and the checked attribute together, so
		// they cannot disagree.
		if( layer.getMapVisible() ) {
			checkbox.setVisible( true );
			checkbox.setAttribute( "checked", "true" );
		} else {
			checkbox.setVisible( false );
			checkbox.setAttribute( "checked", "false" );
		}
		if( jsxstyles.length() > 0 ) {
			res.setJsxstyle( jsxstyles.toString() );
		}
		// hasChild records whether at least one writable child was rendered and gates the WMS
		// legend check below. Children are only rendered when the layer is expandable and a full
		// tree was requested, so a partial request leaves records empty and hasChild false.
		boolean hasChild = false;
		if( layer.isExpandable() && requestFull ) {
			for( final Iterator<? extends UserTocNode2> it = layer.iterator(); it.hasNext(); ) {
				final UserTocNode2 node = it.next();
				if( node.isWritable() ) {
					// Each writable child builds its own element, receiving the same client,
					// request type and requestFull flag.
					final TOC_ELEMENT subEle = node.toElement( client, requestType1, requestFull );
					res.getRecords().add( subEle );
					hasChild = true;
				}
			}
		}
		// Set after the child loop but before render(): render reads the src computed by the last
		// setter, so rendering earlier would lose the grey variant used when isUniqueChildVisible
		// is false.
		checkbox.setNormal( layer.isUniqueChildVisible() );
		final StringBuilder caption = new StringBuilder();
		caption.append( checkbox.render() );
		if( cmBtn ) {
			// The jsxId is embedded as a single-quoted JavaScript argument of the context-menu
			// call.
			caption.append( "<img class=\"toccm\" src=\"client_workspace/JSXAPPS/weboffice/images/toc_contextmenu.gif\" "
					+ "onclick=\"TOC.showContextMenu( event, '" + jsxId + "');\"/>" );
		}
		// The title is escaped because it becomes markup inside jsxtext.
		caption.append( escapeHtml( layer.getTitle() ) );
		// A link is added only when createMetaInfoLink returns one; for a UUID without a CSW
		// connection it returns null and the client flag is left as it was.
		if( layer.getBaseUrl() != null ) {
			final MetaInfoLink meta = createMetaInfoLink( this, layer.getBaseUrl(), layer.getShortInfo(), layerType.getLabel() );
			if( meta != null ) {
				caption.append( meta.render() );
				// The client's metainfo flag is only ever set to true by this class, never reset.
				client.setSyn_HasMetainfo( true );
			}
		}
		// a WMS legend is only offered for layers without rendered child elements
		boolean exportWmsLegend = false;
		if( !hasChild ) {
			// Only root nodes backed by a WmsMapServiceBase can offer a legend; the layer is
			// resolved by its jsxId, and the flag is set only when the resolved format carries a
			// URL.
			if( layer.getRootNode().getServiceSource() instanceof WmsMapServiceBase ) {
				try {
					WmsMapServiceBase wmsLayer = (WmsMapServiceBase)layer.getRootNode().getServiceSource();
					if( wmsLayer.hasWmsLegend() ) {
						WmsFormatUrl wmsFormat = WmsService.resolveLayer( wmsLayer, layer.getJsxId() );
						if( wmsFormat != null && wmsFormat.hasUrl() ) {
							exportWmsLegend = true;
						} else {
							ThrowableUtil.logDebug( Logs.CONFIG, "The WMS layer '" + layer.getTitle() + 
							"' is configured in WebOffice to offer WMS legend information, but there " + 
							"is no legendURL in the capabilities of the service. The WMS legend will " + 
							"therefore not be offered.", null );
						}							
					}
				} catch( Exception e ) {
					// Any exception during the lookup is logged with TOC_INCOMPLETE and the flag
					// keeps its false value, so the element is still returned.
					ThrowableUtil.create( "The value for the attribute showWmsLegend cannot be determined for the WMS layer '" + 
							layer.getTitle() + "', it will therefore be set to 'false'.", e, LOG_ERROR_CODE.TOC_INCOMPLETE ).log();
				}
			}
		}
		res.setSyn_Wms_Legend( exportWmsLegend );
		res.setJsxtext( caption.toString() );
		// Uses the layer tooltip joined with the TIBCO separator.
		res.setJsxtip( layer.getTooltip( Separator.TIBCO ) );
		return res;
	}

	/** @see UserTocElementVisitor#decorateLayerElement */
	@Override
	public <T extends Request> TOC_ELEMENT toElement( UserTocLayer layerNode, TOC_ELEMENT layerElement ) {
		// Decorates an element already built for the layer by inserting icons into its jsxtext,
		// which must therefore be non-null. replaceFirst targets the first '/>', the end of the
		// checkbox img, because the caption starts with the checkbox and HtmlElement closes tags
		// with ' />'; '/>' holds no regex metacharacters, so it matches literally.
		Validate.notNull( layerNode );
		Validate.notNull( layerElement );
    if( layerNode.getThematicMappingId() != null ) {
    	layerElement.setSyn_Thematic_Mapping_Id( layerNode.getThematicMappingId() );
			String jsxtext = layerElement.getJsxtext();
			final HtmlElement thematicIcon = new HtmlElement( "img" );
			thematicIcon.setAttribute( "class", "tocsym" );
			thematicIcon.setAttribute( "src", THEMATIC_ICON_PATH );
			jsxtext = jsxtext.replaceFirst( "/>", "/>" + thematicIcon.render() );
			layerElement.setJsxtext( jsxtext );
    }
    // When both icons apply, the identify icon is inserted at the same spot after the thematic one
    // and lands in front of it: '<img cb />Title' becomes '<img cb /><img thematic />Title', then
    // '<img cb /><img identify /><img thematic />Title'.
    if( layerNode.getProjectType() == ServiceType.LAYER_WMS_IDENTIFY ) {
      // render the symbol for identifiable WMS layers
      String jsxtext = layerElement.getJsxtext();
      final HtmlElement identifiableIcon = new HtmlElement( "img" );
      identifiableIcon.setAttribute( "class", "tocsym" );
      identifiableIcon.setAttribute( "src", IDENTIFY_ICON_PATH );
      jsxtext = jsxtext.replaceFirst( "/>", "/>" + identifiableIcon.render() );
      layerElement.setJsxtext( jsxtext );      
    }
		return layerElement;
	}
	
	/** 
	 * @see UserTocElementVisitor#createServiceRootElement 
	 */
	@Override
	public <T extends Request> TOC_ELEMENT toElement( UserTocMapServiceRootNode baseNode, 
			TOC_STATE_Client client, Class<T> requestType, boolean requestFull ) {
		Validate.notNull( baseNode );
		Validate.notNull( client );
		Validate.notNull( requestType );
		// Builds the interactive element for a map service root; a node that is not displayable or
		// is hidden yields null before any other work.
		if( !baseNode.isDisplayable() || baseNode.isHidden() ) {
			return null;
		}
		final TOC_ELEMENT res = new TOC_ELEMENT();
		final String jsxId = baseNode.getJsxId();
		final ServiceType layerType = baseNode.getProjectType();
		res.setJsxid( jsxId );
		res.setJsximg( "" );
		res.setSyn_Type( layerType.getLabel() );
		res.setInscale( TextUtil.toNumericString( baseNode.hasScope( NodeScope.THIS_NODE_ONLY ) ) );
		final StringBuilder jsxstyles = new StringBuilder();
		jsxstyles.append( "{" );
		boolean cmBtn = false;
		switch( layerType ) {
		case LAYER_CONFIG:
		case LAYER_USER:
		case LAYER_WMS_IDENTIFY:
			jsxstyles.append( "toc_l" );
			cmBtn = true;
			break;
				case SERVICE_CONFIG:
				case SERVICE_USER_AGSIMAGEREST:
				case SERVICE_USER_WMS:
				case SERVICE_USER_AGSREST:
				case SERVICE_USER_AGSGPREST:
						jsxstyles.append( "toc_s" );
						cmBtn = true;
						break;
				case GROUP:
						jsxstyles.append( "toc_g" );
						break;
				default:
						jsxstyles.append( "toc_e" );
		}
		if( !baseNode.hasScope( NodeScope.THIS_NODE_ONLY ) ) {
			jsxstyles.append( "_o}" );
		} else {
			jsxstyles.append( "_i}" );
		}
		res.setJsxopen( TextUtil.toNumericString( baseNode.isChecked() ) );
		final CheckboxIcon checkbox = new CheckboxIcon();
		checkbox.setAttribute( "id", jsxId );
		if( cmBtn ) {
			checkbox.setAttribute( "class", "toccb" );
		} else {
			checkbox.setAttribute( "class", "toccbs" );
		}
		String exportErrMsg = null;
		// Transparency is scaled to a percentage and the timeout divided by 1000, both rounded:
		// 0.35 becomes 35, and a timeout of 2500 becomes 3 while 1400 becomes 1.
		res.setSyn_Transparency( Math.round( baseNode.getTransparency() * 100 ) );
		res.setSyn_Timeout( Math.round(  baseNode.getTimeout() / 1000.0F ) );
		// Only user service types carry the source identifier and URL to the client.
		if( baseNode.getProjectType().isUserService() ) {
			final ServiceSource src = baseNode.getRootNode().getServiceSource();
			res.setService_Name( src.getIdentifier() );
			res.setService_Source_Url( src.getUrl() );
		}
		// errCode holds the one problem shown for this service; reportCode decides whether it is
		// also posted to the session StatusTracker.
		CLIENT_ERROR_CODE errCode = null;
		boolean reportCode = true;
		// When ensureMapService fails, the service is marked unavailable and the checkbox locked;
		// the export status is then not consulted.
		if( !baseNode.ensureMapService() ) {
			errCode = CLIENT_ERROR_CODE.UNAVAILABLE_MAP_SERVICE;
			checkbox.setDisabled( true );
		} else {
			// With the service reachable, a node whose isVisible is false gets the cache or
			// dynamic state handler depending on isCached; otherwise the checkbox is locked.
			if( !baseNode.isVisible() ) {
				if( baseNode.isCached() ) {
					checkbox.setAttribute( "onclick", CACHE_STATE_SCRIPT );
				} else {
					checkbox.setAttribute( "onclick", DYNAMIC_STATE_SCRIPT );
				}
			} else {
				checkbox.setDisabled( true );
			}
			// An invalid export status is shown on every request but posted to the StatusTracker
			// only for GET_IMAGE_Client requests, whereas the unavailable case is posted for every
			// request type.
			if( !baseNode.getMapExportStatus().isValid() ) {
				errCode = baseNode.getMapExportStatus().getErrorCode();
				if( requestType != GET_IMAGE_Client.class ) {
					reportCode = false;
				}
			}
		}
		if( errCode != null ) {
			// The name for the message falls back in three steps: the text of the source's locale,
			// then the source identifier, then the identifier of the GeoService the dispatcher
			// returns. Each later step runs only while Objects.isVoid still holds, and the name
			// can stay null if all three give nothing.
			String serviceName = null;
			if( baseNode.getServiceSource().getLocale() != null ) {
				serviceName = TextUtil2.toText( baseNode.getServiceSource().getLocale() );
			}
			if( Objects.isVoid( serviceName ) ) {
				serviceName = baseNode.getServiceSource().getIdentifier();
			}
			if( Objects.isVoid( serviceName ) ) {
				final GeoService service = ServiceDispatcher.INSTANCE.getService( baseNode.getServiceSource() );
				if( service != null ) {
					serviceName = service.getIdentifier();
				}
			}
			if( reportCode ) {
				StatusTracker.getInstanceFromSession().setUserMessage( errCode, serviceName );
			}
			// The message is resolved in the session locale whatever reportCode says, and becomes
			// the title of the warning marker in the caption.
			exportErrMsg = Messages.getInstance().getMessageByCode( SupportedLocale.fromSession(), errCode, true, serviceName );
		}
		if( baseNode.isMapVisible() ) {
			checkbox.setVisible( true );
			checkbox.setAttribute( "checked", "true" );
		} else {
			checkbox.setVisible( false );
			checkbox.setAttribute( "checked", "false" );
		}
		if( jsxstyles.length() > 0 ) {
			res.setJsxstyle( jsxstyles.toString() );
		}
		if( baseNode.isExpandable() && requestFull ) {
			for( final UserTocNode2 node : baseNode ) {
				if( node.isWritable() ) {
					final TOC_ELEMENT subEle = node.toElement( client, requestType, requestFull );
					res.getRecords().add( subEle );
				}
			}
		}
		checkbox.setNormal( baseNode.isUniqueChildVisible() );
		final StringBuilder caption = new StringBuilder();
		caption.append( checkbox.render() );
		if( cmBtn ) {
			caption.append( "<img class=\"toccm\" src=\"client_workspace/JSXAPPS/weboffice/images/toc_contextmenu.gif\" "
					+ "onclick=\"TOC.showContextMenu( event, '" + jsxId + "');\"/>" );
		}
		if( exportErrMsg != null ) {
			// The '! ' marker sits between the checkbox and the title, with the escaped message as
			// its hover text.
			caption.append( "<span class='tocwarn' title='" ).append( escapeHtml( exportErrMsg ) ).append( "'>! </span>" );
		}
		caption.append( escapeHtml( baseNode.getTitle() ) );
		if( baseNode.getBaseUrl() != null ) {
			final MetaInfoLink meta = createMetaInfoLink( this, baseNode.getBaseUrl(), baseNode.getShortInfo(), baseNode.getProjectType().getLabel() );
			if( meta != null ) {
				caption.append( meta.render() );
				client.setSyn_HasMetainfo( true );
			}
		}
		// Unlike the layer form, the legend flag comes straight from the node, without a
		// capabilities lookup.
		res.setSyn_Wms_Legend( baseNode.hasWmsLegend() );
		res.setJsxtext( caption.toString() );
		// The tooltip here is the scale hint rather than a layer tooltip.
		res.setJsxtip( baseNode.getScaleHint( Separator.TIBCO ) );
		return res;
	}

	/** @see UserTocElementVisitor#createServiceGroupRootUnsupported */
	@Override
	public <T extends Request> TOC_ELEMENT toElement( UserTocMapServiceGroupRootNode groupRoot ) {
		// Every call fails with AssertionError; group elements are built only by the four-argument
		// toElement overload below.
		throw new AssertionError( "Service groups are not displayed in the TOC of the TIBCO client." );
	}

	/** @see UserTocElementVisitor#createLegendElement */
	@Override
	public <T extends Request> TOC_ELEMENT toElement( UserTocLegendNode legendNode ) {
		// Legend entries carry no checkbox, style token or children. The caption is an image whose
		// src is the escaped legend text of the project node, sized from the icon's getWidth2 and
		// getHeight2, followed by the escaped title.
		Validate.notNull( legendNode );
		final TOC_ELEMENT res = new TOC_ELEMENT();
		final String jsxId = legendNode.getJsxId();
		final ServiceType layerType = legendNode.getProjectType();
		res.setJsxid( jsxId );
		res.setJsximg( "" );
		res.setSyn_Type( layerType.getLabel() );
		res.setInscale( TextUtil.toNumericString( legendNode.hasScope( NodeScope.THIS_NODE_ONLY ) ) );
		res.setJsxtext( "<img class=\"tocsym\" src=\"" + escapeHtml( legendNode.getProjectNode().getLegendText() ) + "\" width=\"" + legendNode.getIcon().getWidth2() + 
				"\" height=\"" + legendNode.getIcon().getHeight2() + "\"/> " + escapeHtml( legendNode.getTitle() ) );
		return res;
	}

	/** @see UserTocElementVisitor#createLoadingElement */
	@Override
	public <T extends Request> TOC_ELEMENT toElement( LoaderTocLayer loader ) {
		// Placeholder entry showing a spinner image and the message for TOC.SYMBOLOGY.WAIT in
		// Language.current(), with no checkbox or style token.
		Validate.notNull( loader );
	  final Language language = Language.current();
		final TOC_ELEMENT res = new TOC_ELEMENT();
		res.setJsxid( loader.getJsxId() );
		res.setJsximg( "images/load_16x16_circle.gif" );
		res.setSyn_Type( loader.getProjectType().getLabel() );
		res.setInscale( TextUtil.toNumericString( loader.hasScope( NodeScope.THIS_NODE_ONLY ) ) );
		res.setJsxtext( Messages.getInstance().getMessage( language, "TOC.SYMBOLOGY.WAIT", true, new Object[0] ) );
		return res;
	}

	/** @see UserTocElementVisitor#createGroupElement */
	@Override
	public <T extends Request> TOC_ELEMENT toGroupElement( UserTocNode baseNode, 
			TOC_STATE_Client client, Class<T> requestType, boolean updateList ) {
		// Builds the basemap group element. Both the element id and the checkbox id are
		// BasemapUtils.getPrefix(), and inscale is always the numeric form of true. The checkbox
		// is never disabled and always checked; only its visible or hidden icon follows isShown.
		Validate.notNull( baseNode );
		Validate.notNull( client );
		Validate.notNull( requestType );
		final TOC_ELEMENT res = new TOC_ELEMENT();
		final ServiceType serviceType = baseNode.getServiceType();
		res.setJsxid( BasemapUtils.getPrefix() );
		res.setJsximg( "" );
		res.setJsxopen( TextUtil.toNumericString( baseNode.isExpanded() ) );
		res.setInscale( TextUtil.toNumericString( true ) );
		res.setSyn_Type( serviceType.getLabel() );
		res.setSyn_Wms_Legend( false );
		final CheckboxIcon checkbox = new CheckboxIcon();
		checkbox.setAttribute( "id", BasemapUtils.getPrefix() );
		checkbox.setAttribute( "class", "toccbs" );
		checkbox.setDisabled( false );
		checkbox.setVisible( baseNode.isShown() );
		checkbox.setAttribute( "checked", "true" );
		final StringBuilder caption = new StringBuilder();
		caption.append( checkbox.render() );
		caption.append( baseNode.getCaption() );
		res.setJsxtext( caption.toString() );
		if( baseNode.hasChildren() ) {
			for( final UserTocNode2 node : baseNode.getChildren() ) {
				if( node.isWritable() ) {
					// Children are asked for their read-only toClientElement form, with
					// requestFull fixed to true.
					final TOC_ELEMENT subEle = node.toClientElement( client, requestType, true );
					res.getRecords().add( subEle );
				}
			}
		}
		return res;
	}

	/** @see UserTocElementVisitor#createLayerElementSimple */
	@Override
	public <T extends Request> TOC_ELEMENT toClientElement( AUserTocBaselayer<?, ?> layer, TOC_STATE_Client client,
			Class<T> requestType2, boolean requestFull ) {
		// Read-only counterpart of the interactive layer form, with the same ids, style token and
		// open flag. Here the checkbox always has class toccbs, is locked and has no handler, and
		// there is no context-menu icon, WMS legend flag or tooltip. Children are asked for their
		// toClientElement form as well.
		Validate.notNull( layer );
		Validate.notNull( client );
		Validate.notNull( requestType2 );
		final TOC_ELEMENT res = new TOC_ELEMENT();
		final String jsxId = layer.getJsxId();
		final ServiceType layerType = layer.getProjectType();
		res.setJsxid( jsxId );
		res.setJsximg( "" );
		res.setSyn_Type( layerType.getLabel() );
		res.setInscale( TextUtil.toNumericString( layer.hasScope( NodeScope.THIS_NODE_ONLY ) ) );
		final StringBuilder jsxstyles = new StringBuilder();
		jsxstyles.append( "{" );
		switch( layerType ) {
		case LAYER_CONFIG:
		case LAYER_USER:
		case LAYER_WMS_IDENTIFY:
			jsxstyles.append( "toc_l" );
			break;
				case SERVICE_CONFIG:
				case SERVICE_USER_AGSIMAGEREST:
				case SERVICE_USER_WMS:
				case SERVICE_USER_AGSREST:
				case SERVICE_USER_AGSGPREST:
						jsxstyles.append( "toc_s" );
						break;
				case GROUP:
						jsxstyles.append( "toc_g" );
						break;
				default:
						jsxstyles.append( "toc_e" );
		}
		if( !layer.hasScope( NodeScope.THIS_NODE_ONLY ) ) {
			jsxstyles.append( "_o}" );
		} else {
			jsxstyles.append( "_i}" );
		}
		res.setJsxopen( TextUtil.toNumericString( layer.isChecked() ) );
		final CheckboxIcon checkbox = new CheckboxIcon();
		checkbox.setAttribute( "id", jsxId );
		checkbox.setAttribute( "class", "toccbs" );
		checkbox.setDisabled( true );
		if( layer.getMapVisible() ) {
			checkbox.setVisible( true );
			checkbox.setAttribute( "checked", "true" );
		} else {
			checkbox.setVisible( false );
			checkbox.setAttribute( "checked", "false" );
		}
		if( jsxstyles.length() > 0 ) {
			res.setJsxstyle( jsxstyles.toString() );
		}
		if( layer.isExpandable() && requestFull ) {
			for( final Iterator<? extends UserTocNode2> it = layer.iterator(); it.hasNext(); ) {
				final UserTocNode2 node = it.next();
				if( node.isWritable() ) {
					final TOC_ELEMENT subEle = node.toClientElement( client, requestType2, requestFull );
					res.getRecords().add( subEle );
				}
			}
		}
		checkbox.setNormal( layer.isUniqueChildVisible() );
		final StringBuilder caption = new StringBuilder();
		caption.append( checkbox.render() );
		caption.append( escapeHtml( layer.getTitle() ) );
		if( layer.getBaseUrl() != null ) {
			final MetaInfoLink meta = createMetaInfoLink( this, layer.getBaseUrl(), layer.getShortInfo(), layerType.getLabel() );
			if( meta != null ) {
				caption.append( meta.render() );
				client.setSyn_HasMetainfo( true );
			}
		}
		res.setJsxtext( caption.toString() );
		return res;
	}

	/** @see UserTocElementVisitor#passLayerElement */
	@Override
	public <T extends Request> TOC_ELEMENT toClientElement( UserTocLayer layerNode, TOC_ELEMENT layerElement ) {
		// Returns the element unchanged, so the read-only form gets no thematic or identify icons.
		Validate.notNull( layerNode );
		Validate.notNull( layerElement );
		return layerElement;
	}

	/** @see UserTocElementVisitor#createServiceRootElementSimple */
	@Override
	public <T extends Request> TOC_ELEMENT toClientElement( UserTocMapServiceRootNode baseNode, 
			TOC_STATE_Client client, Class<T> requestType, boolean requestFull ) {
		// Read-only counterpart of the service root form. The checkbox is locked before the
		// service is checked, so no state handler is ever attached, and the service name and URL
		// are not sent. The name fallbacks use StringUtils.isBlank, so a name made only of
		// whitespace counts as missing.
		Validate.notNull( baseNode );
		Validate.notNull( client );
		Validate.notNull( requestType );
		if( !baseNode.isDisplayable() || baseNode.isHidden() ) {
			return null;
		}
		final TOC_ELEMENT res = new TOC_ELEMENT();
		final String jsxId = baseNode.getJsxId();
		final ServiceType layerType = baseNode.getProjectType();
		res.setJsxid( jsxId );
		res.setJsximg( "" );
		res.setSyn_Type( layerType.getLabel() );
		res.setInscale( TextUtil.toNumericString( baseNode.hasScope( NodeScope.THIS_NODE_ONLY ) ) );
		final StringBuilder jsxstyles = new StringBuilder();
		jsxstyles.append( "{" );
		switch( layerType ) {
		case LAYER_CONFIG:
		case LAYER_USER:
		case LAYER_WMS_IDENTIFY:
			jsxstyles.append( "toc_l" );
			break;
				case SERVICE_CONFIG:
				case SERVICE_USER_AGSIMAGEREST:
				case SERVICE_USER_WMS:
				case SERVICE_USER_AGSREST:
				case SERVICE_USER_AGSGPREST:
						jsxstyles.append( "toc_s" );
						break;
				case GROUP:
						jsxstyles.append( "toc_g" );
						break;
				default:
						jsxstyles.append( "toc_e" );
		}
		if( !baseNode.hasScope( NodeScope.THIS_NODE_ONLY ) ) {
			jsxstyles.append( "_o}" );
		} else {
			jsxstyles.append( "_i}" );
		}
		res.setJsxopen( TextUtil.toNumericString( baseNode.isChecked() ) );
		final CheckboxIcon checkbox = new CheckboxIcon();
		checkbox.setAttribute( "id", jsxId );
		checkbox.setAttribute( "class", "toccbs" );
		res.setSyn_Transparency( Math.round( baseNode.getTransparency() * 100 ) );
		res.setSyn_Timeout( Math.round(  baseNode.getTimeout() / 1000.0F ) );
		String exportErrMsg = null;
		CLIENT_ERROR_CODE errCode = null;
		boolean reportCode = true;
		checkbox.setDisabled( true );
		// Error selection matches the interactive form: an unavailable service is posted for every
		// request type, an invalid export status only for GET_IMAGE_Client.
		if( !baseNode.ensureMapService() ) {
			errCode = CLIENT_ERROR_CODE.UNAVAILABLE_MAP_SERVICE;
		} else {
			if( !baseNode.getMapExportStatus().isValid() ) {
				errCode = baseNode.getMapExportStatus().getErrorCode();
				if( requestType != GET_IMAGE_Client.class ) {
					reportCode = false;
				}
			}
		}
		if( errCode != null ) {
			String serviceName = null;
			if( baseNode.getServiceSource().getLocale() != null ) {
				serviceName = TextUtil2.toText( baseNode.getServiceSource().getLocale() );
			}
			if( StringUtils.isBlank( serviceName ) ) {
				serviceName = baseNode.getServiceSource().getIdentifier();
			}
			if( StringUtils.isBlank( serviceName ) ) {
				final GeoService service = ServiceDispatcher.INSTANCE.getService( baseNode.getServiceSource() );
				if( service != null ) {
					serviceName = service.getIdentifier();
				}
			}
			if( reportCode ) {
				StatusTracker.getInstanceFromSession().setUserMessage( errCode, serviceName );
			}
			exportErrMsg = Messages.getInstance().getMessageByCode( SupportedLocale.fromSession(), errCode, true, serviceName );
		}
		if( baseNode.isMapVisible() ) {
			checkbox.setVisible( true );
			checkbox.setAttribute( "checked", "true" );
		} else {
			checkbox.setVisible( false );
			checkbox.setAttribute( "checked", "false" );
		}
		if( jsxstyles.length() > 0 ) {
			res.setJsxstyle( jsxstyles.toString() );
		}
		if( baseNode.isExpandable() && requestFull ) {
			for( final UserTocNode2 node : baseNode ) {
				if( node.isWritable() ) {
					final TOC_ELEMENT subEle = node.toClientElement( client, requestType, requestFull );
					res.getRecords().add( subEle );
				}
			}
		}
		checkbox.setNormal( baseNode.isUniqueChildVisible() );
		final StringBuilder caption = new StringBuilder();
		caption.append( checkbox.render() );
		if( exportErrMsg != null ) {
			caption.append( "<span class='tocwarn' title='" ).append( escapeHtml( exportErrMsg ) ).append( "'>! </span>" );
		}
		caption.append( escapeHtml( baseNode.getTitle() ) );
		if( baseNode.getBaseUrl() != null ) {
			final MetaInfoLink meta = createMetaInfoLink( this, baseNode.getBaseUrl(), baseNode.getShortInfo(), baseNode.getProjectType().getLabel() );
			if( meta != null ) {
				caption.append( meta.render() );
				client.setSyn_HasMetainfo( true );
			}
		}
		res.setJsxtext( caption.toString() );
		return res;
	}

	/** @see UserTocElementVisitor#createServiceGroupElement */
	@Override
	public <T extends Request> TOC_ELEMENT toElement( UserTocMapServiceGroupRootNode baseNode, 
			TOC_STATE_Client client, Class<T> requestType, boolean requestFull ) {
		// Builds a service group element. Only baseNode is checked for null; client and
		// requestType are passed on to the members. The style token is always toc_g with the scope
		// suffix, the checkbox is locked, and its icon follows isVisible.
		Validate.notNull( baseNode );
		if( !baseNode.isDisplayable() || baseNode.isHidden() ) {
			return null;
		}
		final TOC_ELEMENT res = new TOC_ELEMENT();
		final String jsxId = baseNode.getJsxId();
		final ServiceType layerType = baseNode.getProjectType();
		res.setJsxid( jsxId );
		res.setJsximg( "" );
		res.setSyn_Type( layerType.getLabel() );
		res.setInscale( TextUtil.toNumericString( baseNode.hasScope( NodeScope.THIS_NODE_ONLY ) ) );
		final StringBuilder jsxstyles = new StringBuilder();
		jsxstyles.append( "{" );
		jsxstyles.append( "toc_g" );
		if( !baseNode.hasScope( NodeScope.THIS_NODE_ONLY ) ) {
			jsxstyles.append( "_o}" );
		} else {
			jsxstyles.append( "_i}" );
		}
		res.setJsxopen( TextUtil.toNumericString( baseNode.isChecked() ) );
		final CheckboxIcon checkbox = new CheckboxIcon();
		checkbox.setAttribute( "id", jsxId );
		checkbox.setAttribute( "class", "toccbs" );
		checkbox.setDisabled( true );
		if( baseNode.isVisible() ) {
			checkbox.setVisible( true );
			checkbox.setAttribute( "checked", "true" );
		} else {
			checkbox.setVisible( false );
			checkbox.setAttribute( "checked", "false" );
		}
		if( jsxstyles.length() > 0 ) {
			res.setJsxstyle( jsxstyles.toString() );
		}
		if( baseNode.isExpandable() && requestFull ) {
			// Members are service root nodes, rendered directly with this class's read-only
			// toClientElement overload rather than through the node.
			for( final UserTocMapServiceRootNode node : baseNode ) {
				if( node.isWritable() ) {
					res.getRecords().add( toClientElement( node, client, requestType, requestFull ) );
				}
			}
		}
		checkbox.setNormal( baseNode.isUniqueChildVisible() );
		final StringBuilder caption = new StringBuilder();
		caption.append( checkbox.render() );
		caption.append( escapeHtml( baseNode.getTitle() ) );
		res.setJsxtext( caption.toString() );
		return res;
	}

	/** @see UserTocElementVisitor#createLegendEntry */
	@Override
	public <T extends Request> TOC_ELEMENT toClientElement( UserTocLegendNode legendNode ) {
		// Legend entries are identical in both forms.
		return toElement( legendNode );
	}


	/** @see UserTocElementVisitor#createLoadingEntry */
	@Override
	public <T extends Request> TOC_ELEMENT toClientElement( LoaderTocLayer loader ) {
		// Loading entries are identical in both forms.
		return toElement( loader );
	}

	/**
	 * Creates the metainfo link for the given URL. UUID references need a CSW connection,
	 * otherwise no link is created.
	 */
	private static MetaInfoLink createMetaInfoLink( TibcoTocRenderer renderer, String url, String shortInfo, String type ) {
		// A UUID-format reference gets a link only when the current project can create a CSW
		// connection for METAINFO; otherwise a warning is logged and null tells the caller to skip
		// the link. Any other URL is linked directly with the uuids flag false. The renderer
		// argument is needed because MetaInfoLink is an inner class and must be created through an
		// enclosing instance.
		if( StringUtil.isUuidFormat( url ) ) {
			if( ProjectSession.getCurrent().getProject().createCswConnection( CswOperation.METAINFO ) != null ) {
				return renderer.new MetaInfoLink( url, shortInfo, true, type );
			}
			ThrowableUtil.logWarning( Logs.CONFIG, "UUID metainfo encountered (" + url
					+ "), but no CSW connection, the metainfo link will therefore not be added", null );
			return null;
		}
		return renderer.new MetaInfoLink( url, shortInfo, false, type );
	}

	/**
	 * Encodes plain text for use in HTML content and attribute values.
	 */
	private static String escapeHtml( String text ) {
		// Null passes through as null. Ampersands are replaced first so the entities added by
		// later steps are not escaped again: "a<b & 'c'" becomes "a&lt;b &amp; &#39;c&#39;".
		if( text == null ) {
			return null;
		}
		return text.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" )
				.replace( "\"", "&quot;" ).replace( "'", "&#39;" );
	}
	
	/**
	 * This class implements a metainfo icon which opens the metainfo of a TOC node on click.
	 */
	private class MetaInfoLink extends HtmlElement {
		
		/**
		 * Builds an img whose click calls components.CompMetaInfo.showMetaInfo with url, type, a
		 * text and the uuids flag. The URL is escaped for a JavaScript string and then for HTML,
		 * because the script sits inside a double-quoted attribute.
		 */
		MetaInfoLink( String url, String shortInfo, boolean uuids, String type ) {
			super( "img" );
			setAttribute( "src", "client_workspace/JSXAPPS/weboffice/images/metainfo_toc.gif" );
			setAttribute( "class", "mit" );
			final StringBuilder onClickScript = new StringBuilder();
			onClickScript.append( "components.CompMetaInfo.showMetaInfo( '" );
			onClickScript.append( escapeHtml( StringEscapeUtils.escapeEcmaScript( url ) ) );
			onClickScript.append( "', '" + type + "', '" );
			// With a short info, quotes and angle brackets become entities and single quotes are
			// backslash-escaped for the script argument. For the title, the two-character sequence
			// backslash-n becomes the &#13; reference. Without a short info, the URL serves as
			// both the script text and the title.
			if( shortInfo != null ) {
				final String titleVal = shortInfo.replace( "\"", "&quot;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" );
				onClickScript.append( titleVal.replace( "'", "\\'" ) );
				setAttribute( "title", titleVal.replace( "\\n", "&#13;" ) );
			} else {
				onClickScript.append( escapeHtml( StringEscapeUtils.escapeEcmaScript( url ) ) );
				setAttribute( "title", escapeHtml( url ) );
			}
			onClickScript.append( "'," );
			// The boolean is appended as a literal, so the call ends with ',true);' or ',false);'.
			onClickScript.append( uuids );
			onClickScript.append( ");" );
			setAttribute( "onclick", onClickScript.toString() );
		}
	}

	/**
	 * This class implements a checkbox icon.
	 */
	private class CheckboxIcon extends HtmlElement {
		
		/**
		 * Icon state with defaults visible, normal and enabled, giving toc_visible.gif. Each
		 * setter recomputes src immediately, so src always reflects the latest combination.
		 */
		private boolean visible = true;
		private boolean normal = true;
		private boolean disabled = false;
		
		CheckboxIcon() {
			super( "img" );
			refreshSource();
		}
		
		void setVisible( boolean visible ) {
			this.visible = visible;
			refreshSource();
		}
		
		void setNormal( boolean normal ) {
			this.normal = normal;
			refreshSource();
		}
		
		void setDisabled( boolean disabled ) {
			this.disabled = disabled;
			refreshSource();
		}
		
		/**
		 * src is assembled as toc_ plus an optional disabled_, then visible or hidden, then an
		 * optional _grey, then .gif. A disabled, visible, non-normal checkbox gives
		 * toc_disabled_visible_grey.gif.
		 */
		private void refreshSource() {
			final StringBuilder path = new StringBuilder();
			path.append( "client_workspace/JSXAPPS/weboffice/images/toc_" );
			if( disabled ) {
				path.append( "disabled_" );
			}
			if( visible ) {
				path.append( "visible" );
			} else {
				path.append( "hidden" );
			}
			if( !normal ) {
				path.append( "_grey" );
			}
			path.append( ".gif" );
			setAttribute( "src", path.toString() );
		}
	}
	
	/**
	 * Minimal tag builder behind the caption icons. Attribute values are written verbatim between
	 * double quotes, so callers escape them beforehand; setting a key again replaces its value.
	 */
	private class HtmlElement {

		private final String tagName;
		private String content;
		private Map<String, String> attributes;
			
		HtmlElement( String tagName ) {
			this.tagName = tagName;
			attributes = new HashMap<String, String>();
		}
		
		void setAttribute( String key, String value ) {
			attributes.put( key, value );
		}
		
		/**
		 * Attributes come out in HashMap iteration order, which is not fixed. Nothing in this
		 * class assigns content, so each element renders self-closing with ' />', the '/>' that
		 * the decorating toElement searches for.
		 */
		String render() {
			StringBuffer out = new StringBuffer();
			out.append( "<" );
			out.append( tagName );
			for( String key : attributes.keySet() ) {
				out.append( " " );
				out.append( key );
				out.append( "=\"" );
				out.append( attributes.get( key ) );
				out.append( "\"" );
			}
			if( content != null ) {
				out.append( ">" );
				out.append( content );
				out.append( "</" );
				out.append( tagName );
				out.append( ">" );
			} else {
				out.append( " />" );
			}
			return out.toString();
		}
	}
}
