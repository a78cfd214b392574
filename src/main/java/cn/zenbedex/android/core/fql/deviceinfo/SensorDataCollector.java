/*
 * Records the first few gravity readings as formatted text in a static list that all instances
 * share; clear() empties it and getData() returns its toString(). Only onSensorChanged does work,
 * and it runs only once the object is registered as a listener.
 */
package cn.zenbedex.android.core.fql.deviceinfo;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import cn.zenbedex.android.shell.fql.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public final class SensorDataCollector
implements SensorEventListener {
    /**
     * Static, so readings from every instance pile up together until clear() is called.
     */
    private static List readings = new ArrayList();

    private static String decodeString(String a) {
        try {
            int len = a.length() / 2;
            char c[] = a.toCharArray();
            byte byteArray[] = new byte[len];
            for (int i = 0; i < len; i++) {
                byteArray[i] = (byte)(("".indexOf(c[2 * i])) << 4 | 
                        "".indexOf(c[2 * i + 1]));
            };
            // Unlike the other decoders, this key is fixed at 0x6a and is not taken from an
            // argument; byte 0 uses 0x16.
            byte val = (byte)(0x6a);
            byteArray[0] = (byte) ((byteArray[0]) ^ 0x16);
            byte oldByte = byteArray[0];
            for (int i = 1; i < len; i++) {
                byte temp = byteArray[i];
                byteArray[i] = (byte)((oldByte) ^ (byteArray[i]) ^ ( val));
                oldByte = temp;
            };
            return new String(byteArray,"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void clear() {
        readings.clear();
    }

    public static String getData() {
    	LogUtil.dev(readings.toString());
        return readings.toString();
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // 仅记录重力传感器
        if (event.sensor.getType() != Sensor.TYPE_GRAVITY) {
            return;
        }
        float xValue = event.values[0];
        float yValue = event.values[1];
        float zValue = event.values[2];
        // The size check runs before the add, so the list stops at six entries. Each axis is cast
        // to int, which truncates toward zero, e.g. 9.8 becomes 9 and -0.6 becomes 0.
        if (readings.size() <= 5) {
            readings.add(String.format(decodeString(""), Integer.valueOf((int)xValue), 
            		Integer.valueOf((int)yValue), Integer.valueOf((int)zValue)));
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
