package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.crypto.tink.subtle.EngineWrapper;

import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.http.URLProtocol;
import io.ktor.utils.io.core.internal.ChunkBuffer;
import io.ktor.utils.io.pool.ObjectPool;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.Arrays;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;

import kotlin.Unit;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.StructureKind;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    private static final BigInteger P = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));

    private static BigInteger valueOf(long[] limbs) {
        BigInteger x = BigInteger.ZERO;
        for (int i = 0; i < 10; i++) {
            x = x.add(BigInteger.valueOf(limbs[i]).shiftLeft(Curve25519Field.BIT_OFFSETS[i] * 8 + Curve25519Field.BIT_SHIFTS[i]));
        }
        return x;
    }

    @Test
    public void fieldProductsAreTakenModuloTheCurvePrime() {
        long[] x = {61234567, 29876543, 33554431, 1234567, 67108863, 17000001, 40000000, 3, 55555555, 33000000};
        long[] y = {5, 33554431, 67108863, 0, 123456, 2, 66000000, 31000000, 7, 1};
        long[] product = new long[10];
        Curve25519Field.multiply(product, x, y);
        byte[] bytes = Curve25519Field.toBytes(product);
        byte[] bigEndian = new byte[32];
        for (int i = 0; i < 32; i++) {
            bigEndian[i] = bytes[31 - i];
        }
        assertEquals(valueOf(x).multiply(valueOf(y)).mod(P), new BigInteger(1, bigEndian));

        long[] square = new long[10];
        Curve25519Field.square(square, x);
        Curve25519Field.multiply(product, x, x);
        assertArrayEquals(Curve25519Field.toBytes(product), Curve25519Field.toBytes(square));
    }

    @Test
    public void descriptorsAreBuiltFromTheirBuilderAndRefuseBlankNamesOrTheClassKind() {
        SerialDescriptor comments = Curve25519Field.buildDefaultDescriptor("Comments", StructureKind.LIST.INSTANCE, new SerialDescriptor[0]);
        SerialDescriptor video = Curve25519Field.buildClassDescriptor("Video", new SerialDescriptor[0], builder -> {
            ((ClassSerialDescriptorBuilder) builder).element("comments", comments, Collections.emptyList(), true);
            return Unit.INSTANCE;
        });
        assertEquals(StructureKind.CLASS.INSTANCE, video.getKind());
        assertEquals(1, video.getElementsCount());
        assertEquals("comments", video.getElementName(0));
        assertSame(comments, video.getElementDescriptor(0));
        assertEquals(0, comments.getElementsCount());
        assertThrows(IllegalArgumentException.class, () -> Curve25519Field.buildDefaultDescriptor(" ", StructureKind.LIST.INSTANCE, new SerialDescriptor[0]));
        assertThrows(IllegalArgumentException.class, () -> Curve25519Field.buildDefaultDescriptor("Video", StructureKind.CLASS.INSTANCE, new SerialDescriptor[0]));
    }

    @Test
    public void theSafeParcelWriterWritesWhatSafeParcelReaderReads() {
        Parcel parcel = Parcel.obtain();
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, "blog", false);
        ParcelWriter.writeString(parcel, 2, null, false);
        ParcelWriter.writeInt(parcel, 3, 7);
        ParcelWriter.writeStringList(parcel, 4, Arrays.asList("a", "b"));
        ParcelWriter.finishHeader(parcel, start);
        parcel.setDataPosition(0);

        int end = SafeParcelReader.validateObjectHeader(parcel);
        int header = SafeParcelReader.readHeader(parcel);
        assertEquals(1, SafeParcelReader.getFieldId(header));
        assertEquals("blog", SafeParcelReader.createString(parcel, header));
        header = SafeParcelReader.readHeader(parcel);
        assertEquals(3, SafeParcelReader.getFieldId(header));
        assertEquals(7, SafeParcelReader.readInt(parcel, header));
        header = SafeParcelReader.readHeader(parcel);
        assertEquals(Arrays.asList("a", "b"), SafeParcelReader.createStringList(parcel, header));
        assertEquals(end, parcel.dataPosition());
        parcel.recycle();
    }

    @Test
    public void theCipherLookupTakesTheGivenProviderOrAnyInstalledOne() throws Exception {
        EngineWrapper<Cipher> ciphers = new ParcelWriter();
        assertEquals("AES/GCM/NoPadding", ciphers.getInstance("AES/GCM/NoPadding", null).getAlgorithm());
        Provider sunJce = Security.getProvider("SunJCE");
        assertSame(sunJce, ciphers.getInstance("AES/CBC/PKCS5Padding", sunJce).getProvider());
        assertThrows(NoSuchAlgorithmException.class, () -> ciphers.getInstance("NoSuchCipher", null));
    }

    @Test
    public void keyAgreementsFromTheLookupAgreeOnOneSecret() throws Exception {
        EngineWrapper<KeyAgreement> agreements = new KeyAgreementFactory();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("X25519");
        KeyPair alice = generator.generateKeyPair();
        KeyPair bob = generator.generateKeyPair();
        KeyAgreement aliceSide = agreements.getInstance("X25519", null);
        aliceSide.init(alice.getPrivate());
        aliceSide.doPhase(bob.getPublic(), true);
        KeyAgreement bobSide = agreements.getInstance("X25519", generator.getProvider());
        bobSide.init(bob.getPrivate());
        bobSide.doPhase(alice.getPublic(), true);
        assertArrayEquals(aliceSide.generateSecret(), bobSide.generateSecret());
        assertThrows(NoSuchAlgorithmException.class, () -> agreements.getInstance("NoSuchAgreement", null));
    }

    @Test
    public void bufferChainsAreMeasuredWalkedAndHandedBack() {
        ObjectPool<ChunkBuffer> pool = ChunkBuffer.Companion.getPool();
        ChunkBuffer first = pool.borrow();
        ChunkBuffer last = pool.borrow();
        first.writeByte((byte) 1);
        first.writeByte((byte) 2);
        last.writeByte((byte) 3);
        first.setNext(last);
        assertEquals(3, KeyAgreementFactory.totalLength(first));
        assertSame(last, KeyAgreementFactory.findLast(first));

        KeyAgreementFactory.recycleChain(first, pool);
        assertNull(first.getNext());
        assertEquals(0, first.getReferenceCount());
        assertEquals(0, last.getReferenceCount());
    }

    @Test
    public void aRequestIsPointedAtLocalHttp() {
        HttpRequestBuilder request = new HttpRequestBuilder();
        request.getUrl().setProtocol(URLProtocol.Companion.getHTTPS());
        request.getUrl().setHost("zenlabex.blogvlog.test");
        request.getUrl().setPort(8443);
        NetworkConfig.configureLocalHttp(request);
        assertEquals("http://localhost/", request.getUrl().buildString());
    }
}
