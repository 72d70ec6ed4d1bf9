/*
 * Wraps either an org.json object or a fastjson object behind one reader and one writer, so
 * callers need not know which library produced it. Each constructor fills exactly one field, and
 * both methods prefer the org.json object when it is set.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import org.json.JSONException;

public class JsonHolder {
    private static transient ISurgeon $surgeonFlag;
    public JSONObject fastJson;
    public org.json.JSONObject json;

    public JsonHolder(org.json.JSONObject jsonObject) {
        this.json = jsonObject;
    }

    /**
     * Returns the org.json object when present, otherwise the fastjson one, which may itself be
     * null.
     */
    public Object getJson() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "150860311")) {
            return surgeon.surgeon$dispatch("150860311", new Object[]{this});
        } else if (this.json != null) {
            return this.json;
        } else {
            return this.fastJson;
        }
    }

    /**
     * Writes into whichever object is set, org.json first. With neither set, the call does
     * nothing. Only the org.json put declares JSONException.
     */
    public void putValue(String key, Object value) throws JSONException {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1283772753")) {
            surgeon.surgeon$dispatch("-1283772753", new Object[]{this, key, value});
        } else if (this.json != null) {
            this.json.put(key, value);
        } else if (this.fastJson != null) {
            this.fastJson.put(key, value);
        }
    }

    public JsonHolder(JSONObject jsonObject) {
        this.fastJson = jsonObject;
    }
}
