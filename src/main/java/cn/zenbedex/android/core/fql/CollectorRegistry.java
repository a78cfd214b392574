package cn.zenbedex.android.core.fql;

public interface CollectorRegistry {
    interface Supplier {
        Object get();
    }
}
