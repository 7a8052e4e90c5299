/*
 * Holds one request's parameters and offers three filtered views of them, each built from the same
 * copied list through an XssFilter predicate. Lookups by enum constant search the primary view
 * first and use the fallback view only when nothing matched. validateNoXss rejects the request as
 * soon as the fallback view holds any parameter. Every view and the raw query string are built
 * lazily on first use and reused afterwards, so they all reflect the list as it was copied in the
 * constructor.
 */
package com.tormerel.core.util.http.servlet;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.tormerel.core.connectivity.ClientSideParam;
import com.tormerel.core.connectivity.NameValuePair2;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class is responsible for providing access to GET or POST parameters of
 * an HTTP request. The parameters are grouped by XSS filters.
 */
public class FilteredHttpParams
{
   // all parameters
   private final List<HttpParam> primaryParams;
   // query string built from the raw values of all parameters
   private final Supplier<String> queryString;
   // parameters accepted by XssFilter::isSafe
   private final Supplier<HttpParamList> primaryParams2;
   // parameters accepted by XssFilter::isSafeForScript
   private final Supplier<HttpParamList> secondaryParams;
   // parameters accepted by XssFilter::containsXss
   private final Supplier<HttpParamList> fallbackParams;

   public FilteredHttpParams(List<HttpParam> values)
   {
      // The copy keeps later changes to the caller's list from reaching the memoized views.
      primaryParams = new ArrayList<>(values);
      // Suppliers.memoize defers each filter pass until the first get() and returns the same
      // HttpParamList on every later call.
      primaryParams2 = Suppliers.memoize( () -> new HttpParamList(XssFilter::isSafe, primaryParams));
      secondaryParams = Suppliers
         .memoize( () -> new HttpParamList(XssFilter::isSafeForScript, primaryParams));
      fallbackParams = Suppliers.memoize( () -> new HttpParamList(XssFilter::containsXss, primaryParams ));
      queryString = Suppliers.memoize( this::buildRawQueryString);
   }

   public Iterator<HttpParam> primaryIterator()
   {
      return primaryParams2.get().iterator();
   }

   public Iterator<HttpParam> secondaryIterator()
   {
      return secondaryParams.get().iterator();
   }

   Iterator<HttpParam> fallbackIterator()
   {
      return fallbackParams.get().iterator();
   }

   /**
    * Looks for the parameter in the primary parameters and, if none is found
    * there, in the fallback parameters.
    *
    * @param <T>             the parameter type
    * @param paramName       the parameter enum
    * @param postfixIncluded true if names are compared case-sensitively
    * @return list of parameters
    */
   <T extends Enum<T> & ClientSideParam<T>> List<HttpParam> getParams(T paramName, boolean postfixIncluded)
   {
      // The fallback view is searched only when the primary view yields no match, so a name found
      // in both views returns just the primary matches.
      List<HttpParam> result = filterParams(paramName, postfixIncluded, primaryIterator());
      if (result.isEmpty())
      {
         result = filterParams(paramName, postfixIncluded, fallbackIterator());
      }
      return result;
   }

   <T extends Enum<T> & ClientSideParam<T>> List<NameValuePair2> getNameValuePairs(T paramName, boolean postfixIncluded)
   {
      List<NameValuePair2> result = new ArrayList<>();
      // Emits one pair per non-null decoded value, so a parameter with three values gives three
      // pairs that share its name.
      for (HttpParam param: getParams(paramName, postfixIncluded))
         for (String value: param.getDecodedValues())
            if (value != null)
               result.add(new NameValuePair2(param.getName(), value));
      return result;
   }

   /**
    * Throws an exception for the first fallback parameter, if there is one.
    */
   void validateNoXss() {
      Iterator<HttpParam> iterator = fallbackIterator();
      if (iterator.hasNext()) {
         // Only the first fallback parameter is reported, because throwXssRejection always throws.
         throwXssRejection(iterator.next());
      }
   }

   private static void throwXssRejection(HttpParam param)
   {
      throw ThrowableUtil.createException(String
         .format("Rejecting the HTTP parameter named '%s' which value '%s' contains possible XSS threat",
            param.getName(), param.getValue()), null, LOG_ERROR_CODE.INVALID_HTTP_PARAMETER);
   }

   <T extends Enum<T> & ClientSideParam<T>> boolean containsName(T paramName)
   {
      // Checks the fallback view, ignoring case and comparing whole names.
      return fallbackParams.get().containsName(paramName);
   }

   private static <T extends Enum<T> & ClientSideParam<T>> List<HttpParam> filterParams(T paramName, boolean postfixIncluded,
         Iterator<HttpParam> values)
   {
      final String expectedName = paramName.name();
      final List<HttpParam> result = new ArrayList<>();
      while (values.hasNext())
      {
         HttpParam value = values.next();
         // For constants that allow a postfix, a parameter matches when its name starts with the
         // constant's name. The prefix test ignores case when postfixIncluded is false.
         if (paramName.isPostfixAllowed())
         {
            if (value.getName().startsWith(expectedName)
                  || (!postfixIncluded && value.getName().toLowerCase().startsWith(expectedName.toLowerCase())))
            {
               // A longer parameter name is dropped if another constant of the same enum, with a
               // longer name, is also its prefix, so the more specific constant claims it. With
               // constants ab and abc, the parameter abc1 is returned for abc but not for ab,
               // while ab1 stays with ab.
               if (expectedName.length() < value.getName().length())
               {
                  boolean isLongerPrefix = false;
                  for (Enum<?> other: paramName.getClass().getEnumConstants())
                     isLongerPrefix = isLongerPrefix || isPrefixOfOtherName(other, paramName, postfixIncluded, value.getName());
                  if (isLongerPrefix)
                     continue;
               }
               result.add(value);
            }
         }
         else if (postfixIncluded ? expectedName.equals(value.getName()) : expectedName.equalsIgnoreCase(value.getName()))
            result.add(value);
      }
      return result;
   }

   private static <T extends Enum<T> & ClientSideParam<T>> boolean isPrefixOfOtherName(Enum<?> other, T paramName,
         boolean postfixIncluded, String candidateName)
   {
      // The identity check skips paramName itself, and the length test stops constants of equal or
      // shorter length from claiming the candidate.
      return other != paramName && other.name().length() > paramName.name().length()
            && (candidateName.startsWith(other.name()) || (!postfixIncluded
            && candidateName.toLowerCase().startsWith(other.name().toLowerCase())));
   }

   public boolean isEmpty()
   {
      // Counts all parameters, whatever the filters would accept.
      return primaryParams.isEmpty();
   }

   private String buildRawQueryString()
   {
      StringBuilder sb = new StringBuilder();
      // Writes name=raw& for every raw value and keeps the trailing ampersand; a parameter a with
      // values 1 and 2 gives a=1&a=2&, and an empty list gives an empty string.
      for (HttpParam value: primaryParams)
         for (String raw: value.getRawValues())
            sb.append(value.getName()).append("=").append(raw).append("&");
      return sb.toString();
   }

   @Override
   public String toString()
   {
      return queryString.get();
   }

}
