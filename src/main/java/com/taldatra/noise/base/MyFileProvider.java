/*
 * Empty FileProvider subclass that the app can declare under its own class name.
 */
package com.taldatra.noise.base;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
