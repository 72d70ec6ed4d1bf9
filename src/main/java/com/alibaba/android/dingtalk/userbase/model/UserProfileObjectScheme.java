/*
 * Describes UserProfileObject's eight plain fields to the obuf serializer by index. NAMES and
 * TYPES give each index its name and Java type. getFieldValue and setFieldValue read and write the
 * field at that index, and encodeFields and decodeFields hand the writer and reader one coder per
 * index. All these tables share one order, alias through ver, so adding or moving a field means
 * changing every one of them. newInstance gives the empty object that decoding fills.
 */
package com.alibaba.android.dingtalk.userbase.model;

import com.alibaba.obuf.android.scheme.BaseScheme;
import com.alibaba.obuf.android.serialization.TypeDecoder;
import com.alibaba.obuf.android.serialization.TypeEncoder;

import unnamed.BooleanDecoder;
import unnamed.BooleanEncoder;
import unnamed.DefaultTypeDecoder;
import unnamed.DefaultTypeEncoder;
import unnamed.FieldDescriptor;
import unnamed.IntDecoder;
import unnamed.IntEncoder;
import unnamed.LongDecoder;
import unnamed.LongEncoder;
import unnamed.StringDecoder;
import unnamed.StringEncoder;

/** Scheme for the plain fields of UserProfileObject (as a friend request carries it), indexes 0 to 7 by name. */
public class UserProfileObjectScheme extends BaseScheme {
    private static final String[] NAMES = {"alias", "avatarMediaId", "dingSimCard", "isDataComplete", "nick", "uid", "userType", "ver"};
    private static final Class<?>[] TYPES = {String.class, String.class, boolean.class, boolean.class, String.class, long.class, int.class, long.class};

    @Override
    public Object getFieldValue(Object object, int index) {
        UserProfileObject obj = (UserProfileObject) object;
        switch (index) {
            case 0: return obj.alias;
            case 1: return obj.avatarMediaId;
            // Primitive fields come back boxed; for example, index 5 gives a Long.
            case 2: return obj.dingSimCard;
            case 3: return obj.isDataComplete;
            case 4: return obj.nick;
            case 5: return obj.uid;
            case 6: return obj.userType;
            case 7: return obj.ver;
            // An index outside 0 to 7 reads as null here, and setFieldValue ignores it.
            default: return null;
        }
    }

    @Override
    public void setFieldValue(Object object, int index, Object value) {
        UserProfileObject obj = (UserProfileObject) object;
        switch (index) {
            case 0: obj.alias = (String) value; break;
            case 1: obj.avatarMediaId = (String) value; break;
            // These casts unbox, so a null value for a primitive field (indexes 2, 3, 5, 6, 7)
            // throws NullPointerException.
            case 2: obj.dingSimCard = (Boolean) value; break;
            case 3: obj.isDataComplete = (Boolean) value; break;
            case 4: obj.nick = (String) value; break;
            case 5: obj.uid = (Long) value; break;
            case 6: obj.userType = (Integer) value; break;
            case 7: obj.ver = (Long) value; break;
            default: break;
        }
    }

    @Override
    public void encodeFields(TypeEncoder estream) {
        // The coders line up with TYPES: two strings, two booleans, a string, a long, an int and a
        // long.
        TypeEncoder[] coders = {StringEncoder.instance(), StringEncoder.instance(), BooleanEncoder.instance(), BooleanEncoder.instance(),
                StringEncoder.instance(), LongEncoder.instance(), IntEncoder.instance(), LongEncoder.instance()};
        ((DefaultTypeEncoder) estream).writeFields(coders, this);
    }

    @Override
    public void decodeFields(TypeDecoder dstream, boolean lazy) {
        TypeDecoder[] coders = {StringDecoder.instance(), StringDecoder.instance(), BooleanDecoder.instance(), BooleanDecoder.instance(),
                StringDecoder.instance(), LongDecoder.instance(), IntDecoder.instance(), LongDecoder.instance()};
        ((DefaultTypeDecoder) dstream).readFields(coders, this);
    }

    @Override
    public FieldDescriptor[] describeFields() {
        FieldDescriptor[] fields = new FieldDescriptor[NAMES.length];
        for (int i = 0; i < NAMES.length; i++) {
            fields[i] = new FieldDescriptor();
            fields[i].index = i;
            fields[i].name = NAMES[i];
            // getBytes uses the default charset, which on Android is UTF-8; these ASCII names give
            // one byte per letter.
            fields[i].nameBytes = NAMES[i].getBytes();
            fields[i].type = TYPES[i];
        }
        return fields;
    }

    @Override
    public Object newInstance() {
        return new UserProfileObject();
    }
}
