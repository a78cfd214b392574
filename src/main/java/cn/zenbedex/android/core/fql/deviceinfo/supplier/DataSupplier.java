package cn.zenbedex.android.core.fql.deviceinfo.supplier;

public interface DataSupplier {
    Object get();
}
