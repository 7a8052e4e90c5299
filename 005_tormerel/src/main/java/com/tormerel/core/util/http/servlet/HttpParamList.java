/*
 * Unmodifiable list holding only the parameters the predicate accepts, in their original order.
 */
package com.tormerel.core.util.http.servlet;

import com.tormerel.core.connectivity.ClientSideParam;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class HttpParamList
{
   private final List<HttpParam> values;

   public HttpParamList(Predicate<HttpParam> filter, List<HttpParam> values)
   {
      this.values = values.stream().filter(filter)
            .collect(Collectors.collectingAndThen(Collectors.toList(), Collections::unmodifiableList));
   }

   public <T extends Enum<T> & ClientSideParam<T>> boolean containsName(T paramName)
   {
      // Compares whole names ignoring case, so a postfixed parameter such as ab1 does not count as
      // ab.
      return values.stream().anyMatch(value -> value.getName().equalsIgnoreCase(paramName.name()));
   }

   Iterator<HttpParam> iterator()
   {
      return values.iterator();
   }

}
