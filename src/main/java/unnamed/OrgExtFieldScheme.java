/*
 * Describes to the obuf scheme framework how OrgExtFieldObject is serialized: a single String
 * field, itemKey, at index 0. The descriptor array, the decoder and encoder arrays, and the index
 * checks in setField and getField must all agree on that index. Adding a field means extending
 * each of them in the same order. newInstance supplies the empty object that decoding fills
 * through setField.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.model.OrgExtFieldObject;
import com.alibaba.obuf.android.scheme.BaseScheme;
import com.alibaba.obuf.android.serialization.TypeDecoder;
import com.alibaba.obuf.android.serialization.TypeEncoder;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

public class OrgExtFieldScheme extends BaseScheme {
    private static transient ISurgeon $surgeonFlag;

    @Override
    public FieldDescriptor[] getFieldDescriptors() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1686245469")) {
            return (FieldDescriptor[]) surgeon.surgeon$dispatch("-1686245469", new Object[]{this});
        }
        FieldDescriptor fd = new FieldDescriptor();
        // Index 0 is both the idx that setField and getField test for and the position of the
        // String codec in the decoder and encoder arrays.
        fd.index=0;
        fd.name="itemKey";
        // getBytes() without a charset uses the platform default.
        fd.nameBytes="itemKey".getBytes();
        fd.type=String.class;
        return new FieldDescriptor[]{fd};
    }
    @Override
    public void decode(TypeDecoder decoder, boolean isRequired) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1643095268")) {
            surgeon.surgeon$dispatch("1643095268", new Object[]{this, decoder, isRequired});
            return;
        }
        // One decoder per descriptor, in index order; isRequired is not used, and the cast throws
        // ClassCastException if the decoder is not an ObufDecoder.
        TypeDecoder[] typedecoder = new TypeDecoder[]{StringDecoders.create()};
        ((ObufDecoder) decoder).decode(typedecoder, this);
    }
    @Override
    public void encode(TypeEncoder encoder) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "930412608")) {
            surgeon.surgeon$dispatch("930412608", new Object[]{this, encoder});
            return;
        }
        // One encoder per descriptor, in the same index order as decode; the cast requires an
        // ObufEncoder.
        TypeEncoder[] typeencoder = new TypeEncoder[]{StringEncoders.create()};
        ((ObufEncoder) encoder).encode(typeencoder, this);
    }
    @Override
    public byte[] toBytes() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-346722276")) {
            return (byte[]) surgeon.surgeon$dispatch("-346722276", new Object[]{this});
        }
        return SchemeSerializer.serialize(this);
    }
    @Override
    public void setField(Object msg,int idx,Object value) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "856255966")) {
            surgeon.surgeon$dispatch("856255966", new Object[]{this, msg, idx, value});
            return;
        }
        // Any index other than 0 is ignored; msg must be an OrgExtFieldObject and value a String,
        // or the casts throw.
        if(idx==0){
            ((OrgExtFieldObject)msg).itemKey=(String)value;
        }
    }
    @Override
    public Object getField(Object msg,int idx) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-449903132")) {
            return surgeon.surgeon$dispatch("-449903132", new Object[]{this, msg, idx});
        }
        if(idx==0){
            return ((OrgExtFieldObject)msg).itemKey;
        }
        // Unknown indexes read as null.
        return null;
    }
    @Override
    public Object newInstance() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-648977967")) {
            return surgeon.surgeon$dispatch("-648977967", new Object[]{this});
        }
        // Returns a new empty object for the decoder to populate.
        return new OrgExtFieldObject();
    }
}
