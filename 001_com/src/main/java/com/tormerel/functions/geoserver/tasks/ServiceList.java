/*
 * Holds a private copy of service descriptors that can be iterated and searched by identifier.
 */
package com.tormerel.functions.geoserver.tasks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ServiceList<T extends ServiceDescriptor<?>> implements Iterable<T> {
    
   private List<T> services = new ArrayList<>();

   /**
    * Copies the given elements into its own list, so later changes to the caller's list do not
    * show here; null gives an empty list.
    */
   public ServiceList(List<T> services) {
       if(services != null) {
           this.services.addAll(services);
       }
   }
   
   /**
    * Linear search that returns the first descriptor whose identifier equals id, or null if none
    * does. Each stored descriptor must have a non-null identifier, since equals is called on it.
    */
   public T findByIdentifier(String id) {
       for(ServiceDescriptor<?> service : services) {
           if(service.getIdentifier().equals(id)) {
               return (T) service;
           }
       }
       return null;
   }
   
   @Override
   public Iterator<T> iterator() {
       // Returns the backing list's iterator, so calling remove on it changes this list.
       return services.iterator();
   }
   
   public final boolean isEmpty() {
       return services.isEmpty();
   }
   
}
