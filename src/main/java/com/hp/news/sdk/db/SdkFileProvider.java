/*
 * Subclasses the AndroidX FileProvider without changes, so it behaves exactly like FileProvider.
 */
package com.hp.news.sdk.db;

import androidx.core.content.FileProvider;

public class SdkFileProvider extends FileProvider {
}
