/*
 * Describes how a LabelObject maps to and from the obuf binary form: thirteen fields, each with a
 * fixed index, name, name bytes and Java type. The descriptor list, the decoder and encoder arrays
 * and both switch statements share one index order, so index 5 means id in every one of them. A
 * field that is added or moved must change all five in step. Each method first asks InstrumentAPI
 * whether the static ISurgeon handles its key; if it does, the method returns what
 * surgeon$dispatch gives and skips its own body.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.model.LabelObject;
import com.alibaba.obuf.android.scheme.BaseScheme;
import com.alibaba.obuf.android.serialization.TypeDecoder;
import com.alibaba.obuf.android.serialization.TypeEncoder;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

/**
 * Has no instance fields, so one scheme object can serve any number of LabelObject values.
 */
public class LabelObjectScheme extends BaseScheme {
    /**
     * Read by every method's dispatch check, and nothing in this class assigns it.
     */
    private static transient ISurgeon $surgeonFlag = null;

    /**
     * Builds a new array on every call. The fields appear in alphabetical order of name, from
     * addMember at 0 to type at 12, and each descriptor's index equals its array slot.
     */
    @Override
    public FieldDescriptor[] getFieldDescriptors() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "641272556")) {
            return (FieldDescriptor[]) surgeon.surgeon$dispatch("641272556", new Object[]{this});
        }
        FieldDescriptor[] desciptors = new FieldDescriptor[13];
        FieldDescriptor desciptor = new FieldDescriptor();
        desciptor.index = 0;
        desciptor.name = "addMember";
        desciptor.nameBytes = "addMember".getBytes();
        // Three fields are booleans (indexes 0, 2 and 4), two are ints (1 and 12), three are longs
        // (5, 8 and 9), and the other five use String.class.
        desciptor.type = Boolean.TYPE;
        desciptors[0] = desciptor;
        FieldDescriptor desciptor2 = new FieldDescriptor();
        desciptor2.index = 1;
        desciptor2.name = "color";
        desciptor2.nameBytes = "color".getBytes();
        desciptor2.type = Integer.TYPE;
        desciptors[1] = desciptor2;
        FieldDescriptor desciptor3 = new FieldDescriptor();
        desciptor3.index = 2;
        desciptor3.name = "edit";
        desciptor3.nameBytes = "edit".getBytes();
        desciptor3.type = Boolean.TYPE;
        desciptors[2] = desciptor3;
        FieldDescriptor desciptor4 = new FieldDescriptor();
        desciptor4.index = 3;
        desciptor4.name = "groupName";
        desciptor4.nameBytes = "groupName".getBytes();
        desciptor4.type = String.class;
        desciptors[3] = desciptor4;
        FieldDescriptor desciptor5 = new FieldDescriptor();
        desciptor5.index = 4;
        desciptor5.name = "hidden";
        desciptor5.nameBytes = "hidden".getBytes();
        desciptor5.type = Boolean.TYPE;
        desciptors[4] = desciptor5;
        FieldDescriptor desciptor6 = new FieldDescriptor();
        desciptor6.index = 5;
        desciptor6.name = "id";
        desciptor6.nameBytes = "id".getBytes();
        desciptor6.type = Long.TYPE;
        desciptors[5] = desciptor6;
        FieldDescriptor desciptor7 = new FieldDescriptor();
        desciptor7.index = 6;
        desciptor7.name = "matchedTagCode";
        desciptor7.nameBytes = "matchedTagCode".getBytes();
        desciptor7.type = String.class;
        desciptors[6] = desciptor7;
        FieldDescriptor desciptor8 = new FieldDescriptor();
        desciptor8.index = 7;
        desciptor8.name = "name";
        desciptor8.nameBytes = "name".getBytes();
        desciptor8.type = String.class;
        desciptors[7] = desciptor8;
        FieldDescriptor desciptor9 = new FieldDescriptor();
        desciptor9.index = 8;
        desciptor9.name = "orderAt";
        desciptor9.nameBytes = "orderAt".getBytes();
        desciptor9.type = Long.TYPE;
        desciptors[8] = desciptor9;
        FieldDescriptor desciptor10 = new FieldDescriptor();
        desciptor10.index = 9;
        desciptor10.name = "orgId";
        desciptor10.nameBytes = "orgId".getBytes();
        desciptor10.type = Long.TYPE;
        desciptors[9] = desciptor10;
        FieldDescriptor desciptor11 = new FieldDescriptor();
        desciptor11.index = 10;
        desciptor11.name = "tagCode";
        desciptor11.nameBytes = "tagCode".getBytes();
        desciptor11.type = String.class;
        desciptors[10] = desciptor11;
        FieldDescriptor desciptor12 = new FieldDescriptor();
        desciptor12.index = 11;
        desciptor12.name = "tagGroupCode";
        desciptor12.nameBytes = "tagGroupCode".getBytes();
        desciptor12.type = String.class;
        desciptors[11] = desciptor12;
        FieldDescriptor desciptor13 = new FieldDescriptor();
        desciptor13.index = 12;
        desciptor13.name = "type";
        desciptor13.nameBytes = "type".getBytes();
        desciptor13.type = Integer.TYPE;
        desciptors[12] = desciptor13;
        return desciptors;
    }

    /**
     * Reads all thirteen fields in one readFields call, with one reader per index: slot 1 is
     * IntDecoder for color, slot 5 is LongDecoder for id, and so on. Their order must therefore
     * match the descriptors. The decoder is cast to SchemeDecoder, so any other TypeDecoder fails
     * with ClassCastException.
     */
    @Override
    public void decodeFields(TypeDecoder decoder, boolean zigzag) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1750469715")) {
            surgeon.surgeon$dispatch("-1750469715", new Object[]{this, decoder, Boolean.valueOf(zigzag)});
            return;
        }
        ((SchemeDecoder) decoder).readFields(new TypeDecoder[]{BooleanDecoder.instance(), IntDecoder.instance(), BooleanDecoder.instance(), StringDecoder.instance(), BooleanDecoder.instance(), LongDecoder.instance(), StringDecoder.instance(), StringDecoder.instance(), LongDecoder.instance(), LongDecoder.instance(), StringDecoder.instance(), StringDecoder.instance(), IntDecoder.instance()}, this);
    }

    /**
     * Mirrors decodeFields by writing the same thirteen slots through SchemeEncoder. Encoder slot
     * i and decoder slot i handle the same type for every index, for example Boolean at 0 and Long
     * at 9. The encoder must be a SchemeEncoder or the cast throws.
     */
    @Override
    public void encodeFields(TypeEncoder encoder) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2067868759")) {
            surgeon.surgeon$dispatch("2067868759", new Object[]{this, encoder});
        } else {
            ((SchemeEncoder) encoder).writeFields(new TypeEncoder[]{BooleanEncoder.instance(), IntEncoder.instance(), BooleanEncoder.instance(), StringEncoder.instance(), BooleanEncoder.instance(), LongEncoder.instance(), StringEncoder.instance(), StringEncoder.instance(), LongEncoder.instance(), LongEncoder.instance(), StringEncoder.instance(), StringEncoder.instance(), IntEncoder.instance()}, this);
        }
    }

    /**
     * Returns the LabelObject field stored at the given index. The object must be a LabelObject,
     * or the cast throws.
     */
    @Override
    public Object getFieldValue(Object object, int index) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-256650451")) {
            return surgeon.surgeon$dispatch("-256650451", new Object[]{this, object, Integer.valueOf(index)});
        }
        switch (index) {
            case 0:
                return ((LabelObject) object).addMember;
            case 1:
                return ((LabelObject) object).color;
            case 2:
                return ((LabelObject) object).edit;
            case 3:
                return ((LabelObject) object).groupName;
            case 4:
                return ((LabelObject) object).hidden;
            case 5:
                return ((LabelObject) object).id;
            case 6:
                return ((LabelObject) object).matchedTagCode;
            case 7:
                return ((LabelObject) object).name;
            case 8:
                return ((LabelObject) object).orderAt;
            case 9:
                return ((LabelObject) object).orgId;
            case 10:
                return ((LabelObject) object).tagCode;
            case 11:
                return ((LabelObject) object).tagGroupCode;
            case 12:
                return ((LabelObject) object).type;
            // Any index outside 0 to 12 gives null instead of an error.
            default:
                return null;
        }
    }

    /**
     * Stores value in the field at the given index. The value must already be the boxed type that
     * the descriptor names, such as a Long for index 5 or a String for index 7, or the cast throws
     * ClassCastException.
     */
    @Override
    public void setFieldValue(Object object, int index, Object value) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1742845515")) {
            surgeon.surgeon$dispatch("-1742845515", new Object[]{this, object, Integer.valueOf(index), value});
            return;
        }
        switch (index) {
            case 0:
                ((LabelObject) object).addMember = (Boolean) value;
                return;
            case 1:
                ((LabelObject) object).color = (Integer) value;
                return;
            case 2:
                ((LabelObject) object).edit = (Boolean) value;
                return;
            case 3:
                ((LabelObject) object).groupName = (String) value;
                return;
            case 4:
                ((LabelObject) object).hidden = (Boolean) value;
                return;
            case 5:
                ((LabelObject) object).id = (Long) value;
                return;
            case 6:
                ((LabelObject) object).matchedTagCode = (String) value;
                return;
            case 7:
                ((LabelObject) object).name = (String) value;
                return;
            case 8:
                ((LabelObject) object).orderAt = (Long) value;
                return;
            case 9:
                ((LabelObject) object).orgId = (Long) value;
                return;
            case 10:
                ((LabelObject) object).tagCode = (String) value;
                return;
            case 11:
                ((LabelObject) object).tagGroupCode = (String) value;
                return;
            case 12:
                ((LabelObject) object).type = (Integer) value;
                return;
            // An unknown index is ignored and the object is left unchanged.
            default:
                return;
        }
    }

    /**
     * Serializes this scheme through SchemeSerializer on every call; nothing is cached here.
     */
    @Override
    public byte[] getSchemaBytes() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "800042469")) {
            return (byte[]) surgeon.surgeon$dispatch("800042469", new Object[]{this});
        }
        return SchemeSerializer.serialize(this);
    }

    /**
     * Returns a newly constructed LabelObject, the type that getFieldValue and setFieldValue cast
     * their object to.
     */
    @Override
    public Object newInstance() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1018961638")) {
            return surgeon.surgeon$dispatch("-1018961638", new Object[]{this});
        }
        return new LabelObject();
    }
}
