/*
 * Provider that, on every get, passes its stored registrar to a ComponentRuntime.Builder static
 * helper and then returns that same registrar unchanged.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public final class g implements Provider {
   public final ComponentRegistrar a;

   public g(ComponentRegistrar registrar) {
      this.a = registrar;
   }

   @Override
   public final Object get() {
      ComponentRegistrar registrar = this.a;
      ComponentRuntime.Builder.access$4400(registrar);
      return registrar;
   }
}
