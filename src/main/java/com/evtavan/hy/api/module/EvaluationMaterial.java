package com.evtavan.hy.api.module;

public class EvaluationMaterial extends BaseModel {
    private String name;
    private String type;
    private String size;
    private String url;
    private int duration;

    public EvaluationMaterial(String name, String type, String size, String url, int duration) {
        this.name = name;
        this.type = type;
        this.size = size;
        this.url = url;
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

}
