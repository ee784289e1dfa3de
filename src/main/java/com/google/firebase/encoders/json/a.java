/*
 * Stateless encoder used through the single instance held in its static field; encode casts the
 * context to ObjectEncoderContext and passes both arguments to a JsonDataEncoderBuilder static
 * helper.
 */
package com.google.firebase.encoders.json;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class a implements ObjectEncoder {
   public static final a a = new a();

   private a() {
   }

   @Override
   public final void encode(Object object, Object context) {
      JsonDataEncoderBuilder.access$4800(object, (ObjectEncoderContext)context);
      throw null;
   }
}
