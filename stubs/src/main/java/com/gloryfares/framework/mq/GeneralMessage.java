// Stand-in for the company MQ framework: a message with its business value. On the wire it is
// JSON that names the value's class, so a consumer gets the value back in its own class.
package com.gloryfares.framework.mq;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gloryfares.framework.mq.enums.MQDelayEnum;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

import lombok.Data;

@Data
public class GeneralMessage<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private T bizValue;
    private MQDelayEnum delayEnum;
    private int reconsumeTimes;

    public byte[] encode() {
        JSONObject wire = new JSONObject();
        wire.put("bizType", bizValue == null ? null : bizValue.getClass().getName());
        wire.put("bizValue", bizValue);
        return wire.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Reads a body that encode wrote; the value's class must be on this side's classpath.
     */
    public static GeneralMessage<Object> decode(byte[] body) throws ClassNotFoundException {
        JSONObject wire = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
        GeneralMessage<Object> message = new GeneralMessage<>();
        String type = wire.getString("bizType");
        if (type != null) {
            message.setBizValue(wire.getObject("bizValue", Class.forName(type)));
        }
        return message;
    }
}
