package cn.zenbedex.android.core.fql.model;

import java.util.ArrayList;
import java.util.List;

/** Cells seen by the radio, formatted as "type,a,b[,...];..." */
public final class CellInfoRecord {
    private final List<String> cells = new ArrayList<>();

    public void addCell(int type, int lac, long cid) {
        cells.add(type + "," + lac + "," + cid);
    }

    public void addCdmaCell(int type, int networkId, int systemId, int baseStationId, int latitude, int longitude) {
        cells.add(type + "," + networkId + "," + systemId + "," + baseStationId + "," + latitude + "," + longitude);
    }

    public String format() {
        StringBuilder sb = new StringBuilder();
        for (String cell : cells) {
            if (sb.length() > 0) {
                sb.append(';');
            }
            sb.append(cell);
        }
        return sb.toString();
    }
}
