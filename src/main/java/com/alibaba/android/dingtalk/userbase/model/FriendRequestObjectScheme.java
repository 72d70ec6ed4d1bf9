/*
 * Maps a FriendRequestObject to and from an indexed field table for BaseScheme serialization.
 * Every member shares one numbering of 23 fields, from 0 card through 22 userProfileObject, in
 * alphabetical order. getFieldValue and setFieldValue read and write by that index, encodeFields
 * and decodeFields list one coder per index, and describeFields gives each index its name and
 * declared type, so adding a field means placing it at the same position in all five tables.
 * newInstance supplies the empty object that the casts expect. Each method first asks
 * InstrumentAPI whether $surgeonFlag handles its key; if so, the call goes to that object and its
 * return value replaces the body's result.
 */
package com.alibaba.android.dingtalk.userbase.model;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import unnamed.SchemeSerializer;
import unnamed.BooleanDecoder;
import unnamed.StringEncoder;
import unnamed.IntDecoder;
import unnamed.CardProfileObjectScheme;
import unnamed.BooleanEncoder;
import unnamed.LongDecoder;
import unnamed.DefaultTypeDecoder;
import unnamed.IntEncoder;
import unnamed.DefaultTypeEncoder;
import unnamed.EnumEncoder;
import unnamed.LongEncoder;
import unnamed.FieldDescriptor;
import unnamed.FriendRequestSourceObjectScheme;
import unnamed.EnumDecoder;
import unnamed.StringDecoder;

public class FriendRequestObjectScheme extends com.alibaba.obuf.android.scheme.BaseScheme {
    /**
     * Static, so one value serves every instance of this scheme; whenever InstrumentAPI.support
     * returns false for it, each method runs its own body.
     */
    private static transient ISurgeon $surgeonFlag;

    @Override
    public Object getFieldValue(Object object, int index) {
        // The key string is fixed for this method. On dispatch the arguments travel as an Object
        // array with this first and the index boxed, and the returned Object becomes the result.
        if (InstrumentAPI.support($surgeonFlag, "-1841197200")) {
            return (Object) $surgeonFlag.surgeon$dispatch("-1841197200", new Object[] { this, (Object)object, (Object)Integer.valueOf(index) });
        }
        // The object must be a FriendRequestObject, such as one made by newInstance; any other
        // type throws ClassCastException here, before the switch runs.
        FriendRequestObject obj = (FriendRequestObject)object;
        Object result = null;
        // Index 5, for example, lands on case 5 and yields friendUid. describeFields names that
        // same slot friendUid and the encoder array fills it with LongEncoder.
        switch (index) {
            case 0:  {
                result = obj.card;
                break;
            }
            case 1:  {
                result = obj.currentUserSubDomain;
                break;
            }
            case 2:  {
                result = obj.friendAlias;
                break;
            }
            case 3:  {
                result = obj.friendReplyObject;
                break;
            }
            case 4:  {
                result = obj.friendRequestSourceObject;
                break;
            }
            case 5:  {
                result = obj.friendUid;
                break;
            }
            case 6:  {
                result = obj.isHide;
                break;
            }
            case 7:  {
                result = obj.isRead;
                break;
            }
            case 8:  {
                result = obj.isSendCard;
                break;
            }
            case 9:  {
                result = obj.keyword;
                break;
            }
            case 10:  {
                result = obj.mobile;
                break;
            }
            case 11:  {
                result = obj.mobileSource;
                break;
            }
            case 12:  {
                result = obj.modifyAt;
                break;
            }
            case 13:  {
                result = obj.remark;
                break;
            }
            case 14:  {
                result = obj.riskTips;
                break;
            }
            case 15:  {
                result = obj.showMobile;
                break;
            }
            case 16:  {
                result = obj.source;
                break;
            }
            case 17:  {
                result = obj.stateCode;
                break;
            }
            case 18:  {
                result = obj.status;
                break;
            }
            case 19:  {
                result = obj.uid;
                break;
            }
            case 20:  {
                result = obj.uidCipher;
                break;
            }
            case 21:  {
                result = obj.uidEnc;
                break;
            }
            case 22:  {
                result = obj.userProfileObject;
                break;
            }
        }
        // An index outside 0 to 22 matches no case, so null comes back instead of an error. An
        // unset reference field also gives null, so callers cannot tell the two apart.
        return result;
    }

    @Override
    public void setFieldValue(Object object, int index, Object value) {
        // Dispatch passes this, the object, the boxed index and the value, and the method returns
        // at once with nothing written.
        if (InstrumentAPI.support($surgeonFlag, "675812818")) {
            $surgeonFlag.surgeon$dispatch("675812818", new Object[] { this, (Object)object, (Object)Integer.valueOf(index), (Object)value });
            return;
        }
        // The same cast rule as getFieldValue applies. Each case then casts the value to that
        // field's type, so a String passed for index 5 throws ClassCastException and leaves the
        // field unchanged.
        FriendRequestObject obj = (FriendRequestObject)object;
        // An index outside 0 to 22 falls through every case, and the call changes nothing.
        switch (index) {
            case 0:  {
                obj.card = (CardProfileObject)value;
                break;
            }
            case 1:  {
                obj.currentUserSubDomain = (String)value;
                break;
            }
            case 2:  {
                obj.friendAlias = (String)value;
                break;
            }
            case 3:  {
                obj.friendReplyObject = (FriendReplyObject)value;
                break;
            }
            case 4:  {
                obj.friendRequestSourceObject = (FriendRequestSourceObject)value;
                break;
            }
            case 5:  {
                // The casts use wrapper types such as Long, Boolean and Integer, while
                // describeFields reports long, boolean and int for these slots, so a supplied
                // value must be the matching wrapper class.
                obj.friendUid = (Long)value;
                break;
            }
            case 6:  {
                obj.isHide = (Boolean)value;
                break;
            }
            case 7:  {
                obj.isRead = (Boolean)value;
                break;
            }
            case 8:  {
                obj.isSendCard = (Boolean)value;
                break;
            }
            case 9:  {
                obj.keyword = (String)value;
                break;
            }
            case 10:  {
                obj.mobile = (String)value;
                break;
            }
            case 11:  {
                obj.mobileSource = (Integer)value;
                break;
            }
            case 12:  {
                obj.modifyAt = (Long)value;
                break;
            }
            case 13:  {
                obj.remark = (String)value;
                break;
            }
            case 14:  {
                obj.riskTips = (String)value;
                break;
            }
            case 15:  {
                obj.showMobile = (Boolean)value;
                break;
            }
            case 16:  {
                // Enum slots take the nested FriendRequestSource constant itself, the type given
                // to EnumDecoder.of for index 16 in decodeFields.
                obj.source = (FriendRequestObject.FriendRequestSource)value;
                break;
            }
            case 17:  {
                obj.stateCode = (String)value;
                break;
            }
            case 18:  {
                obj.status = (FriendRequestObject.FriendRequestStatus)value;
                break;
            }
            case 19:  {
                obj.uid = (Long)value;
                break;
            }
            case 20:  {
                obj.uidCipher = (String)value;
                break;
            }
            case 21:  {
                obj.uidEnc = (String)value;
                break;
            }
            case 22:  {
                obj.userProfileObject = (UserProfileObject)value;
                break;
            }
        }
    }

    @Override
    public void encodeFields(com.alibaba.obuf.android.serialization.TypeEncoder estream) {
        if (InstrumentAPI.support($surgeonFlag, "-983758028")) {
            $surgeonFlag.surgeon$dispatch("-983758028", new Object[] { this, (Object)estream });
            return;
        }
        // Builds 23 encoders in field-index order and hands them, with this scheme, to
        // writeFields; the stream must be a DefaultTypeEncoder or the cast throws. Slots 0, 4 and
        // 22 take the encoder of a scheme obtained with a builder. Slot 3 uses lookupScheme with
        // no builder, so a scheme for FriendReplyObject must already be available, or a null
        // result makes the chained encoder() call throw. Scalar slots use singleton encoders, and
        // both enum slots share one EnumEncoder. The array and its builders are created anew on
        // each call.
        com.alibaba.obuf.android.serialization.TypeEncoder coders[] = { com.alibaba.obuf.android.scheme.BaseScheme.getOrBuildScheme(CardProfileObject.class, new com.alibaba.obuf.android.scheme.Scheme.Builder() {
            // Each anonymous builder has its own static $surgeonFlag, separate from the outer
            // class's one, checked in the same way at the start of build.
            private static transient ISurgeon $surgeonFlag;

            @Override
            public com.alibaba.obuf.android.scheme.Scheme build() {
                if (InstrumentAPI.support($surgeonFlag, "-1542594633")) {
                    return (com.alibaba.obuf.android.scheme.Scheme) $surgeonFlag.surgeon$dispatch("-1542594633", new Object[] { this });
                }
                // Returns a new CardProfileObjectScheme each time getOrBuildScheme calls build;
                // the encoder taken from that scheme fills slot 0.
                return new CardProfileObjectScheme();
            }
        }).encoder(), StringEncoder.instance() // currentUserSubDomain 
        , StringEncoder.instance() // friendAlias 
        , com.alibaba.obuf.android.scheme.BaseScheme.lookupScheme(FriendReplyObject.class).encoder() // friendReplyObject 
        , com.alibaba.obuf.android.scheme.BaseScheme.getOrBuildScheme(FriendRequestSourceObject.class, new com.alibaba.obuf.android.scheme.Scheme.Builder() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public com.alibaba.obuf.android.scheme.Scheme build() {
                if (InstrumentAPI.support($surgeonFlag, "-1783134762")) {
                    return (com.alibaba.obuf.android.scheme.Scheme) $surgeonFlag.surgeon$dispatch("-1783134762", new Object[] { this });
                }
                // Same pattern for slot 4, returning a new FriendRequestSourceObjectScheme.
                return new FriendRequestSourceObjectScheme();
            }
        }).encoder() // friendRequestSourceObject 
        , LongEncoder.instance() // friendUid 
        , BooleanEncoder.instance() // isHide 
        , BooleanEncoder.instance() // isRead 
        , BooleanEncoder.instance() // isSendCard 
        , StringEncoder.instance() // keyword 
        , StringEncoder.instance() // mobile 
        , IntEncoder.instance() // mobileSource 
        , LongEncoder.instance() // modifyAt 
        , StringEncoder.instance() // remark 
        , StringEncoder.instance() // riskTips 
        , BooleanEncoder.instance() // showMobile 
        , EnumEncoder.instance() // source 
        , StringEncoder.instance() // stateCode 
        , EnumEncoder.instance() // status 
        , LongEncoder.instance() // uid 
        , StringEncoder.instance() // uidCipher 
        , StringEncoder.instance() // uidEnc 
        , com.alibaba.obuf.android.scheme.BaseScheme.getOrBuildScheme(UserProfileObject.class, new com.alibaba.obuf.android.scheme.Scheme.Builder() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public com.alibaba.obuf.android.scheme.Scheme build() {
                if (InstrumentAPI.support($surgeonFlag, "-2023674891")) {
                    return (com.alibaba.obuf.android.scheme.Scheme) $surgeonFlag.surgeon$dispatch("-2023674891", new Object[] { this });
                }
                // Same pattern for slot 22, returning a new UserProfileObjectScheme whose encoder
                // is the last array entry.
                return new UserProfileObjectScheme();
            }
        }).encoder() };
        ((DefaultTypeEncoder) estream).writeFields(coders, this);
    }

    @Override
    public void decodeFields(com.alibaba.obuf.android.serialization.TypeDecoder dstream, boolean lazy) {
        // Dispatch passes this, the stream and the boxed lazy flag, then returns without reading
        // anything.
        if (InstrumentAPI.support($surgeonFlag, "-1861619600")) {
            $surgeonFlag.surgeon$dispatch("-1861619600", new Object[] { this, (Object)dstream, (Object)Boolean.valueOf(lazy) });
            return;
        }
        // Mirrors the encoder array slot for slot, so each position must keep the index that
        // setFieldValue and describeFields give it. The lazy flag reaches only the nested object
        // schemes through decoder(lazy); strings, numbers and booleans use singleton decoders that
        // take no flag. Each of the two enum slots gets EnumDecoder.of with its own enum class,
        // whereas encoding shares one EnumEncoder. The stream must be a DefaultTypeDecoder, and
        // readFields receives this scheme along with the array. Slot 3 again relies on
        // lookupScheme having a scheme for FriendReplyObject.
        com.alibaba.obuf.android.serialization.TypeDecoder coders[] = { com.alibaba.obuf.android.scheme.BaseScheme.getOrBuildScheme(CardProfileObject.class, new com.alibaba.obuf.android.scheme.Scheme.Builder() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public com.alibaba.obuf.android.scheme.Scheme build() {
                // This builder's own flag and key, separate from the ones used by the builders in
                // encodeFields.
                if (InstrumentAPI.support($surgeonFlag, "2030752276")) {
                    return (com.alibaba.obuf.android.scheme.Scheme) $surgeonFlag.surgeon$dispatch("2030752276", new Object[] { this });
                }
                // Builds the scheme whose decoder, created with the caller's lazy flag, fills slot
                // 0.
                return new CardProfileObjectScheme();
            }
        }).decoder(lazy), StringDecoder.instance() // currentUserSubDomain 
        , StringDecoder.instance() // friendAlias 
        , com.alibaba.obuf.android.scheme.BaseScheme.lookupScheme(FriendReplyObject.class).decoder(lazy) // friendReplyObject 
        , com.alibaba.obuf.android.scheme.BaseScheme.getOrBuildScheme(FriendRequestSourceObject.class, new com.alibaba.obuf.android.scheme.Scheme.Builder() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public com.alibaba.obuf.android.scheme.Scheme build() {
                if (InstrumentAPI.support($surgeonFlag, "1790212147")) {
                    return (com.alibaba.obuf.android.scheme.Scheme) $surgeonFlag.surgeon$dispatch("1790212147", new Object[] { this });
                }
                // Builds the scheme for slot 4, which decodes friendRequestSourceObject.
                return new FriendRequestSourceObjectScheme();
            }
        }).decoder(lazy) // friendRequestSourceObject 
        , LongDecoder.instance() // friendUid 
        , BooleanDecoder.instance() // isHide 
        , BooleanDecoder.instance() // isRead 
        , BooleanDecoder.instance() // isSendCard 
        , StringDecoder.instance() // keyword 
        , StringDecoder.instance() // mobile 
        , IntDecoder.instance() // mobileSource 
        , LongDecoder.instance() // modifyAt 
        , StringDecoder.instance() // remark 
        , StringDecoder.instance() // riskTips 
        , BooleanDecoder.instance() // showMobile 
        , EnumDecoder.of(FriendRequestObject.FriendRequestSource.class) // source 
        , StringDecoder.instance() // stateCode 
        , EnumDecoder.of(FriendRequestObject.FriendRequestStatus.class) // status 
        , LongDecoder.instance() // uid 
        , StringDecoder.instance() // uidCipher 
        , StringDecoder.instance() // uidEnc 
        , com.alibaba.obuf.android.scheme.BaseScheme.getOrBuildScheme(UserProfileObject.class, new com.alibaba.obuf.android.scheme.Scheme.Builder() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public com.alibaba.obuf.android.scheme.Scheme build() {
                if (InstrumentAPI.support($surgeonFlag, "1549672018")) {
                    return (com.alibaba.obuf.android.scheme.Scheme) $surgeonFlag.surgeon$dispatch("1549672018", new Object[] { this });
                }
                // Builds the scheme for slot 22; its decoder closes the array, matching the last
                // case of setFieldValue.
                return new UserProfileObjectScheme();
            }
        }).decoder(lazy) };
        ((DefaultTypeDecoder) dstream).readFields(coders, this);
    }

    @Override
    public FieldDescriptor[] describeFields() {
        // Dispatch passes only this, and the returned object is cast to a FieldDescriptor array.
        if (InstrumentAPI.support($surgeonFlag, "-381427409")) {
            return (FieldDescriptor[]) $surgeonFlag.surgeon$dispatch("-381427409", new Object[] { (Object)this });
        }
        // A fresh array of 23 descriptors is built on every call, nothing is cached, and each
        // entry gets its index, name, nameBytes and type in that order.
        FieldDescriptor fields[] = new FieldDescriptor[23];
        fields[0] = new FieldDescriptor();
        fields[0].index = 0;
        fields[0].name = "card";
        // getBytes() with no charset uses the platform default. The names are plain ASCII, so they
        // give the same bytes in UTF-8 and other ASCII-compatible charsets.
        fields[0].nameBytes = "card".getBytes();
        fields[0].type = CardProfileObject.class;
        fields[1] = new FieldDescriptor();
        fields[1].index = 1;
        fields[1].name = "currentUserSubDomain";
        fields[1].nameBytes = "currentUserSubDomain".getBytes();
        fields[1].type = String.class;
        fields[2] = new FieldDescriptor();
        fields[2].index = 2;
        fields[2].name = "friendAlias";
        fields[2].nameBytes = "friendAlias".getBytes();
        fields[2].type = String.class;
        fields[3] = new FieldDescriptor();
        fields[3].index = 3;
        fields[3].name = "friendReplyObject";
        fields[3].nameBytes = "friendReplyObject".getBytes();
        fields[3].type = FriendReplyObject.class;
        fields[4] = new FieldDescriptor();
        fields[4].index = 4;
        fields[4].name = "friendRequestSourceObject";
        fields[4].nameBytes = "friendRequestSourceObject".getBytes();
        fields[4].type = FriendRequestSourceObject.class;
        fields[5] = new FieldDescriptor();
        fields[5].index = 5;
        fields[5].name = "friendUid";
        fields[5].nameBytes = "friendUid".getBytes();
        // Numeric and boolean slots are declared with primitive class objects, long.class here,
        // although setFieldValue casts the incoming value to Long, so the descriptor type and the
        // value's class differ.
        fields[5].type = long.class;
        fields[6] = new FieldDescriptor();
        fields[6].index = 6;
        fields[6].name = "isHide";
        fields[6].nameBytes = "isHide".getBytes();
        fields[6].type = boolean.class;
        fields[7] = new FieldDescriptor();
        fields[7].index = 7;
        fields[7].name = "isRead";
        fields[7].nameBytes = "isRead".getBytes();
        fields[7].type = boolean.class;
        fields[8] = new FieldDescriptor();
        fields[8].index = 8;
        fields[8].name = "isSendCard";
        fields[8].nameBytes = "isSendCard".getBytes();
        fields[8].type = boolean.class;
        fields[9] = new FieldDescriptor();
        fields[9].index = 9;
        fields[9].name = "keyword";
        fields[9].nameBytes = "keyword".getBytes();
        fields[9].type = String.class;
        fields[10] = new FieldDescriptor();
        fields[10].index = 10;
        fields[10].name = "mobile";
        fields[10].nameBytes = "mobile".getBytes();
        fields[10].type = String.class;
        fields[11] = new FieldDescriptor();
        fields[11].index = 11;
        fields[11].name = "mobileSource";
        fields[11].nameBytes = "mobileSource".getBytes();
        fields[11].type = int.class;
        fields[12] = new FieldDescriptor();
        fields[12].index = 12;
        fields[12].name = "modifyAt";
        fields[12].nameBytes = "modifyAt".getBytes();
        fields[12].type = long.class;
        fields[13] = new FieldDescriptor();
        fields[13].index = 13;
        fields[13].name = "remark";
        fields[13].nameBytes = "remark".getBytes();
        fields[13].type = String.class;
        fields[14] = new FieldDescriptor();
        fields[14].index = 14;
        fields[14].name = "riskTips";
        fields[14].nameBytes = "riskTips".getBytes();
        fields[14].type = String.class;
        fields[15] = new FieldDescriptor();
        fields[15].index = 15;
        fields[15].name = "showMobile";
        fields[15].nameBytes = "showMobile".getBytes();
        fields[15].type = boolean.class;
        fields[16] = new FieldDescriptor();
        fields[16].index = 16;
        fields[16].name = "source";
        fields[16].nameBytes = "source".getBytes();
        // Enum slots record the nested enum class, the same class handed to EnumDecoder.of for
        // index 16.
        fields[16].type = FriendRequestObject.FriendRequestSource.class;
        fields[17] = new FieldDescriptor();
        fields[17].index = 17;
        fields[17].name = "stateCode";
        fields[17].nameBytes = "stateCode".getBytes();
        fields[17].type = String.class;
        fields[18] = new FieldDescriptor();
        fields[18].index = 18;
        fields[18].name = "status";
        fields[18].nameBytes = "status".getBytes();
        fields[18].type = FriendRequestObject.FriendRequestStatus.class;
        fields[19] = new FieldDescriptor();
        fields[19].index = 19;
        fields[19].name = "uid";
        fields[19].nameBytes = "uid".getBytes();
        fields[19].type = long.class;
        fields[20] = new FieldDescriptor();
        fields[20].index = 20;
        fields[20].name = "uidCipher";
        fields[20].nameBytes = "uidCipher".getBytes();
        fields[20].type = String.class;
        fields[21] = new FieldDescriptor();
        fields[21].index = 21;
        fields[21].name = "uidEnc";
        fields[21].nameBytes = "uidEnc".getBytes();
        fields[21].type = String.class;
        fields[22] = new FieldDescriptor();
        fields[22].index = 22;
        fields[22].name = "userProfileObject";
        fields[22].nameBytes = "userProfileObject".getBytes();
        fields[22].type = UserProfileObject.class;
        // The length 23 is the highest switch index, 22, plus one, and each entry's index equals
        // its array position.
        return fields;
    }

    @Override
    public byte[] toBytes() {
        // Dispatch passes only this and returns the byte array it yields.
        if (InstrumentAPI.support($surgeonFlag, "1612959656")) {
            return (byte[]) $surgeonFlag.surgeon$dispatch("1612959656", new Object[] { (Object)this });
        }
        // Hands this scheme to SchemeSerializer.serialize and returns that byte array as it is.
        return SchemeSerializer.serialize(this);
    }

    @Override
    public Object newInstance() {
        // Dispatch passes only this; whatever object it returns is used in place of a new
        // FriendRequestObject.
        if (InstrumentAPI.support($surgeonFlag, "-2115992739")) {
            return (Object) $surgeonFlag.surgeon$dispatch("-2115992739", new Object[] { this });
        }
        // Returns a new, empty FriendRequestObject, the only type the casts in getFieldValue and
        // setFieldValue accept, ready for setFieldValue to fill by index.
        return new FriendRequestObject();
    }
}
