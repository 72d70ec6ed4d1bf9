package unnamed;

import com.alibaba.android.dingtalk.userbase.model.CardProfileObject;
import com.alibaba.obuf.android.scheme.BaseScheme;
import com.alibaba.obuf.android.serialization.TypeDecoder;
import com.alibaba.obuf.android.serialization.TypeEncoder;

/** Scheme for CardProfileObject, which carries no fields of its own: it is written as present or absent. */
public class CardProfileObjectScheme extends BaseScheme {
    @Override
    public FieldDescriptor[] describeFields() {
        return new FieldDescriptor[0];
    }

    @Override
    public void encodeFields(TypeEncoder encoder) {
        ((DefaultTypeEncoder) encoder).writeFields(new TypeEncoder[0], this);
    }

    @Override
    public void decodeFields(TypeDecoder decoder, boolean lazy) {
        ((DefaultTypeDecoder) decoder).readFields(new TypeDecoder[0], this);
    }

    @Override
    public Object newInstance() {
        return new CardProfileObject();
    }
}
