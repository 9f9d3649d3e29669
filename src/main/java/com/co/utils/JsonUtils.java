/*
 * Serializes an object to JSON with a fixed layout, leaving out null or empty values and ordering
 * bean properties alphabetically, so equal objects yield equal strings for checksumming.
 */
package com.co.utils;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.logging.Logger;

public class JsonUtils {

    public static final Logger log = Logger.getLogger(JsonUtils.class.getName());


    public static String serialize(Object requestParams) throws Exception {
        if (requestParams == null) {
            // A null object yields null rather than the text "null".
            return null;

        }
        ObjectMapper mapper = new ObjectMapper();
        mapper.setSerializationInclusion(JsonInclude.Include.NON_EMPTY);
        // This orders POJO properties only; map entries keep their map's own order.
        mapper.configure(MapperFeature.SORT_PROPERTIES_ALPHABETICALLY, true);
        try {
            return mapper.writeValueAsString(requestParams);
        } catch (Exception e) {
            log.info("Exception in serializing object : " + e.getMessage());
            throw new Exception(e);
        }
    }
}
