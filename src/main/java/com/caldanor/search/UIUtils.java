/*
 * Turns float readings into two-decimal text: format rounds to the accuracy step and adds a degree
 * sign, formatMM divides by 0.16 first, and both give "----" at magnitude 9000 or more. Each call
 * rebuilds a static formatter that uses the default locale's decimal separator.
 */
package com.caldanor.search;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class UIUtils {

	 private static NumberFormat formatter;
	 /**
	 * 设备的精度   每台设备 这个值 可能 是不同  需要进行测量
	 */
	 private static float accuracy = 0.01f;
	/**
	 * 单位"°  显示
	 */
	 public static String format(float f) 
	 { 
	    formatter = NumberFormat.getInstance();
	    ((DecimalFormat) formatter).applyLocalizedPattern("##.##°");
	    formatter.setGroupingUsed(false);
	    formatter.setMinimumIntegerDigits(1);        // 小数点前保留几位
	    formatter.setMaximumFractionDigits(2);       // 小数点后保留几位 
	    formatter.setMinimumFractionDigits(2);       // 小数点后保留几位
	     
	    double temp;
		  String s;
		  
      // The bounds are inclusive; NaN passes both tests and, since Math.round(NaN) is 0, prints
      // "0.00°".
      if ((f >= 9000.0f) || (f <= -9000.0f)) { // 超出范围时显示 "----"
          s = "----";
      }else{
          // With f = 1.239: scaled to 12390, rounded to 12390, integer-divided by 100 to 123,
          // times 0.01 gives "1.23°", so the digit past the second decimal is truncated.
          temp=(f)*100/accuracy;
          temp = (Math.round(temp)/100)*accuracy;
          s = formatter.format(temp);
      }
      return s; 
	}
	
	 static private NumberFormat formatter_mm;
	/**
	 * 毫米 显示
	 */
	 public static String formatMM(float f) 
	 { 
	    formatter_mm = NumberFormat.getInstance();
	    formatter_mm.setGroupingUsed(false);
	    formatter_mm.setMinimumIntegerDigits(1);        // 小数点前保留几位
	    formatter_mm.setMaximumFractionDigits(2);       // 小数点后保留几位 
	    formatter_mm.setMinimumFractionDigits(2);       // 小数点后保留几位
	    
	    float temp;
		  String s;
		  
      if ((f >= 9000.0f) || (f <= -9000.0f)) { // 超出范围时显示 "----"
          s = "----";
      }else{
          // For example, f = 1.6 gives 10.0, printed as "10.00".
          temp=(f)/0.16f;
          s = "----";
          try {
              s = formatter_mm.format(temp);
          } catch (Exception e) {
          }
      }
      return s; 
	}
}
