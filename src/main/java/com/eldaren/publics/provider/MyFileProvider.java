/*
 * Declares a FileProvider subclass that adds no members or behavior of its own.
 */
package com.eldaren.publics.provider;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
