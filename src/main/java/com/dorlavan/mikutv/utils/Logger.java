/*
 * Writes Android log lines tagged with the calling class and prefixed by file, method and line,
 * one method per level, each gated by its own flag. Every flag starts false, so nothing is logged
 * unless one is changed.
 */
package com.dorlavan.mikutv.utils;

import android.util.Log;

public class Logger 
{
	private static boolean FLAG_DEBUG 	= false;
	private static boolean FLAG_ERROR 	= false;
	private static boolean FLAG_WARN 	= false;
	private static boolean FLAG_INFO 	= false;

	public static void d(String message) 
	{
		if (!FLAG_DEBUG)
			return;
		{
			// Frame 3 is the code that called d, past the frames of the stack-trace call and d
			// itself; calling through another wrapper would log the wrapper instead.
			StackTraceElement ste = Thread.currentThread().getStackTrace()[3];
			Log.d(ste.getClassName(), buildLog(ste, message));
		}
	}

	public static void e(String message) 
	{
		if (!FLAG_ERROR)
			return;

		{
			StackTraceElement ste = Thread.currentThread().getStackTrace()[3];
			Log.e(ste.getClassName(), buildLog(ste, message));
		}
	}

	public static void w(String message) 
	{
		if (!FLAG_WARN)
			return;

		{
			StackTraceElement ste = Thread.currentThread().getStackTrace()[3];
			Log.w(ste.getClassName(), buildLog(ste, message));
		}
	}

	public static void i(String message) 
	{
		if (!FLAG_INFO)
			return;

		{
			StackTraceElement ste = Thread.currentThread().getStackTrace()[3];
			Log.i(ste.getClassName(), buildLog(ste, message));
		}
	}

	/**
	 * Gives text such as "Foo.java.bar #42> msg".
	 */
	private static String buildLog(StackTraceElement ste, String message) {
		return new StringBuilder().append(ste.getFileName()).append(".")
				.append(ste.getMethodName()).append(" #")
				.append(ste.getLineNumber()).append("> ").append(message)
				.toString();
	}
}
