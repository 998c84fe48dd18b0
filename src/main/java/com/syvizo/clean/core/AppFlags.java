package com.syvizo.clean.core;

/**
 * Mutable global flag shared by all callers; starts false.
 * photosChanged: a list screen changed the photos, so the filter screen rebuilds its bars on
 * resume.
 */
public class AppFlags {
	public static boolean photosChanged = false;
	
}
