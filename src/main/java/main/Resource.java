/*
 * Holds the relative folder name for resource files.
 */
package main;

public class Resource {

	public static final String resFold = "res/";
}
