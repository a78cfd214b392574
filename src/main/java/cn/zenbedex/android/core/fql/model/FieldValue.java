package cn.zenbedex.android.core.fql.model;

public final class FieldValue {
    public boolean success;
    public Object data;
    public String errorMsg;

    public static FieldValue of(Object data) {
        FieldValue v = new FieldValue();
        v.success = true;
        v.data = data;
        return v;
    }

    public static FieldValue error(String msg) {
        FieldValue v = new FieldValue();
        v.errorMsg = msg;
        return v;
    }
}
