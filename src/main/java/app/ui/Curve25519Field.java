/*
 * Does arithmetic on integers modulo 2^255-19, held as ten signed long limbs that alternate 26 and
 * 25 bits, and also builds kotlinx.serialization descriptors. multiply and square each fill a
 * 19-limb product, fold limbs 10 to 18 back with factor 19, carry, and copy the low ten limbs to
 * out. add and subtract work limb by limb with no carry, so their limbs can leave the 26/25-bit
 * range until a carry step runs. toBytes reduces fully and packs the value into 32 little-endian
 * bytes. The descriptor helpers share one flow: reject a blank name, run a builder callback, then
 * wrap the result in a SerialDescriptorImpl.
 */
package app.ui;

import java.util.Arrays;

import com.google.firebase.FirebaseApp;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;

public final class Curve25519Field{  
    public static FirebaseApp cachedSerializer;
    /**
     * Gives the byte index where each limb starts in the toBytes output. With BIT_SHIFTS it places
     * limb i at bit ceil(25.5*i): limb 1 at bit 26 is byte 3 shifted 2, and limb 5 at bit 128 is
     * byte 16 shifted 0.
     */
    public static final int[] BIT_OFFSETS=new int[]{0,3,6,9,12,16,19,22,25,28};  
    public static final int[] BIT_SHIFTS=new int[]{0,2,3,5,6,0,1,3,4,6};  
    /**
     * Both this table and LIMB_BITS are indexed by i&1. Even limbs keep 26 bits (mask 2^26-1) and
     * odd limbs keep 25 bits (mask 2^25-1).
     */
    public static final int[] LIMB_MASKS=new int[]{0x3FFFFFF,0x1FFFFFF};  
    public static final int[] LIMB_BITS=new int[]{26,25};  
    
    /**
     * Builds a CLASS-kind descriptor. The callback adds elements to the builder, and the element
     * count passed on is how many names it recorded.
     */
    public static SerialDescriptorImpl buildClassDescriptor(String serialName, SerialDescriptor[] serialElementDescriptors, Function1 descriptorBuilder) {
        if (StringsKt.isBlank(serialName)) {
            throw new IllegalArgumentException("Blank serial names are prohibited".toString());
        }
        ClassSerialDescriptorBuilder elementsBuilder = new ClassSerialDescriptorBuilder(serialName);
        descriptorBuilder.invoke(elementsBuilder);
        return new SerialDescriptorImpl(serialName, StructureKind.CLASS.INSTANCE, elementsBuilder.getElementNames$kotlinx_serialization_core().size(), ArraysKt.toList(serialElementDescriptors), elementsBuilder);
    }

    /**
     * Follows the same flow as buildClassDescriptor for any kind except CLASS, which is rejected
     * with an IllegalArgumentException. A null name, kind or builder fails the Kotlin null checks
     * before that.
     */
    public static SerialDescriptorImpl buildDescriptor(String serialName, SerialKind kind, SerialDescriptor[] serialElementDescriptors, Function1 builder) {
        Intrinsics.checkNotNullParameter(serialName, "serialName");
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(builder, "builder");
        if (StringsKt.isBlank(serialName)) {
            throw new IllegalArgumentException("Blank serial names are prohibited".toString());
        }
        if (Intrinsics.areEqual(kind, StructureKind.CLASS.INSTANCE)) {
            throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead".toString());
        }
        ClassSerialDescriptorBuilder elementsBuilder = new ClassSerialDescriptorBuilder(serialName);
        builder.invoke(elementsBuilder);
        return new SerialDescriptorImpl(serialName, kind, elementsBuilder.getElementNames$kotlinx_serialization_core().size(), ArraysKt.toList(serialElementDescriptors), elementsBuilder);
    }

    /**
     * Passes a callback that adds nothing, so the descriptor always has zero elements. For
     * example, name "x" with kind LIST yields count 0, though the given descriptors are still
     * stored as a list.
     */
    public static SerialDescriptorImpl buildDefaultDescriptor(String serialName, SerialKind kind, SerialDescriptor[] serialElementDescriptors) {
        return buildDescriptor(serialName, kind, serialElementDescriptors, new Function1<ClassSerialDescriptorBuilder, Unit>() {
            @Override
            public Unit invoke(ClassSerialDescriptorBuilder classSerialDescriptorBuilder) {
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * out may be the same array as a or b, because the product goes to a scratch array and is
     * copied only at the end.
     */
    public static void multiply(long[] out,long[] a,long[] b){  
        long[] t=new long[19];  
        multiplyLimbs(t,a,b);  
        foldHighLimbs(t);  
        carryPropagate(t);  
        System.arraycopy(t,0,out,0,10);  
    }  
  
    // Products of two odd-index limbs are counted twice (limbs alternate 26 and 25 bits).
    public static void multiplyLimbs(long[] t,long[] a,long[] b){  
        t[0]=a[0]*b[0];  
        t[1]=a[1]*b[0]+a[0]*b[1];  
        // Limb k sums a[i]*b[j] over i+j=k. Here a[1]*b[1] is doubled because each of those limbs
        // sits at bit 26, so their product lands at bit 52 while t[2] weighs 2^51.
        t[2]=a[2]*b[0]+(a[0]*b[2]+(a[1]+a[1])*b[1]);  
        t[3]=a[3]*b[0]+(a[0]*b[3]+(a[2]*b[1]+a[1]*b[2]));  
        long odd4=a[3]*b[1]+a[1]*b[3];  
        t[4]=a[4]*b[0]+(a[0]*b[4]+(odd4+odd4+a[2]*b[2]));  
        t[5]=a[5]*b[0]+(a[0]*b[5]+(a[4]*b[1]+(a[1]*b[4]+(a[3]*b[2]+a[2]*b[3]))));  
        t[6]=a[6]*b[0]+(a[0]*b[6]+(a[4]*b[2]+(a[2]*b[4]+2 * (a[5] * b[1] + a[1]*b[5]+a[3]*b[3]))));  
        t[7]=a[7]*b[0]+(a[0]*b[7]+(a[6]*b[1]+(a[1]*b[6]+(a[5]*b[2]+(a[2]*b[5]+(a[4]*b[3]+a[3]*b[4]))))));  
        long odd8=a[7]*b[1]+(a[1]*b[7]+(a[5]*b[3]+a[3]*b[5]));  
        t[8]=a[8]*b[0]+(a[0]*b[8]+(a[6]*b[2]+(a[2]*b[6]+(odd8+odd8+a[4]*b[4]))));  
        t[9]=a[9]*b[0]+(a[0]*b[9]+(a[8]*b[1]+(a[1]*b[8]+(a[7]*b[2]+(a[2]*b[7]+(a[6]*b[3]+(a[3]*b[6]+(a[5]*b[4]+a[4]*b[5]))))))));  
        t[10]=a[8]*b[2]+(a[2]*b[8]+(a[6]*b[4]+(a[4]*b[6]+2 * (b[1] * a[9] + a[1]*b[9]+(a[7]*b[3]+(a[3]*b[7]+a[5]*b[5]))))));  
        t[11]=b[2]*a[9]+(a[2]*b[9]+(a[8]*b[3]+(a[3]*b[8]+(a[7]*b[4]+(a[4]*b[7]+(a[6]*b[5]+a[5]*b[6]))))));  
        long odd12=b[3]*a[9]+(a[3]*b[9]+(a[7]*b[5]+a[5]*b[7]));  
        t[12]=a[8]*b[4]+(a[4]*b[8]+(odd12+odd12+a[6]*b[6]));  
        t[13]=b[4]*a[9]+(a[4]*b[9]+(a[8]*b[5]+(a[5]*b[8]+(a[7]*b[6]+a[6]*b[7]))));  
        t[14]=a[8]*b[6]+(a[6]*b[8]+2 * (b[5] * a[9] + a[5]*b[9]+a[7]*b[7]));  
        t[15]=b[6]*a[9]+(a[6]*b[9]+(a[8]*b[7]+a[7]*b[8]));  
        long odd16=b[7]*a[9]+a[7]*b[9];  
        t[16]=odd16+odd16+a[8]*b[8];  
        t[17]=b[8]*a[9]+a[8]*b[9];  
        // Limb 9 is odd, so its square is doubled like every other odd-by-odd product.
        t[18]=(a[9]+a[9])*b[9];  
    }  
  
    /**
     * Carries each of t[0..9] into the next limb. Long division truncates toward zero, so a
     * negative limb keeps a negative remainder and passes on a negative carry. For example,
     * t[0]=2^26+5 leaves 5 and adds 1 to t[1].
     */
    public static void carryPropagate(long[] t){  
        // foldHighLimbs already moved t[10] into t[0], so it is cleared here. It then only
        // collects the carry out of t[9].
        t[10]=0;  
        for(int i=0;i<10;i+=2){  
            long c=t[i]/(1<<LIMB_BITS[0]);  
            t[i]-=c<<LIMB_BITS[0];  
            t[i+1]+=c;  
            c=t[i+1]/(1<<LIMB_BITS[1]);  
            t[i+1]-=c<<LIMB_BITS[1];  
            t[i+2]+=c;  
        }  
        // (x<<4)+x+x+x equals 19x. For example, a carry of 2 out of t[9] adds 38 to t[0].
        t[0]+=(t[10]<<4)+t[10]+t[10]+t[10];  
        t[10]=0;  
        // One more carry from t[0] into t[1] brings t[0] back within 26 bits after the added
        // multiple of 19. t[1] may still be slightly above 25 bits.
        long c=t[0]/(1<<LIMB_BITS[0]);  
        t[0]-=c<<LIMB_BITS[0];  
        t[1]+=c;  
    }  
  
    // Folds limbs 10..18 into 0..8 by multiplying them by 19 (2^255 = 19 mod p).
    public static void foldHighLimbs(long[] t){  
        // Each target limb is distinct, so the order of these lines does not matter. Here
        // (x<<4)+x+x+x is 19x, so t[18]=1 adds 19 to t[8]. t[11..18] keep their values but are not
        // copied out.
        t[8]+=(t[18]<<4)+t[18]+t[18]+t[18];  
        t[7]+=(t[17]<<4)+t[17]+t[17]+t[17];  
        t[6]+=(t[16]<<4)+t[16]+t[16]+t[16];  
        t[5]+=(t[15]<<4)+t[15]+t[15]+t[15];  
        t[4]+=(t[14]<<4)+t[14]+t[14]+t[14];  
        t[3]+=(t[13]<<4)+t[13]+t[13]+t[13];  
        t[2]+=(t[12]<<4)+t[12]+t[12]+t[12];  
        t[1]+=(t[11]<<4)+t[11]+t[11]+t[11];  
        t[0]+=(t[10]<<4)+t[10]+t[10]+t[10];  
    }  
  
    /**
     * Runs the same pipeline as multiply with a as both inputs: each cross product a[i]*a[j] is
     * computed once and doubled. out may be a.
     */
    public static void square(long[] out,long[] a){  
        long[] t=new long[19];  
        t[0]=a[0]*a[0];  
        long twoA0=a[0]+a[0];  
        t[1]=a[1]*twoA0;  
        t[2]=2 * (a[2] * a[0] + a[1]*a[1]);  
        t[3]=2 * (a[3] * a[0] + a[1]*a[2]);  
        // a[1]*a[3] gets factor 4: 2 for the cross term and 2 because both limbs are odd.
        t[4]=twoA0*a[4]+(a[1]*4L*a[3]+a[2]*a[2]);  
        t[5]=2 * (a[5] * a[0] + a[1]*a[4]+a[2]*a[3]);  
        t[6]=2 * ((a[1]+a[1]) * a[5] + a[6]*a[0]+(a[2]*a[4]+a[3]*a[3]));  
        t[7]=2 * (a[7] * a[0] + a[1]*a[6]+(a[2]*a[5]+a[3]*a[4]));  
        long odd8=a[3]*a[5]+a[1]*a[7];  
        long half8=odd8+odd8+(a[8]*a[0]+a[2]*a[6]);  
        t[8]=half8+half8+a[4]*a[4];  
        t[9]=2 * (a[0] * a[9] + a[1]*a[8]+(a[2]*a[7]+(a[3]*a[6]+a[4]*a[5])));  
        long odd10=a[1]*a[9]+a[3]*a[7];  
        long half10=odd10+odd10+(a[2]*a[8]+(a[4]*a[6]+a[5]*a[5]));  
        t[10]=half10+half10;  
        t[11]=2 * (a[2] * a[9] + a[3]*a[8]+(a[4]*a[7]+a[5]*a[6]));  
        long odd12=a[3]*a[9]+a[5]*a[7];  
        long half12=odd12+odd12+a[4]*a[8];  
        t[12]=half12+half12+a[6]*a[6];  
        t[13]=2 * (a[4] * a[9] + a[5]*a[8]+a[6]*a[7]);  
        long half14=(a[5]+a[5])*a[9]+(a[6]*a[8]+a[7]*a[7]);  
        t[14]=half14+half14;  
        t[15]=2 * (a[6] * a[9] + a[7]*a[8]);  
        t[16]=a[7]*4L*a[9]+a[8]*a[8];  
        t[17]=(a[8]+a[8])*a[9];  
        t[18]=(a[9]+a[9])*a[9];  
        foldHighLimbs(t);  
        carryPropagate(t);  
        System.arraycopy(t,0,out,0,10);  
    }  
  
    /**
     * There is no carry, so limbs can go negative. For example, a[0]=0 and b[0]=1 gives -1, which
     * the signed carries in carryPropagate and toBytes absorb.
     */
    public static void subtract(long[] out,long[] a,long[] b){  
        for(int i=0;i<10;i++){  
            out[i]=a[i]-b[i];  
        }  
    }  
  
    /**
     * There is no carry here either, so a limb can exceed its 26 or 25 bits.
     */
    public static void add(long[] out,long[] a,long[] b){  
        for(int i=0;i<10;i++){  
            out[i]=a[i]+b[i];  
        }  
    }  
  
    /**
     * Works on a copy, so a is left unchanged. The result is the representative below 2^255-19,
     * least significant byte first.
     */
    public static byte[] toBytes(long[] a){  
        long[] r=Arrays.copyOf(a,10);  
        // Borrows from the next limb until no limb is negative.
        for(int j=0;j<2;j++){  
            for(int i=0;i<9;i++){  
                // For a negative limb this gives a positive borrow count. For example, r[i]=-5 in
                // a 26-bit limb gives mask 1, so r[i] becomes 2^26-5 and r[i+1] drops by 1.
                // Non-negative limbs below 2^31 give 0.
                int mask=-(int)(((r[i]>>31)&r[i])>>LIMB_BITS[i&1]);  
                r[i]+=mask<<LIMB_BITS[i&1];  
                r[i+1]-=mask;  
            }  
            // r[9] borrows from r[0] instead, scaled by 19, because one unit above limb 9 weighs
            // 2^255.
            int mask=-(int)(((r[9]>>31)&r[9])>>LIMB_BITS[1]);  
            r[9]+=mask<<LIMB_BITS[1];  
            r[0]-=mask*19;  
        }  
        // One more borrow for r[0] is needed, since the wrap from r[9] may have made it negative.
        int firstMask=-(int)(((r[0]>>31)&r[0])>>LIMB_BITS[0]);  
        r[0]+=firstMask<<LIMB_BITS[0];  
        r[1]-=firstMask;  
        // Two plain carry passes bring limbs 0..8 within their masks. The carry out of r[9] then
        // re-enters r[0] multiplied by 19.
        for(int times=0;times<2;times++){  
            for(int i=0;i<9;i++){  
                long p=r[i];  
                int carry=(int)(p>>LIMB_BITS[i&1]);  
                r[i]=p&LIMB_MASKS[i&1];  
                r[i+1]+=carry;  
            }  
        }  
        long p=r[9];  
        r[9]=p&LIMB_MASKS[1];  
        r[0]+=((int)(p>>LIMB_BITS[1]))*19;  
        // All ones when the value is at least 2^255-19, so that it gets reduced once more.
        int x=((int)r[0])-0x3FFFFED;  
        x=~(x>>31);  
        // Every other limb must equal its full mask. z = r[i] xor not-mask is all ones only then,
        // and the shift-and chain leaves bit 31 set only if all 32 bits of z are set.
        for(int i=1;i<10;i++){  
            int y=LIMB_MASKS[i&1];  
            y^=-1;  
            int z=((int)r[i])^y;  
            z&=(z<<16);  
            z&=(z<<8);  
            z&=(z<<4);  
            z&=(z<<2);  
            z&=(z+z);  
            x&=(z>>31);  
        }  
        // Subtracts p limb by limb when x is all ones, and zero otherwise. p has 2^26-19 in limb 0
        // and full masks above, so a value equal to p becomes 0.
        r[0]-=0x3FFFFED&x;  
        r[1]-=0x1FFFFFF&x;  
        for(int i=2;i<10;i+=2){  
            r[i]-=0x3FFFFFF&x;  
            r[i+1]-=0x1FFFFFF&x;  
        }  
        // Moves each limb to its bit position within its start byte.
        for(int i=0;i<10;i++){  
            r[i]<<=BIT_SHIFTS[i];  
        }  
        byte[] s=new byte[32];  
        // Each limb is ORed into four bytes starting at BIT_OFFSETS. Neighbouring limbs share a
        // byte, so OR rather than assignment merges them. Limb 9, 25 bits shifted by 6 at offset
        // 28, ends exactly in byte 31.
        for(int i=0;i<10;i++){  
            int j=BIT_OFFSETS[i];  
            s[j]|=r[i]&0xFF;  
            s[j+1]|=(r[i]>>8)&0xFF;  
            s[j+2]|=(r[i]>>16)&0xFF;  
            s[j+3]|=(r[i]>>24)&0xFF;  
        }  
        return s;  
    }  
}
