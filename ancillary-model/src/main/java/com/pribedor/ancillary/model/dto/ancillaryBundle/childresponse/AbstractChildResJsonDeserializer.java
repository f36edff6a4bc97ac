/*
 * Reads and writes AbstractChildRes values for Gson. Reading first requires the useJSONSubClass
 * field, then checks that the name starts with this package's prefix. It then loads the class by
 * name and lets the context build that concrete type. Writing hands the object straight back to
 * the context.
 */
package com.pribedor.ancillary.model.dto.ancillaryBundle.childresponse;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AbstractChildResJsonDeserializer implements JsonSerializer<AbstractChildRes>,
        JsonDeserializer<AbstractChildRes> {
    private static final Logger logger = LoggerFactory.getLogger(AbstractChildResJsonDeserializer.class);

    @Override
    public AbstractChildRes deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        try {
            // Input that is not an object, or that lacks the field, stops here, since without the
            // field no concrete class can be chosen.
            if (!json.isJsonObject() || json.getAsJsonObject().get("useJSONSubClass") == null) {
                throw new JsonParseException("not found useJSONSubClass!!!");
            }
            String className = json.getAsJsonObject().get("useJSONSubClass").getAsString();
            /**
             * 此处需要将class全路径的方式进行安全限制,
             */
            if (StringUtils.isEmpty(className) || !className.startsWith("com.pribedor.ancillary.model.dto.ancillaryBundle.childresponse")) {
                logger.error("class safe limit! className:{}", className);
                throw new JsonParseException("class safe limit!");
            }

            // A name that passes the prefix check but matches no class throws
            // ClassNotFoundException, which the catch below logs and rewraps.
            return context.deserialize(json, Class.forName(className));
        } catch (JsonParseException | ClassNotFoundException e) {
            // Both the failed checks above and a missing class end here, logged with the raw JSON
            // and rethrown as JsonParseException.
            logger.error("convert RecordProductPackagePolicy error!json:{},msg:{}", json, e.getMessage(), e);
            throw new JsonParseException(e);
        }
    }

    @Override
    public JsonElement serialize(AbstractChildRes src, Type typeOfSrc, JsonSerializationContext context) {
        // Serialization is passed to the context with no extra handling; the class name is already
        // a plain field of the object, so it is written like any other field.
        return context.serialize(src);
    }
}
