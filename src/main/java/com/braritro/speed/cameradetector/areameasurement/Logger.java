package com.braritro.speed.cameradetector.areameasurement;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

public abstract class Logger
{
	private final static String APP = "MapsMeasure";
	private static FileWriter fw;
	private final static Date date = new Date();
	
	/**
	 * Appends msg on its own line after the current date to APP's log file in the external
	 * storage directory; a failed write is dropped.
	 */
	public static void log(String msg)
	{
		try
		{
			if(fw == null)
				fw = new FileWriter(new File(Environment.getExternalStorageDirectory(), APP + ".log"), true);
			date.setTime(System.currentTimeMillis());
			fw.write(date + " " + msg + "\n");
			fw.flush();
		}
		catch(IOException e)
		{
		}
	}
	
	public static void log(Throwable ex)
	{
		StringWriter sw = new StringWriter();
		ex.printStackTrace(new PrintWriter(sw));
		log(sw.toString().trim());
	}
	
	/**
	 * Closes the shared static writer when any subclass instance is finalized; super.finalize()
	 * runs even if close throws.
	 */
	@Override
	protected void finalize() throws Throwable
	{
		try
		{
			if(fw != null)
				fw.close();
		}
		finally
		{
			super.finalize();
		}
	}
}
