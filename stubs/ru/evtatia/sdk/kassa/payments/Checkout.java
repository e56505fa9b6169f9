// Stand-in for the payments SDK's Checkout (the payment service can't be reached here). It
// answers unpaid: the activity result never carries a payment token. Only a test may set
// testToken to stand for a paid result.
package ru.evtatia.sdk.kassa.payments;

import android.content.Intent;

public final class Checkout {
   /** The token a paid result carries; null (unpaid) unless a test sets it. */
   public static String testToken = null;

   private Checkout() {
   }

   /** The payment token of a tokenization activity result, or null when nothing was paid. */
   public static String createTokenizationResult(Intent data) {
      return data == null ? null : testToken;
   }
}
