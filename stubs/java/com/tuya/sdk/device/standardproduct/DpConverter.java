// Stand-in for the Tuya SDK: turns data points keyed by code into data points keyed by dp id and back, through the product's schemas (keyed by dp id).
package com.tuya.sdk.device.standardproduct;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.SchemaBean;

import java.util.LinkedHashMap;
import java.util.Map;

public class DpConverter {

    /** The dps whose code the schemas know, as JSON keyed by dp id; "" when none is known. */
    public static String convertCodeToIdString(Map<String, Object> dpCodes, Map<String, SchemaBean> schemas) {
        Map<String, Object> ids = new LinkedHashMap<>();
        for (Map.Entry<String, SchemaBean> e : schemas.entrySet()) {
            String code = e.getValue().getCode();
            if (code != null && dpCodes.containsKey(code)) {
                ids.put(e.getKey(), dpCodes.get(code));
            }
        }
        return ids.isEmpty() ? "" : JSON.toJSONString(ids);
    }

    /** The dps of the JSON (keyed by dp id) whose id the schemas know, keyed by code. */
    public static Map<String, Object> convertIdToCodeMap(String dpIds, Map<String, SchemaBean> schemas) {
        Map<String, Object> codes = new LinkedHashMap<>();
        JSONObject dps = JSON.parseObject(dpIds);
        for (String id : dps.keySet()) {
            SchemaBean schema = schemas.get(id);
            if (schema != null && schema.getCode() != null) {
                codes.put(schema.getCode(), dps.get(id));
            }
        }
        return codes;
    }
}
