/*
 * Factory that, on each create, hands its stored value and the container to a Component static
 * helper, then returns that value.
 */
package com.google.firebase.components;

public final class a implements ComponentFactory {
   public final Object a;

   public a(Object value) {
      this.a = value;
   }

   @Override
   public final Object create(ComponentContainer container) {
      Object value = this.a;
      Component.access$4400(value, container);
      return value;
   }
}
