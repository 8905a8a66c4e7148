/*
 * Mutable pair of a referenceId and its content string. Both start null until their setters are
 * called.
 */
package com.lorberia.thrive.models.content;

public class Content {
    String referenceId;
    String content;

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }


}
