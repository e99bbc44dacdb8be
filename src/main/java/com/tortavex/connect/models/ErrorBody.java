/*
 * Maps an error payload: details under the plural key "errorDetails", a free-form "result" kept as
 * a raw JsonObject, and a "type" string.
 */
package com.tortavex.connect.models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class ErrorBody {
    @SerializedName("errorDetails")
    private ErrorDetail errorDetail;
    /**
     * JsonObject keeps whatever members arrive, so callers read them by name without a fixed
     * class.
     */
    @SerializedName("result")
    private JsonObject result;
    @SerializedName("type")
    private String type;

    public ErrorDetail getErrorDetail() {
        return errorDetail;
    }

    public JsonObject getResult() {
        return result;
    }

    public String getType() {
        return type;
    }

    public void setErrorDetail(ErrorDetail errorDetail) {
        this.errorDetail = errorDetail;
    }
}
