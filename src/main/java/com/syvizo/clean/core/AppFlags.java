package com.syvizo.clean.core;

/**
 * Mutable global flag shared by all callers; starts false.
 */
public class AppFlags {
	public static boolean enabled = false;
	
}
