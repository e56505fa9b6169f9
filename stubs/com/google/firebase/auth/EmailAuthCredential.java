// Stand-in for Firebase Auth (not served): an e-mail and password credential. Field f holds the
// user's token when it links an account, g marks it as linking.
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

public class EmailAuthCredential extends AuthCredential implements Parcelable {
   public final String email;
   public final String password;
   public String f;
   public boolean g;

   public EmailAuthCredential(String email, String password) {
      this.email = email;
      this.password = password;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      out.writeString(email);
      out.writeString(password);
      out.writeString(f);
      out.writeInt(g ? 1 : 0);
   }

   public static final Parcelable.Creator<EmailAuthCredential> CREATOR = new Parcelable.Creator<EmailAuthCredential>() {
      @Override
      public EmailAuthCredential createFromParcel(Parcel in) {
         EmailAuthCredential credential = new EmailAuthCredential(in.readString(), in.readString());
         credential.f = in.readString();
         credential.g = in.readInt() != 0;
         return credential;
      }

      @Override
      public EmailAuthCredential[] newArray(int size) {
         return new EmailAuthCredential[size];
      }
   };
}
