package com.braritro.speed.cameradetector.areameasurement;

import java.io.FileWriter;
import java.util.Date;

public abstract class Logger
{
	private final static String APP = "MapsMeasure";
	private static FileWriter fw;
	private final static Date date = new Date();
	
	public static void log(String msg)
	{
	}
	
	public static void log(Throwable ex)
	{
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
