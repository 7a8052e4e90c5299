/*
 * Turns one search field into a GUI object tree for the query mask. buildSearchField creates the
 * input object with its style, required flag, field type and validation expression. It then
 * configures the input by display type: an HTML select from a template, a filled select list, an
 * advanced list box, or a text or date input with a default value. Next it sets the comparison
 * operator, negated where needed, and the links to child fields. Finally it places the input in
 * the single or between template, together with the label, operator text and logical operator.
 * applyDefaultValue decides whether a select default is set directly or deferred to client script,
 * and applyDateValue turns a default string into date picker values.
 */
package com.tormerel.gui;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.Search_Option_List;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.core.connectivity.elements.ElementNode;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.core.connectivity.tibco.Dynamics;
import com.tormerel.core.connectivity.tibco.Events;
import com.tormerel.core.connectivity.tibco.Object_GUI;
import com.tormerel.core.connectivity.tibco.Record;
import com.tormerel.core.connectivity.tibco.Serialization_GUI;
import com.tormerel.core.connectivity.tibco.Strings;
import com.tormerel.core.connectivity.tibco.Syn_Fieldtype;
import com.tormerel.core.connectivity.tibco.Variants;
import com.tormerel.core.connectivity.tibco.Xslparameters;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.core.util.date.DateUtil;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.gui.results.GuiResultsBuilder;
import com.tormerel.gui.results.RecordConverter;
import com.tormerel.gui5.selection.SearchOperator;
import com.tormerel.gui5.criteria.SearchCriterion;
import com.tormerel.gui5.criteria.SearchField;
import com.tormerel.gui5.criteria.SynOperator;
import com.tormerel.gui5.searchfield.SearchFieldLabel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * <h1> PROVIDE METHODS THAT GENERATE EXTENDED CLIENT_GUI TO DISPLAY
 * {@link SearchField} IN GUI. </h1>
 *
 */
public class SearchFieldBuilder {

   private SearchFieldBuilder() {
   }

   /**
    * Returns the component of the field template rather than the input itself; renderer is the
    * surrounding query rendering and is used only to append client script for hierarchical
    * defaults.
    */
   static Object_GUI buildSearchField( final ComponentRenderer renderer, final SearchField searchField, final SynOperator logicalOperator ) {
      Object_GUI result = new Object_GUI();
      final Dynamics dynamics = new Dynamics();
      dynamics.setJsxborder( "searchfield.border" );
      dynamics.setJsxstyleoverride( "searchfield.style" );

      // An empty value shows the template's mandatory marker, and "none" hides it.
      final String mandatoryString;
      final Variants variants = new Variants();
      variants.setJsxheight( "18" );
      if( searchField.isValueRequired() ) {
         variants.setJsxrequired( "1" );
         mandatoryString = "";
      } else {
         variants.setJsxrequired( "0" );
         mandatoryString = "none";
      }
      final Strings strings = new Strings();
      final Events events = new Events();
      final Xslparameters xslparameters = new Xslparameters();
      strings.setJsxname( searchField.getFieldId() );

      // Left empty when the field type has no validation expression.
      String validationExpression = "";
      if( searchField.getType().getValidationExpression() != null ) {
         validationExpression = searchField.getType().getValidationExpression();
      }
      strings.setJsxvalidationexpression( validationExpression );

      final Syn_Fieldtype fieldtypeSelect;
      switch( searchField.getType() ) {
         case STRING:
            fieldtypeSelect = Syn_Fieldtype.STRING;
            break;
         case DATE:
            fieldtypeSelect = Syn_Fieldtype.DATE;
            break;
         case BOOLEAN:
            fieldtypeSelect = Syn_Fieldtype.BOOLEAN;
            break;
         case BINARY:
            fieldtypeSelect = Syn_Fieldtype.BINARY;
            break;
         // Every generic type not listed above is sent as numeric.
         default:
            fieldtypeSelect = Syn_Fieldtype.NUMERIC;
            break;
      }
      strings.setSyn_Fieldtype( fieldtypeSelect );

      final InputType inputType = searchField.getDisplayType();
      result.setType( inputType.getJsxClass() );
      // For LIST_BIG the newly created object is replaced by the template's block, so the type set
      // above is dropped and all later setters apply to that block.
      if( inputType.equals( InputType.LIST_BIG ) ) {
         // builds from template
         final ComponentRenderer tmp = TibcoRenderer.render( DialogTemplate.QUERYSELECT_HTML );
         result = tmp.findObject( "htmlselect_blk" );

         //builds width-specific value
         if( SearchOperator.SYN___BETWEEN.equals( searchField.getOperator() ) ) {
            result.getDynamics().setJsxwidth( "@syn_searchfieldwidth_between" );
         }
         //assemble data records and include into the request
         final Data_GUI guiRecords = GuiResultsBuilder.buildSelectHtml( searchField.getPossibleValues(), searchField.getSearchField().getFieldId(), searchField.getParamValue( 1 ) );
         // Only the first record is read: its text goes to the input, and its selected value is
         // used as the default before the attribute is cleared.
         final Record possibleValue = guiRecords.getRecords().get( 0 );
         strings.setJsxtext( possibleValue.getJsxtext() );

         applyDefaultValue( renderer, searchField, possibleValue.getJsxselected() );
         //delete attribute
         possibleValue.setJsxselected( null );
      } else if( inputType.equals( InputType.LIST ) ) {
         final Data_GUI result_GUIrecords;
         // Boolean fields get a fixed three-entry list: an empty entry, then localized true and
         // false.
         if( searchField.getType() == EGenericType.BOOLEAN ) {
            final Language loc = Language.getCurrent();
            final Messages msgs = Messages.getInstance();
            final List<ElementNode> elements = new ArrayList<ElementNode>();
            elements.add( new ElementNode( "", "" ) );
            elements.add( new ElementNode( "true", msgs.getMessage( loc, "SEARCH.BOOLEAN.TRUE", true ) ) );
            elements.add( new ElementNode( "false", msgs.getMessage( loc, "SEARCH.BOOLEAN.FALSE", true ) ) );
            result_GUIrecords = RecordConverter.toGuiRecords( elements );
         } else if( searchField.getPossibleValues() != null ) {
            result_GUIrecords = GuiResultsBuilder.buildGuiOptions( searchField.getPossibleValues() );
         } else {
            result_GUIrecords = new Data_GUI();
         }
         strings.setJsxtype( "1" );
         final String paramValue = searchField.getParamValue( 1 );
         // A default is chosen when the list has exactly two records or a parameter value is
         // given. With two records the record at index 1 is taken, even if a parameter exists.
         // Otherwise the parameter is matched against the record texts.
         if( result_GUIrecords.getRecords().size() == 2 || !Objects.isVoid( paramValue ) ) {
            int indexToSet = -1;
            if( result_GUIrecords.getRecords().size() != 2 ) {
               for( int i = 0; i < result_GUIrecords.getRecords().size(); i++ ) {
                  // Matching uses the display text, but the record id is what gets applied below.
                  if( paramValue.equals( result_GUIrecords.getRecords().get( i ).getJsxtext() ) ) {
                     indexToSet = i;
                     break;
                  }
               }
               // A value with no matching text is only logged, and the list is built without a
               // selection.
               if( indexToSet == -1 ) {
                  new UncheckedException( "Ignore the default value " + paramValue + " for the search field " + searchField.toString() + " that does not match the possible values", null,
                        LOG_ERROR_CODE.UNEXPECTED_DEFAULT_VALUE ).log();
               }
            } else {
               indexToSet = 1;
            }
            if( indexToSet != -1 ) {
               final Record recordToSet = result_GUIrecords.getRecords().get( indexToSet );
               // The id becomes the input value only when applyDefaultValue returns true, that is,
               // when the default is not deferred to the client.
               if( applyDefaultValue( renderer, searchField, recordToSet.getJsxid() ) ) {
                  strings.setJsxvalue( recordToSet.getJsxid() );
               }
            }
         }
         String xml = result_GUIrecords.toXML();
         strings.setJsxxml( xml );
         xslparameters.setJsxsortpath( "jsximg" );
      } else if( inputType.equals( InputType.LIST_ADVANCED ) ) {
         // sets advanced listbox flag for CompQuery
         strings.setSyn_Listboxadvanced( "true" );
         // sets Start_Min_Length
         strings.setSyn_Startminlength( searchField.getInputList().getStart_Min_Length() );
         // sets Timeout
         strings.setSyn_Lbadvanced_Timeout( searchField.getInputList().getStart_Search_Timeout() );
         // sets searchoption
         Search_Option_List searchoption = searchField.getInputList().getSearchoption();
         // Options other than these three end in the exception that UncheckedException.ni returns.
         switch( searchoption ) {
            case CONTAINS:
               strings.setSyn_Lbadvanced_Option( "contains" );
               break;
            case PHONETIC:
               strings.setSyn_Lbadvanced_Option( "phonetic" );
               break;
            case STARTS___WITH:
               strings.setSyn_Lbadvanced_Option( "startswith" );
               break;
            default:
               throw UncheckedException.ni( searchoption.toString() );
         }
         // set tooltip
         if( !Objects.isVoid( TextUtil2.resolve( searchField.getInputList().getInput_List_Advanced_Tooltip() ) ) ) {
            strings.setJsxtip( TextUtil2.resolve( searchField.getInputList().getInput_List_Advanced_Tooltip() ) );
         } else {
            // default tooltip
            dynamics.setJsxtip( "LISTBOX_ADVANCED.TIP" );
         }
         xslparameters.setJsxsortpath( "jsximg" );
         // if advanced mode is disabled, define list box as "text"
         if( !searchField.isAdvanced() ) {
            // Non-advanced mode keeps the list box settings but renders a plain text box.
            result.setType( InputType.TEXT.getJsxClass() );
         } else {
            // set javascript functions for keyup (used as a filter for the
            // list)
            events.setJsxkeyup( "components.CompQuery.getListBoxValues( this, objEVENT, this.jsxvalue );" );
            // set type 1 (used as a filter for the (select) list box
            strings.setJsxtype( "1" );
            // set style override
            dynamics.setJsxstyleoverride( "@syn_lb_advanced" );
         }
      } else {
         // Each remaining display type starts from the first parameter value; date fields become
         // date pickers whatever their display type is.
         final String defaultValue = searchField.getParamValue( 1 );
         if( searchField.getType() == EGenericType.DATE ) {
            applyDateValue( defaultValue, variants, strings, searchField, result );
         } else {
            if( fieldtypeSelect == Syn_Fieldtype.STRING ) {
               final int length = searchField.getFieldSize();
               // A size of zero or less sets no maximum length.
               if( length > 0 ) {
                  variants.setJsxmaxlength( String.valueOf( length ) );
               }
            }
            if( !Objects.isVoid( defaultValue ) ) {
               strings.setJsxvalue( defaultValue );
            }
         }
      }

      SearchOperator operator;
      // Negated > and < are replaced by their complements, so "not >" becomes <=. Any other
      // negated operator stays as it is and gets the negate flag instead.
      if( searchField.isNegated() ) {
         // negate operator
         operator = searchField.getOperator();
         if( operator == SearchOperator.SYN___GREATER ) {
            // negate >
            operator = SearchOperator.SYN___SMALLER___EQ;
         } else if( operator == SearchOperator.SYN___SMALLER ) {
            // negate <
            operator = SearchOperator.SYN___GREATER___EQ;
         } else {
            // negate = and like
            strings.setSyn_Negate( Boolean.TRUE );
         }
      } else {
         operator = searchField.getOperator();
      }
      strings.setSyn_Comp_Op( operator.getValue() );
      // Child fields make this a hierarchical field: a selection triggers the client's hierarchy
      // handling, and the child search field ids are joined with semicolons, so two children give
      // "a;b".
      if( !searchField.getChildren().isEmpty() ) {
         events.setJsxselect( "components.CompQuery.getHierarchField( this );" );
         if( inputType.equals( InputType.LIST ) ) {
            events.setJsxkeyup( "components.CompQuery.keyupHierarchField( this, objEVENT );" );
         }
         StringBuilder tempBuilder = null;
         for( final SearchCriterion fieldAsFilter : searchField.getChildren() ) {
            if( tempBuilder == null ) {
               tempBuilder = new StringBuilder();
            } else {
               tempBuilder.append( ";" );
            }
            tempBuilder.append( fieldAsFilter.getSearchField().getConfig().getId_Searchfield() );
         }
         if( tempBuilder != null ) {
            strings.setSyn_Subfields( tempBuilder.toString() );
         }
      }

      final ComponentRenderer rend;
      // Between fields use a template with two input slots.
      if( SearchOperator.SYN___BETWEEN.equals( searchField.getOperator() ) ) {
         rend = TibcoRenderer.render( DialogTemplate.SEARCHFIELD_BETWEEN );
      } else {
         rend = TibcoRenderer.render( DialogTemplate.SEARCHFIELD );
      }

      final Object_GUI necessary = rend.findObject( "mandatory" );
      necessary.getStrings().setJsxdisplay( mandatoryString );
      String operatorId = "";
      // Operators without a case here leave operatorId empty, and the template's operator text is
      // then kept.
      switch( searchField.getOperator() ) {
         case SYN___BETWEEN:
            operatorId = "SEARCH.OPERATOR.BETWEEN";
            break;
         case SYN___GREATER:
            operatorId = "SEARCH.OPERATOR.GREATER";
            break;
         case SYN___SMALLER:
            operatorId = "SEARCH.OPERATOR.SMALLER";
            break;
         case SYN___IN:
            operatorId = "SEARCH.OPERATOR.IN";
            break;
         case SYN___CONTAINS:
            operatorId = "SEARCH.OPERATOR.CONTAINS";
            break;
         case SYN___STARTS___WITH:
            operatorId = "SEARCH.OPERATOR.STARTSWITH";
            break;
         case SYN___PHONETIC:
            operatorId = "SEARCH.OPERATOR.PHONETIC";
            break;
         default:
            break;
      }

      final String alias = new SearchFieldLabel( searchField ).toString();
      rend.findObject( "fieldalias" ).getStrings().setJsxtext( alias );
      rend.findObject( "fieldalias" ).getStrings().setJsxname( "alias_" + searchField.getFieldId() );

      if( operatorId != "" ) {
         rend.findObject( "operator" ).getDynamics().setJsxtext( operatorId );
      }
      // The logical operator label is shown only for OR.
      if( SynOperator.SYN___OR == logicalOperator ) {
         rend.findObject( "logicaloperator" ).getDynamics().setJsxtext( "QUERY.LOGICAL.OR" );
         rend.findObject( "logicaloperator" ).getStrings().setJsxdisplay( "" );
      }

      // The parts are attached only now, after every branch has finished filling them.
      result.setStrings( strings );
      result.setVariants( variants );
      result.setXslparameters( xslparameters );
      result.setEvents( events );
      result.setDynamics( dynamics );

      // Slot 1 receives the input; for between fields a clone holding the second parameter value
      // goes into slot 2.
      rend.addHookin( 1, result );
      if( SearchOperator.SYN___BETWEEN.equals( searchField.getOperator() ) ) {
         if( searchField.getType() == EGenericType.DATE ) {
            dynamics.setJsxwidth( "@syn_searchfieldwidth_between_date" );
         } else {
            dynamics.setJsxwidth( "@syn_searchfieldwidth_between" );
         }
         // The clone starts from the first input's settings; only its value is replaced, or for
         // dates its date variants.
         final Object_GUI second = (Object_GUI) result.clone();
         final String defaultValueTo = searchField.getParamValue( 2 );
         if( searchField.getType() == EGenericType.DATE ) {
            final Variants tmpVariants = new Variants();
            applyDateValue( defaultValueTo, tmpVariants, second.getStrings(), searchField, second );
            second.setVariants( tmpVariants );
         } else {
            second.getStrings().setJsxvalue( defaultValueTo );
         }
         rend.addHookin( 2, second );
      } else {
         dynamics.setJsxwidth( "@syn_searchfieldwidth" );
      }
      return (Object_GUI) rend.getComponent();
   }

   /**
    * Returns true when the caller should put defaultValue into the input directly. A void value
    * returns false. For a top-level field with children, the value is instead escaped for
    * ECMAScript and appended to the rendering's after-deserialize script, and false is returned. A
    * field that depends on the client also returns false.
    */
   private static boolean applyDefaultValue( final ComponentRenderer renderer, final SearchField field, final String defaultValue ) {
      if( Objects.isVoid( defaultValue ) ) {
         return false;
      }
      if( field.isTopLevel() && !field.getChildren().isEmpty() ) {
         // the default value is applied on the client after deserialization
         final Serialization_GUI quitApi = (Serialization_GUI) renderer.getComponent();
         // Existing script is kept and extended, so the defaults of several hierarchical fields
         // collect in one script.
         String code = quitApi.getOnAfterDeserialize();
         if( Objects.isVoid( code ) ) {
            code = "";
         }
         // The value is escaped and placed inside a double-quoted script string.
         code += "components.CompQuery.setHierarchyDefaultValue( \"" + field.getFieldId() + "\", \"" + StringEscapeUtils.escapeEcmaScript( defaultValue ) + "\" );";
         quitApi.setOnAfterDeserialize( code );
         return false;
      }
      if( field.dependsOnClient() ) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * The object always becomes a date picker with the display format, even when no default value
    * is given.
    */
   private static void applyDateValue( final String defaultValue, final Variants variants, final Strings strings, final SearchField field, final Object_GUI result ) {
      result.setType( InputType.DATE.getJsxClass() );
      strings.setJsxformat( DateFormatter.getDisplayFormat().getPattern() );
      if( Objects.isVoid( defaultValue ) ) {
         return;
      }
      try {
         final GregorianCalendar gcal = new GregorianCalendar();
         gcal.setTimeZone( DateUtil.TIME_ZONE );
         // The parsed date is read in the application time zone, so day, month and year follow
         // that zone.
         gcal.setTime( DateFormatter.getParseFormat().parse( defaultValue ) );

         variants.setJsxdate( String.valueOf( gcal.get( Calendar.DAY_OF_MONTH ) ) );
         // Calendar months are zero-based, so a March date stores 2 here.
         variants.setJsxmonth( String.valueOf( gcal.get( Calendar.MONTH ) ) );
         variants.setJsxyear( String.valueOf( gcal.get( Calendar.YEAR ) ) );
      } catch( final Exception e ) {
         // A value that cannot be parsed is logged and ignored, and the picker is left without a
         // date.
         new UncheckedException( "Can not set the value " + defaultValue + " to the search date field " + field.toString(), e, LOG_ERROR_CODE.IGNORE_DEFAULT_VALUE ).log();
      }
   }
}
