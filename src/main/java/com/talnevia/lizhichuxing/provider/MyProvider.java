package com.talnevia.lizhichuxing.provider;

import androidx.core.content.FileProvider;

/**
 * FileProvider子类，用于将本地文件路径转换成以content://开头的路径。
 */
public class MyProvider extends FileProvider {
}
