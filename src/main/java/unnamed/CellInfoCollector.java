/*
 * Gathers the cells the phone's radio reports into a JSON array of plain objects: on API 23 and
 * later through getAllCellInfo, and on earlier releases through getNeighboringCellInfo. The static
 * collector field picks the implementation once from the SDK level, so callers just call
 * collector.collectCells(ctx). Both versions return null for a null context. They return an empty
 * array when the system gives no list or throws SecurityException, and they skip any single cell
 * whose conversion throws. Repeated cells are dropped, so each identity or cid appears at most
 * once.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.telephony.CellIdentity;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CellInfoCollector {

    /**
     * Declared as the legacy type so one field can hold either class; on M and later the
     * ModernCellCollector override runs, and on API 22, for example, the base LegacyCellCollector
     * is used.
     */
    public static final LegacyCellCollector collector = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
          ?new ModernCellCollector():new LegacyCellCollector();

    @TargetApi(Build.VERSION_CODES.M)
    public static class ModernCellCollector extends LegacyCellCollector {
        @Override
        public JSONArray collectCells(Context ctx) {
            if (ctx == null) {
                return null;
            }

            TelephonyManager manager = (TelephonyManager) ctx.getApplicationContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            JSONArray cellInfoArray = new JSONArray();
            try {
                // Throws SecurityException when the app lacks location permission; the outer catch
                // then returns the still-empty array.
                List<CellInfo> cellInfoList = manager.getAllCellInfo();

                // Duplicates are found with CellIdentity.equals, so if two entries have equal
                // identities but different signal readings, only the first one is written.
                ArrayList<CellIdentity> addedIds = new ArrayList<>();

                // getAllCellInfo may report no data as null
                if (cellInfoList == null) {
                    return cellInfoArray;
                }

                for (int i = 0; i < cellInfoList.size(); i++) {
                    // The per-cell try means an exception on one cell drops only that cell, and
                    // the loop goes on to the next.
                    try {
                        CellInfo cellInfo = cellInfoList.get(i);

                        // Any other CellInfo subclass, such as CellInfoNr, matches no branch and
                        // is left out.
                        if (cellInfo instanceof CellInfoGsm) {
                            CellSignalStrengthGsm signal = ((CellInfoGsm) cellInfo).getCellSignalStrength();
                            CellIdentityGsm identity = ((CellInfoGsm) cellInfo).getCellIdentity();

                            if (addedIds.contains(identity)) {
                                continue;
                            }

                            JSONObject cellJsonObj = new JSONObject();
                            cellJsonObj.put("cellId", identity.getCid());
                            cellJsonObj.put("lac", identity.getLac());
                            cellJsonObj.put("dbm", signal.getDbm());
                            cellJsonObj.put("mcc", identity.getMcc());
                            cellJsonObj.put("mnc", identity.getMnc());

                            // The identity is recorded only after every put has succeeded, so a
                            // cell whose conversion threw is not marked and a later entry with the
                            // same identity can still be added.
                            addedIds.add(identity);
                            cellInfoArray.put(cellJsonObj);
                        } else if (cellInfo instanceof CellInfoLte) {
                            CellSignalStrengthLte signal = ((CellInfoLte) cellInfo).getCellSignalStrength();
                            CellIdentityLte identity = ((CellInfoLte) cellInfo).getCellIdentity();

                            if (addedIds.contains(identity)) {
                                continue;
                            }

                            JSONObject cellJsonObj = new JSONObject();

                            cellJsonObj.put("cellId", identity.getCi());
                            cellJsonObj.put("tac", identity.getTac());
                            cellJsonObj.put("dbm", signal.getDbm());
                            cellJsonObj.put("mcc", identity.getMcc());
                            cellJsonObj.put("mnc", identity.getMnc());

                            addedIds.add(identity);
                            cellInfoArray.put(cellJsonObj);
                        } else if (cellInfo instanceof CellInfoWcdma) {
                            CellSignalStrengthWcdma signal = ((CellInfoWcdma) cellInfo).getCellSignalStrength();
                            CellIdentityWcdma identity = ((CellInfoWcdma) cellInfo).getCellIdentity();

                            if (addedIds.contains(identity)) {
                                continue;
                            }

                            JSONObject cellJsonObj = new JSONObject();

                            cellJsonObj.put("cellId", identity.getCid());
                            cellJsonObj.put("lac", identity.getLac());
                            cellJsonObj.put("dbm", signal.getDbm());
                            cellJsonObj.put("psc", identity.getPsc());
                            cellJsonObj.put("mcc", identity.getMcc());
                            cellJsonObj.put("mnc", identity.getMnc());

                            addedIds.add(identity);
                            cellInfoArray.put(cellJsonObj);
                        } else if (cellInfo instanceof CellInfoCdma) {
                            CellSignalStrengthCdma signal = ((CellInfoCdma) cellInfo).getCellSignalStrength();
                            CellIdentityCdma identity = ((CellInfoCdma) cellInfo).getCellIdentity();

                            if (addedIds.contains(identity)) {
                                continue;
                            }

                            JSONObject cellJsonObj = new JSONObject();

                            // CDMA cells carry no MCC or MNC here; they are identified by network,
                            // system and base station ids.
                            cellJsonObj.put("nid", identity.getNetworkId());
                            cellJsonObj.put("sid", identity.getSystemId());
                            cellJsonObj.put("bid", identity.getBasestationId());
                            cellJsonObj.put("dbm", signal.getDbm());

                            addedIds.add(identity);
                            cellInfoArray.put(cellJsonObj);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

            } catch (SecurityException se) {
                se.printStackTrace();
            }

            return cellInfoArray;
        }
    }

    /**
     * Base implementation for releases before M, reading the neighbouring cell list. Its objects
     * use the keys cellId, lac, rssi, psc and networktype, so signal comes as rssi, not dbm.
     */
    public static class LegacyCellCollector {

        public JSONArray collectCells(Context ctx) {
            if (ctx == null) {
                return null;
            }

            TelephonyManager manager = (TelephonyManager) ctx.getApplicationContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            JSONArray cellInfoArray = new JSONArray();

            try {
                // May throw SecurityException, which the outer catch handles by returning the
                // empty array.
                List<NeighboringCellInfo> neighboringCellInfoList = manager.getNeighboringCellInfo();
                // Duplicates are keyed only on the cid integer, so neighbours with equal cid but
                // different lac count as one; all cells whose cid is unknown share the same value,
                // so only the first of them is kept.
                ArrayList<Integer> addedIds = new ArrayList<>();

                if (neighboringCellInfoList == null) {
                    return cellInfoArray;
                }

                for (int i = 0; i < neighboringCellInfoList.size(); i++) {
                    try {
                        NeighboringCellInfo cell = neighboringCellInfoList.get(i);

                        if (addedIds.contains(cell.getCid())) {
                            continue;
                        }
                        JSONObject cellInfo = new JSONObject();
                        cellInfo.put("cellId", cell.getCid());
                        cellInfo.put("lac", cell.getLac());
                        cellInfo.put("rssi", cell.getRssi());
                        cellInfo.put("psc", cell.getPsc());
                        cellInfo.put("networktype", cell.getNetworkType());

                        addedIds.add(cell.getCid());
                        cellInfoArray.put(cellInfo);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

            } catch (SecurityException se) {
                se.printStackTrace();
            }

            return cellInfoArray;
        }
    }
}
