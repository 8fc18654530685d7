/*
 * Callbacks a view implements to receive upload results as a file, a URL or a list of strings.
 */
package com.belvolio.gift.view;

import com.lee.module_base.base.mvp.BaseView;

import java.io.File;
import java.util.List;

/**
 * <p>文件上传结果回调接口</p>
 */
public interface FileUploadView extends BaseView {

    void onFileReceived(File file);

    void onUrlReceived(String url);

    void onFilesReceived(List<String> files);

}
