/*
 * Declares a singleton ObjectEncoder whose class initialization chains six field descriptors for
 * the Protobuf type through ChainFactory, passing each built descriptor into the next step and
 * closing the chain with ChainFactory.complete.
 */
package app.ui;

import chain.ChainFactory;
import com.google.android.gms.internal.mlkit_vision_mediapipe.i4_2;
import descriptors.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import support.ChainBuilder;

public final class TypeTokenChainSix implements ObjectEncoder {
    /**
     * Created before the static block runs, since static initializers execute in textual order.
     */
    public static final TypeTokenChainSix INSTANCE = new TypeTokenChainSix();

    // Chains descriptors for indices 1 through 6; the results are not kept.
    static {
        // Each index is assigned before build, so every descriptor carries its own position while
        // the arguments 18 and 0 stay the same for all six builders.
        ChainBuilder chainBuilder = new ChainBuilder(18, 0);
        chainBuilder.index = 1;
        ChainBuilder chainBuilder2 = ChainFactory.next(FieldDescriptor.create(Protobuf.class, chainBuilder.build()), 18, 0);
        chainBuilder2.index = 2;
        ChainBuilder chainBuilder3 = ChainFactory.next(FieldDescriptor.create(Protobuf.class, chainBuilder2.build()), 18, 0);
        chainBuilder3.index = 3;
        ChainBuilder chainBuilder4 = ChainFactory.next(FieldDescriptor.create(Protobuf.class, chainBuilder3.build()), 18, 0);
        chainBuilder4.index = 4;
        ChainBuilder chainBuilder5 = ChainFactory.next(FieldDescriptor.create(Protobuf.class, chainBuilder4.build()), 18, 0);
        chainBuilder5.index = 5;
        ChainBuilder chainBuilder6 = ChainFactory.next(FieldDescriptor.create(Protobuf.class, chainBuilder5.build()), 18, 0);
        chainBuilder6.index = 6;
        ChainFactory.complete(FieldDescriptor.create(Protobuf.class, chainBuilder6.build()));
    }

    // Always fails: this encoder has no usable body.
    @Override
    public final void encode(Object value, Object context) {
        i4_2.q(value);
        // A context of any other type stops here with ClassCastException, provided the preceding
        // call returns.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
