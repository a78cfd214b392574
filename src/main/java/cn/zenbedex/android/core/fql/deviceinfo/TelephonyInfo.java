package cn.zenbedex.android.core.fql.deviceinfo;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import cn.zenbedex.android.core.fql.config.CollectConfig;
import cn.zenbedex.android.core.fql.model.CellInfoRecord;
import cn.zenbedex.android.core.fql.support.DeviceUtils;
import cn.zenbedex.android.core.fql.support.StringUtils;
import cn.zenbedex.android.shell.fql.utils.LogUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取运营商相关信息
 */
public final class TelephonyInfo {

	// 运营商相关key
	public static final String[] telephonyKeys;
	private static final String phoneClassName;
	private static final String serviceClassName;

	static {
		decodeString("", 127);
		decodeString("", 32);
		decodeString("", 67);
		decodeString("", 90);
		decodeString("", 55);
		decodeString("", 31);
		decodeString("", 74);
		decodeString("", 51);
		decodeString("", 17);
		decodeString("", 29);
		decodeString("", 11);
		decodeString("", 106);
		decodeString("", 89);
		decodeString("", 36);
		decodeString("", 34);
		decodeString("", 87);
		decodeString("", 53);
		decodeString("", 30);
		decodeString("", 58);
		telephonyKeys = new String[]{
				decodeString("", 92),
				decodeString("", 15),
				decodeString("", 118),
				decodeString("", 103),
				decodeString("", 2),
				decodeString("", 101),
				decodeString("", 27),
				decodeString("", 10),
				decodeString("", 36),
				decodeString("", 53),
				decodeString("", 12),
				decodeString("", 5),
				decodeString("", 19),
				decodeString("", 72),
				decodeString("", 127),
		};
		phoneClassName = decodeString("", 12);
		serviceClassName = decodeString("", 44);
	}

	/**
	 * 通过反射获取电话信息，依次尝试三种方式，均失败时直接通过TelephonyManager采集
	 */
	public static Map getTelephonyInfo(Context context, TelephonyManager tm) {
		boolean success = false; // 是否获取到电话信息
		Map telephonyMap = new HashMap();
		try {
			// 反射获取电话管理类
			Class phoneTmClass = Class.forName(phoneClassName);
			Constructor construtor = phoneTmClass.getConstructor(Context.class);
			
			Object phoneTmObj = construtor.newInstance(context);
			telephonyMap = collectReflectedInfo(context, tm, phoneTmObj,
					phoneTmClass);
			if (telephonyMap.size() > 0)
				success = true;
			LogUtil.d(decodeString("", 0x5f));
		} catch (Exception e) {
		}

		if (!success && DeviceUtils.isSdkAtLeast(Build.VERSION_CODES.M)) {
			// 双卡时反射调用TelephonyManager
			if (tm.getPhoneCount() == 2) {
				try {
					telephonyMap = collectReflectedInfo(context, tm, tm, tm.getClass());
					if (telephonyMap.size() > 0)
						success = true;
					LogUtil.d(decodeString("", 0x38));
				} catch (SecurityException e) {
				}
			}
		}

		if (!success) {
			try {
				// 反射获取电话管理代理服务类
				Class phoneTmServiceClass = Class.forName(serviceClassName);
				Object phoneTmServiceObj = context
						.getSystemService(decodeString("", 0x78));
				if (phoneTmServiceObj == null) {
					phoneTmServiceObj = invokeStaticMethod(phoneTmServiceClass,
							decodeString("", 0x0d));
				}
				telephonyMap = collectReflectedInfo(context, tm, phoneTmServiceObj,
						phoneTmServiceClass);
				if (telephonyMap.size() > 0)
					success = true;
				LogUtil.d(decodeString("", 0x58));
			} catch (ClassNotFoundException | SecurityException e) {
			}
		}
		if (!success) {
			telephonyMap = collectBasicInfo(context, tm);
		}

		return telephonyMap;
	}

	private static String decodeString(String in, int key) {
		try {
			int len = in.length() / 2;
			char[] chars = in.toCharArray();
			byte[] b = new byte[len];
			for (int i = 0; i < len; i++) {
				int pos = i << 1;
				int high = "".indexOf(chars[pos]) << 4;
				b[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
			}
			byte mask = (byte) (key ^ 0x2a);
			b[0] ^= 0x53;
			byte last = b[0];
			for (int i = 1; i < len; i++) {
				byte tmp = b[i];
				b[i] = (byte) (last ^ b[i] ^ mask);
				last = tmp;
			}
			return new String(b, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// 基本的采集电话信息
	private static Map collectBasicInfo(Context context, TelephonyManager tm) {
		Map basicMap = new HashMap();

		if (DeviceUtils.hasPermission(context, "")) {
			LogUtil.d(decodeString("", 7));

			// Android 10 及以上非特权应用读取设备标识会抛出 SecurityException，此时该项留空
			String subscriberKeyRet = null;
			try {
				subscriberKeyRet = tm.getSubscriberId();
			} catch (SecurityException e) {
			}
			basicMap.put(telephonyKeys[1], subscriberKeyRet);

			String phoneNumRet = tm.getLine1Number();
			basicMap.put(telephonyKeys[2], phoneNumRet);

			String imeiRet = null;
			try {
				imeiRet = tm.getDeviceId();
			} catch (SecurityException e) {
			}
			basicMap.put(telephonyKeys[3], imeiRet);

			String vmNumberRet = tm.getVoiceMailNumber();
			basicMap.put(telephonyKeys[4], vmNumberRet);

			String imsiRet = null;
			try {
				imsiRet = tm.getSimSerialNumber();
			} catch (SecurityException e) {
			}
			basicMap.put(telephonyKeys[5], imsiRet);
		}

		basicMap.put(telephonyKeys[6], tm.getNetworkCountryIso());

		String operator = tm.getNetworkOperatorName();
		basicMap.put(telephonyKeys[7], operator);

		String operatorNumber = tm.getNetworkOperator();
		basicMap.put(telephonyKeys[8], operatorNumber);

		String netWorkOperatorName;
		int simState = tm.getSimState();
		if (simState == TelephonyManager.SIM_STATE_READY)
			netWorkOperatorName = tm.getSimOperatorName();
		else
			netWorkOperatorName = "";
		basicMap.put(telephonyKeys[9], netWorkOperatorName);

		int pt = tm.getPhoneType();
		basicMap.put(telephonyKeys[10], String.valueOf(pt));

		int nt = tm.getNetworkType();
		basicMap.put(telephonyKeys[11], String.valueOf(nt));

		String cellInfoStr = "";
		// 添加cellinfo
		if (!CollectConfig.cellInfoDisabled && DeviceUtils.hasAnyPermission(context, "", "")) {
			CellInfoRecord recorder = new CellInfoRecord();
			try {
				if (DeviceUtils.isSdkBelow(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
					// Sdk < 17 时没有 getAllCellInfo()
					CellLocation cellLocation = tm.getCellLocation();
					addCellLocation(cellLocation, recorder);
					// 添加邻近cell
					List<NeighboringCellInfo> neighboringCellInfos = tm.getNeighboringCellInfo();
					addNeighboringCells(neighboringCellInfos, recorder);
				} else {
					// Sdk >= 17 时使用 getAllCellInfo()
					List<CellInfo> cellInfoList = tm.getAllCellInfo();
					if (cellInfoList != null)
						addCellInfoList(cellInfoList, recorder);
				}
			} catch (Throwable e) {};

			cellInfoStr = recorder.format();
		}
		basicMap.put(telephonyKeys[12], cellInfoStr);

		return basicMap;
	}

	// 反射采集电话信息
	private static Map collectReflectedInfo(Context context,
			TelephonyManager tm, Object manager, Class classObject) {
		Map retMap = new HashMap();
		Object targetManager = manager;
		Class targetClass = classObject;
		String className = classObject.getName();
		if (className.equals(phoneClassName)
				&& DeviceUtils.isSdkAtLeast(Build.VERSION_CODES.M)) {
			// Android 6.0 及以上改用 TelephonyManager 获取需要权限的信息
			targetManager = tm;
			targetClass = tm.getClass();
		}

		if (DeviceUtils.hasPermission(context, "")) {
			LogUtil.d(decodeString("", 0x3f));

			String subscriberKeyRet0 = invokeReflectiveString(targetManager, targetClass,
					telephonyKeys[1], new Class[] { int.class }, 0);
			if (subscriberKeyRet0.equals(decodeString("", 0x3b))) {
				subscriberKeyRet0 = tm.getSubscriberId();
			}
			String subscriberKeyRet1 = invokeReflectiveString(targetManager, targetClass,
					telephonyKeys[1], new Class[] { int.class }, 1);
			retMap.put(telephonyKeys[1],
					joinValues(subscriberKeyRet0, subscriberKeyRet1));

			String phoneNumRet0 = invokeReflectiveString(targetManager, targetClass,
					telephonyKeys[2], new Class[] { int.class }, 0);
			if (phoneNumRet0.equals(decodeString("", 0x3c))) {
				phoneNumRet0 = tm.getLine1Number();
			}
			String phoneNumRet1 = invokeReflectiveString(targetManager, targetClass,
					telephonyKeys[2], new Class[] { int.class }, 1);
			retMap.put(telephonyKeys[2], joinValues(phoneNumRet0, phoneNumRet1));

			String imeiRet0 = invokeReflectiveString(targetManager, targetClass,
					telephonyKeys[3], new Class[] { int.class }, 0);
			if (imeiRet0.equals(decodeString("", 0x19))) {
				imeiRet0 = tm.getDeviceId();
			}
			String imeiRet1 = invokeReflectiveString(targetManager, targetClass,
					telephonyKeys[3], new Class[] { int.class }, 1);
			retMap.put(telephonyKeys[3], joinValues(imeiRet0, imeiRet1));

			String vmNumberRet0 = invokeReflectiveString(targetManager, targetClass,
					telephonyKeys[4], new Class[] { int.class }, 0);
			if (vmNumberRet0.equals(decodeString("", 7))) {
				vmNumberRet0 = tm.getVoiceMailNumber();
			}
			String vmNumberRet1 = invokeReflectiveString(targetManager, targetClass,
					telephonyKeys[4], new Class[] { int.class }, 1);
			retMap.put(telephonyKeys[4], joinValues(vmNumberRet0, vmNumberRet1));

			String imsiRet0 = invokeReflectiveString(targetManager, targetClass,
					telephonyKeys[5], new Class[] { int.class }, 0);
			if (imsiRet0.equals(decodeString("", 0x16))) {
				imsiRet0 = tm.getSimSerialNumber();
			}
			String imsiRet1 = invokeReflectiveString(targetManager, targetClass,
					telephonyKeys[5], new Class[] { int.class }, 1);
			retMap.put(telephonyKeys[5], joinValues(imsiRet0, imsiRet1));
		}

		String netWorkCountryRet0 = invokeReflectiveString(manager, classObject,
				telephonyKeys[6], new Class[] { int.class }, 0);
		if (netWorkCountryRet0.equals(decodeString("", 18))) {
			netWorkCountryRet0 = tm.getNetworkCountryIso();
		}
		String netWorkCountryRet1 = invokeReflectiveString(manager, classObject,
				telephonyKeys[6], new Class[] { int.class }, 1);
		retMap.put(telephonyKeys[6],
				joinValues(netWorkCountryRet0, netWorkCountryRet1));

		String operatorRet0 = invokeReflectiveString(manager, classObject,
				telephonyKeys[7], new Class[] { int.class }, 0);
		if (operatorRet0.equals(decodeString("", 0x75))) {
			operatorRet0 = tm.getNetworkOperatorName();
		}
		String operatorRet1 = invokeReflectiveString(manager, classObject,
				telephonyKeys[7], new Class[] { int.class }, 1);
		retMap.put(telephonyKeys[7], joinValues(operatorRet0, operatorRet1));

		String operatorNumberRet0 = invokeReflectiveString(manager, classObject,
				telephonyKeys[8], new Class[] { int.class }, 0);
		if (operatorNumberRet0.equals(decodeString("", 8))) {
			operatorNumberRet0 = tm.getNetworkOperator();
		}
		String operatorNumberRet1 = invokeReflectiveString(manager, classObject,
				telephonyKeys[8], new Class[] { int.class }, 1);
		retMap.put(telephonyKeys[8],
				joinValues(operatorNumberRet0, operatorNumberRet1));

		String netWorkOperatorNameRet0 = invokeReflectiveString(manager,
				classObject, telephonyKeys[9], new Class[] { int.class }, 0);
		if (netWorkOperatorNameRet0.equals(decodeString("", 0x6E))) {
			netWorkOperatorNameRet0 = tm.getSimOperatorName();
		}
		String netWorkOperatorNameRet1 = invokeReflectiveString(manager,
				classObject, telephonyKeys[9], new Class[] { int.class }, 1);
		retMap.put(telephonyKeys[9],
				joinValues(netWorkOperatorNameRet0, netWorkOperatorNameRet1));

		String phoneTypeRet0 = invokeReflectiveString(manager, classObject,
				telephonyKeys[10], new Class[] { int.class }, 0);
		if (phoneTypeRet0.equals(decodeString("", 0x46))) {
			phoneTypeRet0 = "" + tm.getPhoneType();
		}
		String phoneTypeRet1 = invokeReflectiveString(manager, classObject,
				telephonyKeys[10], new Class[] { int.class }, 1);
		retMap.put(telephonyKeys[10], joinValues(phoneTypeRet0, phoneTypeRet1));

		String networkTypeRet0 = invokeReflectiveString(manager, classObject,
				telephonyKeys[11], new Class[] { int.class }, 0);
		if (networkTypeRet0.equals(decodeString("", 100))) {
			networkTypeRet0 = "" + tm.getNetworkType();
		}
		String networkTypeRet1 = invokeReflectiveString(manager, classObject,
				telephonyKeys[11], new Class[] { int.class }, 1);
		retMap.put(telephonyKeys[11],
				joinValues(networkTypeRet0, networkTypeRet1));

		String cellInfoStr0 = "";
		String cellInfoStr1 = "";
		// 添加cellinfo
		if (!CollectConfig.cellInfoDisabled && DeviceUtils.hasAnyPermission(context, "", "")) {
			CellInfoRecord recorder0 = new CellInfoRecord();
			CellInfoRecord recorder1 = new CellInfoRecord();
			try {
				CellLocation cellLocation0 = (CellLocation) invokeReflectiveObject(manager, classObject, telephonyKeys[12], new Class[] { int.class }, 0);
				CellLocation cellLocation1 = (CellLocation) invokeReflectiveObject(manager, classObject, telephonyKeys[12], new Class[] { int.class }, 1);
				addCellLocation(cellLocation0, recorder0);
				addCellLocation(cellLocation1, recorder1);
			} catch (Throwable e) {};
			
			try {
				List<NeighboringCellInfo> neighboringCellList0 = (List<NeighboringCellInfo>) invokeReflectiveObject(manager, classObject, telephonyKeys[13], new Class[] { int.class }, 0);
				List<NeighboringCellInfo> neighboringCellList1 = (List<NeighboringCellInfo>) invokeReflectiveObject(manager, classObject, telephonyKeys[13], new Class[] { int.class }, 1);
				addNeighboringCells(neighboringCellList0, recorder0);
				addNeighboringCells(neighboringCellList1, recorder1);
			} catch (Throwable e) {};
			
			try {
				List<CellInfo> cellInfoList0 = (List<CellInfo>) invokeReflectiveObject(manager, classObject, telephonyKeys[14], new Class[] { int.class }, 0);
				List<CellInfo> cellInfoList1 = (List<CellInfo>) invokeReflectiveObject(manager, classObject, telephonyKeys[14], new Class[] { int.class }, 1);
				addCellInfoList(cellInfoList0, recorder0);
				addCellInfoList(cellInfoList1, recorder1);
			} catch (Throwable e) {};
			
			cellInfoStr0 = recorder0.format();
			cellInfoStr1 = recorder1.format();
		}
		retMap.put(telephonyKeys[12], joinValues(cellInfoStr0, cellInfoStr1));

		return retMap;
	}

	/**
	 * 添加 cdma 或 gsm 的 CellInfo
	 */
	private static void addCellLocation(CellLocation cellLocation, CellInfoRecord recorder) {
		if (cellLocation != null) {
			if (cellLocation instanceof GsmCellLocation) {
				GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
				recorder.addCell(0, gsmCellLocation.getLac(), gsmCellLocation.getCid());
			} else if (cellLocation instanceof CdmaCellLocation) {
				CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
				recorder.addCdmaCell(1, cdmaCellLocation.getNetworkId(), cdmaCellLocation.getSystemId(), cdmaCellLocation.getBaseStationId(), cdmaCellLocation.getBaseStationLatitude(), cdmaCellLocation.getBaseStationLongitude());
			}
		}
	}

	/**
	 * 添加gsm类型的NeighboringCellInfo
	 */
	private static void addNeighboringCells(List<NeighboringCellInfo> neighboringCellList, CellInfoRecord recorder) {
		if (neighboringCellList != null) {
			for (NeighboringCellInfo info : neighboringCellList) {
				recorder.addCell(0, info.getLac(), info.getCid());
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	private static void addCellInfoList(List<CellInfo> cellInfoList, CellInfoRecord recorder) {
		if (cellInfoList != null) {
			for (CellInfo info : cellInfoList) {

				if (info instanceof CellInfoGsm) {
					CellIdentityGsm infoGsm = ((CellInfoGsm) info).getCellIdentity();
					recorder.addCell(0, infoGsm.getLac(), infoGsm.getCid());
				} else if (info instanceof CellInfoCdma) {
					CellIdentityCdma infoCdma = ((CellInfoCdma) info).getCellIdentity();
					recorder.addCdmaCell(1, infoCdma.getNetworkId(), infoCdma.getSystemId(), infoCdma.getBasestationId(), infoCdma.getLatitude(), infoCdma.getLongitude());
				} else if (info instanceof CellInfoLte) {
					CellIdentityLte infoLte = ((CellInfoLte) info).getCellIdentity();
					recorder.addCell(2, infoLte.getTac(), infoLte.getCi());
				} else if (DeviceUtils.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR2)) {
					if (info instanceof CellInfoWcdma) {
						CellIdentityWcdma infoWcdma = ((CellInfoWcdma) info).getCellIdentity();
						recorder.addCell(3, infoWcdma.getLac(), infoWcdma.getCid());
					}
				}
			}
		}
	}

	private static Object invokeStaticMethod(Class cls, String methodName) {
		try {
			Method method = cls.getDeclaredMethod(methodName);
			if (method == null)
				return null;

			return method.invoke(null);
		} catch (Throwable t) {
			return null;
		}
	}

	/**
	 * 通过反射调用方法并返回字符串结果
	 *
	 * @return 非方法、返回值为null和反射异常都返回一个错误标识
	 */
	private static String invokeReflectiveString(Object manager, Class classObject, String key, Class[] typeArgs, Object... args) {
		try {
			Method method = classObject.getDeclaredMethod(key, typeArgs);
			if (method == null)
				return decodeString("", 0x65); // 非方法名

			Object retObj = method.invoke(manager, args);
			if (retObj == null)
				return decodeString("", 0x4a); // 返回值为null

			String ret = retObj.toString();
			if (StringUtils.isEmpty(ret))
				return ""; // 返回值为""

			return retObj.toString();
		} catch (Throwable t) {
			return decodeString("", 0); // 反射异常
		}
	}


	private static Object invokeReflectiveObject(Object manager, Class classObject, String key, Class[] typeArgs, Object... args) {
		try {
			Method method = classObject.getDeclaredMethod(key, typeArgs);
			if (method == null)
				return null;

			return method.invoke(manager, args);
		} catch (Throwable t) {
			return null;
		}
	}
	/**
	 * 拼接两个卡槽的结果
	 *
	 * @param value0
	 *            卡槽0的结果
	 * @param value1
	 *            卡槽1的结果
	 */
	private static String joinValues(String value0, String value1) {
		if (value0 == null || value0.equals(""))
			value0 = decodeString("", 0x70); // 采集为空时的占位值
		if (value1 == null || value1.equals(""))
			value1 = decodeString("", 0x56);
		return value0 + decodeString("", 0x24) + value1;
	}
}
