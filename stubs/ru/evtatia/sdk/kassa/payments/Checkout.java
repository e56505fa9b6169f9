// Stand-in for the payments SDK's Checkout (the payment service can't be reached here). It
// answers unpaid: the activity result never carries a payment token.
package ru.evtatia.sdk.kassa.payments;

import android.content.Intent;

public final class Checkout {
   private Checkout() {
   }

   /** The payment token of a tokenization activity result: null, nothing was paid. */
   public static String createTokenizationResult(Intent data) {
      return null;
   }
}
