/*
 * Contract for a security step that combines two byte arrays into one result array.
 */
package app.auth.proto;

import java.security.GeneralSecurityException;

public interface ByteTransform {
    byte[] transform(byte[] array, byte[] secondArray) throws GeneralSecurityException;
}
