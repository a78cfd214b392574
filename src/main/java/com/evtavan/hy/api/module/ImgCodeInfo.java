/*
 * Response model holding an image as a Base64 string together with a uniqueId string. Both are
 * plain fields with getters and setters, and nothing here decodes or validates them.
 */
package com.evtavan.hy.api.module;

public class ImgCodeInfo extends BaseModel {

    /**base64Image : 76BCD5D600D394546A33
     * uniqueId : nHfhJTSpnUxYKvA
     */

    private String base64Image;
    private String uniqueId;

    public String getBase64Image() {
        return base64Image;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setBase64Image(String base64Image) {
        this.base64Image = base64Image;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
