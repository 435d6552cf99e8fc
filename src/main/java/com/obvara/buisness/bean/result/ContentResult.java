package com.obvara.buisness.bean.result;

/**
 * Payload holding one HTML text; the caller reads content from its JSON form.
 */
public class ContentResult {
    /**
     * There is no getter, so renaming this field breaks the caller's lookup of content in the JSON
     * form.
     */
    private String content;
}
