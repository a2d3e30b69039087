package com.caldador.eg.Core.Mapper.Abstract;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Mapper of a file the app ships in its assets, read under its name.
 */
public abstract class AbstractYellowFileMapper extends AbstractFileMapper {

    public AbstractYellowFileMapper(Context context) {
        super(context);
    }

    protected abstract String getFileName();

    @Override
    protected String getFullFileName() {
        return getFileName();
    }

    @Override
    protected InputStream getInputStream() throws IOException {
        return mContext.getAssets().open(getFullFileName());
    }
}
