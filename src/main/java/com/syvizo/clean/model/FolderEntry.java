/*
 * A bare name and path pair with public fields and no validation.
 */
package com.syvizo.clean.model;

public class FolderEntry {
    public String name;
    public String path;
}
