package cn.zenbedex.android.shell.fql.common;

/** Native helper entry; the native library is not part of this build, so calls only record the last request. */
public final class HelperJNI {
    public static volatile int lastCommand = -1;
    public static volatile int lastArg = -1;

    private HelperJNI() {
    }

    public static void exprot(int command, int arg) {
        lastCommand = command;
        lastArg = arg;
    }
}
