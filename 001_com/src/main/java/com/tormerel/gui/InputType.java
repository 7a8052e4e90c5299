package com.tormerel.gui;

import com.tormerel.core.config.project.Syn_Comparison;

/**
 * The input type of a search field
 *
 */
public enum InputType {
   /**
    * LIST, LIST_BIG and LIST_ADVANCED share the same jsx class; they differ only by template name
    * and handling.
    */
   TEXT( "jsx3.gui.TextBox", "input_text" ), LIST( "jsx3.gui.Select", "input_list" ), LIST_BIG( "jsx3.gui.Select", "input_list_big" ), LIST_ADVANCED( "jsx3.gui.Select",
         "input_list_advanced" ), DATE( "jsx3.gui.DatePicker", "input_date" ), TIME( "jsx3.gui.TimePicker", "input_time" );

   private final String jsxClass;

   private final String templateName;

   private InputType( final String jsxclass, final String templateName ) {
      this.jsxClass = jsxclass;
      this.templateName = templateName;
   }

   /**
    * The jsx class that identifies the input type
    */
   public String getJsxClass() {
      return this.jsxClass;
   }

   /**
    * The template name for this kind of input
    */
   public String getTemplateName() {
      return this.templateName;
   }

   /**
    * Get the input type that should be used for the given comparison object
    *
    * @return a non-<code>null</code> input type, values are {TEXT,
    *         LIST,LIST_BIG,LIST_ADVANCED}
    * @param comp
    *           a non-<code>null</code> comparison object
    */
   public static InputType fromComparison( final Syn_Comparison comp ) {
      if( comp == null ) {
         throw new IllegalArgumentException( "Comparison argument is missing!" );
      }

      // Order sets priority: advanced list first, then list, then big list, else text.
      if( comp.getINPUT_LIST_ADVANCED() != null ) {
         return InputType.LIST_ADVANCED;
      } else if( comp.getINPUT_LIST() != null ) {
         return InputType.LIST;
      } else if( comp.getBIG_INPUT_LIST() != null ) {
         // A disabled big input list falls back to the advanced list, not to LIST_BIG.
         if( comp.getBIG_INPUT_LIST().isDisabled() ) {
            return InputType.LIST_ADVANCED;
         } else {
            return InputType.LIST_BIG;
         }
      } else {
         return InputType.TEXT;
      }
   }
}
