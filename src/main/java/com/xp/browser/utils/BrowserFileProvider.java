/*
 * Empty FileProvider subclass that gives the app its own provider class.
 */
package com.xp.browser.utils;

import androidx.core.content.FileProvider;

public class BrowserFileProvider extends FileProvider {
}
