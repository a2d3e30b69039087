/*
 * Configures the file mapper base, built from an Android Context, with the fixed file name that
 * its getFileName hook returns.
 */
package com.caldador.eg.Core.Mapper.Storage.File;

import android.content.Context;

import com.caldador.eg.Core.Mapper.Abstract.AbstractYellowFileMapper;

public class FileAutoCompleteMapper extends AbstractYellowFileMapper {

    public FileAutoCompleteMapper(Context context) {
        super(context);
    }

    @Override
    protected String getFileName() {
        return "auto_complete";
    }
}
