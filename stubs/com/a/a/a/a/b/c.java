/*
 * Stand-in for the obfuscated image loader class com.a.a.a.a.b.c (the app's copy of Universal Image
 * Loader's Md5FileNameGenerator): it is com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator.
 */
package com.a.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class c extends Md5FileNameGenerator {
}
