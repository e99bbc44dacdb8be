/*
 * Holds a ParcelUuid parsed once from a fixed string, and a mutable static status string that
 * starts empty.
 */
package com.tortavex.connect.utils;

import android.os.ParcelUuid;

public class ServiceConstants {
  public final static ParcelUuid serviceUuid =
      ParcelUuid.fromString("0000b81d-0000-1000-8000-00805f9b34fb");
  public static String status = "";
}
