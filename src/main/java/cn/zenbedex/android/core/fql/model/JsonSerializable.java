package cn.zenbedex.android.core.fql.model;

public abstract class JsonSerializable {
    /** The JSON text of this record, or null when it cannot be built. */
    public abstract String toJsonString();
}
