/*
 * Builds the customer info block from the current project's customer logo, partner logo and
 * background image. It renders the custom info template and gives each present logo a layout row
 * of 50. Each logo object is shown as an image with a tooltip, as a text block when only a label
 * exists, or is hidden. Along the way it assembles a ViewHelper.showCustomerImages call with the
 * two secondary image URLs, or null for each one missing, which the client runs after
 * deserialization. A logo with an image URL also gets a click handler that opens that URL in a new
 * window.
 */
package com.tormerel.gui;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.core.connectivity.tibco.Object_GUI;
import com.tormerel.core.connectivity.tibco.Serialization_GUI;
import com.tormerel.core.connectivity.tibco.Strings;
import com.tormerel.functions.impl.SymbolStyle;
import com.tormerel.gui.handler.DynamicGuiPropertyHandler;

public class CustomerInfoRequest extends ComponentRequest<GET_GUICOMPONENT_Client, DynamicGuiPropertyHandler> {

   private static final long serialVersionId = -5649230242469787274L;

   @Override
   public ComponentRenderer buildComponent( final GET_GUICOMPONENT_Client dialog, final DynamicGuiPropertyHandler property ) {
      // collect logo information
      final Project project = ProjectSession.getCurrent().getProject();
      final Object applicationLogo = null;
      final String projectLogo = project.getBackgroundUrl();
      final SymbolStyle partnerStyle = project.getPartnerLogo();
      final SymbolStyle customerStyle = project.getCustomerLogo();

      // Stays empty unless the project has a background URL; an empty value skips the background
      // step near the end.
      String background = "";

      String gridHeight = "";

      // create rendering for the custom info block
      final ComponentRenderer component = TibcoRenderer.render( DialogTemplate.CUSTOMINFO_MAPCENTRIC );

      // one grid row per displayed logo
      int height = 0;
      // The rows string and the wrapper height grow together: with both logos the rows are
      // "50,50,*" and the height is 100, and with only a partner logo they are "0,50,*" and 50.
      if( customerStyle != null ) {
         gridHeight = gridHeight + "50";
         height += 50;
      } else {
         gridHeight = gridHeight + "0";
      }
      if( partnerStyle != null ) {
         gridHeight = gridHeight + ",50";
         height += 50;
      } else {
         gridHeight = gridHeight + ",0";
      }
      gridHeight += ",*";
      // The wrapper height is the sum of the logo rows, so it is 0 when neither logo exists.
      component.findObject( "custominfo_wrapper" ).getStrings().setJsxheight( "" + height );

      // use the project background image, if available
      if( projectLogo != null ) {
         background = projectLogo;
      }

      final Object_GUI customer = component.findObject( "customerlogo" );
      final Strings customerStrings = customer.getStrings();
      // The client script is assembled in steps: the customer argument, a comma, the partner
      // argument, and finally the closing parenthesis.
      String customerLogoCode = "ViewHelper.showCustomerImages(";
      if( customerStyle != null ) {
         final String pathCustomer = customerStyle.getSecondaryImageUrl();

         // if a specific customer image is specified....
         if( !Objects.isVoid( pathCustomer ) ) {
            customerLogoCode += "'" + pathCustomer + "'";
            if( customerStyle.getLabel() != null ) {
               customerStrings.setJsxtip( customerStyle.getLabel() );
            }
         } else {
            // Without a secondary image the script gets null, and a label then turns the object
            // into a text block that shows the label with padding instead of an image.
            customerLogoCode += "null";
            if( customerStyle.getLabel() != null ) {
               customer.setType( "jsx3.gui.Block" );
               customerStrings.setJsxtext( customerStyle.getLabel() );
               final Object_GUI customerBlock = component.findObject( "customer_blk" );
               customerBlock.getDynamics().setJsxpadding( "@syn_projectname_padding" );
            }
         }

         // if there is a external linked specified, add an event handler
         if( !Objects.isVoid( customerStyle.getImageUrl() ) ) {
            customerStrings.setJsxcursor( "hand" );
            customer.getEvents().setJsxclick( "window.open('" + customerStyle.getImageUrl() + "');" );
         }
      } else {
         // Without a customer logo the script gets null and the logo object is hidden.
         customerLogoCode += "null";
         customerStrings.setJsxdisplay( "none" );
      }
      customerLogoCode += ",";

      // partner logo
      final Object_GUI partner = component.findObject( "partnerlogo" );
      final Strings partnerStrings = partner.getStrings();
      // The partner logo follows the same rules as the customer logo and appends the second script
      // argument.
      if( partnerStyle != null ) {
         final String pathPartner = partnerStyle.getSecondaryImageUrl();
         // if a specific partner image is specified....
         if( !Objects.isVoid( pathPartner ) ) {
            customerLogoCode += "'" + pathPartner + "'";
            if( partnerStyle.getLabel() != null ) {
               partnerStrings.setJsxtip( partnerStyle.getLabel() );
            }
         } else {
            customerLogoCode += "null";
            if( partnerStyle.getLabel() != null ) {
               partner.setType( "jsx3.gui.Block" );
               partnerStrings.setJsxtext( partnerStyle.getLabel() );
               final Object_GUI partnerBlock = component.findObject( "partner_blk" );
               partnerBlock.getDynamics().setJsxpadding( "@syn_projectname_padding" );
            }
         }

         // if there is a external linked specified, add an event handler
         if( !Objects.isVoid( partnerStyle.getImageUrl() ) ) {
            partnerStrings.setJsxcursor( "hand" );
            partner.getEvents().setJsxclick( "window.open('" + partnerStyle.getImageUrl() + "');" );
         }
      } else {
         customerLogoCode += "null";
         partnerStrings.setJsxdisplay( "none" );
      }

      // The rows are set only after both logos are handled, so gridHeight holds all three entries.
      component.findObject( "custominfo_layout" ).getStrings().setJsxrows( gridHeight );

      // set background desktop image, if available
      if( !background.equals( "" ) ) {
         final Object_GUI block = component.findObject( "custominfo_block" );
         block.getStrings().setJsxbg( "background-image:url( '" + background + "' );" );
      }

      // For example, a customer secondary image with no partner logo yields
      // showCustomerImages('<customer path>',null);.
      customerLogoCode += ");";
      ((Serialization_GUI) component.getComponent()).setOnAfterDeserialize( customerLogoCode );

      return component;
   }
}
