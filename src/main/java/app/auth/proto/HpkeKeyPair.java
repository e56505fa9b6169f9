package app.auth.proto;

/** The recipient's HPKE key pair, handed in by the caller. */
public interface HpkeKeyPair {
    BytesValue getPrivateKey();

    BytesValue getPublicKey();
}
