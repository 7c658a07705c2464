/*
 * Turns a raw data-point byte array into a Java value chosen by a numeric type code: booleans, hex
 * strings, integers, BytesValueParser output, or an enum label looked up by index in a schema's
 * range list.
 */
package com.tuya.sdk.bluetooth;

import com.alibaba.fastjson.JSONObject;
import com.tuya.sdk.ble.core.bean.EnumSchemaExBean;
import com.tuya.smart.android.common.utils.HexUtil;
import com.tuya.smart.android.device.bean.SchemaBean;

import java.util.ArrayList;

public class DpValueParser {
    /**
     * Returns the label at the decoded index, for example range ["low","mid","high"] with index 2
     * gives "high"; index 3, a negative index, another type or a non-enum schema gives null.
     */
    public static Object parseEnumValue(int type, byte[] dpValue, SchemaBean schemaBean) {
        if (type == 4 && schemaBean != null &&
                schemaBean.getSchemaType().equals("enum")) {
            EnumSchemaExBean enumSchemaExBean = JSONObject.parseObject(schemaBean.getProperty(), EnumSchemaExBean.class);
            ArrayList<String> enumValues = new ArrayList<>();
            enumValues.addAll(enumSchemaExBean.getRange());
            int selectIndex = ByteUtil.bytesToInt(dpValue);
            if (selectIndex >= 0 && selectIndex < enumValues.size()) {
                return enumValues.get(selectIndex);
            }
        }
        return null;
    }

    // Type 4 is resolved through the schema by parseEnumValue
    public static Object parseDpValue(int type, byte[] dpValue) {
        Object result;
        switch (type) {
            case 1:
                // Any non-zero decoded integer becomes true.
                result = ByteUtil.bytesToInt(dpValue) != 0;
                break;
            case 0:
                result = HexUtil.bytesToHexString(dpValue);
                break;
            case 2:
            case 5:
                result = ByteUtil.bytesToInt(dpValue);
                break;
            case 3:
                result = BytesValueParser.parse(dpValue);
                break;
            // Unknown codes, and type 4 which needs a schema, give null.
            default:
                result = null;
                break;
        }
        return result;
    }
}
