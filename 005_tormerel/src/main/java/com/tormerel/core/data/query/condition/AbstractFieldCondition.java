/*
 * Base class for a condition on a single column. It tests rows in memory and renders itself and
 * its operand values as SQL text. matches reads the column's value from a row and passes it to
 * matchesValue, which expands multi-values, applies negation and leaves the actual comparison to
 * the subclass's evaluate. SQL output runs toString(syntax) → renderField → wrapValue, while
 * operands go formatValue → renderOperand or formatByType → a formatter for the column's type. An
 * inverted flag starts false, is set true by resetFlag and, for string columns, is set from the
 * operand values.
 */
package com.tormerel.core.data.query.condition;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.DomainValueResolver;
import com.tormerel.core.data.Row;
import com.tormerel.core.data.query.MultiValue;
import com.tormerel.core.data.query.sql.SqlSyntax;
import com.tormerel.core.data.query.sql.render.FieldSqlBuilder;
import com.tormerel.core.data.query.sql.render.SqlRenderer;
import com.tormerel.core.data.query.condition.logic.LogicalOperator;
import com.tormerel.core.data.query.condition.operand.OperandKind;
import com.tormerel.core.data.query.condition.operand.ValueHolder;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.NumberParser2;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.time.TimeZoneConstants;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.data.field.function.FunctionDataField;
import com.tormerel.functions.impl.lookup2.FunctionField;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.StringJoiner;

public abstract class AbstractFieldCondition extends Condition {

   /**
    * Start of the malformed-value messages built by formatValue and formatNumber.
    */
   public static final String SQL_VALUE_PREFIX = "The SQL value of ";

   protected Column field;

   private boolean inverted;

   public AbstractFieldCondition(Column field, boolean negated) {
      super(negated);
      this.field = field;
      this.setInverted(false);
   }

   /**
    * Tests whether or not the specified entity matches the condition.
    *
    * @param reference entity to test
    * @return <code>true</code> if the object matches the condition, <code>false</code> if not.
    */
   @Override
   public final boolean matches(Row reference) {
      // matches is final, so every subclass's row test goes through matchesValue.
      Object val = reference.getValue(field);
      return matchesValue(val);
   }

   /**
    * For string fields, clears the flag if any of the values contains letters and sets it otherwise.
    * Does nothing if no values are given.
    *
    * @param values values to inspect, may be null
    */
   protected void updateFlagFromValues(Object... values) {
      if (values == null || values.length == 0) {
         return;
      }

      // Non-string columns leave the flag as it was.
      if (field.getGenericType() != EGenericType.STRING) {
         return;
      }

      // For example, values "123" and "4-5" have no letters, so the flag becomes true, while "a1"
      // clears it. A null element becomes "null" through String.valueOf, so it also clears the
      // flag.
      for (Object value : values) {
         if (hasLetters(String.valueOf(value))) {
            this.setInverted(false);
            return;
         }
      }
      this.setInverted(true);
   }

   private static boolean hasLetters(String someString) {
      // A character with distinct upper and lower case forms makes the two conversions differ.
      // "12-3" is equal both ways, "x9" is not, and letters without case count as no letters.
      return !someString.toLowerCase().equals(someString.toUpperCase());
   }

   @Override
   public void resetFlag() {
      this.setInverted(true);
   }

   @Override
   public void setInverted(boolean inverted) {
      this.inverted = inverted;
   }

   public boolean getInverted() {
      return this.inverted;
   }

   public final boolean matchesValue(Object val) {
      // if operand is multi value, any match will result in returning true
      if (val instanceof MultiValue) {
         // The recursion flattens nested multi-values, and an empty one yields false. Negation is
         // applied per element, so a negated condition on a multi-value holds if any single
         // element fails the underlying test.
         for (Object v : (MultiValue<?>) val) {
            if (matchesValue(v)) {
               return true;
            }
         }
         // multi value did not match
         return false;
      }

      // value holders are evaluated without negation
      if (val instanceof ValueHolder) {
         // A holder is unwrapped and evaluated directly, ignoring the negated flag.
         return evaluate(((ValueHolder<?>) val).getValue());
      } else if (!negated) {
         return evaluate(val);
      } else {
         return !evaluate(val);
      }
   }

   /**
    * Checks if the conditions value matches the specified value and its operator type.
    *
    * @param value the value to compare to the conditions value.
    * @return {@code true}, if matching.
    */
   abstract boolean evaluate(Object value);

   /**
    * {@inheritDoc}
    */
   @Override
   public List<Column> getFields() {
      // Returns a new list holding zero or one column.
      List<Column> fields = new ArrayList<>();

      if (field != null) {
         fields.add(field);
      }

      return fields;
   }

   @Override
   public Condition restrictToField(Column field) {
      // Returns this only when both columns exist and their names match ignoring case, otherwise
      // null. usesField compares with equals instead.
      if (this.field == null) {
         return null;
      }

      if (field == null) {
         return null;
      }

      if (field.getName().equalsIgnoreCase(this.field.getName())) {
         return this;
      }

      return null;
   }

   @Override
   public void resolveFunctionField() {
      // The field is replaced only when the resolver is a FunctionField; otherwise it stays
      // unchanged.
      DomainValueResolver valueResolver = DomainValueResolver.forField(field);
      if (valueResolver instanceof FunctionField) {
         field = valueResolver.getField();
      }
   }

   @Override
   public boolean usesField(Column field) {
      return this.field != null && this.field.equals(field);
   }

   public Column getField() {
      return field;
   }

   public void setField(Column field) {
      this.field = field;
   }

   @Override
   public String toString(SqlSyntax syntax) {
      // Without a syntax, no tag end is appended.
      String tagEnd = "";
      if (syntax != null) {
         tagEnd = syntax.getTagEnd();
      }

      // Output is the parent's rendering, then the column's SQL passed through wrapValue, then the
      // tag end.
      StringBuffer results = new StringBuffer(super.toString(syntax))
            .append(renderField(syntax))
            .append(tagEnd);

      return results.toString();
   }

   private CharSequence renderField(SqlSyntax syntax) {
      FieldSqlBuilder visitor = new FieldSqlBuilder(getField(), syntax);

      CharSequence visit = visitor.build();

      return wrapValue(visit, syntax);
   }

   @Override
   public String toString() {
      // With assertions disabled this silently returns an empty string.
      assert false : "call toString(ESqlSyntax) instead";
      return "";
   }

   abstract AbstractFieldCondition rewrite(AbstractFieldCondition other, LogicalOperator booleanOperator);

   /**
    * A single operand is rendered quoted, and a multiple list operand as comma-joined values. A
    * multiple operand that is not a list yields null.
    */
   final String renderOperand(ValueHolder<?> valueHolder, SqlSyntax syntax) {
      OperandKind operandKind = valueHolder.getKind();
      if (operandKind.isMultiple()) {
         if (operandKind.isList()) {
            return renderList(valueHolder, syntax);
         }
      } else {
         return renderQuotedValue(valueHolder, syntax);
      }

      return null;
   }

   protected String renderQuotedValue(ValueHolder<?> valueHolder, SqlSyntax syntax) {
      String value = valueHolder.getText();
      // Only string and date columns are quoted; other types return the holder's text unchanged.
      // Embedded quote characters are doubled, so O'Neil with quote ' becomes the syntax prefix
      // plus 'O''Neil'.
      if (field.getGenericType() == EGenericType.STRING || field.getGenericType() == EGenericType.DATE) {
         value = wrapSequence(new StringBuffer(syntax.getQuotePrefix(value)).append(value.replaceAll(syntax.getQuote(),
               syntax.getQuote() + syntax.getQuote())).append(syntax.getQuote()), syntax).toString();
      }

      return value;
   }

   protected String renderList(ValueHolder<?> valueHolder, SqlSyntax syntax) {
      // Each element goes through formatValue, so nested holders recurse. Values are joined with
      // no spaces; on a column of a decimal type, 1 and 2.5 become "1.0,2.5".
      StringJoiner sj = new StringJoiner(",");
      for (Object v : valueHolder.getValues()) {
         sj.add(formatValue(v, syntax));
      }
      return sj.toString();
   }

   public void logValidValue(String value) {
      // Formatting uses SQL92 and runs before the trace-level check, so a malformed number throws
      // even when tracing is off.
      String renderedValue = formatValue(value, null);

      if (Logs.JDBC.isTraceEnabled()) {
         Logs.JDBC.trace(String.format("Value '%s' valid for the field '%s'", renderedValue, getField().toString()));
      }
   }

   final String formatValue(Object value, SqlSyntax syntax) {
      try {
         if (syntax == null) {
            // A null syntax falls back to SQL92.
            syntax = SqlSyntax.SQL92;
         }

         if (value instanceof ValueHolder<?>) {
            return renderOperand((ValueHolder<?>) value, syntax);
         }

         return formatByType(value, syntax);
      } catch (NumberFormatException noNumber) {
         // A NumberFormatException, for example from Double.valueOf in formatDecimal, becomes an
         // UncheckedException carrying INVALID_NUMBER and the column name.
         throw new UncheckedException(
               SQL_VALUE_PREFIX + field.toString() + " is malformed: " + value.toString(), noNumber,
               CLIENT_ERROR_CODE.INVALID_NUMBER, field.getName());
      }
   }

   private String formatByType(Object value, SqlSyntax syntax) {
      EGenericType type = field.getGenericType();

      // Function data fields are formatted by their data type's generic type, not the column's own
      // type.
      if (field instanceof FunctionDataField) {
         FunctionDataField func = (FunctionDataField) field;
         type = func.getDataType().getGenericType();
      }

      // A column with no generic type is formatted as a decimal.
      if (type == null) {
         return formatDecimal(value);
      } else {
         return formatForType(value, syntax, type);
      }
   }

   private String formatForType(Object value, SqlSyntax syntax, EGenericType type) {
      switch (type) {
         case STRING:
            // String values are formatted by a SqlValueFormatter that is given this condition.
            return new SqlValueFormatter(syntax).withCondition(this).format(value);
         case DATE:
            return formatLiteral(value, syntax);
         case NUMBER_FIXED:
            return formatNumber(value);
         default:
            return formatDecimal(value);
      }
   }

   protected String formatLiteral(Object value, SqlSyntax syntax) {
      Objects.requireNonNull(value, "Value was null");
      Objects.requireNonNull(syntax, "Syntax was null");

      if (value instanceof String) {
         String stringValue = (String) value;
         // A string already shaped like CONVERT(type, 'digits and separators'[, number]) passes
         // through unquoted. Any other string is quoted with doubled quotes and wrapped.
         if (stringValue.matches("CONVERT\\(\\w+,\\s*'[\\d :./-]*'(,\\s*\\d+)?\\)")) {
            return stringValue;
         }

         StringBuffer formatted = new StringBuffer(syntax.getQuotePrefix(stringValue))
               .append(stringValue.replaceAll(syntax.getQuote(), syntax.getQuote() + syntax.getQuote()))
               .append(syntax.getQuote());

         return wrapField(formatted, syntax).toString();
      } else if ((value instanceof Date) && syntax.supportsTimestamps()) {
         SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
         sdf.setTimeZone(TimeZoneConstants.TIME_ZONE);

         return syntax.toDateLiteral(sdf.format((Date) value));
      }  else if (value instanceof java.sql.Date) {
         SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
         sdf.setTimeZone(TimeZoneConstants.TIME_ZONE);

         return syntax.toDateLiteral(sdf.format((Date) value));
      } else {
         return syntax.toDateLiteral(value.toString());
      }
   }

   private String formatNumber(Object value) {
      Long longValue = NumberParser2.parseLong(value.toString());
      // A null parse result is reported as a malformed number through the same error code as
      // formatValue.
      if (longValue == null) {
         throw new UncheckedException(SQL_VALUE_PREFIX + field.toString() + " is malformed: " + value.toString(), null,
               CLIENT_ERROR_CODE.INVALID_NUMBER, field.getName());
      }

      return longValue.toString();
   }

   private static String formatDecimal(Object value) {
      // Double.toString uses scientific notation for large and tiny values. "12345678" becomes
      // "1.2345678E7" and then "12345678", and "0.0001" becomes "1.0E-4" and then "0.00010".
      // Ordinary values such as "1e3" come out as "1000.0".
      String normalizedValue = Double.valueOf(value.toString().trim()).toString();

      // if number formatted in scientific notation
      if (normalizedValue.matches(".*[eE].*")) {
         return new BigDecimal(normalizedValue).toPlainString();
      }

      return normalizedValue;
   }

   @Override
   public boolean isBlank() {
      // A field condition is never considered blank.
      return false;
   }

   public boolean isDate() {
      return field != null && field.getGenericType() == EGenericType.DATE;
   }

   /**
    * Wraps the rendered field for the given SQL syntax.
    *
    * @param renderedValue already rendered sequence
    * @param syntax SQL syntax
    * @return CharSequence to be injected instead of renderedValue
    */
   public CharSequence wrapValue(CharSequence renderedValue, SqlSyntax syntax) {
      // wrapValue, wrapField and wrapSequence all call SqlRenderer.wrap the same way. They differ
      // only in where they are used: column SQL, string date literals and quoted operands.
      return SqlRenderer.wrap(this, syntax, renderedValue);
   }

   /**
    * Wraps a quoted literal value for the given SQL syntax.
    *
    * @param renderedValue already correctly quoted value
    * @param syntax SQL syntax
    * @return CharSequence to be injected instead of renderedValue
    */
   public CharSequence wrapField(CharSequence renderedValue, SqlSyntax syntax) {
      return SqlRenderer.wrap(this, syntax, renderedValue);
   }

   /**
    * Wraps a quoted operand value for the given SQL syntax.
    *
    * @param renderedValue already correctly quoted value
    * @param syntax SQL syntax
    * @return CharSequence to be injected instead of renderedValue
    */
   public CharSequence wrapSequence(CharSequence renderedValue, SqlSyntax syntax) {
      return SqlRenderer.wrap(this, syntax, renderedValue);
   }

   @Override
   public int hashCode() {
      final int prime = 31;
      int result = 1;
      // The hash depends only on the column, so conditions on the same column hash alike whatever
      // their operator, value or negation.
      result = prime * result + ((field == null) ? 0 : field.hashCode());
      return result;
   }

   public int lengthOf(String value) {
      // Null counts as length zero.
      return value == null ? 0 : value.length();
   }
}
