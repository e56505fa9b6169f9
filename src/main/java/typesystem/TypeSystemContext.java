/*
 * Holds two unrelated groups of code. Static helpers copy bytes between buffers under read and
 * write bounds, choose a JSON write mode for a descriptor, and find or wrap reflected annotations.
 * Another static helper obtains a cancellable continuation, reusing one when it can. Instance
 * methods answer type-system queries by rejecting null arguments and delegating to the shared
 * default operations, while lock, unlock and prepare do nothing. The buffer helpers route every
 * failure through sneakyThrow, so checked exceptions leave them undeclared.
 */
package typesystem;

import java.io.EOFException;
import java.lang.annotation.Annotation;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import ads.core.Disposable;
import ads.core.Disposer;
import ads.core.InsufficientSpaceException;
import ads.core.LockableResource;
import buffers.Buffer;
import buffers.BufferSegment;
import cancellable.CancellableContinuation;
import chain.ChainBuffer;
import checker.TypeCheckerContext;
import classic.ClassicTypeOperations;
import classmapping.ClassMapping;
import coroutines.Continuation;
import descriptors.TypeParameterDescriptor;
import dispatch.DispatchedContinuation;
import jsonerrors.JsonErrors;
import jsonformat.JsonFormat;
import jsonmode.WriteMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import memory.ByteBuffers;
import names.QualifiedName;
import reflection.ClassIds;
import reflection.ReflectAnnotation;
import serialdescriptor.PolymorphicKind;
import serialdescriptor.PrimitiveKind;
import serialdescriptor.SerialDescriptor;
import serialdescriptor.SerialKind;
import serialdescriptor.StructureKind;
import typemodel.FlexibleTypeMarker;
import typemodel.SimpleTypeMarker;
import typemodel.TypeArgumentMarker;
import typemodel.TypeConstructorMarker;
import typemodel.TypeMarker;
import typemodel.TypeModelContext;
import types.DefinitelyNotNullType;
import types.FlexibleType;
import types.ResolvedType;
import types.SimpleType;
import types.TypeConstructor;

public class TypeSystemContext implements TypeCheckerContext, ClassicTypeOperations, Disposer, LockableResource {
    /**
     * The class declares no instance fields, so these four shared instances behave the same and
     * differ only by identity.
     */
    public static final TypeSystemContext classicContext = new TypeSystemContext();
    public static final TypeSystemContext typeCheckContext = new TypeSystemContext();
    public static final TypeSystemContext lowerBoundContext = new TypeSystemContext();
    public static final TypeSystemContext defaultContext = new TypeSystemContext();

    /**
     * Moves length bytes from the source's readable region (read position up to write position)
     * into the destination's free region (write position up to limit). Example: source positions 2
     * and 10 give 8 readable bytes, and a destination write position of 4 with limit 6 leaves 2
     * free. Length 5 therefore passes the source check and fails the destination check.
     */
    public static final void transferBytes(ChainBuffer chainBuffer, Buffer source, int length) {
        try {
            Intrinsics.checkNotNullParameter(source, "src");
            if (!(length >= 0)) {
                throw new IllegalArgumentException(Intrinsics.k(length, "length shouldn't be negative: ").toString());
            }
            BufferSegment readSegment = source.state;
            int readEnd = readSegment.writePosition;
            int readStart = readSegment.readPosition;
            if (!(length <= readEnd - readStart)) {
                StringBuilder sb = new StringBuilder();
                sb.append("length shouldn't be greater than the source read remaining: ");
                sb.append(length);
                sb.append(" > ");
                BufferSegment sourceSegment = source.state;
                throw new IllegalArgumentException(sb.append(sourceSegment.writePosition - sourceSegment.readPosition).toString());
            }
            BufferSegment writeSegment = chainBuffer.state;
            int writeStart = writeSegment.writePosition;
            int writeRemaining = writeSegment.limit - writeStart;
            if (!(length <= writeRemaining)) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("length shouldn't be greater than the destination write remaining space: ");
                sb2.append(length);
                sb2.append(" > ");
                BufferSegment destinationSegment = chainBuffer.state;
                throw new IllegalArgumentException(sb2.append(destinationSegment.limit - destinationSegment.writePosition).toString());
            }
            ByteBuffer byteBuffer = chainBuffer.memory;
            if (writeRemaining < length) {
                throw new InsufficientSpaceException("buffer readable content", length, writeRemaining);
            }
            // The copy uses the original read and write offsets, because neither position moves
            // until it finishes; discarding then consumes the bytes in the source, and committing
            // makes them readable in the destination.
            ByteBuffers.copyTo(source.memory, byteBuffer, readStart, length, writeStart);
            source.discardExact(length);
            chainBuffer.commitWritten(length);
        } catch (Throwable thrown) {
            // Any failure, checked exceptions included, is rethrown as is, without a throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Copies length bytes, starting at the buffer's read position, into destination from offset,
     * then consumes them. With read position 3 and write position 7, only 4 bytes are readable, so
     * length 5 raises EOFException before anything is copied.
     */
    public static final void readBytes(ChainBuffer chainBuffer, byte[] destination, int offset, int length) {
        try {
            ByteBuffer byteBuffer = chainBuffer.memory;
            BufferSegment segment = chainBuffer.state;
            int readPosition = segment.readPosition;
            if (!(segment.writePosition - readPosition >= length)) {
                throw new EOFException("Not enough bytes to read a byte array of size " + length + '.');
            }
            Intrinsics.checkNotNullParameter(byteBuffer, "$this$copyTo");
            // A writable heap buffer exposes its array, so arraycopy is used, adding arrayOffset
            // for buffers that begin inside a larger array; otherwise a positioned duplicate is
            // read, so the buffer's own position does not move.
            if (byteBuffer.hasArray() && !byteBuffer.isReadOnly()) {
                System.arraycopy(byteBuffer.array(), byteBuffer.arrayOffset() + readPosition, destination, offset, length);
            } else {
                ((ByteBuffer) byteBuffer.duplicate().position(readPosition)).get(destination, offset, length);
            }
            // Bytes are consumed only after the copy succeeds.
            chainBuffer.discardExact(length);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Chooses how a descriptor is written. Polymorphic kinds become POLY_OBJ and lists become
     * LIST. Maps become MAP when the key is primitive or enum; other maps follow the complex-key
     * rule below. Any remaining kind becomes OBJ.
     */
    public static final WriteMode getCollectionKind(JsonFormat json, SerialDescriptor descriptor) {
        // LIST is the starting value, kept for list kinds and for maps whose complex keys are
        // allowed.
        WriteMode mode = WriteMode.LIST;
        Intrinsics.checkNotNullParameter(json, "<this>");
        Intrinsics.checkNotNullParameter(descriptor, "desc");
        SerialKind kind = descriptor.getKind();
        if (kind instanceof PolymorphicKind) {
            mode = WriteMode.POLY_OBJ;
        } else if (!Intrinsics.areEqual(kind, StructureKind.ListKind.INSTANCE)) {
            if (Intrinsics.areEqual(kind, StructureKind.MapKind.INSTANCE)) {
                SerialDescriptor keyDescriptor = descriptor.getElementDescriptor(0);
                Intrinsics.checkNotNullParameter(keyDescriptor, "<this>");
                // An inline key is judged by its first element descriptor, so an inline wrapper
                // around a string key still counts as primitive.
                if (keyDescriptor.isInline()) {
                    keyDescriptor = keyDescriptor.getElementDescriptor(0);
                }
                SerialKind keyKind = keyDescriptor.getKind();
                if (!(keyKind instanceof PrimitiveKind) && !Intrinsics.areEqual(keyKind, SerialKind.EnumKind.INSTANCE)) {
                    // Complex map keys are written as a list when the format allows them.
                    if (!json.configuration.allowComplexMapKeys) {
                        throw JsonErrors.invalidKeyKind(keyDescriptor);
                    }
                } else {
                    mode = WriteMode.MAP;
                }
            } else {
                mode = WriteMode.OBJ;
            }
        }
        return mode;
    }

    /**
     * Scans in array order and wraps the first annotation whose class resolves to fqName; an empty
     * array or no match gives null.
     */
    public static final ReflectAnnotation findAnnotation(Annotation[] findAnnotation, QualifiedName fqName) {
        Annotation annotation;
        Annotation[] $this$findAnnotation = findAnnotation;
        Intrinsics.checkNotNullParameter($this$findAnnotation, "$this$findAnnotation");
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        int length = $this$findAnnotation.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                annotation = null;
                break;
            }
            annotation = $this$findAnnotation[i];
            if (Intrinsics.areEqual(ClassIds.classIdOf(ClassMapping.javaClass(ClassMapping.annotationClass(annotation))).asQualifiedName(), fqName)) {
                break;
            }
            i++;
        }
        if (annotation != null) {
            return new ReflectAnnotation(annotation);
        }
        return null;
    }

    /**
     * Produces one wrapper per annotation, in the same order, in a list presized to the array
     * length.
     */
    public static final ArrayList wrapAnnotations(Annotation[] getAnnotations) {
        Annotation[] $this$getAnnotations = getAnnotations;
        Intrinsics.checkNotNullParameter($this$getAnnotations, "$this$getAnnotations");
        ArrayList destination = new ArrayList<>($this$getAnnotations.length);
        for (Annotation it : $this$getAnnotations) {
            destination.add(new ReflectAnnotation(it));
        }
        return destination;
    }

    /**
     * A plain continuation gets a new cancellable one with 1 as the first argument. A dispatched
     * one first offers a reusable instance, which is returned only if resetReusable succeeds;
     * otherwise a new one is created with 2.
     */
    public static final CancellableContinuation resolveSerializer(Continuation $this$resolveSerializer) {
        if (!($this$resolveSerializer instanceof DispatchedContinuation)) {
            return new CancellableContinuation<>(1, $this$resolveSerializer);
        }
        CancellableContinuation serializer = ((DispatchedContinuation) $this$resolveSerializer).claimReusable();
        if (serializer != null) {
            if (!serializer.resetReusable()) {
                serializer = null;
            }
            if (serializer != null) {
                return serializer;
            }
        }
        return new CancellableContinuation<>(2, $this$resolveSerializer);
    }

    /**
     * Any argument that is not Disposable causes a ClassCastException.
     */
    @Override
    public void dispose(Object disposable) {
        ((Disposable) disposable).dispose();
    }

    /**
     * Each query method of this kind rejects a null receiver through checkNotNullParameter before
     * delegating to the default classic operations.
     */
    @Override
    public SimpleType asSimpleType(TypeMarker simpleTypeMarker) {
        Intrinsics.checkNotNullParameter(simpleTypeMarker, "$this$asSimpleType");
        return ClassicTypeOperations.Defaults.asSimpleType(simpleTypeMarker);
    }

    @Override
    public DefinitelyNotNullType asDefinitelyNotNullType(SimpleTypeMarker simpleTypeMarker) {
        Intrinsics.checkNotNullParameter(simpleTypeMarker, "$this$asDefinitelyNotNullType");
        return ClassicTypeOperations.Defaults.asDefinitelyNotNullType(simpleTypeMarker);
    }

    @Override
    public int argumentsCount(TypeMarker flexibleType) {
        Intrinsics.checkNotNullParameter(flexibleType, "$this$argumentsCount");
        return ClassicTypeOperations.Defaults.argumentsCount(flexibleType);
    }

    /**
     * Unlike most neighbours, this delegates to the type-model defaults and passes this context
     * along with the type.
     */
    @Override
    public SimpleTypeMarker lowerBoundIfFlexible(TypeMarker type) {
        Intrinsics.checkNotNullParameter(type, "$this$lowerBoundIfFlexible");
        return TypeModelContext.Defaults.lowerBoundIfFlexible(this, type);
    }

    @Override
    public TypeArgumentMarker getArgument(TypeMarker type, int index) {
        Intrinsics.checkNotNullParameter(type, "$this$getArgument");
        return ClassicTypeOperations.Defaults.getArgument(type, index);
    }

    @Override
    public int getVariance(TypeArgumentMarker argument) {
        Intrinsics.checkNotNullParameter(argument, "$this$getVariance");
        return ClassicTypeOperations.Defaults.getVariance(argument);
    }

    @Override
    public boolean equalTypes(SimpleTypeMarker a, SimpleTypeMarker b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        return ClassicTypeOperations.Defaults.equalTypes(a, b);
    }

    @Override
    public boolean isMarkedNullable(SimpleTypeMarker simpleTypeMarker) {
        Intrinsics.checkNotNullParameter(simpleTypeMarker, "$this$isMarkedNullable");
        return ClassicTypeOperations.Defaults.isMarkedNullable(simpleTypeMarker);
    }

    @Override
    public FlexibleType asFlexibleType(TypeMarker type) {
        Intrinsics.checkNotNullParameter(type, "$this$asFlexibleType");
        return ClassicTypeOperations.Defaults.asFlexibleType(type);
    }

    @Override
    public boolean isStarProjection(TypeArgumentMarker argument) {
        Intrinsics.checkNotNullParameter(argument, "$this$isStarProjection");
        return ClassicTypeOperations.Defaults.isStarProjection(argument);
    }

    /**
     * Both arguments must be TypeConstructor instances; otherwise an IllegalArgumentException
     * names the value and its Kotlin class. Matching instances are compared with equals.
     */
    @Override
    public boolean areEqualTypeConstructors(TypeConstructorMarker c1, TypeConstructorMarker c2) {
        Intrinsics.checkNotNullParameter(c1, "c1");
        Intrinsics.checkNotNullParameter(c2, "c2");
        if (!(c1 instanceof TypeConstructor)) {
            String message = "ClassicTypeSystemContext couldn't handle: " + c1 + ", " + Reflection.getOrCreateKotlinClass(c1.getClass());
            throw new IllegalArgumentException(message.toString());
        }
        if (!(c2 instanceof TypeConstructor)) {
            String message = "ClassicTypeSystemContext couldn't handle: " + c2 + ", " + Reflection.getOrCreateKotlinClass(c2.getClass());
            throw new IllegalArgumentException(message.toString());
        }
        return Intrinsics.areEqual(c1, c2);
    }

    /**
     * No lock state exists, so locking and unlocking have no effect.
     */
    @Override
    public void lock() {
    }

    @Override
    public SimpleType upperBoundIfFlexible(FlexibleTypeMarker flexibleType) {
        return ClassicTypeOperations.Defaults.upperBound(flexibleType);
    }

    @Override
    public SimpleType lowerBound(FlexibleTypeMarker flexibleType) {
        return ClassicTypeOperations.Defaults.lowerBound(flexibleType);
    }

    @Override
    public TypeConstructor typeConstructor(SimpleTypeMarker simpleTypeMarker) {
        Intrinsics.checkNotNullParameter(simpleTypeMarker, "$this$typeConstructor");
        return ClassicTypeOperations.Defaults.typeConstructor(simpleTypeMarker);
    }

    @Override
    public ResolvedType getType(TypeArgumentMarker argument) {
        Intrinsics.checkNotNullParameter(argument, "$this$getType");
        return ClassicTypeOperations.Defaults.getType(argument);
    }

    public TypeParameterDescriptor getTypeParameterClassifier(TypeConstructorMarker constructor) {
        Intrinsics.checkNotNullParameter(constructor, "$this$getTypeParameterClassifier");
        return ClassicTypeOperations.Defaults.getTypeParameterClassifier(constructor);
    }

    public boolean isClassTypeConstructor(TypeConstructorMarker constructor) {
        Intrinsics.checkNotNullParameter(constructor, "$this$isClassTypeConstructor");
        return ClassicTypeOperations.Defaults.isClassTypeConstructor(constructor);
    }

    @Override
    public void unlock() {
    }

    /**
     * Any type that is not a SimpleTypeMarker gives false without reaching the defaults.
     */
    public boolean isNullableSimpleType(TypeMarker type) {
        Intrinsics.checkNotNullParameter(type, "$this$isMarkedNullable");
        return type instanceof SimpleTypeMarker && isMarkedNullable((SimpleTypeMarker) type);
    }

    /**
     * When the type converts to a simple type, returns its nullable form from lowerType; when the
     * conversion or lowerType yields null, the original type comes back unchanged.
     */
    public TypeMarker unwrapFlexible(TypeMarker type) {
        SimpleType simpleType = asSimpleType(type);
        SimpleType lowerType = simpleType != null ? lowerType(simpleType) : null;
        return lowerType == null ? type : lowerType;
    }

    /**
     * Produces the nullable variant of the type, whatever its current nullability.
     */
    public SimpleType lowerType(SimpleTypeMarker simpleTypeMarker) {
        return ClassicTypeOperations.Defaults.withNullability(simpleTypeMarker, true);
    }

    @Override
    public void prepare() {
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and T is inferred as an unchecked type at call sites, so the
        // original throwable propagates unchanged. The RuntimeException return type lets callers
        // write throw sneakyThrow(...), so every path visibly ends.
        throw (T) thrown;
    }
}
